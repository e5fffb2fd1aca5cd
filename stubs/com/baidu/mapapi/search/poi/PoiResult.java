// Stand-in for the Baidu Map SDK's PoiResult: one page of found places; null list when none matched.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois.isEmpty() ? null : pois;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
