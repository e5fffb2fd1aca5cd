// Stand-in for the Baidu Map SDK's InfoWindow: a bubble at a map position, with an optional click listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View view;
    private final BitmapDescriptor bitmap;
    private final LatLng position;
    private final OnInfoWindowClickListener listener;

    /**
     * The yOffset is dropped here; the SDK shifts the window up by that many pixels.
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this(null, bitmap, position, listener);
    }

    public InfoWindow(View view, LatLng position, int yOffset) {
        this(view, null, position, null);
    }

    private InfoWindow(View view, BitmapDescriptor bitmap, LatLng position, OnInfoWindowClickListener listener) {
        this.view = view;
        this.bitmap = bitmap;
        this.position = position;
        this.listener = listener;
    }

    public View getView() {
        return view != null ? view : bitmap.getView();
    }

    public LatLng getPosition() {
        return position;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return listener;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
