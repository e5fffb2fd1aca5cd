package com.altetro.commercialcar.application;

import android.app.Application;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.altetro.commercialcar.common.GlobalKt;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

/**
 * The application: sets up what the app's code expects before any screen starts (the application
 * context, the map SDK in bd09ll coordinates, and the OSS client that OSSUtils uploads through).
 */
public class AppContext extends Application {
    private static final String OSS_ENDPOINT = "https://oss.example";
    private static final String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    /**
     * Created once per process in onCreate; null before that runs.
     */
    public static OSS oss;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that reads the application context, such as MyJsInterface, can run
        // from here on.
        GlobalKt.setAppCtx(this);
        SDKInitializer.initialize(this);
        // From here on, coordinates passed to and from the map SDK are bd09ll.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        oss = new OSSClient(this, OSS_ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET));
    }
}
