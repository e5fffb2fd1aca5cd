// Stand-in for MPAndroidChart's RadarEntry: one value on one axis of a radar.
package com.github.mikephil.charting.data;

public class RadarEntry {
    private final float value;

    public RadarEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
