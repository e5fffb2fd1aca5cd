// Stand-in for the Baidu Location SDK's BDLocation: one position report (bd09ll) with its address parts.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String city;
    String province;
    String adCode;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
