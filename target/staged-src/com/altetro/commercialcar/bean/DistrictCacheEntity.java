package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * One cached entry holding the district list for one city, stored as JSON text. toString labels
 * cityValue as "cityCode".
 */
public class DistrictCacheEntity implements Serializable {

    private String cityValue;
    private String districtListJson;

    public DistrictCacheEntity(String cityValue, String districtListJson) {
        this.cityValue = cityValue;
        this.districtListJson = districtListJson;
    }

    public String getCityValue() {
        return cityValue;
    }

    public void setCityValue(String cityValue) {
        this.cityValue = cityValue;
    }

    public String getDistrictListJson() {
        return districtListJson;
    }

    public void setDistrictListJson(String districtListJson) {
        this.districtListJson = districtListJson;
    }

    @Override
    public String toString() {
        return "DistrictCacheEntity{" +
                "cityCode='" + cityValue + '\'' +
                ", districtListJson='" + districtListJson + '\'' +
                '}';
    }
}
