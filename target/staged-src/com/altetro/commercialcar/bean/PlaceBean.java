package com.altetro.commercialcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for three strings, so it can travel in an Intent or Bundle.
 */
public class PlaceBean implements Parcelable {
    private String area;
    private String num;
    private String act;

    /**
     * No-argument constructor used when building the bean through its setters.
     */
    public PlaceBean() {
    }


    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either method
     * swaps the values.
     */
    protected PlaceBean(Parcel in) {
        area = in.readString();
        num = in.readString();
        act = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reading constructor. writeString also handles null values.
        dest.writeString(area);
        dest.writeString(num);
        dest.writeString(act);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Required by the Parcelable contract to rebuild instances from a Parcel.
     */
    public static final Creator<PlaceBean> CREATOR = new Creator<PlaceBean>() {
        @Override
        public PlaceBean createFromParcel(Parcel in) {
            return new PlaceBean(in);
        }

        @Override
        public PlaceBean[] newArray(int size) {
            return new PlaceBean[size];
        }
    };
}
