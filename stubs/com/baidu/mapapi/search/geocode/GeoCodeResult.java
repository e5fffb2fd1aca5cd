// Stand-in for the Baidu Map SDK's GeoCodeResult: never produced (the app only reverse-geocodes).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
