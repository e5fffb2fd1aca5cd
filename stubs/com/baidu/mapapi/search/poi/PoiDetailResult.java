// Stand-in for the Baidu Map SDK's PoiDetailResult: never produced by the stand-in search (listener parameter type only).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
