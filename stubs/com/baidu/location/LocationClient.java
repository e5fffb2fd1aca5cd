// Stand-in for the Baidu Location SDK's LocationClient: there is no location device, so start()
// reports one position, taken from system properties, to the registered listeners on the main
// thread (unless stop() comes first). Properties and their defaults (the centre of Hangzhou):
// location.lat 30.27415, location.lng 120.15515, location.city 杭州市, location.province 浙江省,
// location.adcode 330100, location.address (default: province + city).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation currentLocation() {
        BDLocation l = new BDLocation();
        l.latitude = Double.parseDouble(System.getProperty("location.lat", "30.27415"));
        l.longitude = Double.parseDouble(System.getProperty("location.lng", "120.15515"));
        l.city = System.getProperty("location.city", "杭州市");
        l.province = System.getProperty("location.province", "浙江省");
        l.adCode = System.getProperty("location.adcode", "330100");
        l.addrStr = System.getProperty("location.address", l.province + l.city);
        return l;
    }
}
