/*
 * Bridges a web page's JavaScript to native map navigation. startNavigate checks that four
 * coordinate strings are non-empty and lets the user pick a map app in MapSelectDialog. It then
 * either starts that app's navigation to the end point or offers the app's download page.
 * setExtraInfoHead, also callable from JavaScript, stores a single key/value pair that Java code
 * reads back through getKey and getValue. Every dialog, toast and intent runs through the Activity
 * passed to the constructor.
 */
package com.altetro.commercialcar.bean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.utils.GPS;
import com.altetro.commercialcar.utils.GPSConverterUtils;
import com.altetro.commercialcar.utils.MapNaviUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.InfoDialog;
import com.altetro.commercialcar.widget.MapSelectDialog;

//自定义导航Js交互
public class CustomNavigationJsObject {

    /**
     * Context for every dialog, toast and startActivity call below; it is only set by the
     * constructor.
     */
    Activity activity;

    public CustomNavigationJsObject(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holds only the most recent pair from setExtraInfoHead; each call overwrites both fields, and
     * both stay null until the first call.
     */
    private String key;
    private String value;

    /**
     * Callable from JavaScript once this object is added to a WebView. The start coordinates are
     * only checked for emptiness and logged. Each navigation call below is given 0, 0 and null for
     * the start and the parsed end coordinates as the destination.
     */
    @JavascriptInterface
    public void startNavigate(String startLat, String startLon, String endLat, String endLon) {
        // The check rejects empty or null text but not non-numeric text. The numbers are parsed
        // only later, inside the dialog callback, after the user has picked a map.
        if (!TextUtils.isEmpty(startLat)
                && !TextUtils.isEmpty(startLon)
                && !TextUtils.isEmpty(endLat)
                && !TextUtils.isEmpty(endLon)) {
            Log.e("CustomNavigationJsObjec", "startNavigate: " + startLat + "    " + startLon + "\n结束经纬度:" + endLat + "    " + endLon);

            // Nothing navigates until the user picks a map; the lambda receives the chosen type
            // and branches on it.
            new MapSelectDialog(activity).show(mapType -> {
                // A map type with no case here does nothing, with no message to the user.
                switch (mapType) {
                    case GaoDe:
                        if (MapNaviUtils.isGdMapInstalled()) {

                            MapNaviUtils.openGaoDeNavi(activity, 0, 0,
                                    null, Double.parseDouble(StringUtil.ifZero(endLat)),
                                    Double.parseDouble(StringUtil.ifZero(endLon)),
                                    "");
                        } else {

                            // When the app is missing, a dialog offers its download page instead
                            // of navigating.
                            new InfoDialog(activity).show("您还未安装高德地图,下载高德地图？", "", "取消", "下载"
                                    , () -> {
                                        // The download page is opened with an ACTION_VIEW intent,
                                        // so the system chooses which app shows it.
                                        Uri uri = Uri.parse("http://www.autonavi.com/");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        activity.startActivity(intent);
                                        // The callback's type requires a return value, so the
                                        // lambda returns null after starting the activity.
                                        return null;
                                    }, null);
                        }
                        break;
                    case Tencent:
                        if (MapNaviUtils.isTecentMapInstalled()) {
                            MapNaviUtils.openTencentMap(activity, 0, 0,
                                    null,
                                    Double.parseDouble(StringUtil.ifZero(endLat)),
                                    Double.parseDouble(StringUtil.ifZero(endLon)),
                                    "");
                        } else {

                            new InfoDialog(activity).show("您还未安装腾讯地图,是否下载腾讯地图？", "", "取消", "下载"
                                    , () -> {
                                        Uri uri = Uri.parse("https://map.qq.com/mobile/");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        activity.startActivity(intent);
                                        return null;
                                    }, null);
                        }

                        break;
                    case BaiDu:
                        if (MapNaviUtils.isBaiduMapInstalled()) {

                            // Only this branch converts the coordinates, through gcj02_To_Bd09,
                            // and passes the converted latitude and longitude instead of the raw
                            // parsed values.
                            GPS gps = GPSConverterUtils.gcj02_To_Bd09(Double.parseDouble(StringUtil.ifZero(endLat)),
                                    Double.parseDouble(StringUtil.ifZero(endLon)));
                            MapNaviUtils.openBaiDuNavi1(activity, 0, 0, null,
                                    gps.getLat(), gps.getLon(), "");
                        } else {

                            new InfoDialog(activity).show("您还未安装百度地图,是否下载百度地图？", "", "取消", "下载"
                                    , () -> {
                                        Uri uri = Uri.parse("http://map.baidu.com/zt/client/index/");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        activity.startActivity(intent);
                                        return null;
                                    }, null);
                        }
                        break;

                }

            });

        } else {
            // Shown when any of the four coordinates is null or empty; no dialog opens in that
            // case.
            Toast toast = Toast.makeText(activity, "有不正确的数据", Toast.LENGTH_LONG);
            toast.show();
            // The toast is shown first and then also passed to VdsAgent.showToast.
            VdsAgent.showToast(toast);
        }
        return;
    }


    /**
     * Exposed to JavaScript; it logs and stores the pair, and nothing in this class sends it
     * anywhere.
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        setKey(key);
        setValue(value);
        Log.e("添加头信息", key + "," + value);
    }

    /**
     * Returns null until setExtraInfoHead or setKey has been called.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
