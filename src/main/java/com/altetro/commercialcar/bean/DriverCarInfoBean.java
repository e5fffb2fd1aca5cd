package com.altetro.commercialcar.bean;

/**
 * A vehicle bound to a driver; rows without a plate are not shown.
 */
public class DriverCarInfoBean {
    /**
     * Null when the key is absent, which counts as having no plate.
     */
    private String plateNumber;

    public String getPlateNumber() {
        return plateNumber;
    }
}
