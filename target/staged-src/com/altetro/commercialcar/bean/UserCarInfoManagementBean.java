package com.altetro.commercialcar.bean;

/**
 * Car record for the management view; it keeps several fields that UserCarInfoBean also has, but
 * some under different types.
 */
public class UserCarInfoManagementBean {
    private String carBrandId;
    /**
     * Object here but String in UserCarInfoBean, so callers cannot assume it is text.
     */
    private Object carBrandName;
    private String carBrandPicture;
    private Object carColor;
    private String carColorName;
    private String carCustId;
    private Object carGroupId;
    /**
     * Model id and name are Object in this bean but String in UserCarInfoBean.
     */
    private Object carModelId;
    private Object carModelName;
    private String carSeriesId;
    private String carSeriesName;
    /**
     * A primitive boolean here but an Object in UserCarInfoBean, so an unset value reads false
     * instead of null.
     */
    private boolean carState;
    /**
     * A String here, while UserCarInfoBean stores carType as an int.
     */
    private String carType;
    private String carUserId;
    private String createdAt;
    private String createdById;
    private int currentMile;
    private String custId;
    private int custRelationType;
    private boolean deleted;
    private Object deletedAt;
    private Object deletedById;
    private String departName;
    private String engineNumber;
    private String id;
    /**
     * The date fields below are typed Object, so no date format is enforced by this class.
     */
    private Object inspectEndDate;
    private Object insurCompany;
    private Object insurEndDate;
    /**
     * Stored as a String flag, not a boolean; comparisons must use string equality.
     */
    private String isCarNearExpire;
    /**
     * The is-prefixed boolean gets the getter isIsNoPlateNumber, so the bean property is
     * "isNoPlateNumber".
     */
    private boolean isNoPlateNumber;
    /**
     * Object-typed, so it may hold null or any type rather than a fixed true or false.
     */
    private Object isOurShopBuy;
    private String linkmanName;
    private String linkmanTel;
    private Object maintainEndDate;
    private String merchantId;
    private String merchantName;
    private String plateNumber;
    private Object purchaseTime;
    /**
     * relationType and custRelationType are separate int codes, and both read 0 when unset.
     */
    private int relationType;
    private Object remark;
    private Object storeId;
    private String storeName;
    private Object teamDepartId;
    private Object teamDepartName;
    /**
     * Spelled updatedAt here, while UserCarInfoBean uses updateAt; map the two explicitly.
     */
    private Object updatedAt;
    private Object updatedById;
    private String vinNumber;
    /**
     * This int defaults to 0, so "no data" and "no distance" read the same.
     */
    private int yesterdayMile;

    public String getCarBrandPicture() {
        return carBrandPicture;
    }

    public void setCarBrandPicture(String carBrandPicture) {
        this.carBrandPicture = carBrandPicture;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Object getStoreId() {
        return storeId;
    }

    public void setStoreId(Object storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getCarCustId() {
        return carCustId;
    }

    public void setCarCustId(String carCustId) {
        this.carCustId = carCustId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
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

    public String getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(String carBrandId) {
        this.carBrandId = carBrandId;
    }

    public Object getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(Object carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public Object getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(Object carModelId) {
        this.carModelId = carModelId;
    }

    public Object getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(Object carModelName) {
        this.carModelName = carModelName;
    }

    public Object getCarColor() {
        return carColor;
    }

    public void setCarColor(Object carColor) {
        this.carColor = carColor;
    }

    public String getCarColorName() {
        return carColorName;
    }

    public void setCarColorName(String carColorName) {
        this.carColorName = carColorName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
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

    public Object getIsOurShopBuy() {
        return isOurShopBuy;
    }

    public void setIsOurShopBuy(Object isOurShopBuy) {
        this.isOurShopBuy = isOurShopBuy;
    }

    public Object getInsurCompany() {
        return insurCompany;
    }

    public void setInsurCompany(Object insurCompany) {
        this.insurCompany = insurCompany;
    }

    public Object getInsurEndDate() {
        return insurEndDate;
    }

    public void setInsurEndDate(Object insurEndDate) {
        this.insurEndDate = insurEndDate;
    }

    public Object getInspectEndDate() {
        return inspectEndDate;
    }

    public void setInspectEndDate(Object inspectEndDate) {
        this.inspectEndDate = inspectEndDate;
    }

    public Object getMaintainEndDate() {
        return maintainEndDate;
    }

    public void setMaintainEndDate(Object maintainEndDate) {
        this.maintainEndDate = maintainEndDate;
    }

    public Object getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(Object purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public int getCurrentMile() {
        return currentMile;
    }

    public void setCurrentMile(int currentMile) {
        this.currentMile = currentMile;
    }

    public int getYesterdayMile() {
        return yesterdayMile;
    }

    public void setYesterdayMile(int yesterdayMile) {
        this.yesterdayMile = yesterdayMile;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    /**
     * The doubled "Is" keeps the bean property named "isNoPlateNumber".
     */
    public boolean isIsNoPlateNumber() {
        return isNoPlateNumber;
    }

    public void setIsNoPlateNumber(boolean isNoPlateNumber) {
        this.isNoPlateNumber = isNoPlateNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * A standard boolean getter, so the bean property is "carState".
     */
    public boolean isCarState() {
        return carState;
    }

    public void setCarState(boolean carState) {
        this.carState = carState;
    }

    /**
     * Returns the raw string and does not turn it into a boolean.
     */
    public String getIsCarNearExpire() {
        return isCarNearExpire;
    }

    public void setIsCarNearExpire(String isCarNearExpire) {
        this.isCarNearExpire = isCarNearExpire;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getUpdatedById() {
        return updatedById;
    }

    public void setUpdatedById(Object updatedById) {
        this.updatedById = updatedById;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getDeletedById() {
        return deletedById;
    }

    public void setDeletedById(Object deletedById) {
        this.deletedById = deletedById;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getCustRelationType() {
        return custRelationType;
    }

    public void setCustRelationType(int custRelationType) {
        this.custRelationType = custRelationType;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public Object getTeamDepartId() {
        return teamDepartId;
    }

    public void setTeamDepartId(Object teamDepartId) {
        this.teamDepartId = teamDepartId;
    }

    public Object getTeamDepartName() {
        return teamDepartName;
    }

    public void setTeamDepartName(Object teamDepartName) {
        this.teamDepartName = teamDepartName;
    }

    public Object getCarGroupId() {
        return carGroupId;
    }

    public void setCarGroupId(Object carGroupId) {
        this.carGroupId = carGroupId;
    }
}
