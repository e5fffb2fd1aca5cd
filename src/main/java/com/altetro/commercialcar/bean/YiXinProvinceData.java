/*
 * Holds data only: a province name and its list of cities, each city a name plus a code string,
 * all read through getters.
 */
package com.altetro.commercialcar.bean;

import java.util.List;

/**
 * A province with its cities, for the valuation city picker.
 */
public class YiXinProvinceData {
    private String name;
    private List<CitiesBean> cities;

    public String getName() {
        return name;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    /**
     * A static nested class, so a city object needs no enclosing province instance.
     */
    public static class CitiesBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
