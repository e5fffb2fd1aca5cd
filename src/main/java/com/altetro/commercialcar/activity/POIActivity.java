/*
 * Shows a map of places near the stored position. They all belong to one category, picked by the
 * "name" intent extra. Tapping a place opens a detail panel with its distance and a navigation
 * choice. setContentView sets things up in a fixed order: layout and views, a location permission
 * request, map display settings, a location client that keeps Constant.lat/lng current, and then a
 * nearby search whose results poiListener turns into markers carrying their PoiInfo. A marker
 * click fills the panel, shows an info window and stores the place in gdLat/gdLng for the
 * navigation dialog; a map tap or an info window tap hides both again. The lifecycle overrides
 * forward to the MapView, and onDestroy releases the location client, the search and the map.
 */
package com.altetro.commercialcar.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.GPS;
import com.altetro.commercialcar.utils.GPSConverterUtils;
import com.altetro.commercialcar.utils.MapNaviUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.InfoDialog;
import com.altetro.commercialcar.widget.MapSelectDialog;

import java.util.List;

import butterknife.InjectView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * POI信息展示、周边
 */
public class POIActivity extends BaseActivity {
    /**
     * Tag passed to GlobalKt.log and Log.e in this class.
     */
    final String TAG = POIActivity.class.getSimpleName();
    /**
     * These annotated fields are filled by POIActivity$$ViewInjector.inject from the ids shown and
     * set back to null by its reset.
     */
    @InjectView(R.id.poi_detail)
    RelativeLayout mPoiDetail;
    @InjectView(R.id.tv_poi_name)
    TextView tvMakerName;
    @InjectView(R.id.llDaohang)
    LinearLayout llDaohang;
    @InjectView(R.id.tvTitleName)
    TextView tvTitleName;
    @InjectView(R.id.tv_poi_address)
    TextView poi_address;
    @InjectView(R.id.tv_poi_distance)
    TextView poi_dis;
    @InjectView(R.id.imgLeft)
    ImageView imgLeft;
    /**
     * 定位图标
     */
    BitmapDescriptor startCoverBD = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location);
    /**
     * 地图容器
     */
    private MapView mapView;
    /**
     * 地图实例
     */
    BaiduMap mBaiduMap;
    /**
     * 当前位置模式
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * 定位服务客户端
     */
    public LocationClient mLocationClient = null;
    /**
     * Held so onDestroy can unregister the same instance that was registered.
     */
    private MyLocationListener myLocationListener;
    /**
     * 纬度
     */
    private double mCurrentLat = 0.0;
    /**
     * Category from the intent. It picks the search keyword in setMap, the small marker icon in
     * poiListener and the large info window icon on marker click. A value that matches none of the
     * branches means no search runs, so no markers appear.
     */
    String name;
    /**
     * Position of the most recently clicked place; it is the far end of the distance shown in the
     * panel.
     */
    LatLng mLatLngSelf;
    /**
     * Coordinates of the last clicked place, as returned by the search. The navigation dialog
     * reads these when a map app is chosen, so they always follow whichever marker was clicked
     * last.
     */
    double gdLat;
    double gdLng;

    /**
     * Created in setContentView; destroyed and nulled in onDestroy.
     */
    private PoiSearch mPoiSearch;

    /**
     * Order matters here. The layout must be set before any view lookup, and poiListener must be
     * registered before setMap sends the search, or the results would have no handler.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_poi);
        mapView = (MapView) findViewById(R.id.mapView);
        // Only shows a toast; setup continues without a network.
        if (!NetBroadcastReceiver.netOk) {
            ToastUtils.showToasts("网络出走了，稍后再试");
        }

        // The request runs asynchronously, so the rest of setup does not wait for the answer.
        // Nothing extra happens when permission is granted.
        XXPermissions.with(mActivity).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {

            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // Only a permanent denial shows the dialog; an ordinary denial leaves the screen
                // open with no prompt.
                if (never) {
                    new InfoDialog(mContext).show("定位失败", "请打开定位权限以获取位置信息"
                            , "取消", "设置", () -> {
                        // The second button opens this app's permission settings and the first
                        // closes the screen. Returning null satisfies the Kotlin Function0
                        // signature.
                        XXPermissions.gotoPermissionSettings(getActivity());
                        return null;
                    }, () -> {
                        finish();
                        return null;
                    });
                }
            }
        });
        // 获取地图对象
        mBaiduMap = mapView.getMap();
        // 设置地图缩放级别
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16);
        // Applied before any location data arrives, so the first view already uses zoom 16.
        mBaiduMap.setMapStatus(u);
        //隐藏缩放控件
        mapView.showZoomControls(false);
        //隐藏百度比例尺
        mapView.showScaleControl(false);

        // 隐藏百度的LOGO
        View child = mapView.getChildAt(1);
        // Depends on the logo being the child at index 1. A child of another type at that index,
        // or no child, is left untouched.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
            // Each visibility change in this class is also reported to VdsAgent, just after it is
            // set on the view.
            VdsAgent.onSetViewVisibility(child, View.INVISIBLE);
        }


        // 位置模式为follow
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        // 开启地图的定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 更改地图定位为自定义的
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, startCoverBD));


        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());


        // Null when the extra is missing. No category branch then matches, so no search runs and
        // no icons are chosen.
        name = getIntent().getStringExtra("name");
        tvTitleName.setText(name);
        GlobalKt.log(TAG, "name------>" + name);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    // 设置定位模式为高精度模式
        option.setOpenGps(true);
        option.setCoorType("bd09ll");                       // 设置返回的定位结果坐标系为 bd09ll 百度经纬度
        option.setScanSpan(1000000);                                  // 设置发起定位请求的间隔时间为 1000000ms
        option.setOpenGps(true);                            // 设置是否使用gps
        option.setIsNeedAddress(true);                      // 可选 设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);             // 可选 设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);              // 可选 设置是否需要POI结果
        option.setNeedDeviceDirect(true);                   // 可选 设置是否需要设备方向结果
        option.setIgnoreKillProcess(false);                 // 可选 设置是否在stop的时候杀死定位SDK的service进程
        // The option is set before start(), so the first request already uses it.
        mLocationClient.setLocOption(option);
        // 定位监听函数
        myLocationListener = new MyLocationListener();
        // The listener is registered before start(), so the first fix reaches Constant.
        mLocationClient.registerLocationListener(myLocationListener);
        // 开始定位
        mLocationClient.start();



        // POI检索初始化
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        // Searches around Constant.lat/lng as they stand now. Later fixes from the location client
        // update Constant, but the search is not run again.
        setMap();

        // 点击事件

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Only markers added by poiListener carry the "info" bundle. A marker without it
                // changes nothing, but the click is still consumed below.
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    PoiInfo poiInfo = extraInfo.getParcelable("info");
                    tvMakerName.setText(poiInfo.getName());
                    poi_address.setText(poiInfo.getAddress());

                    // Straight-line distance in metres from the stored position in Constant to the
                    // tapped place.
                    LatLng latLng = new LatLng(Constant.lat, Constant.lng);
                    mLatLngSelf = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
                    double distance = DistanceUtil.getDistance(latLng, mLatLngSelf);
                    GlobalKt.log(TAG, "didididididi:marker:" + mLatLngSelf + "-------" + poiInfo.location.latitude + "----" + poiInfo.location.longitude + "---" + distance);
                    String dis;
                    // Below 1000 m the distance shows as whole metres; otherwise it shows as
                    // kilometres with two decimals. For example, 850.4 gives "850米" and 2345.6
                    // gives "2.35km". The test uses the unrounded value, so 999.6 falls in the
                    // metres branch and shows as "1000米".
                    if (distance < 1000) {
                        dis = String.format("%.0f", distance) + "米";
                    } else {
                        dis = String.format("%.2f", distance / 1000f) + "km";
                    }
                    poi_dis.setText("距我" + dis);
                    // 信息窗口图标
                    ImageView poiIM = new ImageView(POIActivity.this);
                    // Same category chain as in poiListener, but with the larger icons. An
                    // unmatched name leaves the ImageView without a background.
                    if ("停车场".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.stopcarbig);
                    } else if ("加油站".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgjyzbig);
                    } else if ("充电桩".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgcdzbig);
                    } else if ("洗车".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgxcbig);
                    } else if ("美食".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgfoodbig);
                    } else if ("酒店".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imghotelbig);
                    } else if ("超市".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgcsbig);
                    } else if ("药店".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgydbig);
                    } else if ("银行".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgyhbig);
                    } else if ("景点".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgjdbig);
                    } else if ("KTV".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgchanggebig);
                    } else if ("ATM".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgtikuanjibig);
                    } else if ("电影院".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgdybig);
                    } else if ("美容美发".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgmeirongbig);
                    } else if ("公交站".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imggjbig);
                    } else if ("地铁站".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgdtbig);
                    } else if ("火车站".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imghcbig);
                    } else if ("机场".equals(name)) {
                        poiIM.setBackgroundResource(R.mipmap.imgfjbig);
                    }

                    // The info window draws this view as a bitmap at the place, with a vertical
                    // offset of 20.
                    final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(poiIM);
                    final LatLng loc_sec = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
                    // Kept in fields because the navigation lambdas below read them when tapped,
                    // not when they are built.
                    POIActivity.this.gdLat = poiInfo.location.latitude;
                    POIActivity.this.gdLng = poiInfo.location.longitude;
                    InfoWindow mInfoWindow = new InfoWindow(bitmap, loc_sec, 20, new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            // Tapping the info window closes both it and the detail panel, the
                            // same as a map tap.
                            mPoiDetail.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mPoiDetail, View.GONE);
                            mBaiduMap.hideInfoWindow();
                        }
                    });
                    // Only one info window is shown at a time, so showing this one replaces any
                    // earlier one.
                    mBaiduMap.showInfoWindow(mInfoWindow);

                    // 显示
                    whetherToShowDetailInfo(loc_sec, true);
                    // Set again on every marker click, so only the listener from the latest click
                    // remains.
                    llDaohang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The dialog reports the chosen app as BaiDu, GaoDe or Tencent; each
                            // case opens that app or offers a download.
                            new MapSelectDialog(mContext).show(select -> {
                                switch (select) {
                                    case BaiDu:
                                        // The BaiDu case passes gdLat/gdLng unchanged. The GaoDe
                                        // and Tencent cases first convert them with bd09_To_Gcj02.
                                        if (MapNaviUtils.isBaiduMapInstalled()) {
                                            MapNaviUtils.openBaiDuNavi1(mContext, 0, 0, null, gdLat,
                                                gdLng, "");
                                        } else {
                                            // When the app is missing, the confirm button opens a
                                            // download page through an ACTION_VIEW intent. The
                                            // cancel action is null.
                                            new InfoDialog(mContext).show(
                                                "您还未安装百度地图,是否下载百度地图？", "",
                                                "取消",
                                                "下载",
                                                () -> {
                                                    mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://map.baidu.com/zt/client/index/")));
                                                    return null;
                                                },
                                                null
                                            );
                                        }
                                        break;
                                    case GaoDe:
                                        if (MapNaviUtils.isGdMapInstalled()) {
                                            // Converted at tap time from the stored bd09 values,
                                            // so it uses the last clicked place.
                                            GPS gdLaTLon = GPSConverterUtils.bd09_To_Gcj02(gdLat, gdLng);
                                            MapNaviUtils.openGaoDeNavi(mContext, 0, 0, null, gdLaTLon.getLat(),
                                                gdLaTLon.getLon(), "");
                                        } else {
                                            new InfoDialog(mContext).show(
                                                "您还未安装高德地图,下载高德地图？", "",
                                                "取消"
                                                , "下载"
                                                , () -> {
                                                    mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.autonavi.com/")));
                                                    return null;
                                                }
                                                , null
                                            );
                                        }
                                        break;
                                    case Tencent:
                                        if (MapNaviUtils.isTecentMapInstalled()) {
                                            GPS gdLaTLon = GPSConverterUtils.bd09_To_Gcj02(gdLat, gdLng);
                                            MapNaviUtils.openTencentMap(mContext, 0, 0, null,
                                                gdLaTLon.getLat(),
                                                gdLaTLon.getLon(),
                                                "");
                                        } else {
                                            new InfoDialog(mContext).show(
                                                "您还未安装腾讯地图,是否下载腾讯地图？", "",
                                                "取消"
                                                , "下载"
                                                , () -> {
                                                    mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://map.qq.com/mobile/")));
                                                    return null;
                                                }
                                                , null
                                            );
                                        }
                                        break;
                                }
                            });
                        }
                    });
                }
                // Returns true for every marker click, including those without an "info" bundle,
                // so the map does not treat them further.
                return true;
            }
        });
        // 地图点击监听，消失详情布局
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng loc_sec) {
                // Any tap on the map hides the panel and the info window. Taps on the map's own
                // POIs do nothing.
                mPoiDetail.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mPoiDetail, View.GONE);
                mBaiduMap.hideInfoWindow();

            }
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // The back image closes the screen.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();

            }
        });
    }

    /**
     * 搜索监听
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        // Called by the search with the nearby results. Each returned place gets a marker with its
        // PoiInfo attached.
        @Override
        public void onGetPoiResult(PoiResult result) {
            // onDestroy sets mBaiduMap to null, so a result that arrives after that is dropped
            // here.
            if (mBaiduMap == null) {
                return;
            }
            // An empty result adds no markers and shows no message.
            if (result.getAllPoi() != null) {
                List<PoiInfo> poiInfos = result.getAllPoi();
                if (poiInfos != null) {
                    for (PoiInfo p : poiInfos) {
                        GlobalKt.log(TAG, "poi检索address---" + p.address);
                        GlobalKt.log(TAG, "poi检索location---" + p.location);
                        GlobalKt.log(TAG, "poi检索phoneNum---" + p.phoneNum);
                        GlobalKt.log(TAG, "poi检索postCode---" + p.postCode);
                        GlobalKt.log(TAG, "poi检索uid---" + p.uid);
                        GlobalKt.log(TAG, "poi检索city---" + p.city);
                        GlobalKt.log(TAG, "poi检索name---" + p.name);
                        LatLng ll = new LatLng(p.location.latitude, p.location.longitude);
                        BitmapDescriptor bitmap = null;
                        // The icon depends only on the current category, so all markers share one
                        // image. With no match, bitmap stays null.
                        if ("停车场".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.stopcar);
                        } else if ("加油站".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgjyz);
                        } else if ("充电桩".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgcdz);
                        } else if ("洗车".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgxc);
                        } else if ("美食".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgfood);
                        } else if ("酒店".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imghotel);
                        } else if ("超市".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgcs);
                        } else if ("药店".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgyd);
                        } else if ("银行".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgyh);
                        } else if ("景点".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgjd);
                        } else if ("KTV".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgchangge);
                        } else if ("ATM".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgtikuanji);
                        } else if ("电影院".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgdy);
                        } else if ("美容美发".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgmeirong);
                        } else if ("公交站".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imggj);
                        } else if ("地铁站".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgdt);
                        } else if ("火车站".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imghc);
                        } else if ("机场".equals(name)) {
                            bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.imgfj);
                        }
                        // zIndex 9 sets this marker's drawing order among the overlays.
                        MarkerOptions option = new MarkerOptions()
                            .position(ll)
                            .zIndex(9)
                            .icon(bitmap);
                        mBaiduMap.addOverlay(option);

                        // The PoiInfo is stored under "info" on the returned marker; onMarkerClick
                        // reads it back from there.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("info", p);
                        mBaiduMap.addOverlay(option).setExtraInfo(bundle);
                    }
                }
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
        }

        // Both detail callbacks only log; this class never starts a detail search.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            GlobalKt.log(TAG, "[onGetPoiDetailResult] PoiDetailResult=" + poiDetailResult.toString());
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            GlobalKt.log(TAG, "[onGetPoiDetailResult] PoiDetailSearchResult=" + result.toString());
        }
    };
    /**
     * POI检索
     */
    private void setMap() {
        // The location layer gets the stored Constant position rather than waiting for a fix, so
        // the location icon appears at once.
        MyLocationData locData = new MyLocationData.Builder().latitude(Constant.lat)
            .longitude(Constant.lng).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        //poi信息搜索、周边：按名称以当前位置为中心做周边检索
        if ("停车场".equals(name)) {
            // Each local category searches within 2000 m of the stored position. It asks for a
            // page of 20 results and uses the category name as the keyword.
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("停车场"));
        } else if ("加油站".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("加油站"));
        } else if ("充电桩".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("充电桩"));
        } else if ("洗车".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("洗车"));
        } else if ("美食".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("美食"));
        } else if ("酒店".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("酒店"));
        } else if ("超市".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("超市"));
        } else if ("药店".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("药店"));
        } else if ("银行".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("银行"));
        } else if ("景点".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("景点"));
        } else if ("KTV".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("KTV"));
        } else if ("ATM".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("ATM"));
        } else if ("电影院".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("电影院"));
        } else if ("美容美发".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("美容美发"));
        } else if ("公交站".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("公交站"));
        } else if ("地铁站".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(20)
                .radius(2000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("地铁站"));
        } else if ("火车站".equals(name)) {
            // Train stations and airports use a 100000 m radius and a page of 10. The airport
            // search also adds a tag.
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(10)
                .radius(100000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("火车站"));
        } else if ("机场".equals(name)) {
            mPoiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(10)
                .radius(100000).location(new LatLng(Constant.lat, Constant.lng))
                .keyword("机场").tag("航站楼"));
        }

        //end poi信息搜索、周边
        // 更改地图定位为自定义的
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
            true, startCoverBD);

        // Reapplies the FOLLOWING mode with the custom startCoverBD icon after the location data
        // is set.
        mBaiduMap.setMyLocationConfiguration(config);
    }

    /**
     * 更新详情布局显示的状态
     */
    final void whetherToShowDetailInfo(LatLng latLng, boolean isToShow) {
        // VISIBLE shows the panel; GONE removes it from the layout, as the map and info window
        // taps do.
        if (isToShow) {
            mPoiDetail.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mPoiDetail, View.VISIBLE);

        } else {
            mPoiDetail.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mPoiDetail, View.GONE);

        }
    }

    @Override
    protected void onPause() {
        // The MapView is told of each pause and resume so it can follow the activity's lifecycle.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off before the map reference is dropped. The null also
        // makes poiListener ignore late results.
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap = null;
        // 关闭定位
        if (mLocationClient != null) {
            // 停止定位
            mLocationClient.stop();
            // 移除定位监听函数
            mLocationClient.unRegisterLocationListener(myLocationListener);
            // It is stopped and unregistered before being nulled, and the null check skips this
            // block if the client is already gone.
            mLocationClient = null;
        }
        //销毁检索
        if (mPoiSearch != null) {
            // Destroying the search before nulling it releases it, and the null check skips this
            // if it is already gone.
            mPoiSearch.destroy();
            mPoiSearch = null;
        }

        // 销毁地图
        mapView.onDestroy();
        // The map is destroyed after location and search are shut down, and the field is nulled
        // before the superclass finishes.
        mapView = null;
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Runs once for each fix. With a scan span of 1000000 ms, fixes after the first come at
         * most about every 16.7 minutes.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Reports the callback to VdsAgent before the fix is read.
            VdsAgent.onReceiveLocation(this, location);
            Log.e(TAG, "onReceiveLocation: ");
            mCurrentLat = location.getLatitude();
            // Copies the fix into the shared Constant position only when its latitude differs from
            // Double.MIN_VALUE. setMap and the marker distance read that position.
            if (Double.MIN_VALUE != mCurrentLat) {
                Constant.lat = location.getLatitude();
                Constant.lng = location.getLongitude();
            }
        }
    }

}
