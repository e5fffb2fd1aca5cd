package com.altetro.commercialcar.bean;

/**
 * Text entry keyed by commonType, with the entry's text held in contentDesc.
 */
public class ProtocolBean {
    private String commonType;
    private String contentDesc;

    public String getCommonType() {
        return commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
