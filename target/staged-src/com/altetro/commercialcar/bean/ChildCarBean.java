package com.altetro.commercialcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the other beans, this one has only a Parcelable path and no Serializable.
 */
public class ChildCarBean implements Parcelable {
    private String Id;
    private String Name;
    private String Displacement;
    private String Year;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getDisplacement() {
        return Displacement;
    }

    public void setDisplacement(String displacement) {
        Displacement = displacement;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public static final Creator<ChildCarBean> CREATOR = new Creator<ChildCarBean>() {
        @Override
        public ChildCarBean createFromParcel(Parcel in) {
            // Fields are read in the order writeToParcel writes them: Id, Name, Displacement,
            // Year. Both sides must change together.
            ChildCarBean model = new ChildCarBean();
            model.Id= in.readString();
            model.Name = in.readString();
            model.Displacement = in.readString();
            model.Year = in.readString();
            return model;
        }

        @Override
        public ChildCarBean[] newArray(int size) {
            return new ChildCarBean[size];
        }
    };

    /**
     * Returns the same CREATOR instance every time.
     */
    public static Creator<ChildCarBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    // 序列化控制
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it unchanged, so null fields survive the
        // round trip.
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(Displacement);
        dest.writeString(Year);


    }
}
