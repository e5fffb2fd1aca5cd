// Part of the Baidu Map SDK stand-in (no SDK counterpart): the small place list that the stand-in
// POI search and geocoder look in. It is read once from the classpath resource
// backend/reference-data.json, a JSON object whose "places" array holds
// {"name","address","city","lat","lng","tag"}; without that resource the list is empty.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LocalPlaces {
    private static List<JSONObject> places;

    private LocalPlaces() {
    }

    public static synchronized List<JSONObject> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = LocalPlaces.class.getClassLoader().getResourceAsStream("backend/reference-data.json")) {
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        bytes.write(buf, 0, n);
                    }
                    JSONArray array = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).optJSONArray("places");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        places.add(array.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
                places.clear();
            }
        }
        return places;
    }

    /** Results are delivered on the main thread, after the search call returns, as the SDK does. */
    public static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
