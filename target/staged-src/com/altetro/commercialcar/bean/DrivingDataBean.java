package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * Serializable driving statistics for one record. It has no serialVersionUID, so changing the
 * fields changes the computed version and breaks reading previously serialized copies.
 */
public class DrivingDataBean implements Serializable {

    private String insertTime;
    private int driverCount;
    private int pkType;

    /**
     * The percentages are kept as strings, exactly as they are received, and are not parsed here.
     */
    private String peakDriverPercent;
    private String nightDriverPercent;
    private String fatigueDrivingPercent;
    private double avgMile;
    private double peakDriverMile;
    private double nightDriverMile;

    /**
     * The score fields are typed as Object, so whatever value the parser produces is stored with
     * no numeric type enforced.
     */
    private Object avgMileScore;
    private Object fatigueDrivingScore;
    private Object similarityRouteScore;
    private Object peakDriverScore;
    private Object nightDriverScore;
    private Object overspeedScore;
    private Object deepspeedScore;

    private String deviceNumber;
    /**
     * mile is a float, while the other mileage fields are double.
     */
    private float mile;
    private String drivingTime;
    private String avgSpeed;
    private int overSpeedCount;
    private int rapidlyAccelerateCount;
    private int sharpBendCount;
    /**
     * checkDate and strCheckDate are separate fields, each with its own getter and setter; neither
     * is derived from the other.
     */
    private String checkDate;
    private String strCheckDate;

    private String similarityRoutePercent;
    private double modelScore;
    private int userLevel;
    private int sharpSlowdownCount;
    private int crashWarnCount;


    public int getDriverCount() {
        return driverCount;
    }

    public void setDriverCount(int driverCount) {
        this.driverCount = driverCount;
    }

    public String getSimilarityRoutePercent() {
        return similarityRoutePercent;
    }

    public void setSimilarityRoutePercent(String similarityRoutePercent) {
        this.similarityRoutePercent = similarityRoutePercent;
    }

    public String getPeakDriverPercent() {
        return peakDriverPercent;
    }

    public void setPeakDriverPercent(String peakDriverPercent) {
        this.peakDriverPercent = peakDriverPercent;
    }

    public String getNightDriverPercent() {
        return nightDriverPercent;
    }

    public void setNightDriverPercent(String nightDriverPercent) {
        this.nightDriverPercent = nightDriverPercent;
    }

    public String getFatigueDrivingPercent() {
        return fatigueDrivingPercent;
    }

    public void setFatigueDrivingPercent(String fatigueDrivingPercent) {
        this.fatigueDrivingPercent = fatigueDrivingPercent;
    }

    public double getAvgMile() {
        return avgMile;
    }

    public void setAvgMile(double avgMile) {
        this.avgMile = avgMile;
    }

    public double getPeakDriverMile() {
        return peakDriverMile;
    }

    public void setPeakDriverMile(double peakDriverMile) {
        this.peakDriverMile = peakDriverMile;
    }

    public double getNightDriverMile() {
        return nightDriverMile;
    }

    public void setNightDriverMile(double nightDriverMile) {
        this.nightDriverMile = nightDriverMile;
    }

    public int getSharpSlowdownCount() {
        return sharpSlowdownCount;
    }

    public void setSharpSlowdownCount(int sharpSlowdownCount) {
        this.sharpSlowdownCount = sharpSlowdownCount;
    }

    public Object getAvgMileScore() {
        return avgMileScore;
    }

    public void setAvgMileScore(Object avgMileScore) {
        this.avgMileScore = avgMileScore;
    }

    public Object getFatigueDrivingScore() {
        return fatigueDrivingScore;
    }

    public void setFatigueDrivingScore(Object fatigueDrivingScore) {
        this.fatigueDrivingScore = fatigueDrivingScore;
    }

    public Object getSimilarityRouteScore() {
        return similarityRouteScore;
    }

    public void setSimilarityRouteScore(Object similarityRouteScore) {
        this.similarityRouteScore = similarityRouteScore;
    }

    public Object getPeakDriverScore() {
        return peakDriverScore;
    }

    public void setPeakDriverScore(Object peakDriverScore) {
        this.peakDriverScore = peakDriverScore;
    }

    public Object getNightDriverScore() {
        return nightDriverScore;
    }

    public void setNightDriverScore(Object nightDriverScore) {
        this.nightDriverScore = nightDriverScore;
    }

    public Object getOverspeedScore() {
        return overspeedScore;
    }

    public void setOverspeedScore(Object overspeedScore) {
        this.overspeedScore = overspeedScore;
    }

    public Object getDeepspeedScore() {
        return deepspeedScore;
    }

    public void setDeepspeedScore(Object deepspeedScore) {
        this.deepspeedScore = deepspeedScore;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public float getMile() {
        return mile;
    }

    public void setMile(float mile) {
        this.mile = mile;
    }

    public String getDrivingTime() {
        return drivingTime;
    }

    public void setDrivingTime(String drivingTime) {
        this.drivingTime = drivingTime;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(int overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public int getRapidlyAccelerateCount() {
        return rapidlyAccelerateCount;
    }

    public void setRapidlyAccelerateCount(int rapidlyAccelerateCount) {
        this.rapidlyAccelerateCount = rapidlyAccelerateCount;
    }

    public int getSharpBendCount() {
        return sharpBendCount;
    }

    public void setSharpBendCount(int sharpBendCount) {
        this.sharpBendCount = sharpBendCount;
    }

    public int getCrashWarnCount() {
        return crashWarnCount;
    }

    public void setCrashWarnCount(int crashWarnCount) {
        this.crashWarnCount = crashWarnCount;
    }

    public double getModelScore() {
        return modelScore;
    }

    public void setModelScore(double modelScore) {
        this.modelScore = modelScore;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public int getPkType() {
        return pkType;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getStrCheckDate() {
        return strCheckDate;
    }

    public void setStrCheckDate(String strCheckDate) {
        this.strCheckDate = strCheckDate;
    }
}
