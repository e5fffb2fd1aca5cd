// Stand-in for the Baidu Map SDK's SDKInitializer: nothing to start; it keeps the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
