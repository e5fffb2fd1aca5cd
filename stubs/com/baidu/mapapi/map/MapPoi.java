// Stand-in for the Baidu Map SDK's MapPoi: a labelled place on the base map (parameter type only).
package com.baidu.mapapi.map;

public class MapPoi {
}
