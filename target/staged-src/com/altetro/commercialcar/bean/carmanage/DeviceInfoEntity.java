package com.altetro.commercialcar.bean.carmanage;

/**
 * Stock record for one material or device item.
 */
public class DeviceInfoEntity {
    private String materialNo;
    private String materialName;
    private String materialType;
    private String materialTypeCode;
    private String stockLocationId;
    private String stockLocationName;
    private Object parentWarehouseId;
    private Object reservoirCode;
    private String lastStockId;
    private String lastStockNo;
    private String lastDetailId;
    private String lastStockType;
    private String custSettleId;
    private String custSettleName;
    private Object isTransporting;
    private String supplierId;
    private String firstStockTime;
    private String customerId;
    private String customerName;
    private Object yearLimit;
    private Object stockAge;
    /**
     * Primitive, so a missing value reads as false rather than unknown.
     */
    private boolean esim;
    private Object createdById;
    private Object createdAt;
    private Object updatedById;
    private Object updatedAt;
    private Object deletedById;
    private Object deletedAt;
    /**
     * Primitive boolean, so an absent value is false (not deleted).
     */
    private boolean deleted;
    /**
     * Primitive int that defaults to 0 when unset, so 0 cannot be told apart from a missing
     * status.
     */
    private int stockStatus;

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    /**
     * The accessor pair sits before its field. Declaration order has no effect on Java semantics.
     */
    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * Declared after its accessors but still an ordinary instance field, null until set.
     */
    private String materialId;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getMaterialTypeCode() {
        return materialTypeCode;
    }

    public void setMaterialTypeCode(String materialTypeCode) {
        this.materialTypeCode = materialTypeCode;
    }

    public String getStockLocationId() {
        return stockLocationId;
    }

    public void setStockLocationId(String stockLocationId) {
        this.stockLocationId = stockLocationId;
    }

    public String getStockLocationName() {
        return stockLocationName;
    }

    public void setStockLocationName(String stockLocationName) {
        this.stockLocationName = stockLocationName;
    }

    public Object getParentWarehouseId() {
        return parentWarehouseId;
    }

    public void setParentWarehouseId(Object parentWarehouseId) {
        this.parentWarehouseId = parentWarehouseId;
    }

    public Object getReservoirCode() {
        return reservoirCode;
    }

    public void setReservoirCode(Object reservoirCode) {
        this.reservoirCode = reservoirCode;
    }

    public String getLastStockId() {
        return lastStockId;
    }

    public void setLastStockId(String lastStockId) {
        this.lastStockId = lastStockId;
    }

    public String getLastStockNo() {
        return lastStockNo;
    }

    public void setLastStockNo(String lastStockNo) {
        this.lastStockNo = lastStockNo;
    }

    public String getLastDetailId() {
        return lastDetailId;
    }

    public void setLastDetailId(String lastDetailId) {
        this.lastDetailId = lastDetailId;
    }

    public String getLastStockType() {
        return lastStockType;
    }

    public void setLastStockType(String lastStockType) {
        this.lastStockType = lastStockType;
    }

    public String getCustSettleId() {
        return custSettleId;
    }

    public void setCustSettleId(String custSettleId) {
        this.custSettleId = custSettleId;
    }

    public String getCustSettleName() {
        return custSettleName;
    }

    public void setCustSettleName(String custSettleName) {
        this.custSettleName = custSettleName;
    }

    public Object getIsTransporting() {
        return isTransporting;
    }

    public void setIsTransporting(Object isTransporting) {
        this.isTransporting = isTransporting;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getFirstStockTime() {
        return firstStockTime;
    }

    public void setFirstStockTime(String firstStockTime) {
        this.firstStockTime = firstStockTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Object getYearLimit() {
        return yearLimit;
    }

    public void setYearLimit(Object yearLimit) {
        this.yearLimit = yearLimit;
    }

    public Object getStockAge() {
        return stockAge;
    }

    public void setStockAge(Object stockAge) {
        this.stockAge = stockAge;
    }

    public boolean isEsim() {
        return esim;
    }

    public void setEsim(boolean esim) {
        this.esim = esim;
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

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
