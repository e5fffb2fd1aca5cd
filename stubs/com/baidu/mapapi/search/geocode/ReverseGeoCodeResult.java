// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the address and district code (adcode) found
// for a point. Empty strings (and adcode 0) when no known place is near.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult {
    private final LatLng location;
    private final String address;
    private final String sematicDescription;
    private final AddressComponent addressDetail;
    private final int adcode;

    ReverseGeoCodeResult(LatLng location, String address, String sematicDescription, AddressComponent addressDetail, int adcode) {
        this.location = location;
        this.address = address;
        this.sematicDescription = sematicDescription;
        this.addressDetail = addressDetail;
        this.adcode = adcode;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public int getAdcode() {
        return adcode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String city = "";
        public String town = "";
        public String street = "";
    }
}
