// Stand-in for the Baidu Map SDK's MyLocationConfiguration: how the location layer behaves; in
// FOLLOWING mode the map centre follows the location data.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        // enableDirection and icon are dropped here; the SDK draws them on the layer.
        this.locationMode = mode;
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this(mode, enableDirection, icon);
    }

    public enum LocationMode {
        FOLLOWING
    }
}
