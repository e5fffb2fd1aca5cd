/*
 * Holds one vehicle record as private fields with getters; only carUserId has a setter.
 * NewCarActivity and NewCarCActivity read it after load to fill their forms, and through keepModel
 * to carry the brand, series and model ids and names into the next save. It implements
 * Serializable, and all its field types are serializable too. Identity, brand and model,
 * registration numbers, group and driver ids, contact, insurance, inspection and maintenance
 * values are kept together in one flat class.
 */
package com.altetro.commercialcar.bean.carmanage;

import java.io.Serializable;

/**
 * A vehicle of the current user as the vehicle lists and the vehicle detail return it; also the
 * cached list under the "TagCarList" preference. Roles 1 and 2 key it by carUserId, roles 3
 * and 4 by id.
 */
public class CarDataBean implements Serializable {
    /**
     * NewCarActivity keeps this as carId for update, authenticate and delete.
     */
    private String id;
    private String carUserId;
    private String carCustId;
    private String custId;
    private String plateNumber;
    /**
     * NewCarCActivity shows this picture through showBrand next to the brand text.
     */
    private String carBrandPicture;
    /**
     * The brand, series and model ids and names are copied as one group by keepModel.
     */
    private String carBrandId;
    private String carBrandName;
    private String carSeriesId;
    private String carSeriesName;
    private String carModelName;
    private String carModelId;
    private String vinNumber;
    private String engineNumber;
    /** 1 fleet-owned vehicle, 2 affiliated vehicle. */
    private int custRelationType;
    /**
     * Read through isAuthenticate(), which keeps the field's own name.
     */
    private boolean isAuthenticate;
    /**
     * Carried as ids only; NewCarActivity.loadNames fetches the group and driver names for
     * display.
     */
    private String carGroupId;
    private String driverUserCenterId;
    private String linkmanName;
    private String linkmanTel;
    /** Like 2024-12-31 00:00:00; empty when no insurance is recorded. */
    private String insuranceEndTime;
    /** Days left until the insurance ends. */
    private int insuranceCount;
    /** Days left until the annual inspection; null when unknown. */
    private Integer inspectionCount;
    /** Date of the next annual inspection, like 2025-01-01 00:00:00. */
    private String exemptionEnd;
    private String firstTravelDate;
    /**
     * Kept as doubles, so fractional mileage and counts are kept as they arrive.
     */
    private double currentMile;
    private String nextMaintainDate;
    private double nextMaintainMile;
    private double nextMaintainDateCount;
    private double nextMaintainMileCount;

    public String getId() {
        return id;
    }

    public String getCarUserId() {
        return carUserId;
    }

    /**
     * The only setter, so carUserId is the one value that can change after the record is built.
     */
    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public String getCarCustId() {
        return carCustId;
    }

    public String getCustId() {
        return custId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getCarBrandPicture() {
        return carBrandPicture;
    }

    public String getCarBrandId() {
        return carBrandId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    /**
     * Both activities treat any value other than 2, including the int default 0, as 1.
     */
    public int getCustRelationType() {
        return custRelationType;
    }

    public boolean isAuthenticate() {
        return isAuthenticate;
    }

    public String getCarGroupId() {
        return carGroupId;
    }

    public String getDriverUserCenterId() {
        return driverUserCenterId;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public String getInsuranceEndTime() {
        return insuranceEndTime;
    }

    public int getInsuranceCount() {
        return insuranceCount;
    }

    /**
     * Boxed, unlike insuranceCount, so that a missing count can stay null.
     */
    public Integer getInspectionCount() {
        return inspectionCount;
    }

    public String getExemptionEnd() {
        return exemptionEnd;
    }

    public String getFirstTravelDate() {
        return firstTravelDate;
    }

    public double getCurrentMile() {
        return currentMile;
    }

    public String getNextMaintainDate() {
        return nextMaintainDate;
    }

    public double getNextMaintainMile() {
        return nextMaintainMile;
    }

    public double getNextMaintainDateCount() {
        return nextMaintainDateCount;
    }

    public double getNextMaintainMileCount() {
        return nextMaintainMileCount;
    }
}
