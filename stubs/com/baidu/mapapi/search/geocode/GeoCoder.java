// Stand-in for the Baidu Map SDK's GeoCoder: reverse-geocodes against the local place list
// (LocalPlaces). The nearest place within 5 km gives the address (its address, city, name and adcode);
// otherwise the result carries only the point. Delivered on the main thread.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONObject;

public class GeoCoder {
    private static final double NEAR_METRES = 5000;
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        JSONObject nearest = null;
        double best = NEAR_METRES;
        for (JSONObject place : LocalPlaces.all()) {
            double d = DistanceUtil.getDistance(point, new LatLng(place.optDouble("lat"), place.optDouble("lng")));
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        String address = "";
        String description = "";
        if (nearest != null) {
            address = nearest.optString("address");
            description = nearest.optString("name");
            detail.city = nearest.optString("city");
            detail.street = address;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address, description, detail,
                nearest == null ? 0 : nearest.optInt("adcode"));
        LocalPlaces.deliver(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
