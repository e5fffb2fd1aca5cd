package com.altetro.commercialcar.bean.carmanage;

import java.util.List;

/**
 * Current mileage of a car together with the devices bound to it.
 */
public class DeviceEntity {
    /**
     * Kept as a String, so any arithmetic on it needs parsing first.
     */
    private String currentMile;
    /**
     * Stays null when never set, and callers must handle that as well as an empty list.
     */
    private List<DeviceListBean> deviceList;

    public String getCurrentMile() {
        return currentMile;
    }

    public void setCurrentMile(String currentMile) {
        this.currentMile = currentMile;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * One device row. Fields typed Object take whatever value arrives (null, number or string), so
     * callers must check the type before casting.
     */
    public static class DeviceListBean {
        private Object id;
        private Object merchantId;
        private Object storeId;
        private Object carUserId;
        private Object custId;
        private Object carCustId;
        private String deviceNumber;
        private String simNumber;
        private String deviceTypeId;
        private String deviceTypeName;
        private Object installProId;
        private Object installProCode;
        private Object installProName;
        private Object installCityId;
        private Object installCityCode;
        private String installCityName;
        private String installTime;
        private String installPerson;
        private Object productId;
        private Object productName;
        private Object installLocation;
        private Object installCompanyId;
        private Object installCompany;
        private Object linkmanName;
        private Object createdById;
        private Object createdAt;
        private Object updatedById;
        private Object updatedAt;
        private Object deletedById;
        private Object deletedAt;
        private Object deleted;
        private Object departId;
        private Object parentDepartId;
        private Object isDefault;
        private String materialType;
        private Object deviceState;
        /**
         * Primitive int defaults to 0 when unset, so unsorted rows all share sort key 0 and their
         * relative order is then decided by the sort in use.
         */
        private int materialTypeSortOrder;
        /**
         * Also defaults to 0, which cannot be told apart from an explicit 0.
         */
        private int deviceStateOrder;

        /**
         * Local flag for rows that came from a query. It defaults to false, so rows built any
         * other way read as not from a query.
         */
        private boolean isDataFromQuery;

        /**
         * Boolean getter naming uses isX for a field already called isDataFromQuery. Renaming the
         * field or accessor changes the bean property name that reflection-based mappers see.
         */
        public boolean isDataFromQuery() {
            return isDataFromQuery;
        }

        /**
         * The setter drops the "is" prefix, so the bean property name is "dataFromQuery".
         */
        public void setDataFromQuery(boolean dataFromQuery) {
            isDataFromQuery = dataFromQuery;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Object merchantId) {
            this.merchantId = merchantId;
        }

        public Object getStoreId() {
            return storeId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public Object getCarUserId() {
            return carUserId;
        }

        public void setCarUserId(Object carUserId) {
            this.carUserId = carUserId;
        }

        public Object getCustId() {
            return custId;
        }

        public void setCustId(Object custId) {
            this.custId = custId;
        }

        public Object getCarCustId() {
            return carCustId;
        }

        public void setCarCustId(Object carCustId) {
            this.carCustId = carCustId;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getSimNumber() {
            return simNumber;
        }

        public void setSimNumber(String simNumber) {
            this.simNumber = simNumber;
        }

        public String getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public Object getInstallProId() {
            return installProId;
        }

        public void setInstallProId(Object installProId) {
            this.installProId = installProId;
        }

        public Object getInstallProCode() {
            return installProCode;
        }

        public void setInstallProCode(Object installProCode) {
            this.installProCode = installProCode;
        }

        public Object getInstallProName() {
            return installProName;
        }

        public void setInstallProName(Object installProName) {
            this.installProName = installProName;
        }

        public Object getInstallCityId() {
            return installCityId;
        }

        public void setInstallCityId(Object installCityId) {
            this.installCityId = installCityId;
        }

        public Object getInstallCityCode() {
            return installCityCode;
        }

        public void setInstallCityCode(Object installCityCode) {
            this.installCityCode = installCityCode;
        }

        public String getInstallCityName() {
            return installCityName;
        }

        public void setInstallCityName(String installCityName) {
            this.installCityName = installCityName;
        }

        public String getInstallTime() {
            return installTime;
        }

        public void setInstallTime(String installTime) {
            this.installTime = installTime;
        }

        public String getInstallPerson() {
            return installPerson;
        }

        public void setInstallPerson(String installPerson) {
            this.installPerson = installPerson;
        }

        public Object getProductId() {
            return productId;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public Object getInstallLocation() {
            return installLocation;
        }

        public void setInstallLocation(Object installLocation) {
            this.installLocation = installLocation;
        }

        public Object getInstallCompanyId() {
            return installCompanyId;
        }

        public void setInstallCompanyId(Object installCompanyId) {
            this.installCompanyId = installCompanyId;
        }

        public Object getInstallCompany() {
            return installCompany;
        }

        public void setInstallCompany(Object installCompany) {
            this.installCompany = installCompany;
        }

        public Object getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(Object linkmanName) {
            this.linkmanName = linkmanName;
        }

        public Object getCreatedById() {
            return createdById;
        }

        public void setCreatedById(Object createdById) {
            this.createdById = createdById;
        }

        public Object getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Object createdAt) {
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

        public Object getDeleted() {
            return deleted;
        }

        public void setDeleted(Object deleted) {
            this.deleted = deleted;
        }

        public Object getDepartId() {
            return departId;
        }

        public void setDepartId(Object departId) {
            this.departId = departId;
        }

        public Object getParentDepartId() {
            return parentDepartId;
        }

        public void setParentDepartId(Object parentDepartId) {
            this.parentDepartId = parentDepartId;
        }

        public Object getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Object isDefault) {
            this.isDefault = isDefault;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public Object getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(Object deviceState) {
            this.deviceState = deviceState;
        }

        public int getMaterialTypeSortOrder() {
            return materialTypeSortOrder;
        }

        public void setMaterialTypeSortOrder(int materialTypeSortOrder) {
            this.materialTypeSortOrder = materialTypeSortOrder;
        }

        public int getDeviceStateOrder() {
            return deviceStateOrder;
        }

        public void setDeviceStateOrder(int deviceStateOrder) {
            this.deviceStateOrder = deviceStateOrder;
        }
    }
}
