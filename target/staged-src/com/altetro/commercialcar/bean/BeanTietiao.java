package com.altetro.commercialcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both Serializable and Parcelable, so it can travel either way; the two paths are
 * separate and each must be kept in step with the fields.
 */
public class BeanTietiao implements Serializable, Parcelable {    //路径点封装实体类

    private double lng;
    private double lat;
    private List<PlaceBean> childPlaceList;

    public BeanTietiao() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: lng, lat, then the list. Reordering
     * either side corrupts every value after the change.
     */
    protected BeanTietiao(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
        // Fills the list through PlaceBean's CREATOR, so PlaceBean must be Parcelable and written
        // with writeTypedList.
        childPlaceList = in.createTypedArrayList(PlaceBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeTypedList(childPlaceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanTietiao> CREATOR = new Creator<BeanTietiao>() {
        @Override
        public BeanTietiao createFromParcel(Parcel in) {
            return new BeanTietiao(in);
        }

        @Override
        public BeanTietiao[] newArray(int size) {
            return new BeanTietiao[size];
        }
    };

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public List<PlaceBean> getChildPlaceList() {
        return childPlaceList;
    }

    public void setChildPlaceList(List<PlaceBean> childPlaceList) {
        this.childPlaceList = childPlaceList;
    }
}
