/*
 * Holds a goods source: start and end places, the load's types, name, weight and volume, the
 * wanted vehicle type and lengths, a planned time window and a contact. Every field is an object
 * type, so an unset one is null rather than a default value, unlike the car source bean. Place
 * names, the id, the creation time and the goods type names have getters only and are filled when
 * an answer is parsed. The caller can set everything else before sending.
 */
package com.altetro.commercialcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods source (a load to be carried). Gson turns it into the publish request, so only fields
 * that are set go out; goodsType and goodsTypeName are parallel lists of ids and names.
 */
public class GoodsSourceBean implements Serializable {
    /**
     * The id has a getter only: it is null on a bean built in code and present only when the
     * answer carried it.
     */
    private String id;
    private String beginProName;
    private String beginCityName;
    private String beginDistName;
    /**
     * Together with the address and coordinates, the district code is the part of each end a
     * caller can set; the province, city and district names have no setters.
     */
    private String beginDistCode;
    private String beginAddress;
    /**
     * Latitude and longitude stay strings and are passed along as given, without numeric checks.
     */
    private String beginLat;
    private String beginLng;
    private String endProName;
    private String endCityName;
    private String endDistName;
    private String endDistCode;
    private String endAddress;
    private String endLat;
    private String endLng;
    /**
     * These are the ids of the chosen goods types; goodsTypeName holds the matching names at the
     * same positions when both come from an answer.
     */
    private List<Integer> goodsType;
    /**
     * There is no setter, so setGoodsType changes only the ids and leaves this list as it was,
     * null on a fresh bean.
     */
    private List<String> goodsTypeName;
    private String goodsName;
    /** Tonnes, as a decimal string. */
    private String goodsWeight;
    /** Cubic metres, as a decimal string. */
    private String goodsVolume;
    private String carTypeId;
    private String carTypeName;
    /**
     * This is a list, so a load can accept several vehicle lengths; each is a boxed Double.
     */
    private List<Double> carLength;
    /**
     * The begin and end of the planned window are plain strings; no format or order between them
     * is enforced here.
     */
    private String planBeginTime;
    private String planEndTime;
    private String userName;
    private String telNumber;
    private String remark;
    /**
     * The creation time has a getter only, so it is whatever the parsed answer held.
     */
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getBeginProName() {
        return beginProName;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public String getBeginDistName() {
        return beginDistName;
    }

    public String getBeginDistCode() {
        return beginDistCode;
    }

    public void setBeginDistCode(String beginDistCode) {
        this.beginDistCode = beginDistCode;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getBeginLat() {
        return beginLat;
    }

    public void setBeginLat(String beginLat) {
        this.beginLat = beginLat;
    }

    public String getBeginLng() {
        return beginLng;
    }

    public void setBeginLng(String beginLng) {
        this.beginLng = beginLng;
    }

    public String getEndProName() {
        return endProName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public String getEndDistName() {
        return endDistName;
    }

    public String getEndDistCode() {
        return endDistCode;
    }

    public void setEndDistCode(String endDistCode) {
        this.endDistCode = endDistCode;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public List<Integer> getGoodsType() {
        return goodsType;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in this
     * bean.
     */
    public void setGoodsType(List<Integer> goodsType) {
        this.goodsType = goodsType;
    }

    public List<String> getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public List<Double> getCarLength() {
        return carLength;
    }

    public void setCarLength(List<Double> carLength) {
        this.carLength = carLength;
    }

    public String getPlanBeginTime() {
        return planBeginTime;
    }

    public void setPlanBeginTime(String planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
