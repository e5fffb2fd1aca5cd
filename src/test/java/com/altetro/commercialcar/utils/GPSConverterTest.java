/*
 * Checks the conversion between BD-09 and GCJ-02 points: each direction moves a point the expected
 * way, and a round trip returns within 5 metres.
 */
package com.altetro.commercialcar.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Navigation hands Baidu points to Gaode/Tencent (GCJ-02) and back without drifting. */
public class GPSConverterTest {

    /**
     * A BD-09 point converted to GCJ-02 lies south-west of it, 500 to 1200 m away. A GCJ-02 point
     * converted to BD-09 lies north-east, and converting back lands within 5 m.
     */
    @Test
    public void baiduPointsMoveSouthWestToGcjAndComeBack() {
        double lat = 39.915, lon = 116.404;
        GPS gcj = GPSConverterUtils.bd09_To_Gcj02(lat, lon);
        assertTrue(gcj.getLat() < lat && gcj.getLon() < lon);
        double offset = metres(lat, lon, gcj.getLat(), gcj.getLon());
        assertTrue(offset > 500 && offset < 1200);
        GPS back = GPSConverterUtils.gcj02_To_Bd09(gcj.getLat(), gcj.getLon());
        assertTrue(metres(lat, lon, back.getLat(), back.getLon()) < 5);

        GPS bd = GPSConverterUtils.gcj02_To_Bd09(31.2304, 121.4737);
        GPS again = GPSConverterUtils.bd09_To_Gcj02(bd.getLat(), bd.getLon());
        assertTrue(bd.getLat() > 31.2304 && bd.getLon() > 121.4737);
        assertTrue(metres(31.2304, 121.4737, again.getLat(), again.getLon()) < 5);
    }

    /**
     * Flat-earth distance: 111,320 m per degree of latitude, with longitude scaled by cos(lat).
     * For example, 0.005° of latitude is about 557 m.
     */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dy = (lat2 - lat1) * 111_320;
        double dx = (lon2 - lon1) * 111_320 * Math.cos(Math.toRadians(lat1));
        return Math.hypot(dx, dy);
    }
}
