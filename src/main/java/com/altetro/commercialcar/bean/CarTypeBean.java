package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * A choice in the annual-inspection calculator: its label and the code sent to the server.
 */
public class CarTypeBean implements Serializable {
    private String typeName;
    private int typeCode;

    /**
     * No setters exist, so both values stay fixed after construction.
     */
    public CarTypeBean(String typeName, int typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
