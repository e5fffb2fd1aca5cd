// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the address found for a point. Empty
// strings (and adcode 0) when no known place is near.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult {
    private final LatLng location;
    private final String address;
    private final String sematicDescription;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(LatLng location, String address, String sematicDescription, AddressComponent addressDetail) {
        this.location = location;
        this.address = address;
        this.sematicDescription = sematicDescription;
        this.addressDetail = addressDetail;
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
        return 0;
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
