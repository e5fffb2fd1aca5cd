package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * Plain data holder; sortLetters is set separately from the other fields and starts as null.
 */
public class BrandBean implements Serializable{

    private String Id;
    private String Name;
    private String AbbrName;
    private String PhoneNumber;
    private String Discrib;
    private String Code;
    /**
     * Starts as null, so any sorting or grouping on it must handle a missing value.
     */
    private String sortLetters;  //	显示数据拼音的首字母

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAbbrName() {
        return AbbrName;
    }

    public void setAbbrName(String abbrName) {
        AbbrName = abbrName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getDiscrib() {
        return Discrib;
    }

    public void setDiscrib(String discrib) {
        Discrib = discrib;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
