package com.altetro.commercialcar.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.altetro.commercialcar.common.GlobalKt;

/**
 * 调用第三方导航客户端调起导航
 */
public class MapNaviUtils {

    /**
     * 百度地图包名
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    /**
     * 高德地图包名
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    /**
     * 腾讯地图包名
     */
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 下载百度地图地址
     */
    public static final String DOWNLOAD_BAIDU_MAP = "http://map.baidu.com/zt/client/index/";

    /**
     * 下载高德地图地址
     */
    public static final String DOWNLOAD_GAODE_MAP = "http://www.autonavi.com/";

    /**
     * 下载腾讯地图地址
     */
    public static final String DOWNLOAD_TENCENT_MAP = "https://map.qq.com/mobile/";

    public void showMapNavPop(Context context) {

    }

    /**
     * 是否可以调用高德地图APP导航
     *
     * @return  true 可以导航， false 不可以
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     *  是否可以调用百度地图APP导航
     *
     * @return  true 可以导航， false 不可以
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     *  是否可以调用腾讯地图APP导航
     *
     * @return  true 可以导航， false 不可以
     */
    public static boolean isTecentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Asks the package manager, as other apps' data folders are hidden from this one.
     */
    private static boolean isInstallPackage(String packageNmae) {
        try {
            GlobalKt.getAppCtx().getPackageManager().getPackageInfo(packageNmae, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度坐标系 (BD-09) 与 国测局坐标系 (GCJ-02) 的转换
     * 即 百度 转 谷歌、高德
     *
     * @param point 百度坐标
     */
    public static LatLng BD09ToGCJ02(LatLng point) {
        // The formulas take and return degrees; X_PI scales the sine and cosine terms, and the
        // constant 3000/180 must match in both directions.
        double X_PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = point.longitude - 0.0065;
        double y = point.latitude - 0.006;
        // Removing the 0.0065/0.006 shift first makes this the inverse of GCJ02ToBD09, which adds
        // the shift last.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 国测局坐标系 (GCJ-02) 与 百度坐标系 (BD-09) 的转换 专为百度
     * 即谷歌、高德 转 百度
     *
     * @param point 国测局坐标
     */
    public static LatLng GCJ02ToBD09(LatLng point) {
        double X_PI = 3.14159265358979324 * 3000.0 / 180.0;

        // The order of steps mirrors BD09ToGCJ02: the radius and angle are perturbed first and the
        // fixed offset is added at the end.
        double x = point.longitude, y = point.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);

        // For a point such as (30.0, 120.0) the result moves by a few thousandths of a degree, so
        // a round trip through BD09ToGCJ02 lands close to but not exactly on the input.
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * 调用高德地图客户端导航
     *
     * @param context    上下文
     * @param startLat   起点纬度
     * @param startLon   起点经度
     * @param startName  起点名称
     * @param descLat    目的地纬度
     * @param descLon    目的地经度
     * @param descName   目的地名称
     */
    public static void openGaoDeNavi(Context context, double startLat, double startLon, String startName,
                                     double descLat, double descLon, String descName) {
        StringBuilder loc = new StringBuilder();
        loc.append("amapuri://route/plan?sourceApplication=com.altetro.commercialcar");
        // A start latitude of exactly 0 means "no start point", so the route starts from the
        // user's current position; a real point on the equator is treated the same way.
        if (0 != startLat) {
            loc.append("&sname=");
            // Names are appended as they are, without URL encoding, so characters such as & or #
            // in a name change how the URI is parsed.
            loc.append(startName);
            loc.append("&slat=");
            loc.append(startLat);
            loc.append("&slon=");
            loc.append(startLon);
        }
        // Both branches pass dname, dev=0 and t=0; only the coordinates are left out when the
        // destination latitude is 0.
        if (descLat != 0) {//终点
            loc.append("&dlat=");
            loc.append(descLat);
            loc.append("&dlon=");
            loc.append(descLon);
            loc.append("&dname=");
            loc.append(descName);
            loc.append("&dev=0");
            loc.append("&t=0");
        } else {
            loc.append("&dname=");
            loc.append(descName);
            loc.append("&dev=0");
            loc.append("&t=0");
        }
        String url1 = loc.toString();
        GlobalKt.log("NAVI", "openGaoDeNavi: uriString=" + url1);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url1));
        context.startActivity(intent); // 启动调用
    }


    /**
     * 导航到百度APP
     *
     * @param context   上下文
     * @param fromLat   起点纬度
     * @param fromLon   起点经度
     * @param fromName  起点名称
     * @param toLat     目的地纬度
     * @param toLon     目的地经度
     * @param endName   目的地名称
     */
    public static void openBaiDuNavi(Context context, double fromLat, double fromLon, String fromName,
                               double toLat, double toLon, String endName) {

        // The caller's coordinates are taken as GCJ-02 and converted to BD-09 before they go into
        // the Baidu URI.
        if (toLat != 0.0) {
            LatLng end = new LatLng(toLat, toLon);
            LatLng endBD = MapNaviUtils.GCJ02ToBD09(end);
            toLat = endBD.latitude;
            toLon = endBD.longitude;
        }

        StringBuilder loc = new StringBuilder();
        loc.append("baidumap://map/navi?mode=driving&src=com.altetro.commercialcar");
        if (fromLat != 0.0) {
            LatLng from = new LatLng(fromLat, fromLon);
            LatLng fromBD = MapNaviUtils.GCJ02ToBD09(from);
            fromLat = fromBD.latitude;
            fromLon = fromBD.longitude;
            loc.append("&origin=");
            loc.append("latlng:");
            loc.append(fromLat);
            loc.append(",");
            loc.append(fromLon);
            loc.append("|name:");
            loc.append(fromName);
        }
        // The earlier conversion is skipped for a latitude of 0, so a latitude of 0 still means
        // there is no destination point.
        if (toLat != 0.0) {
            loc.append("&destination=");
            loc.append("latlng:");
            loc.append(toLat);
            loc.append(",");
            loc.append(toLon);
            loc.append("|name:");
            loc.append(endName);
        } else {
            // The navigation URI built so far, including any origin, is replaced by a place search
            // on the name.
            loc = new StringBuilder();
            loc.append("baidumap://map/place/search?query=");
            loc.append(endName);
        }
        String uriStr2 = loc.toString();
        GlobalKt.log("NAVI", "openBaiDuNavi: uriString=" + uriStr2);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(uriStr2));
        context.startActivity(intent); // 启动调用
    }


    /**
     * 导航到百度APP
     *
     * @param context   上下文
     * @param fromLat   起点纬度
     * @param fromLon   起点经度
     * @param fromName  起点名称
     * @param toLat     目的地纬度
     * @param toLon     目的地经度
     * @param endName   目的地名称
     */
    public static void openBaiDuNavi1(Context context, double fromLat, double fromLon, String fromName,
                                   double toLat, double toLon, String endName) {

        // Unlike openBaiDuNavi, coordinates are passed on without any conversion and the
        // destination is always added.
        StringBuilder loc = new StringBuilder();
        loc.append("baidumap://map/direction?mode=driving&");
        if (fromLat != 0.0) {
            loc.append("origin=");
            loc.append("latlng:");
            loc.append(fromLat);
            loc.append(",");
            loc.append(fromLon);
            loc.append("|name:");
            loc.append(fromName);
        }
        // When there is no origin this gives "mode=driving&&destination=", with an empty parameter
        // between the two ampersands.
        loc.append("&destination=");
        loc.append("latlng:");
        loc.append(toLat);
        loc.append(",");
        loc.append(toLon);
        loc.append("|name:");
        loc.append(endName);

        String uriStr2 = loc.toString();
        GlobalKt.log("NAVI", "openBaiDuNavi: uriString=" + uriStr2);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(uriStr2));
        context.startActivity(intent); // 启动调用
    }


    /**
     * 导航到腾讯APP
     *
     * @param context   上下文
     * @param fromLat   起点纬度
     * @param fromLon   起点经度
     * @param fromName  起点名称
     * @param toLat     目的地纬度
     * @param toLon     目的地经度
     * @param endName   目的地名称
     */
    public static void openTencentMap(Context context, double fromLat, double fromLon, String fromName,
                                   double toLat, double toLon, String endName) {

        StringBuilder loc = new StringBuilder();
        //type; drive/bus/walk(规划驾车/公交/步行)
        loc.append("qqmap://map/routeplan?type=drive");
        // As in the other methods, a latitude of 0 means the field is left out.
        if (fromLat != 0) {
            loc.append("&from=");
            loc.append(fromName);
            loc.append("&fromcoord=");
            loc.append(fromLat);
            loc.append(",");
            loc.append(fromLon);
        }
        if (toLat != 0) {
            loc.append("&to=");
            loc.append(endName);
            loc.append("&tocoord=");
            loc.append(toLat);
            loc.append(",");
            loc.append(toLon);
        } else {
            // With no destination coordinates, the route plan and its start point are dropped in
            // favour of a keyword search.
            loc = new StringBuilder();
            loc.append("qqmap://map/search?keyword=");
            loc.append(endName);
        }
        String url1 = loc.toString();
        GlobalKt.log("NAVI", "openTencentMap: uriString=" + url1);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(url1));
        context.startActivity(intent); // 启动调用
    }

}
