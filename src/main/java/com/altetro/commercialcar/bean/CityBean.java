package com.altetro.commercialcar.bean;

import java.util.List;

/**
 * The city list answer; a city's code is looked up by its label.
 */
public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String label;
        /**
         * A string, so leading zeros in the code are kept.
         */
        private String code;

        public String getLabel() {
            return label;
        }

        public String getCode() {
            return code;
        }
    }
}
