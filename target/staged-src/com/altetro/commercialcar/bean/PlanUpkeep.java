package com.altetro.commercialcar.bean;

/**
 * Plan for the first maintenance of a vehicle. Mileage and time are kept as strings, exactly as
 * received, and are not converted to numbers or dates.
 */
public class PlanUpkeep {
    private String firstMaintenMiles;
    private String firstMaintenTime;
    private String maintenProjectName;

    public String getFirstMaintenMiles() {
        return firstMaintenMiles;
    }

    public void setFirstMaintenMiles(String firstMaintenMiles) {
        this.firstMaintenMiles = firstMaintenMiles;
    }

    public String getFirstMaintenTime() {
        return firstMaintenTime;
    }

    public void setFirstMaintenTime(String firstMaintenTime) {
        this.firstMaintenTime = firstMaintenTime;
    }

    public String getMaintenProjectName() {
        return maintenProjectName;
    }

    public void setMaintenProjectName(String maintenProjectName) {
        this.maintenProjectName = maintenProjectName;
    }
}
