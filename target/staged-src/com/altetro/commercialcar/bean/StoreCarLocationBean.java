package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 *  最后一次位置信息
 */
public class StoreCarLocationBean implements Serializable{

    /**
     * Most values are kept as strings exactly as received and are not parsed here. The int fields
     * default to 0, so a missing value cannot be told apart from a real 0.
     */
    private String lastTimeStamp;
    /**
     * Coordinates come in several pairs (baidu, plain, gG_) that may use different coordinate
     * systems; keep each pair together and do not mix a latitude from one with a longitude from
     * another.
     */
    private String baiduLat;
    private String baiduLng;
    private String battary;
    private int sbcStatus;
    private int locateMode;
    private String imei;
    private String lat;
    private String lng;
    private String gG_Lat;
    private String gG_Lng;
    private String ori;
    private String gpsTimeStamp;
    private String alt;
    private int acc;
    private String spd;
    private String address;

    public String getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(String lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public String getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(String baiduLat) {
        this.baiduLat = baiduLat;
    }

    public String getBaiduLng() {
        return baiduLng;
    }

    public void setBaiduLng(String baiduLng) {
        this.baiduLng = baiduLng;
    }

    public String getBattary() {
        return battary;
    }

    public void setBattary(String battary) {
        this.battary = battary;
    }

    public int getSbcStatus() {
        return sbcStatus;
    }

    public void setSbcStatus(int sbcStatus) {
        this.sbcStatus = sbcStatus;
    }

    public int getLocateMode() {
        return locateMode;
    }

    public void setLocateMode(int locateMode) {
        this.locateMode = locateMode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Getter and setter names keep the lowercase g after get/set so they match the field name
     * gG_Lat.
     */
    public String getgG_Lat() {
        return gG_Lat;
    }

    public void setgG_Lat(String gG_Lat) {
        this.gG_Lat = gG_Lat;
    }

    public String getgG_Lng() {
        return gG_Lng;
    }

    public void setgG_Lng(String gG_Lng) {
        this.gG_Lng = gG_Lng;
    }

    public String getOri() {
        return ori;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }

    public String getGpsTimeStamp() {
        return gpsTimeStamp;
    }

    public void setGpsTimeStamp(String gpsTimeStamp) {
        this.gpsTimeStamp = gpsTimeStamp;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public String getSpd() {
        return spd;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The output includes the imei and address, so take care where this string is logged.
     */
    @Override
    public String toString() {
        return "StoreCarLocationBean{" +
                "lastTimeStamp='" + lastTimeStamp + '\'' +
                ", baiduLat='" + baiduLat + '\'' +
                ", baiduLng='" + baiduLng + '\'' +
                ", battary='" + battary + '\'' +
                ", sbcStatus=" + sbcStatus +
                ", locateMode=" + locateMode +
                ", imei='" + imei + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", gG_Lat='" + gG_Lat + '\'' +
                ", gG_Lng='" + gG_Lng + '\'' +
                ", ori='" + ori + '\'' +
                ", gpsTimeStamp='" + gpsTimeStamp + '\'' +
                ", alt='" + alt + '\'' +
                ", acc=" + acc +
                ", spd='" + spd + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
