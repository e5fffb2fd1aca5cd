package com.altetro.commercialcar.bean.carmanage;

/**
 * One selectable car type. The check flag is held in the object, so it lasts as long as this
 * instance does.
 */
public class CarTypeEntity {
    private String carTypeId;
    private String carTypeName;
    /**
     * Defaults to false, so a new or unmapped instance starts unchecked.
     */
    private boolean typeIsCheck;


    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public boolean isTypeIsCheck() {
        return typeIsCheck;
    }

    public void setTypeIsCheck(boolean typeIsCheck) {
        this.typeIsCheck = typeIsCheck;
    }
}
