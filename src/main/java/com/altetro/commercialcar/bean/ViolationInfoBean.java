package com.altetro.commercialcar.bean;

import java.util.List;

/**
 * The traffic-violation answer for one vehicle; resultCode "200" means the records are valid.
 */
public class ViolationInfoBean {
    private String resultCode;
    private List<PeccancyRecordsBean> peccancyRecords;

    public String getResultCode() {
        return resultCode;
    }

    public List<PeccancyRecordsBean> getPeccancyRecords() {
        return peccancyRecords;
    }

    /**
     * One violation; money and fen (points) are number strings (decimals or empty possible), handled "0" means
     * not handled yet.
     */
    public static class PeccancyRecordsBean {
        private String date;
        private String handled;
        private String location;
        private String violation;
        private String fen;
        private String money;

        public String getDate() {
            return date;
        }

        public String getHandled() {
            return handled;
        }

        public String getLocation() {
            return location;
        }

        public String getViolation() {
            return violation;
        }

        public String getFen() {
            return fen;
        }

        public String getMoney() {
            return money;
        }
    }
}
