// Stand-in for the Baidu Map SDK's PoiInfo: one place found by the search stand-ins.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String uid;
    public String name;
    public String address;
    public String city;
    public String phoneNum;
    public String postCode;
    public LatLng location;

    public PoiInfo() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uid);
        out.writeString(name);
        out.writeString(address);
        out.writeString(city);
        out.writeString(phoneNum);
        out.writeString(postCode);
        out.writeDouble(location.latitude);
        out.writeDouble(location.longitude);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo p = new PoiInfo();
            p.uid = in.readString();
            p.name = in.readString();
            p.address = in.readString();
            p.city = in.readString();
            p.phoneNum = in.readString();
            p.postCode = in.readString();
            p.location = new LatLng(in.readDouble(), in.readDouble());
            return p;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
