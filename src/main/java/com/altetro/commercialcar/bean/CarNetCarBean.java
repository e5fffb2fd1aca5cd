package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * A connected vehicle in the car-network lists. deviceNumber is filled from the first entry of
 * its devices where the answer nests them; the last position and the selected flag are set
 * locally.
 */
public class CarNetCarBean implements Serializable {
    private String id;
    private String carUserId;
    private String carCustId;
    private String custId;
    private String plateNumber;
    /**
     * Has a setter because the value may be copied from the first nested device instead of a
     * top-level field.
     */
    private String deviceNumber;
    private String carBrandName;
    private String carSeriesName;
    private String carModelName;
    /** 1 fleet-owned vehicle, 2 affiliated vehicle. */
    private int custRelationType;
    /**
     * Never sent by the server, so it is false on every parsed row and a fresh list starts with
     * nothing selected.
     */
    private boolean selected;
    /**
     * When non-null, this is written out with the bean. Its class must then be Serializable too,
     * or serializing throws NotSerializableException.
     */
    private StoreCarLocationBean storeCarLocationBean;

    public String getId() {
        return id;
    }

    public String getCarUserId() {
        return carUserId;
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

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public int getCustRelationType() {
        return custRelationType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public StoreCarLocationBean getStoreCarLocationBean() {
        return storeCarLocationBean;
    }

    public void setStoreCarLocationBean(StoreCarLocationBean storeCarLocationBean) {
        this.storeCarLocationBean = storeCarLocationBean;
    }
}
