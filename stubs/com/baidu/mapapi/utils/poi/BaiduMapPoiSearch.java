// Stand-in for the Baidu Map SDK's BaiduMapPoiSearch: no external map app is opened, so nothing to finish.
package com.baidu.mapapi.utils.poi;

import android.content.Context;

public class BaiduMapPoiSearch {
    public static void finish(Context context) {
    }
}
