package com.altetro.commercialcar.bean;

/**
 * Flat holder for one user's car record; it has no logic, and every field starts at the Java
 * default (null, 0 or false) until a setter runs.
 */
public class UserCarInfoBean {
    private String carBrandId;
    private String carBrandName;
    private String carBrandPicture;
    private String carModelId;
    private String carModelName;
    /**
     * A plain int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    private int carRelationType;
    private String carSeriesId;
    private String carSeriesName;
    /**
     * Typed Object, so whatever value is assigned is kept as is; callers must check its runtime
     * type before casting.
     */
    private Object carState;
    /**
     * A primitive int that defaults to 0, which is indistinguishable from a real zero count.
     */
    private int countDown;
    private String createdAt;
    private String createdById;
    /**
     * Kept as an int; a reading beyond Integer.MAX_VALUE cannot be held here.
     */
    private int currentMile;
    private boolean deleted;
    /**
     * The deletion metadata fields are typed Object and may stay null while the deleted flag is
     * false.
     */
    private Object deletedAt;
    private Object deletedById;
    private Object departId;
    private String engineNumber;
    private String exemptionEnd;
    private int exemptionPeriod;
    private String firstTravelDate;
    private String id;
    /**
     * This is Object, not boolean, so it can be null; this differs from isOften and
     * isOpenControlCar below.
     */
    private Object isAuthenticate;
    /**
     * Because of the "is" prefix, the boolean getter is isIsOften and the JavaBeans property name
     * stays "isOften".
     */
    private boolean isOften;
    private boolean isOpenControlCar;
    private int maintainCount;
    private String nextMaintainDate;
    /**
     * The countdown and count fields are primitives, so an absent value reads as 0 rather than
     * null.
     */
    private int nextMaintainDateCount;
    private int nextMaintainMile;
    private int nextMaintainMileCount;
    private Object parentDepartId;
    private String plateNumber;
    private String registerDate;
    private Object relationBeginAt;
    private Object relationEndAt;
    private Object remark;
    private Object updateAt;
    private String updatedById;
    private String userId;
    private String vinNumber;
    private int violationCount;
    private String insuranceCompanyName;
    private int insuranceCount;
    private String insuranceEndTime;

    /**
     * Declared ahead of its field; Java allows a member to be used before its declaration in the
     * class body.
     */
    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    /**
     * This field is declared after the getters that use it, so it sits apart from the main field
     * block.
     */
    private String carUserId;
    /**
     * carType is an int here but a String in UserCarInfoManagementBean, so copying between the two
     * needs a conversion.
     */
    private int carType;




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
     * Getter name doubles the prefix; bean tools map it to property "isOften", not "often".
     */
    public boolean isIsOften() {
        return isOften;
    }

    public void setIsOften(boolean isOften) {
        this.isOften = isOften;
    }

    /**
     * The same doubled prefix applies, so the mapped property is "isOpenControlCar".
     */
    public boolean isIsOpenControlCar() {
        return isOpenControlCar;
    }

    public void setIsOpenControlCar(boolean isOpenControlCar) {
        this.isOpenControlCar = isOpenControlCar;
    }

    /**
     * The remark is returned as the raw Object with no conversion to text.
     */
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedById() {
        return updatedById;
    }

    public void setUpdatedById(String updatedById) {
        this.updatedById = updatedById;
    }

    /**
     * Named updateAt, without the "d"; the bean property is "updateAt", unlike updatedAt in
     * UserCarInfoManagementBean.
     */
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

    /**
     * A primitive boolean, so it reads false whenever it has not been set.
     */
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

    public String getInsuranceEndTime() {
        return insuranceEndTime;
    }

    public void setInsuranceEndTime(String insuranceEndTime) {
        this.insuranceEndTime = insuranceEndTime;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public int getMaintainCount() {
        return maintainCount;
    }

    public void setMaintainCount(int maintainCount) {
        this.maintainCount = maintainCount;
    }


    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * Declared mid-class next to its accessors; it still starts at 0 like the other int fields.
     */
    private int accidentType;

    public int getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(int accidentType) {
        this.accidentType = accidentType;
    }

    public int getExemptionPeriod() {
        return exemptionPeriod;
    }

    public void setExemptionPeriod(int exemptionPeriod) {
        this.exemptionPeriod = exemptionPeriod;
    }

    public int getCurrentMile() {
        return currentMile;
    }

    /**
     * No range check; negative or any other int value is stored unchanged.
     */
    public void setCurrentMile(int currentMile) {
        this.currentMile = currentMile;
    }

    public String getExemptionEnd() {
        return exemptionEnd;
    }

    public void setExemptionEnd(String exemptionEnd) {
        this.exemptionEnd = exemptionEnd;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }


    public int getNextMaintainMile() {
        return nextMaintainMile;
    }

    public void setNextMaintainMile(int nextMaintainMile) {
        this.nextMaintainMile = nextMaintainMile;
    }

    public String getNextMaintainDate() {
        return nextMaintainDate;
    }

    public void setNextMaintainDate(String nextMaintainDate) {
        this.nextMaintainDate = nextMaintainDate;
    }

    public int getNextMaintainMileCount() {
        return nextMaintainMileCount;
    }

    public void setNextMaintainMileCount(int nextMaintainMileCount) {
        this.nextMaintainMileCount = nextMaintainMileCount;
    }

    public int getNextMaintainDateCount() {
        return nextMaintainDateCount;
    }

    public void setNextMaintainDateCount(int nextMaintainDateCount) {
        this.nextMaintainDateCount = nextMaintainDateCount;
    }

    public String getFirstTravelDate() {
        return firstTravelDate;
    }

    public void setFirstTravelDate(String firstTravelDate) {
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

    /**
     * An int code whose meaning is not defined in this class; 0 is also the unset value.
     */
    public int getCarRelationType() {
        return carRelationType;
    }

    public void setCarRelationType(int carRelationType) {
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

    /**
     * Returns whatever object was stored; it may be null or any type.
     */
    public Object getCarState() {
        return carState;
    }

    public void setCarState(Object carState) {
        this.carState = carState;
    }

    /**
     * May return null, unlike the primitive boolean getters in this class.
     */
    public Object getIsAuthenticate() {
        return isAuthenticate;
    }

    public void setIsAuthenticate(Object isAuthenticate) {
        this.isAuthenticate = isAuthenticate;
    }


}
