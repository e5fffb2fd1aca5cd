package com.altetro.commercialcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Plain data holder filled from a response; every field starts at Java's default (null, 0 or
 * false) until set, so an absent key reads as 0 for the int fields, indistinguishable from a real
 * zero.
 */
public class BaoYangTwo implements Serializable{

    /**
     * Capitalised field names are kept as they stand; a reflection-based mapper that matches on
     * field names relies on them, so renaming a field changes which key it binds to.
     */
    private boolean Success;
    private String AllMessages;
    private String Id;
    private String UserId;
    private String VehicleId;
    private String PlateNumber;
    private int Mileage;
    private String PurchasedAt;
    private String ImageUrl;
    /**
     * Typed as Object, so whatever value arrives is kept as is; callers must check its runtime
     * type before use.
     */
    private Object PurchasedInsuranceAt;
    private Object RegisteredAt;
    private String NextMaintenanceDate;
    private int NextMaintenanceMileage;
    /**
     * Stored as a whole number; any fractional part has to be dropped before it is set.
     */
    private int MaintenanceMilesPercent;
    private int MaintenanceDatePercent;
    private String VehicleName;
    private int Year;
    private String BrandId;
    private String BrandName;
    private String RootBrandId;
    private String RootBrandName;
    private String SeriesId;
    private String SeriesName;
    private String InsuranceExpireDate;
    private int InsuranceExpireDays;
    private String InspectionExpireDate;
    private int InspectionExpireDays;
    private String DrivingLicenceAt;
    private String ViolationClearExpireDate;
    private int ViolationClearExpireDays;
    /**
     * Element type is unknown here, so readers must cast each element and check its type
     * themselves.
     */
    private List<?> MaintenanceItems;
    private List<?> VehicleMaintcs;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getAllMessages() {
        return AllMessages;
    }

    public void setAllMessages(String allMessages) {
        AllMessages = allMessages;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public int getMileage() {
        return Mileage;
    }

    public void setMileage(int mileage) {
        Mileage = mileage;
    }

    public String getPurchasedAt() {
        return PurchasedAt;
    }

    public void setPurchasedAt(String purchasedAt) {
        PurchasedAt = purchasedAt;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public Object getPurchasedInsuranceAt() {
        return PurchasedInsuranceAt;
    }

    public void setPurchasedInsuranceAt(Object purchasedInsuranceAt) {
        PurchasedInsuranceAt = purchasedInsuranceAt;
    }

    public Object getRegisteredAt() {
        return RegisteredAt;
    }

    public void setRegisteredAt(Object registeredAt) {
        RegisteredAt = registeredAt;
    }

    public String getNextMaintenanceDate() {
        return NextMaintenanceDate;
    }

    public void setNextMaintenanceDate(String nextMaintenanceDate) {
        NextMaintenanceDate = nextMaintenanceDate;
    }

    public int getNextMaintenanceMileage() {
        return NextMaintenanceMileage;
    }

    public void setNextMaintenanceMileage(int nextMaintenanceMileage) {
        NextMaintenanceMileage = nextMaintenanceMileage;
    }

    public int getMaintenanceMilesPercent() {
        return MaintenanceMilesPercent;
    }

    public void setMaintenanceMilesPercent(int maintenanceMilesPercent) {
        MaintenanceMilesPercent = maintenanceMilesPercent;
    }

    public int getMaintenanceDatePercent() {
        return MaintenanceDatePercent;
    }

    public void setMaintenanceDatePercent(int maintenanceDatePercent) {
        MaintenanceDatePercent = maintenanceDatePercent;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getRootBrandId() {
        return RootBrandId;
    }

    public void setRootBrandId(String rootBrandId) {
        RootBrandId = rootBrandId;
    }

    public String getRootBrandName() {
        return RootBrandName;
    }

    public void setRootBrandName(String rootBrandName) {
        RootBrandName = rootBrandName;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public String getInsuranceExpireDate() {
        return InsuranceExpireDate;
    }

    public void setInsuranceExpireDate(String insuranceExpireDate) {
        InsuranceExpireDate = insuranceExpireDate;
    }

    public int getInsuranceExpireDays() {
        return InsuranceExpireDays;
    }

    public void setInsuranceExpireDays(int insuranceExpireDays) {
        InsuranceExpireDays = insuranceExpireDays;
    }

    public String getInspectionExpireDate() {
        return InspectionExpireDate;
    }

    public void setInspectionExpireDate(String inspectionExpireDate) {
        InspectionExpireDate = inspectionExpireDate;
    }

    public int getInspectionExpireDays() {
        return InspectionExpireDays;
    }

    public void setInspectionExpireDays(int inspectionExpireDays) {
        InspectionExpireDays = inspectionExpireDays;
    }

    public String getDrivingLicenceAt() {
        return DrivingLicenceAt;
    }

    public void setDrivingLicenceAt(String drivingLicenceAt) {
        DrivingLicenceAt = drivingLicenceAt;
    }

    public String getViolationClearExpireDate() {
        return ViolationClearExpireDate;
    }

    public void setViolationClearExpireDate(String violationClearExpireDate) {
        ViolationClearExpireDate = violationClearExpireDate;
    }

    public int getViolationClearExpireDays() {
        return ViolationClearExpireDays;
    }

    public void setViolationClearExpireDays(int violationClearExpireDays) {
        ViolationClearExpireDays = violationClearExpireDays;
    }

    public List<?> getMaintenanceItems() {
        return MaintenanceItems;
    }

    public void setMaintenanceItems(List<?> maintenanceItems) {
        MaintenanceItems = maintenanceItems;
    }

    public List<?> getVehicleMaintcs() {
        return VehicleMaintcs;
    }

    public void setVehicleMaintcs(List<?> vehicleMaintcs) {
        VehicleMaintcs = vehicleMaintcs;
    }

}
