package com.altetro.commercialcar.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A province, city or district of the region lists {code, label, value}: code is the 6-digit
 * area code, value the id the district query takes, parentId the value of the province a city
 * belongs to. The indexable city list sorts and indexes entries by their label.
 */
public class CityEntity implements IndexableEntity {
    private String code;
    private String label;
    private String value;
    /**
     * No setter; only Gson fills it from the answer.
     */
    private String parentId;
    /** Pinyin of the label, set by the indexable list. */
    private String pinyin;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getParentId() {
        return parentId;
    }

    @Override
    public String getFieldIndexBy() {
        return label;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // The indexable list may write its index field back, and doing so replaces label, the name
        // shown.
        this.label = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // There is no getter for pinyin; the value is only stored here.
        this.pinyin = pinyin;
    }
}
