// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of zoom level.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final float zoom;

    MapStatusUpdate(float zoom) {
        this.zoom = zoom;
    }
}
