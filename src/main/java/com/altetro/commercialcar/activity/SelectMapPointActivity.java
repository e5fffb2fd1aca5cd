/*
 * Lets the user pick a loading or unloading point on a Baidu map and returns it, with a remark, as
 * a PoiSearchBean result. Startup inflates the layout, styles the map, starts a device location
 * request and reverse-geocodes a fixed default coordinate. Location fixes, map drags and
 * PoiSearchBean events posted through EventBus all end in refreshMapLocation or
 * refreshCarLocation. refreshMapLocation turns a point into mPoiSearchBean, then refreshCity and
 * refreshCarLocation update the city label, marker, info window and address text. The isStartAddr
 * extra picks the icon and wording and is passed on to the search screen.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.PoiSearchBean;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMapPointActivity extends BaseActivity {
    private final String TAG = SelectMapPointActivity.class.getSimpleName();
    MapView mapView;

    TextView tvCity;
    ImageView ivPoint;

    TextView tvSearchTip;

    TextView tvTip;

    TextView tvAddress;

    ClearEditText etRemark;

    TextView tvOk;

    private BaiduMap mBaiduMap;

    /**
     * Created in initLocation and stopped by the listener after a usable fix. onDestroy
     * unregisters the listener, stops the client again and then drops it.
     */
    public LocationClient mLocationClient = null;

    private MyLocationListener myLocationListener;

    /**
     * Last city shown in tvCity and sent as the city extra to the search screen. It stays null
     * until a geocode or event supplies a city that passes Judge.p.
     */
    private String mAddress = null;


    /**
     * Order matters here. EventBus is registered first so PoiSearchBean events can reach onEvent.
     * The layout is set before initMap looks up mapView, and refreshDefault runs last because it
     * writes into the layout's views.
     */
    @Override
    protected void setContentView() {
        GlobalKt.log(TAG, "setContentView");
        EventBus.getDefault().register(this);

        setView(R.layout.activity_select_map_point);

        initMap();
        initLocation();
        refreshDefault();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    /**
     * All steps share one try block, so an exception is printed instead of thrown and
     * super.onDestroy still runs. The listener is unregistered before the client stops, and the
     * location layer is switched off before the map view is destroyed.
     */
    @Override
    public void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
            mLocationClient = null;

            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;

            mapView.onDestroy();
            mapView = null;
            myLocationListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();

    }

    /**
     * Shared click handler for ivBack, llTop and tvOk. The two buttons that open or close a screen
     * also check CommonUtil.isFastClick on top of the listener's debounce.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llTop:
                if (!CommonUtil.isFastClick()) {
                    Intent intent = new Intent(mContext, PoiSearchActivity.class);
                    // Forwards the same isStartAddr flag, defaulting to true, along with the
                    // current city. startActivity is used here, so nothing comes back to this
                    // screen through an activity result.
                    intent.putExtra("isStartAddr", getIntent().getBooleanExtra("isStartAddr", true));
                    intent.putExtra("city", mAddress);
                    startActivity(intent);
                }
                break;
            case R.id.tvOk:
                if (!CommonUtil.isFastClick()) {
                    // Until a geocode or an event sets mPoiSearchBean, confirming only shows a
                    // toast, and the break keeps the screen open.
                    if (Judge.n(mPoiSearchBean)) {
                        showToast("请选择地址");
                        break;
                    }
                    // The trimmed remark is written into the current bean just before returning
                    // it, so the latest text is kept whatever the map did after it was typed.
                    mPoiSearchBean.setRemark(etRemark.getText().toString().trim());

                    // The intent only carries the bean under "bean" as the RESULT_OK data; its
                    // target class starts nothing here.
                    Intent intent = new Intent(mContext, PublishGoodsSourceActivity.class);
                    intent.putExtra("bean", mPoiSearchBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void initMap() {
        try {
            mapView = (MapView) findViewById(R.id.mapView);
            // The style asset is copied to a file first because the map is given a file path. Any
            // exception in this block only skips the custom style, and the rest of the setup still
            // runs.
            String customStyleFilePath = getCustomStyleFilePath(mContext, "custom_map_config.sty");
            GlobalKt.log(TAG, "个性化地图customStyleFilePath：" + customStyleFilePath);
            this.mapView.setMapCustomStylePath(customStyleFilePath);
            this.mapView.setMapCustomStyleEnable(true);
        } catch (Exception e) {
            e.printStackTrace();
            GlobalKt.log(TAG, "个性化地图报错：" + e.getMessage());
        }

        mapView.showZoomControls(false);
        mapView.showScaleControl(false);//比例尺

        // After the built-in zoom and scale controls are turned off, the map view's second child
        // is also hidden when it is an image or zoom control.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mBaiduMap = mapView.getMap();

        // Zoom 16 is set before any location or marker is shown.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

// 第一个参数是设置定位模式
// 第二个是否允许显示方向信息
// 第三个参数设置用户自定义定位Marker图标，可以为 null
// 第四、五个参数为精度圈填充颜色和描边颜色
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // FOLLOWING mode with direction, the default icon and zero circle colors.
        // refreshCarLocation later feeds the chosen point into this layer as location data.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null,
                0, 0);
        mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                GlobalKt.log(TAG, "[onMapStatusChangeStart] " + reason);
                // Only reason code 1 starts a pick. It clears the markers and info window and
                // shows the centre marker while the map moves; any other reason leaves isPullMap
                // unchanged.
                if (1 == reason) {
                    isPullMap = true;
                    mBaiduMap.clear();
                    mBaiduMap.hideInfoWindow();
                    llCenterMarker.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // isPullMap links this finish to a start with reason 1, so only such a move
                // geocodes the new centre. It is reset first so that one move triggers one lookup.
                if (isPullMap) {
                    isPullMap = false;
                    LatLng latLng = mapStatus.target;
                    GlobalKt.log(TAG, "[onMapStatusChangeFinish] " + latLng.toString());
                    llCenterMarker.setVisibility(View.GONE);


                    refreshMapLocation(latLng);
                }

            }
        });
    }

    /**
     * Set when a change starts with reason 1 and cleared when that change finishes.
     */
    private boolean isPullMap;

    /**
     * Requests a high-accuracy bd09ll fix with address, location description, POI list and device
     * direction, using a 1,000,000 ms scan interval. The listener stops the client after its first
     * usable fix.
     */
    private void initLocation() {
        // 定位初始化
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        //可选，设置定位结果的坐标系类型
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000000);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        //可选，是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        //可选，是否需要设备方向结果
        option.setNeedDeviceDirect(true);

        //设置是否在stop的时候杀死定位服务进程
        option.setIgnoreKillProcess(false);
        myLocationListener = new MyLocationListener();

//注册监听函数
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();

    }

    /**
     * 通过百度地图API获取该坐标的地址信息
     */
    private void refreshMapLocation(LatLng p) {
        // 创建地理编码检索实例
        GeoCoder mSearch = GeoCoder.newInstance();
        // 逆地理编码的参数类
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

        // A new GeoCoder is made on every call, and each listener overwrites mPoiSearchBean, so
        // when lookups overlap, whichever answers last wins.
        reverseGeoCodeOption.location(p);
        // 设置地理编码检索监听者
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                GlobalKt.log(TAG, "[onGetGeoCodeResult]" + result.toString());

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A result that lacks a location or address detail is dropped, leaving the
                // previous bean and city unchanged.
                if (result == null || result.getLocation() == null || result.getAddressDetail() == null) {
                    return;
                }
                GlobalKt.log(TAG, "[onGetReverseGeoCodeResult]" + result.toString());

                // Both address fields append the semantic description through StringUtil.ifEmp.
                // The int adcode becomes a string, for example 0 becomes "0", and onEvent later
                // tests that string with Judge.p.
                mPoiSearchBean = new PoiSearchBean(
                        result.getLocation().latitude,
                        result.getLocation().longitude,
                        result.getAddress() + StringUtil.ifEmp(result.getSematicDescription()),
                        result.getAdcode() + "",
                        result.getAddressDetail().city,
                        result.getAddressDetail().town,
                        result.getAddressDetail().street + StringUtil.ifEmp(result.getSematicDescription()));

                // The city is refreshed first, then the marker, so both reflect this same result.
                refreshCity(result.getAddressDetail().city);
                refreshCarLocation();
            }
        });
        // 发起反地理编码请求
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Changes mAddress and the label only when city passes Judge.p and differs from the current
     * value, so a repeated city does nothing.
     */
    private void refreshCity(String city) {
        if (Judge.p(city) && !city.equals(mAddress)) {
            mAddress = city;
            tvCity.setText(city);
        }

    }

    /**
     * Without the isStartAddr extra the default is true, so the screen acts as a loading-point
     * picker with green icons. The chosen icon is kept for refreshCarLocation's marker.
     */
    private void refreshDefault() {
        if (getIntent().getBooleanExtra("isStartAddr", true)) {
            icon = R.mipmap.ic_loc_green;
            ivPoint.setImageResource(R.drawable.point_green1);
            tvSearchTip.setText("请输入装货地");
            tvTip.setText("装货地信息");
            tvOk.setText("确认装货地");
        } else {
            icon = R.mipmap.ic_loc_red;
            ivPoint.setImageResource(R.drawable.point_orange3);
            tvSearchTip.setText("请输入卸货地");
            tvTip.setText("卸货地信息");
            tvOk.setText("确认卸货地");
        }
        ivCenterMarker.setImageResource(icon);
        // Geocodes a fixed coordinate so an address shows before the device fix arrives; a later
        // fix or map drag replaces it.
        refreshMapLocation(new LatLng(39.914714, 116.403119));
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            GlobalKt.log(TAG, "onReceiveLocation: ");

            // A latitude equal to Double.MIN_VALUE is ignored, so the client keeps running until
            // another fix arrives. A usable fix is also stored in Constant.lat and Constant.lng.
            if (Double.MIN_VALUE != location.getLatitude()) {
                Constant.lat = location.getLatitude();
                Constant.lng = location.getLongitude();
                //停止定位
                mLocationClient.stop();

                LatLng latLng = new LatLng(Constant.lat, Constant.lng);

                refreshMapLocation(latLng);
            }

        }
    }

    /**
     * Marker drawable for the picked point; refreshDefault chooses it, and it starts as the green
     * one.
     */
    private int icon = R.mipmap.ic_loc_green;
    LinearLayout llTop;

    ImageView ivCenterMarker;

    LinearLayout llCenterMarker;

    private PoiSearchBean mPoiSearchBean;

    private void refreshCarLocation() {
        if (Judge.n(mPoiSearchBean)) {
            return;
        }
        // Rebuilds the map when mBaiduMap is null; onDestroy is the only place shown that nulls
        // it.
        if (mBaiduMap == null) {
            initMap();
        }
        // Enabling the layer, pushing the chosen point with accuracy 1000 and then disabling it
        // feeds that point to the FOLLOWING location layer before the marker is drawn.
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(1000)
                .latitude(mPoiSearchBean.getLat()).longitude(mPoiSearchBean.getLng())
                .build();
        mBaiduMap.setMyLocationData(myLocationData);

        mBaiduMap.setMyLocationEnabled(false);

        //定义Maker坐标点
        LatLng point = new LatLng(mPoiSearchBean.getLat(), mPoiSearchBean.getLng());
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(icon);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point).anchor(0.5f, 1)

                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.clear();
        // The map is cleared just before this, so only one marker shows. Anchor (0.5, 1) puts the
        // icon's bottom centre on the point.
        mBaiduMap.addOverlay(option);

        // -10 dp becomes pixels through the system display metrics, for example -20 px at density
        // 2.0, and is used as the info window's vertical offset.
        int offsetY = -10;
        TextView textView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.layout_popup_car_address, null, false);
        textView.setText(StringUtil.ifEmp( mPoiSearchBean.getAddress()));
        Resources system = Resources.getSystem(); //得到系统资源

        InfoWindow window = new InfoWindow(textView, new LatLng(mPoiSearchBean.getLat(), mPoiSearchBean.getLng()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetY, system.getDisplayMetrics()));
        mBaiduMap.showInfoWindow(window);

        // The info window and tvAddress show the same address, both passed through
        // StringUtil.ifEmp.
        tvAddress.setText(StringUtil.ifEmp(mPoiSearchBean.getAddress()));
    }

    /**
     * Runs on the main thread for each posted PoiSearchBean, which first replaces mPoiSearchBean.
     * A bean whose adcode passes Judge.p is shown as it is. Otherwise its coordinates are
     * reverse-geocoded and the geocoded bean replaces it. The city label is refreshed from the
     * event's city in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiSearchBean poiSearchBean) {
        this.mPoiSearchBean = poiSearchBean;
        if (Judge.p(poiSearchBean.getAdcode())) {
            refreshCarLocation();
        } else {
            refreshMapLocation(new LatLng(poiSearchBean.getLat(), poiSearchBean.getLng()));
        }
        refreshCity(StringUtil.ifEmp(poiSearchBean.getCity()));
    }

    /**
     * Reads the whole asset into a buffer sized by available() and deletes any earlier copy in the
     * app's files directory. It then writes a fresh copy and returns its path. A copy failure is
     * only logged; null is returned only when closing a stream fails.
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String parentPath = null;
        try {
            inputStream = context.getAssets().open(customStyleFileName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            parentPath = context.getFilesDir().getAbsolutePath();
            File file = new File(parentPath + "/" + customStyleFileName);

            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);

        } catch (IOException e) {
            GlobalKt.log(TAG, "[getCustomStyleFilePath] copy failed :" + e.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
            } catch (IOException e) {
                GlobalKt.log(TAG, "[getCustomStyleFilePath] Close stream failed :" + e.getMessage());
                return null;
            }
        }

        return parentPath + "/" + customStyleFileName;
    }
}
