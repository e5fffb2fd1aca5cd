// Stand-in for the Baidu Map SDK's PoiSearch: searches the local place list (LocalPlaces) instead
// of the map service. A place matches a keyword (or tag) when its name, address or tag contains it.
// Nearby: within the radius of the point, nearest first. In city: same city ("杭州" = "杭州市"),
// list order. The page is delivered to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption o) {
        List<PoiInfo> found = new ArrayList<>();
        List<JSONObject> places = LocalPlaces.all();
        for (int i = 0; i < places.size(); i++) {
            PoiInfo p = toPoi(places.get(i), i);
            if (matches(places.get(i), o.keyword) && matches(places.get(i), o.tag)
                    && DistanceUtil.getDistance(o.location, p.location) <= o.radius) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(o.location, p.location)));
        // Nearby results are always the first page: unlike the SDK's PoiNearbySearchOption, this
        // stub's option has no page number, so later pages of a nearby search can't be asked for.
        deliver(page(found, 0, o.pageCapacity));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption o) {
        List<PoiInfo> found = new ArrayList<>();
        List<JSONObject> places = LocalPlaces.all();
        for (int i = 0; i < places.size(); i++) {
            JSONObject place = places.get(i);
            if (cityName(place.optString("city")).equals(cityName(o.city)) && matches(place, o.keyword)) {
                found.add(toPoi(place, i));
            }
        }
        deliver(page(found, o.pageNum, o.pageCapacity));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(List<PoiInfo> page) {
        LocalPlaces.deliver(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(page));
            }
        });
    }

    private static List<PoiInfo> page(List<PoiInfo> all, int pageNum, int capacity) {
        int from = Math.min(all.size(), pageNum * capacity);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + capacity)));
    }

    private static boolean matches(JSONObject place, String word) {
        return word == null || word.isEmpty() || place.optString("name").contains(word)
                || place.optString("address").contains(word) || place.optString("tag").contains(word);
    }

    private static String cityName(String city) {
        return city == null ? "" : city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static PoiInfo toPoi(JSONObject place, int index) {
        PoiInfo p = new PoiInfo();
        // The uid is the place's position in the local list, not an id issued by the map service
        // as in the SDK, so it changes when the list's order does.
        p.uid = String.valueOf(index);
        p.name = place.optString("name");
        p.address = place.optString("address");
        p.city = place.optString("city");
        p.location = new LatLng(place.optDouble("lat"), place.optDouble("lng"));
        return p;
    }
}
