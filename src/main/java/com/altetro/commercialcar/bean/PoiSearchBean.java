/*
 * Holds one place with its coordinates and address parts, built through one of two constructors;
 * only city, remark and selected change afterwards.
 */
package com.altetro.commercialcar.bean;

import java.io.Serializable;

/**
 * A picked place: coordinates (bd09ll), name and address, and the district code, city, town
 * and street where a reverse geocode gave them. The remark is typed by the user; selected is
 * list state.
 */
public class PoiSearchBean implements Serializable {
    /**
     * These are primitive doubles, so both constructors must receive them and they can never be
     * null.
     */
    private double lat;
    private double lng;
    private String name;
    private String address;
    private String adcode;
    private String city;
    private String town;
    private String street;
    /**
     * Neither constructor sets the remark; it stays null until setRemark.
     */
    private String remark;
    private boolean selected;

    /**
     * Leaves name and remark null and selected false; only this form records the city.
     */
    public PoiSearchBean(double lat, double lng, String address, String adcode, String city, String town,
            String street) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.adcode = adcode;
        this.city = city;
        this.town = town;
        this.street = street;
    }

    public PoiSearchBean(double lat, double lng, String name, String address, String adcode, boolean selected,
            String town, String street) {
        // Chains to the first constructor with a null city, then adds the name and selection; the
        // city can be filled later through setCity.
        this(lat, lng, address, adcode, null, town, street);
        this.name = name;
        this.selected = selected;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public String getStreet() {
        return street;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this bean's flag changes; other beans are not touched.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
