/*
 * Holds a car source as route text, coordinates and contact fields plus one nested vehicle bean,
 * all reached through plain accessors. The place names, the id and the update time have no
 * setters, so they only come from a parsed answer, while district codes, addresses, coordinates
 * and contact fields are set by the caller before sending. Both classes are Serializable so the
 * bean and its vehicle travel together. The three primitive fields always hold a value, false or
 * 0, even when nobody set them.
 */
package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * A car source (a vehicle offered for freight). Gson turns it into the publish request, so only
 * fields that are set go out.
 */
public class CarSourceBean implements Serializable {
    /**
     * There is no setter, so the id stays null on a newly built bean and is present only when the
     * answer carried it.
     */
    private String id;
    private String carId;
    /**
     * Province, city and district names have getters only, so a bean filled through setters leaves
     * them null and only the district code and address describe the start.
     */
    private String beginProName;
    private String beginCityName;
    private String beginDistName;
    private String beginDistCode;
    private String beginAddress;
    /**
     * Coordinates are kept as strings, not numbers, so whatever text the caller puts in is sent
     * unchanged with no range check.
     */
    private String beginLat;
    private String beginLng;
    private String endProName;
    private String endCityName;
    private String endDistName;
    private String endDistCode;
    private String endAddress;
    private String endLat;
    private String endLng;
    private String userName;
    private String telNumber;
    private String remark;
    /** Whether the source is shown in the freight hall. */
    private boolean isEnable;
    /**
     * This is read-only time text from the answer; no format is parsed here.
     */
    private String updatedAt;
    /**
     * The nested class must be Serializable itself, or Java serialization of a bean holding a
     * non-null vehicle fails with NotSerializableException.
     */
    private CarjsonModelBean carjsonModel;

    public String getId() {
        return id;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getBeginProName() {
        return beginProName;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public String getBeginDistName() {
        return beginDistName;
    }

    public String getBeginDistCode() {
        return beginDistCode;
    }

    public void setBeginDistCode(String beginDistCode) {
        this.beginDistCode = beginDistCode;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getBeginLat() {
        return beginLat;
    }

    public void setBeginLat(String beginLat) {
        this.beginLat = beginLat;
    }

    public String getBeginLng() {
        return beginLng;
    }

    public void setBeginLng(String beginLng) {
        this.beginLng = beginLng;
    }

    public String getEndProName() {
        return endProName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public String getEndDistName() {
        return endDistName;
    }

    public String getEndDistCode() {
        return endDistCode;
    }

    public void setEndDistCode(String endDistCode) {
        this.endDistCode = endDistCode;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Gson maps by field name, so the JSON key stays isEnable whatever this accessor is called; an
     * unset flag reads false.
     */
    public boolean isIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public CarjsonModelBean getCarjsonModel() {
        return carjsonModel;
    }

    public void setCarjsonModel(CarjsonModelBean carjsonModel) {
        this.carjsonModel = carjsonModel;
    }

    /**
     * The offered vehicle: type, length in metres, capacity in tonnes, plate and
     * ownership (carOwnType 1 fleet-owned, 2 affiliated).
     */
    public static class CarjsonModelBean implements Serializable {
        private String carTypeId;
        private String carTypeName;
        /**
         * The length is boxed, so an unset length stays null and drops out of the JSON, unlike the
         * primitive capacity below, which reads 0.0 when unset.
         */
        private Double carLength;
        private double carryingCapacity;
        private String plateNumber;
        /**
         * As a primitive int this is 0 when never set, which is neither of the two ownership
         * values.
         */
        private int carOwnType;

        public String getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public Double getCarLength() {
            return carLength;
        }

        public void setCarLength(Double carLength) {
            this.carLength = carLength;
        }

        public double getCarryingCapacity() {
            return carryingCapacity;
        }

        public void setCarryingCapacity(double carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public int getCarOwnType() {
            return carOwnType;
        }

        public void setCarOwnType(int carOwnType) {
            this.carOwnType = carOwnType;
        }
    }
}
