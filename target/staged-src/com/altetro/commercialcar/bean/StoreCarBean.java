package com.altetro.commercialcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field type, including the device list element, must stay serializable.
 */
public class StoreCarBean implements Serializable{

    private String carId;
    private String carUserId;
    private String plateNumber;
    private String mac;
    private String btKey;
    private String storeId;
    private String merchantId;//商户ID
    /**
     * May be null when never set; callers should check before iterating.
     */
    private List<StoreCarDeviceBean> devices;
    /**
     * Defaults to false; looks like list selection state rather than anything read from the
     * server.
     */
    private boolean selected;
    private int carType;
    private String permissionsType;//授权ID
    private boolean isOpenControlCar;//是否开启了车控
    private boolean deviceNotAllowed;//车辆设备暂停 true ：暂停 false： 正常

    public boolean isDeviceNotAllowed() {
        return deviceNotAllowed;
    }

    public void setDeviceNotAllowed(boolean deviceNotAllowed) {
        this.deviceNotAllowed = deviceNotAllowed;
    }


    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBtKey() {
        return btKey;
    }

    public void setBtKey(String btKey) {
        this.btKey = btKey;
    }

    public List<StoreCarDeviceBean> getDevices() {
        return devices;
    }

    public void setDevices(List<StoreCarDeviceBean> devices) {
        this.devices = devices;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getPermissionsType() {
        return permissionsType;
    }

    public void setPermissionsType(String permissionsType) {
        this.permissionsType = permissionsType;
    }

    /**
     * The getter keeps the "is" prefix once; the field itself is named isOpenControlCar.
     */
    public boolean isOpenControlCar() {
        return isOpenControlCar;
    }

    /**
     * Setter name drops the "is" prefix, so bean tools map it to the property "openControlCar".
     */
    public void setOpenControlCar(boolean openControlCar) {
        isOpenControlCar = openControlCar;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * A non-static inner class holds a reference to its enclosing StoreCarBean. Serializing it
     * therefore also serializes the outer bean, and a library can create it only when it can
     * supply that outer instance.
     */
    public class StoreCarDeviceBean implements Serializable{

        private String deviceId;
        private String deviceNumber;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }
    }
}
