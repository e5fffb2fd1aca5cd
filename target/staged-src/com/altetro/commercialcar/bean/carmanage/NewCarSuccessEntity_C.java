package com.altetro.commercialcar.bean.carmanage;

/**
 * Response wrapper for creating a car: a return code, a message and the created car as data.
 */
public class NewCarSuccessEntity_C {

    /**
     * Primitive int defaults to 0 when absent, so a response without ret reads as code 0.
     */
    private int ret;
    private String message;
    /**
     * Null when the response carries no data, so check it before reading fields.
     */
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Created car record. Many fields are typed Object, so their values can be null, numbers or
     * strings depending on the source, and must be checked before casting.
     */
    public static class DataBean {
        private String id;
        private String userId;
        private String carBrandId;
        private String carBrandName;
        private String carBrandPicture;
        private String carSeriesId;
        private String carSeriesName;
        private String carModelId;
        private String carModelName;
        private String plateNumber;
        private String engineNumber;
        private String vinNumber;
        /**
         * Accessor pair is isIsOften and setIsOften, so the bean property name is "isOften".
         * Changing the accessor names changes how property-based mappers match it.
         */
        private boolean isOften;
        private Object isOpenControlCar;
        private Object remark;
        private String createdById;
        private Object createdAt;
        private Object updatedById;
        /**
         * Spelled updateAt, unlike updatedAt in the other classes. Mapping by name must use this
         * exact spelling.
         */
        private Object updateAt;
        private Object deletedById;
        private Object deletedAt;
        /**
         * Primitive, so a missing value is read as false.
         */
        private boolean deleted;
        /**
         * The count fields below are primitive and default to 0 when absent, so zero also means
         * not supplied.
         */
        private int violationCount;
        private int insuranceCount;
        private Object insuranceEndTime;
        private Object insuranceCompanyName;
        private int maintainCount;
        private Object carType;
        private Object registerDate;
        private Object accidentType;
        private Object exemptionPeriod;
        private Object currentMile;
        private Object exemptionEnd;
        private Object countDown;
        private Object nextMaintainMile;
        private Object nextMaintainDate;
        /**
         * Double, so fractional mileage is kept. It defaults to 0.0 when unset.
         */
        private double nextMaintainMileCount;
        /**
         * Int count that defaults to 0, the same as an explicit zero.
         */
        private int nextMaintainDateCount;
        private Object firstTravelDate;
        private Object departId;
        private Object parentDepartId;
        private Object carRelationType;
        private Object relationBeginAt;
        private Object relationEndAt;
        private Object carState;
        private Object isAuthenticate;
        /**
         * Primitive int with default 0 when absent.
         */
        private int status;

        /**
         * Accessors placed first for status. Order has no runtime effect.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCarBrandId() {
            return carBrandId;
        }

        public void setCarBrandId(String carBrandId) {
            this.carBrandId = carBrandId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public String getCarBrandPicture() {
            return carBrandPicture;
        }

        public void setCarBrandPicture(String carBrandPicture) {
            this.carBrandPicture = carBrandPicture;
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

        public String getCarModelId() {
            return carModelId;
        }

        public void setCarModelId(String carModelId) {
            this.carModelId = carModelId;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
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

        /**
         * Boolean getter named isIsOften to match the setIsOften property.
         */
        public boolean isIsOften() {
            return isOften;
        }

        public void setIsOften(boolean isOften) {
            this.isOften = isOften;
        }

        public Object getIsOpenControlCar() {
            return isOpenControlCar;
        }

        public void setIsOpenControlCar(Object isOpenControlCar) {
            this.isOpenControlCar = isOpenControlCar;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getCreatedById() {
            return createdById;
        }

        public void setCreatedById(String createdById) {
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

        public Object getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(Object updateAt) {
            this.updateAt = updateAt;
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

        public int getViolationCount() {
            return violationCount;
        }

        public void setViolationCount(int violationCount) {
            this.violationCount = violationCount;
        }

        public int getInsuranceCount() {
            return insuranceCount;
        }

        public void setInsuranceCount(int insuranceCount) {
            this.insuranceCount = insuranceCount;
        }

        public Object getInsuranceEndTime() {
            return insuranceEndTime;
        }

        public void setInsuranceEndTime(Object insuranceEndTime) {
            this.insuranceEndTime = insuranceEndTime;
        }

        public Object getInsuranceCompanyName() {
            return insuranceCompanyName;
        }

        public void setInsuranceCompanyName(Object insuranceCompanyName) {
            this.insuranceCompanyName = insuranceCompanyName;
        }

        public int getMaintainCount() {
            return maintainCount;
        }

        public void setMaintainCount(int maintainCount) {
            this.maintainCount = maintainCount;
        }

        public Object getCarType() {
            return carType;
        }

        public void setCarType(Object carType) {
            this.carType = carType;
        }

        public Object getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(Object registerDate) {
            this.registerDate = registerDate;
        }

        public Object getAccidentType() {
            return accidentType;
        }

        public void setAccidentType(Object accidentType) {
            this.accidentType = accidentType;
        }

        public Object getExemptionPeriod() {
            return exemptionPeriod;
        }

        public void setExemptionPeriod(Object exemptionPeriod) {
            this.exemptionPeriod = exemptionPeriod;
        }

        /**
         * Typed Object here but String in DeviceEntity, so copying between the two needs a
         * conversion.
         */
        public Object getCurrentMile() {
            return currentMile;
        }

        public void setCurrentMile(Object currentMile) {
            this.currentMile = currentMile;
        }

        public Object getExemptionEnd() {
            return exemptionEnd;
        }

        public void setExemptionEnd(Object exemptionEnd) {
            this.exemptionEnd = exemptionEnd;
        }

        public Object getCountDown() {
            return countDown;
        }

        public void setCountDown(Object countDown) {
            this.countDown = countDown;
        }

        public Object getNextMaintainMile() {
            return nextMaintainMile;
        }

        public void setNextMaintainMile(Object nextMaintainMile) {
            this.nextMaintainMile = nextMaintainMile;
        }

        public Object getNextMaintainDate() {
            return nextMaintainDate;
        }

        public void setNextMaintainDate(Object nextMaintainDate) {
            this.nextMaintainDate = nextMaintainDate;
        }

        public double getNextMaintainMileCount() {
            return nextMaintainMileCount;
        }

        public void setNextMaintainMileCount(double nextMaintainMileCount) {
            this.nextMaintainMileCount = nextMaintainMileCount;
        }

        public int getNextMaintainDateCount() {
            return nextMaintainDateCount;
        }

        public void setNextMaintainDateCount(int nextMaintainDateCount) {
            this.nextMaintainDateCount = nextMaintainDateCount;
        }

        public Object getFirstTravelDate() {
            return firstTravelDate;
        }

        public void setFirstTravelDate(Object firstTravelDate) {
            this.firstTravelDate = firstTravelDate;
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

        public Object getCarRelationType() {
            return carRelationType;
        }

        public void setCarRelationType(Object carRelationType) {
            this.carRelationType = carRelationType;
        }

        public Object getRelationBeginAt() {
            return relationBeginAt;
        }

        public void setRelationBeginAt(Object relationBeginAt) {
            this.relationBeginAt = relationBeginAt;
        }

        public Object getRelationEndAt() {
            return relationEndAt;
        }

        public void setRelationEndAt(Object relationEndAt) {
            this.relationEndAt = relationEndAt;
        }

        public Object getCarState() {
            return carState;
        }

        public void setCarState(Object carState) {
            this.carState = carState;
        }

        public Object getIsAuthenticate() {
            return isAuthenticate;
        }

        public void setIsAuthenticate(Object isAuthenticate) {
            this.isAuthenticate = isAuthenticate;
        }
    }
}
