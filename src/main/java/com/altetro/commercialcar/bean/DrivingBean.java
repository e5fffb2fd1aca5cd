package com.altetro.commercialcar.bean;

/**
 * A driving licence in the licence list.
 */
public class DrivingBean {
    /**
     * Null when the answer omits it; this is the only field read from a licence row.
     */
    private String driverLicenseNumber;

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }
}
