package com.altetro.commercialcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altetro.commercialcar.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for connectivity changes: netOk says whether a mobile or Wi-Fi link is connected (true
 * until the first broadcast says otherwise), and each change is posted as a MessageEvent.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so it holds the last known state for the whole process; it reads true before the
     * first broadcast.
     */
    public static boolean netOk = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only mobile and Wi-Fi are looked at; a link of any other type counts as no network.
        netOk = (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
        // Posted on every broadcast, even when the state did not change.
        EventBus.getDefault().post(new MessageEvent(netOk));
    }
}
