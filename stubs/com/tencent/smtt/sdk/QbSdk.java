// Stand-in for the Tencent X5 SDK's QbSdk: there is no X5 core to load, so initialisation reports
// (on the main thread) that the core is ready and the view is the system WebView (false).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    /**
     * Ignored here; in the SDK it lets the X5 core download without Wi-Fi.
     */
    public static void setDownloadWithoutWifi(boolean allow) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }
}
