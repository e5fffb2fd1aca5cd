/*
 * Collects one report as seventeen text fields. App and device details, user, time and environment
 * have setters only, while the token and the request and reply details also have getters. Nothing
 * is validated or defaulted, so any field left unset is null.
 */
package com.altetro.commercialcar.bean;

/**
 * An error report about a failed request; Http fills it and posts it as JSON to the log hosts.
 */
public class ReportLogEvent {
    /**
     * The fields from here to environment have no getters, so only reflection-based serialization
     * such as Gson's can read them back.
     */
    private String packageName;
    private String appName;
    private String appClient;
    private String phoneModel;
    private String phoneOS;
    private String osVersion;
    private String appVersion;
    private String userName;
    private String userId;
    /**
     * The time is kept as a string; no format is checked or produced here.
     */
    private String timeStamp;
    private String environment;
    /**
     * The token is readable as well as writable, like the request and reply fields after it.
     */
    private String accessToken;
    private String requestUrl;
    private String requestType;
    /**
     * Parameters are one string, so a request with several is flattened by the caller first.
     */
    private String requestParams;
    /**
     * The reply code is held as text, so a numeric status must be converted before it is set.
     */
    private String returnCode;
    private String returnData;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppClient(String appClient) {
        this.appClient = appClient;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneOS(String phoneOS) {
        this.phoneOS = phoneOS;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnData() {
        return returnData;
    }

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }
}
