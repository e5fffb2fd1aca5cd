package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * Serializable car summary used for violation data; the only constructor takes seven values, so
 * there is no no-arg constructor.
 */
public class ViolationCarInfoBean implements Serializable {
    /**
     * custId, carCustId and carUserId are not set by the constructor and stay null until their
     * setters are called.
     */
    private String custId;
    private String carCustId;
    private String carUserId;
    private String engineNumber;
    private String vinNumber;

    private String carId;
    private String carBrandPicture;
    /**
     * The field name is capitalised, but the accessors expose it as the property "plateNumber";
     * field-based tools will see "PlateNumber".
     */
    private String PlateNumber;
    private String linkmanName;
    private String linkmanTel;

    /**
     * Argument order matters: every argument is a String, so a swapped pair still compiles and
     * stores the wrong values.
     */
    public ViolationCarInfoBean(String carId, String carBrandPicture, String plateNumber, String linkmanName,
                                String linkmanTel, String engineNumber, String vinNumber) {
        this.carId = carId;
        this.carBrandPicture = carBrandPicture;
        // No "this." is needed, because the capitalised field does not clash with the lower-case
        // parameter.
        PlateNumber = plateNumber;
        this.linkmanName = linkmanName;
        this.linkmanTel = linkmanTel;
        this.engineNumber=engineNumber;
        this.vinNumber=vinNumber;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCarCustId() {
        return carCustId;
    }

    public void setCarCustId(String carCustId) {
        this.carCustId = carCustId;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarBrandPicture() {
        return carBrandPicture;
    }

    public void setCarBrandPicture(String carBrandPicture) {
        this.carBrandPicture = carBrandPicture;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    /**
     * Writes the capitalised field, the same one the constructor sets.
     */
    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public void setLinkmanTel(String linkmanTel) {
        this.linkmanTel = linkmanTel;
    }
}
