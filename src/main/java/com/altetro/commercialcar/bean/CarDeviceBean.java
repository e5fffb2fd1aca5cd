/*
 * Carries four text values of one fitted device, each stored and returned as is through a getter
 * and setter pair; nothing is checked or defaulted.
 */
package com.altetro.commercialcar.bean;

/**
 * One device fitted to a vehicle, as listed on the vehicle detail screen.
 */
public class CarDeviceBean {
    /**
     * There is no constructor argument for this or the other three fields, so a bean made in code
     * starts with every field null until a setter runs.
     */
    private String deviceNumber;
    private String materialType;
    private String deviceTypeName;
    private String simNumber;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }
}
