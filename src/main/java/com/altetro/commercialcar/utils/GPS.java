/*
 * Immutable coordinate pair, fixed in the constructor; GPSConverterUtils returns its results as
 * this type.
 */
package com.altetro.commercialcar.utils;

/** A latitude/longitude pair. */
public class GPS {
    private final double lat;
    private final double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
