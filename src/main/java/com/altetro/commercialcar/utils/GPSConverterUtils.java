package com.altetro.commercialcar.utils;

/**
 * Converts between Baidu's BD-09 coordinates and the GCJ-02 coordinates the Gaode and Tencent
 * map apps take (the standard offset formulas).
 */
public class GPSConverterUtils {
    /**
     * π × 3000 / 180, the factor the BD-09 offset formulas apply to degrees.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static GPS bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // The GPS constructor takes latitude first: the sine term is latitude, the cosine term
        // longitude.
        return new GPS(z * Math.sin(theta), z * Math.cos(theta));
    }

    public static GPS gcj02_To_Bd09(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new GPS(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
