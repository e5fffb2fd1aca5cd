package com.altetro.commercialcar.bean;

/**
 * resultCode is a String, so compare its value with equals, not ==.
 */
public class CheckVehicleLicenseBean {

    private String interfaceId;
    private String resultCode;
    private String resultMsg;
    private ResultDataBean resultData;

    public String getInterfaceId() {
        return interfaceId;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * The getter and setter are named isIsConsistent and setIsConsistent; a name-based mapper
     * binds through these names, so renaming them changes the mapping.
     */
    public static class ResultDataBean {

        private String offSiteUnHandleRecord;
        private String issuePlaceRecord;
        private String thisProvinceRecord;
        private String otherProvinceRecord;
        /**
         * Defaults to false when the value is never set, which reads the same as an explicit
         * false.
         */
        private boolean isConsistent;

        public String getOffSiteUnHandleRecord() {
            return offSiteUnHandleRecord;
        }

        public void setOffSiteUnHandleRecord(String offSiteUnHandleRecord) {
            this.offSiteUnHandleRecord = offSiteUnHandleRecord;
        }

        public String getIssuePlaceRecord() {
            return issuePlaceRecord;
        }

        public void setIssuePlaceRecord(String issuePlaceRecord) {
            this.issuePlaceRecord = issuePlaceRecord;
        }

        public String getThisProvinceRecord() {
            return thisProvinceRecord;
        }

        public void setThisProvinceRecord(String thisProvinceRecord) {
            this.thisProvinceRecord = thisProvinceRecord;
        }

        public String getOtherProvinceRecord() {
            return otherProvinceRecord;
        }

        public void setOtherProvinceRecord(String otherProvinceRecord) {
            this.otherProvinceRecord = otherProvinceRecord;
        }

        public boolean isIsConsistent() {
            return isConsistent;
        }

        public void setIsConsistent(boolean isConsistent) {
            this.isConsistent = isConsistent;
        }
    }
}
