package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * Serializable maintenance record. All values, including dates, mileage and price, are strings, so
 * no format or range is checked here.
 */
public class MaintainRecordBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized records readable after compatible field
     * changes. Changing it makes existing serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "MaintainRecordBean{" +
                "id='" + id + '\'' +
                ", carUserId='" + carUserId + '\'' +
                ", nextMaintainDate='" + nextMaintainDate + '\'' +
                ", nextMaintainDateCount='" + nextMaintainDateCount + '\'' +
                ", nextMaintainMile='" + nextMaintainMile + '\'' +
                ", nextMaintainMileCount='" + nextMaintainMileCount + '\'' +
                ", maintainDate='" + maintainDate + '\'' +
                ", maintainMile='" + maintainMile + '\'' +
                ", maintainPrice='" + maintainPrice + '\'' +
                ", maintainPlace='" + maintainPlace + '\'' +
                ", maintainProject='" + maintainProject + '\'' +
                '}';
    }

    private String id;
    private String carUserId;
    private String nextMaintainDate;//下次保养日期
    /**
     * The "Count" fields hold descriptive text to show beside the next date and next mileage
     * values, and are set separately from those values.
     */
    private String nextMaintainDateCount;//下次保养日期描述
    private String nextMaintainMile;//下次保养里程
    private String nextMaintainMileCount;//下次保养里程描述
    private String maintainDate;//最后一次保养日期
    private String maintainMile;//最后一次保养里程
    private String maintainPrice;//保养的费用
    private String maintainPlace;//保养的地点，同时也是保养店名称
    private String maintainProject;//保养的项目

    /**
     * Static accessor for the serialization version constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getMaintainDate() {
        return maintainDate;
    }

    public void setMaintainDate(String maintainDate) {
        this.maintainDate = maintainDate;
    }

    public String getMaintainMile() {
        return maintainMile;
    }

    public void setMaintainMile(String maintainMile) {
        this.maintainMile = maintainMile;
    }

    public String getMaintainPrice() {
        return maintainPrice;
    }

    public void setMaintainPrice(String maintainPrice) {
        this.maintainPrice = maintainPrice;
    }

    public String getMaintainPlace() {
        return maintainPlace;
    }

    public void setMaintainPlace(String maintainPlace) {
        this.maintainPlace = maintainPlace;
    }

    public String getMaintainProject() {
        return maintainProject;
    }

    public void setMaintainProject(String maintainProject) {
        this.maintainProject = maintainProject;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public String getNextMaintainDate() {
        return nextMaintainDate;
    }

    public void setNextMaintainDate(String nextMaintainDate) {
        this.nextMaintainDate = nextMaintainDate;
    }

    public String getNextMaintainDateCount() {
        return nextMaintainDateCount;
    }

    public void setNextMaintainDateCount(String nextMaintainDateCount) {
        this.nextMaintainDateCount = nextMaintainDateCount;
    }

    public String getNextMaintainMile() {
        return nextMaintainMile;
    }

    public void setNextMaintainMile(String nextMaintainMile) {
        this.nextMaintainMile = nextMaintainMile;
    }

    public String getNextMaintainMileCount() {
        return nextMaintainMileCount;
    }

    public void setNextMaintainMileCount(String nextMaintainMileCount) {
        this.nextMaintainMileCount = nextMaintainMileCount;
    }
}
