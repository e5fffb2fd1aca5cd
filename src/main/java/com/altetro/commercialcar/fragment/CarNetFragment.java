/*
 * Drives a map screen for the logged-in user's cars: it loads a car list, polls positions every
 * ten seconds, and shows the selected car in a bottom panel. Showing the fragment calls
 * getDataByRole, which runs one of three list requests chosen by the stored role; a successful
 * response fills carList, switches the empty layout, and restarts the carLocationHandler loop.
 * Each poll replaces carLocationList, and refreshLocationData then settles the selection through
 * getCurrentDevice, redraws the markers and fills the panel. carNetCarBean and
 * storeCarLocationBean hold the selection; marker taps, CarChangeEvent, LogoutEvent and
 * emptyLayout(true) change it. Hiding, stopping or destroying the fragment cancels the poll.
 */
package com.altetro.commercialcar.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarNetCarListActivity;
import com.altetro.commercialcar.activity.DrivingDailyActivity;
import com.altetro.commercialcar.activity.DrivingDataActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.NewWebviewActivity;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.BaseListResponseBean;
import com.altetro.commercialcar.bean.CarChangeEvent;
import com.altetro.commercialcar.bean.CarNetCarBean;
import com.altetro.commercialcar.bean.DriverManagementBean;
import com.altetro.commercialcar.bean.LogoutEvent;
import com.altetro.commercialcar.bean.ReloadWebviewEvent;
import com.altetro.commercialcar.bean.StoreCarLocationBean;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import static com.altetro.commercialcar.common.GlobalKt.log;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import static com.altetro.commercialcar.utils.CommonUtil.isFastClick;
import com.altetro.commercialcar.utils.GPS;
import com.altetro.commercialcar.utils.GPSConverterUtils;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.ImageLoaderUtils;
import com.altetro.commercialcar.utils.JsonUtil;
import static com.altetro.commercialcar.utils.Judge.n;
import static com.altetro.commercialcar.utils.Judge.p;
import com.altetro.commercialcar.utils.MapNaviUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.utils.WebViewPool;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowBoldItalic;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowItalic;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;
import com.altetro.commercialcar.widget.InfoDialog;
import com.altetro.commercialcar.widget.MapSelectDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen that shows the user's connected cars. It loads a car list by role, polls their
 * locations, draws one marker per car that is not offline (status 0) or is selected, and keeps one
 * car selected in the bottom panel.
 */
public class CarNetFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = CarNetFragment.class.getSimpleName();

    // 地图
    TextureMapView mMapView;
    // 下部车辆信息面板
    TextView tvAddress;// 地址信息
    TextView tvTime;// 时间
    LinearLayout llDrivingData;// 行驶数据
    LinearLayout llDaily;// 行驶日报
    LinearLayout llHistoryStop;// 历史停车
    LinearLayout llTrace;// 历史轨迹
    LinearLayout llFold;// 收起条
    ImageView ivCarIcon;// 车图标
    TextView tvCarPlatenumber;// 车牌号
    TextView tvCarUserName;// 司机姓名
    TextViewBarlowRegular tvCarUserTel;// 司机电话
    ImageView ivCarStatus;// 车辆状态图标
    TextView tvCarStatus;// 车辆状态文字
    TextViewBarlowBoldItalic tvCarSpeed;// 车辆速度
    TextViewBarlowItalic tvCarSpeedUnit;// 车辆速度单位
    RelativeLayout rlTop;// 收起布局
    RelativeLayout rlCar;// 车辆信息面板
    LinearLayout llMenu;// 底部导航栏
    LinearLayout llNoCar;// 无车提示布局
    LinearLayout llCarList;// 车辆列表
    LinearLayout llNetError;//无网络布局
    LinearLayout llEmpty;//无数据布局
    TextView tvTimeTip;//时间标题
    LinearLayout llCarUser;//司机信息布局

    /**
     * Taken from mMapView in initMap. Every marker, zoom and location update goes through it, so
     * initMap must run before any of them.
     */
    private BaiduMap mBaiduMap;// 百度地图
    /**
     * Updated only in onHiddenChanged. onResume checks it to decide between loading and
     * cancelling, and getCarLocation drops responses that arrive while it is true.
     */
    private boolean mHidden = false; // 界面是否显示
    /**
     * true means rlTop is pushed 100dp down. llFold toggles it; upward and downward flings set it
     * to false and true.
     */
    private boolean animationDown = true;// 面板是否收起
    /**
     * Reset to true each time the fragment is shown, and consumed by the first refreshLocationData
     * that has locations. The fit-all zoom therefore happens once per show, and later polls keep
     * the user's own zoom.
     */
    private boolean scaleShowAllCar = true;//进入地图和重新登录时 视图跟着车展示
    /**
     * Cleared by getDataByRole and LogoutEvent, then appended to by the list responses.
     * carNetCarBean is normally one of its elements, matched by carUserId or device number.
     */
    private List<CarNetCarBean> carList = new ArrayList<>();// 车辆列表
    /**
     * Stays null until getCurrentDevice, a marker tap or CarChangeEvent sets it, and
     * emptyLayout(true) clears it. The navigation, data and web-page actions all do nothing
     * without it.
     */
    private CarNetCarBean carNetCarBean;// 当前车
    /**
     * Reloaded from KotlinMethodKt.getCacheCarList on every loadCarPicture call, so it is never
     * read between calls.
     */
    private List<CarDataBean> cacheCarList = null;// 缓存车列表
    /**
     * Emptied at the start of each poll, before the request goes out. Between a request and its
     * response it is empty.
     */
    private List<StoreCarLocationBean> carLocationList = new ArrayList<>();// 车辆位置列表
    /**
     * The location entry of the selected car, matched by imei. The location button and navigation
     * also require it to be non-null.
     */
    private StoreCarLocationBean storeCarLocationBean;// 当前车的定位信息
    private GestureDetector detector = null;
    /**
     * A self-rescheduling poll on the main thread. Each message fetches locations when p(carList)
     * holds and the map is visible, then queues the next message 10000 ms later. A single
     * sendEmptyMessage therefore starts an endless ten-second loop, and only
     * removeCallbacksAndMessages(null) stops it. The list loaders clear pending messages before
     * sending, so no more than one loop runs.
     */
    private Handler carLocationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (p(carList) && mMapView.getVisibility() == View.VISIBLE) {
                getCarLocation();
            }
            // The next message is queued even when the fetch was skipped, so the loop survives an
            // empty list or a hidden map and resumes fetching once both conditions hold.
            sendEmptyMessageDelayed(0, 10000);
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreateView(ViewGroup container) {
        log(TAG, "onCreateView: ");
        setView(R.layout.fragment_car_net, container, false, true);
        // Registration here pairs with the unregister in onDestroy. Because ReloadWebviewEvent is
        // subscribed as sticky, a matching event already posted is delivered during this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
        initTouchLsn();
        // Resets the web view pool when the view is created, with the same three calls the
        // web-page clicks make when isReloadWebview is set.
        WebViewPool.getInstance().clearWebview();
        WebViewPool.getInstance();
        WebViewPool.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        log(TAG, "onResume: mHidden=" + mHidden);
        // The map view is forwarded every resume, since it follows the host lifecycle even when
        // the fragment is hidden.
        mMapView.onResume();
        // A hidden fragment resumed with its activity loads nothing and has any leftover poll
        // cancelled. Loading resumes in onHiddenChanged(false).
        if (!mHidden) {
            if (isLogin()) {
                // 重新登录  车辆列表为空  需要根据当前登录用户角色获取
                scaleShowAllCar = true;
                getDataByRole();
            } else {
                // Not logged in: no request is made and no poll starts, and the map is replaced by
                // the empty layout with the selection cleared.
                emptyLayout(true);
            }
        } else {
            carLocationHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The poll is not restarted in onStart or onResume directly. It starts again only when a
        // later list request succeeds, and onResume triggers that request.
        carLocationHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // show and hide in a fragment transaction do not call onResume, so this repeats onResume's
        // load when the fragment becomes visible.
        super.onHiddenChanged(hidden);
        log(TAG, "onHiddenChanged: " + hidden);
        // Stored before anything else so that getCarLocation responses and later onResume calls
        // see the new state.
        mHidden = hidden;
        // 在最前端显示 相当于调用了onResume方法
        if (!hidden) {
            // 重新登录  车辆列表为空  需要根据当前登录用户角色获取
            if (isLogin()) {
                scaleShowAllCar = true;
                getDataByRole();
            } else {
                emptyLayout(true);
            }
        } else {
            // 切换Fragment 隐藏时 取消刷新车辆位置的循环
            carLocationHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        // All steps share one try block, so an exception in any step skips the remaining steps in
        // it, while super.onDestroy below still runs. mMapView is nulled afterwards, and
        // emptyLayout checks for that.
        try {
            EventBus.getDefault().unregister(this);
            carLocationHandler.removeCallbacksAndMessages(null);
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Read once per click, though only the history-stop and trace cases use it.
        Boolean isReloadWebview = SharePreferenceUtils.getBoolean(mContext, "isReloadWebview");
        switch (v.getId()) {
            case R.id.ivCurLoc:// 当前设备定位
                // Centers on the selected car by feeding its position to the location layer. This
                // relies on the FOLLOWING mode set in initMap. The layer is switched off right
                // after the update.
                if (carNetCarBean != null && storeCarLocationBean != null) {
                    mBaiduMap.setMyLocationEnabled(true);
                    MyLocationData myLocationData = new MyLocationData.Builder()
                            .accuracy(1000)// 定位精度
                            .latitude(Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLat())))// 纬度
                            .longitude(Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLng())))// 经度
                            .build();
                    mBaiduMap.setMyLocationData(myLocationData);
                    mBaiduMap.setMyLocationEnabled(false);
                }
                break;
            case R.id.llGuide:// 导航
                // Opens a picker for Baidu, Tencent or GaoDe navigation to the selected car's
                // stored position. If the chosen app is not installed, a dialog offers its
                // download page instead.
                if (!isFastClick()) {
                    if (carNetCarBean != null && storeCarLocationBean != null) {
                        MapSelectDialog mapSelectDialog = new MapSelectDialog(activity);
                        mapSelectDialog.show(select -> {
                            switch (select) {
                                case BaiDu:
                                    if (MapNaviUtils.isBaiduMapInstalled()) {
                                        MapNaviUtils.openBaiDuNavi1(activity,
                                                0.0, 0.0, null,
                                                Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLat())),
                                                Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLng())),
                                                "");
                                    } else {
                                        new InfoDialog(activity).show("您还未安装百度地图,是否下载百度地图？",
                                                "", "取消", "下载", new Function0<Unit>() {
                                                    @Override
                                                    public Unit invoke() {
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/")));
                                                        return null;
                                                    }
                                                }, null);
                                    }
                                    break;
                                case Tencent:
                                    if (MapNaviUtils.isTecentMapInstalled()) {
                                        // Tencent and GaoDe get the coordinates after
                                        // GPSConverterUtils.bd09_To_Gcj02, while the Baidu branch
                                        // passes the stored values unchanged.
                                        GPS gps = GPSConverterUtils.bd09_To_Gcj02(Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLat())),
                                                Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLng())));
                                        MapNaviUtils.openTencentMap(activity,
                                                0.0, 0.0, null,
                                                gps.getLat(), gps.getLon(),
                                                "");
                                    } else {
                                        new InfoDialog(activity).show("您还未安装腾讯地图,是否下载腾讯地图？",
                                                "", "取消", "下载", new Function0<Unit>() {
                                                    @Override
                                                    public Unit invoke() {
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://map.qq.com/mobile/")));
                                                        return null;
                                                    }
                                                }, null);
                                    }
                                    break;
                                case GaoDe:
                                    if (MapNaviUtils.isGdMapInstalled()) {
                                        GPS gps = GPSConverterUtils.bd09_To_Gcj02(Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLat())),
                                                Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLng())));
                                        MapNaviUtils.openGaoDeNavi(activity, 0.0,
                                                0.0, null, gps.getLat(), gps.getLon(), "");
                                    } else {
                                        new InfoDialog(activity).show("您还未安装高德地图,下载高德地图？",
                                                "", "取消", "下载", new Function0<Unit>() {
                                                    @Override
                                                    public Unit invoke() {
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.autonavi.com/")));
                                                        return null;
                                                    }
                                                }, null);
                                    }
                                    break;
                            }
                        });
                    }
                }
                break;
            case R.id.llHistoryStop:// 历史停车
                if (!isFastClick()) {
                    // 判断是否需要重新加载H5页面
                    if (isReloadWebview) {
                        WebViewPool.getInstance().clearWebview();
                        WebViewPool.getInstance();
                        WebViewPool.init();
                        SharePreferenceUtils.setBoolean(mContext, "isReloadWebview", false);
                    }
                    openWebPage("http://webapp.example/#/history");
                }
                break;
            case R.id.llTrace:// 历史轨迹
                if (!isFastClick()) {
                    // 判断是否需要重新加载H5页面
                    if (isReloadWebview) {
                        WebViewPool.getInstance().clearWebview();
                        WebViewPool.getInstance();
                        WebViewPool.init();
                        SharePreferenceUtils.setBoolean(mContext, "isReloadWebview", false);
                    }
                    openWebPage("http://webapp.example/#/replay_runing");
                }
                break;
            case R.id.llDrivingData:// 行驶数据
                // 打开原生 行驶数据
                if (!isFastClick()) {
                    // Without a selected car and its location entry, the click does nothing.
                    if (carNetCarBean != null && storeCarLocationBean != null) {
                        Intent intent = new Intent(activity, DrivingDataActivity.class);
                        intent.putExtra("carUserId", carNetCarBean.getCarUserId());
                        startActivity(intent);
                    } else {
                        return;
                    }
                }
                break;
            case R.id.llDaily:// 行驶日报
                // 打开原生 行驶日报
                if (!isFastClick()) {
                    if (carNetCarBean != null && storeCarLocationBean != null) {
                        Intent intent = new Intent(activity, DrivingDailyActivity.class);
                        intent.putExtra("carUserId", carNetCarBean.getCarUserId());
                        startActivity(intent);
                    } else {
                        return;
                    }
                }
                break;
            case R.id.llFold:// 收起条
                // Both the fold bar and flings write animationDown, so a tap after a fling toggles
                // from the state the fling left.
                animationDown = !animationDown;
                float translationY;
                if (animationDown) {
                    // 100dp in pixels from the system display metrics; at density 3.0 that is 300
                    // px. The animation goes to this absolute translation, so repeated taps never
                    // add up.
                    translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                            Resources.getSystem().getDisplayMetrics());
                } else {
                    translationY = 0;
                }
                // 改变头布局位置
                ObjectAnimator.ofFloat(rlTop, "translationY", translationY).setDuration(400).start();
                break;
            case R.id.llEmptyMenu:// 未登录
                // Opens login only while logged out. After login, showing the fragment again runs
                // getDataByRole.
                if (!isFastClick() && !isLogin()) {
                    startActivity(LoginPwdActivity.class);
                }
                break;
            case R.id.llCarList:// 车辆列表
                if (!isFastClick()) {
                    startActivity(CarNetCarListActivity.class);
                }
                break;
        }
    }

    /**
     * Lets vertical flings on the car panel and the bottom bar fold or unfold rlTop, the same
     * effect as the fold bar. Both touch listeners return whatever the shared detector returns.
     */
    private void initTouchLsn() {
        detector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float translationY = 0;
                // Only flings faster than 2000 px/s count, and negative velocityY means upward,
                // which lifts the panel back to translation 0. Slower flings move nothing but are
                // still reported as handled.
                if (velocityY < -2000) {// 上滑
                    log(TAG, "[onFling]上滑了");
                    animationDown = false;
                    // 改变头布局位置
                    ObjectAnimator.ofFloat(rlTop, "translationY", translationY).setDuration(400).start();
                } else if (velocityY > 2000) {
                    log(TAG, "[onFling]下滑了");
                    animationDown = true;
                    translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                            Resources.getSystem().getDisplayMetrics());
                    // 改变头布局位置
                    ObjectAnimator.ofFloat(rlTop, "translationY", translationY).setDuration(400).start();
                }
                return true;
            }
        });
        rlCar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        llMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    private void initMap() {
        // 百度地图自定义样式
        try {
            // Any exception while applying the custom style is caught and logged, and the map
            // carries on without it.
            String customStyleFilePath = getCustomStyleFilePath(mContext, "custom_map_config.sty");
            log(TAG, "个性化地图customStyleFilePath：" + customStyleFilePath);
            mMapView.setMapCustomStylePath(customStyleFilePath);
            mMapView.setMapCustomStyleEnable(true);
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "个性化地图报错：" + e.getMessage());
        }
        // 隐藏缩放控件和比例尺
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // 去掉百度 添加的馒头图
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 获取地图实例
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));// 设置缩放比例
        // 设置是否允许定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 设置定位 默认地图位置跟随
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null, 0, 0));
        // 设置Marker覆盖物的点击事件监听者
        mBaiduMap.setOnMarkerClickListener(marker -> {
            if (p(marker.getExtraInfo())) {
                log(TAG, "点击marker切换车辆:" + marker.getExtraInfo().getString("imei"));
                if (p(carList)) {
                    for (int i = 0; i < carList.size(); i++) {
                        if (carList.get(i).getDeviceNumber().equals(marker.getExtraInfo().getString("imei"))) {
                            carNetCarBean = carList.get(i);
                            refreshCarInfoData();
                            refreshLocationData();
                            break;
                        }
                    }
                }
            }
            return true;
        });
    }

    /**
     * 获取个性化地图配置文件路径
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        String reallyFile = null;
        FileOutputStream os = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(customStyleFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            reallyFile = context.getFilesDir().getAbsolutePath();
            File file = new File(reallyFile + "/" + customStyleFileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            os = new FileOutputStream(file);
            os.write(buffer);
        } catch (IOException e) {
            log(TAG, "[getCustomStyleFilePath] copy failed :" + e.getMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                log(TAG, "[getCustomStyleFilePath] Close stream failed :" + e.getMessage());
                return null;
            }
        }
        return reallyFile + "/" + customStyleFileName;
    }

    /**
     * 根据权限获取车辆列表
     */
    private void getDataByRole() {
        // Cleared before the request so that the response fills an empty list. A role other than 1
        // to 4 sends no request and leaves the current layout as it is.
        carList.clear();
        int role = SharePreferenceUtils.getInt(mContext, "role");
        switch (role) {
            case 2: // B端车主
                getBCarNetDriverCarList();
                break;
            case 1: // B端车队管理员
                getBCarNetMngCarList();
                break;
            case 3:// C端车队管理员
            case 4:// C端车主
                getCCarNetCarList();
                break;
        }
    }

    /**
     * B端车队管理员 车辆列表
     */
    public void getBCarNetMngCarList() {
        // Parses the "data" array directly into CarNetCarBean, keeping each device number as the
        // server sends it. An error response or any parse exception shows the empty layout.
        String bCarNetMngCarListUrl = "https://gateway.example/api/v2/device/queryForSyc";
        Http.httpGet(bCarNetMngCarListUrl, null, TAG + " 获取B端车联网管理员车辆列表", activity, new HttpCallback() {
            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onAfter(int id) {
                dismissProgressDialog();
            }

            @Override
            public void onError(String e, int id) {
                emptyLayout(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    List<CarNetCarBean> carNetCarBeans = JsonUtil.getJsonList(response,
                            CarNetCarBean.class, "data");
                    if (p(carNetCarBeans)) {
                        carList.addAll(carNetCarBeans);
                    }
                    // The layout follows the list state after appending: empty shows the hint,
                    // otherwise the map.
                    emptyLayout(n(carList));
                    if (p(carList)) {
                        // Pending messages are removed before sending one immediately. The first
                        // location fetch then happens without the ten-second wait, and only one
                        // poll loop remains.
                        carLocationHandler.removeCallbacksAndMessages(null);
                        carLocationHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    emptyLayout(true);
                }
            }
        });

    }

    /**
     * B端车联网司机（车主） 车辆列表
     */
    public void getBCarNetDriverCarList() {
        // Unlike the manager list, each entry is converted one by one. Its device number is taken
        // from the first element of its nested "devices" array.
        String bCarNetDriverCarListUrl = "https://gateway.example/api/v2/vehicle/queryUserVehicleForDriver";
        Http.httpGet(bCarNetDriverCarListUrl, null, TAG + " 获取B端车联网司机车辆列表", activity, new HttpCallback() {
            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onAfter(int id) {
                dismissProgressDialog();
            }

            @Override
            public void onError(String e, int id) {
                emptyLayout(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (p(jsonArray)) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            CarNetCarBean bean = (CarNetCarBean) JsonUtil.json2Bean(object.toString(), CarNetCarBean.class);
                            JSONArray devices = object.optJSONArray("devices");
                            if (p(devices)) {
                                // Only index 0 counts. For example,
                                // "devices":[{"deviceNumber":"A"},{"deviceNumber":"B"}] sets A. An
                                // entry without devices keeps whatever json2Bean produced.
                                bean.setDeviceNumber(StringUtil.ifEmp(((JSONObject) devices.get(0)).optString("deviceNumber")));
                            }
                            carList.add(bean);
                        }
                    }
                    emptyLayout(n(carList));
                    if (p(carList)) {
                        carLocationHandler.removeCallbacksAndMessages(null);
                        carLocationHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    emptyLayout(true);
                }
            }
        });

    }

    /**
     * C端车联网 车辆列表
     */
    public void getCCarNetCarList() {
        // Same parsing and poll start as the driver list. Only the address and the userId
        // parameter differ.
        JSONObject params = new JSONObject();
        try {
            // If put fails, the error is printed and the request still goes out without userId.
            params.put("userId", SharePreferenceUtils.getString(mContext, "id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String carListUrl = "https://gateway.example/api/v2/vehicle/queryUserVehicleForSyc";
        Http.httpGet(carListUrl, params, TAG + " 获取C端车联网车辆列表", activity, new HttpCallback() {
            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onAfter(int id) {
                dismissProgressDialog();
            }

            @Override
            public void onError(String e, int id) {
                emptyLayout(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (p(jsonArray)) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            CarNetCarBean bean = (CarNetCarBean) JsonUtil.json2Bean(object.toString(), CarNetCarBean.class);
                            JSONArray devices = object.optJSONArray("devices");
                            if (p(devices)) {
                                bean.setDeviceNumber(StringUtil.ifEmp(((JSONObject) devices.get(0)).optString("deviceNumber")));
                            }
                            carList.add(bean);
                        }
                    }
                    emptyLayout(n(carList));
                    if (p(carList)) {
                        carLocationHandler.removeCallbacksAndMessages(null);
                        carLocationHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    emptyLayout(true);
                }
            }
        });

    }

    /**
     * 获取车辆位置信息
     */
    private void getCarLocation() {
        // Cleared before the request, so each response replaces the previous positions instead of
        // merging with them.
        carLocationList.clear();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("?");
        boolean isEmpty = true;
        // Adds one imei parameter per car that has a device number. For cars with numbers A and B
        // this gives "?imei=A&imei=B".
        for (int i = 0; i < carList.size(); i++) {
            if (p(carList.get(i).getDeviceNumber())) {
                if (i == 0) {
                    urlBuilder.append("imei=");
                } else {
                    urlBuilder.append("&imei=");
                }
                urlBuilder.append(carList.get(i).getDeviceNumber());
                isEmpty = false;
            }
        }
        // When no car has a device number, no request is sent. refreshLocationData then runs on
        // the empty list and shows the offline placeholder.
        if (isEmpty) {
            refreshLocationData();
            return;
        }
        String carLocationUrl = "https://gateway.example/api/v1/device/GetCurrentDeviceInfoByIMEI2B" + urlBuilder.toString();
        Http.httpGet(carLocationUrl, null, 0, TAG + " 获取车辆定位列表", activity, 0, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                // 界面已隐藏时不处理回调
                if (mHidden) {
                    return;
                }
                try {
                    List<StoreCarLocationBean> storeCarLocationBeans = JsonUtil.json2List(response, StoreCarLocationBean.class);
                    if (p(storeCarLocationBeans)) {
                        carLocationList.addAll(storeCarLocationBeans);
                    }
                } catch (Exception e) {
                }
                // Reached after a parse failure as well. In that case it draws with whatever was
                // added, often nothing, which gives the offline placeholder.
                refreshLocationData();
            }
        });
    }

    /**
     * 车辆空布局
     *
     * @param isEmpty 是否为空布局 是都控制显示和隐藏
     */
    private void emptyLayout(boolean isEmpty) {
        // The empty case also drops the selection, so later clicks and web pages see no car.
        // NetBroadcastReceiver.netOk chooses between the no-network and no-car hints. Hiding the
        // map also stops the poll from fetching, because handleMessage checks the map's
        // visibility.
        if (isEmpty) {// 无车辆数据
            carNetCarBean = null;
            storeCarLocationBean = null;
            llEmpty.setVisibility(View.VISIBLE);
            if (NetBroadcastReceiver.netOk) {
                llNetError.setVisibility(View.GONE);
                llNoCar.setVisibility(View.VISIBLE);
            } else {
                llNetError.setVisibility(View.VISIBLE);
                llNoCar.setVisibility(View.GONE);
            }
            if (mMapView != null) {
                mMapView.setVisibility(View.GONE);
            }
            rlTop.setVisibility(View.GONE);
            llCarList.setVisibility(View.GONE);
        } else {// 有车辆数据
            llEmpty.setVisibility(View.GONE);
            if (mMapView != null) {
                mMapView.setVisibility(View.VISIBLE);
            }
            rlTop.setVisibility(View.VISIBLE);
            llCarList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新当前车辆信息 车牌号、车主
     */
    private void refreshCarInfoData() {
        // carNetCarBean must be non-null here.
        tvCarPlatenumber.setText(n(carNetCarBean.getPlateNumber()) ? "暂无车牌号" : carNetCarBean.getPlateNumber());
        // Hidden first. For role 1 it reappears only after getBCarDevice and getDriverInfo
        // succeed; other roles never show it.
        llCarUser.setVisibility(View.GONE);
        int role = SharePreferenceUtils.getInt(mContext, "role");
        if (role == 1) {
            getBCarDevice();
        }
        loadCarPicture();
    }

    /**
     * B端获取车辆设备
     */
    private void getBCarDevice() {
        // First of two chained requests. This one reads driverUserCenterId from the "vehicle"
        // object of the first "data" entry, and getDriverInfo then fetches the name and phone. An
        // empty data array leaves the driver row hidden, as refreshCarInfoData set it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", carNetCarBean.getCustId());
            jsonObject.put("vehicleId", carNetCarBean.getCarCustId());
        } catch (Exception e) {
        }

        String getCarDeviceUrl = "https://gateway.example/api/v1/customer/queryVehicleForEnterprise";
        Http.httpGet(getCarDeviceUrl, jsonObject, TAG + " 获取B端车辆设备", activity, new HttpCallback() {
            @Override
            public void onError(String e, int id) {
                llCarUser.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("data");
                    if (p(jsonArray)) {
                        CarDataBean carDataBean = (CarDataBean) JsonUtil.getJsonObject(jsonArray.get(0).toString(), CarDataBean.class, "vehicle");
                        if (p(carDataBean) && p(carDataBean.getDriverUserCenterId())) {
                            getDriverInfo(carDataBean.getDriverUserCenterId());
                        } else {
                            llCarUser.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    log(TAG, TAG + " 获取B端车辆设备  异常:" + e.getMessage());
                }
            }
        });
    }

    /**
     * 获取司机信息
     */
    private void getDriverInfo(String driverUserCenterId) {
        // Asks for the first page of up to 10 users whose userCenterId equals the given id. Only
        // the first row is used.
        JSONObject param = new JSONObject();
        try {
            param.put("pageIndex", 1);
            param.put("pageSize", 10);
            param.put("filter.op", "and");
            param.put("filter.rules[0].field", "userCenterId");
            param.put("filter.rules[0].op", "eq");
            param.put("filter.rules[0].data", driverUserCenterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String driverInfoUrl = "https://gateway.example/api/v1/privilege/user/query";
        Http.httpGet(driverInfoUrl, param, TAG + " 获取司机信息", activity, new HttpCallback() {
            @Override
            public void onError(String e, int id) {
                llCarUser.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                BaseListResponseBean baseListResponseBean = gson.fromJson(response, BaseListResponseBean.class);
                if (p(baseListResponseBean) && p(baseListResponseBean.getData()) && baseListResponseBean.getData().size() > 0) {
                    DriverManagementBean driverManagementBean = gson.fromJson((JsonElement) baseListResponseBean.getData().get(0), DriverManagementBean.class);
                    tvCarUserName.setText(driverManagementBean.getHaveName());
                    // A phone number "123" is shown as "· 123", and an empty one as nothing.
                    tvCarUserTel.setText(n(driverManagementBean.getTelNumber()) ? "" : "· " + driverManagementBean.getTelNumber());
                } else {
                    // No rows: "--" placeholders are shown, and the row is made visible anyway by
                    // the line below.
                    tvCarUserName.setText("--");
                    tvCarUserTel.setText("· --");
                }
                llCarUser.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示车辆图标
     */
    private void loadCarPicture() {
        // Finds the selected car in the cached list and loads its brand picture, with
        // ic_car_default as both placeholder and error image. Roles 1 and 2 match a cache entry's
        // carUserId; roles 3 and 4 match its id. In both cases the comparison is against the
        // selected car's carUserId. If no entry matches, or an exception occurs, the previous icon
        // stays.
        cacheCarList = KotlinMethodKt.getCacheCarList();
        if (p(cacheCarList)) {
            try {
                int role = SharePreferenceUtils.getInt(mContext, "role");
                switch (role) {
                    case 2: // B端车主
                    case 1: // B端车队管理员
                        for (int i = 0; i < cacheCarList.size(); i++) {
                            if (cacheCarList.get(i).getCarUserId().equals(carNetCarBean.getCarUserId())) {
                                if (p(cacheCarList.get(i).getCarBrandPicture())) {
                                    if (cacheCarList.get(i).getCarBrandPicture().startsWith("http")) {
                                        ImageLoaderUtils.showImage(ivCarIcon, cacheCarList.get(i).getCarBrandPicture(),
                                                R.mipmap.ic_car_default, R.mipmap.ic_car_default);
                                    } else {
                                        ImageLoaderUtils.showImage(ivCarIcon, "http:" + cacheCarList.get(i).getCarBrandPicture(),
                                                R.mipmap.ic_car_default, R.mipmap.ic_car_default);
                                    }
                                } else {
                                    ivCarIcon.setImageResource(R.mipmap.ic_car_default);
                                }
                                break;
                            }

                        }
                        break;
                    case 3:// C端车队管理员
                    case 4:// C端车主
                        for (int i = 0; i < cacheCarList.size(); i++) {
                            if (cacheCarList.get(i).getId().equals(carNetCarBean.getCarUserId())) {
                                if (p(cacheCarList.get(i).getCarBrandPicture())) {
                                    if (cacheCarList.get(i).getCarBrandPicture().startsWith("http")) {
                                        ImageLoaderUtils.showImage(ivCarIcon, cacheCarList.get(i).getCarBrandPicture(),
                                                R.mipmap.ic_car_default, R.mipmap.ic_car_default);
                                    } else {
                                        ImageLoaderUtils.showImage(ivCarIcon, "http:" + cacheCarList.get(i).getCarBrandPicture(),
                                                R.mipmap.ic_car_default, R.mipmap.ic_car_default);
                                    }
                                } else {
                                    ivCarIcon.setImageResource(R.mipmap.ic_car_default);
                                }
                                break;
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ivCarIcon.setImageResource(R.mipmap.ic_car_default);
        }
    }

    /**
     * 刷新地图上车辆位置
     */
    private void refreshLocationData() {
        // Works in one of two modes. With no locations, a fixed fallback point goes to the
        // location layer and the whole panel resets to an offline placeholder. Otherwise all
        // overlays are cleared, getCurrentDevice settles the selection, and markers are redrawn.
        // Other cars use ic_car_normal. The selected car gets a status-colored icon at zIndex 500,
        // so it draws above the others, and the panel shows its speed, address, time and status.
        if (n(carLocationList)) {// 定位列表为空
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(1000)// 定位精度(单位米)
                    .latitude(39.914714)// 纬度
                    .longitude(116.403119)// 经度
                    .build();
            mBaiduMap.setMyLocationData(myLocationData);
            mBaiduMap.setMyLocationEnabled(false);
            tvCarSpeed.setText("--");
            tvAddress.setText("--");
            tvTime.setText("");
            tvCarStatus.setText("离线");
            tvTimeTip.setText("离线时间");
            ivCarStatus.setImageResource(R.mipmap.ic_car_status_orange);
            tvCarPlatenumber.setText("暂无车牌号");
            llCarUser.setVisibility(View.GONE);
            ivCarIcon.setImageResource(R.mipmap.ic_car_default);
        } else {// 定位列表不为空
            // Clearing first keeps markers from piling up across the ten-second polls.
            mBaiduMap.clear();
            getCurrentDevice();
            for (int i = 0; i < carLocationList.size(); i++) {
                // Offline cars (status 0) other than the selected one get no marker, and offline cars
                // do not count toward the fit-all zoom.
                if (carLocationList.get(i).getSbcStatus() != 0 || (p(carNetCarBean) && carLocationList.get(i).getImei().equals(carNetCarBean.getDeviceNumber()))) {
                    LatLng latLng = new LatLng(Double.parseDouble(StringUtil.ifZero(carLocationList.get(i).getBaiduLat())),
                            Double.parseDouble(StringUtil.ifZero(carLocationList.get(i).getBaiduLng())));// 坐标
                    MarkerOptions option = null;//覆盖物
                    Bundle bundle = new Bundle();
                    bundle.putString("imei", carLocationList.get(i).getImei());
                    // The selected car is matched by imei against carNetCarBean's device number.
                    // Its entry becomes storeCarLocationBean and is also stored on the bean.
                    if (carLocationList.get(i).getImei().equals(carNetCarBean.getDeviceNumber())) {
                        // 选中状态车辆
                        storeCarLocationBean = carLocationList.get(i);
                        carNetCarBean.setStoreCarLocationBean(carLocationList.get(i));
                        tvCarSpeed.setText(n(carLocationList.get(i).getSpd()) ? "--" : carLocationList.get(i).getSpd());
                        tvAddress.setText(n(carLocationList.get(i).getAddress()) ? "--" : carLocationList.get(i).getAddress());
                        if (p(carLocationList.get(i).getGpsTimeStamp())) {
                            try {
                                // The "T" between date and time in the timestamp is shown as a
                                // space.
                                tvTime.setText(carLocationList.get(i).getGpsTimeStamp().replace("T", " "));
                            } catch (Exception e) {
                            }
                        } else {
                            tvTime.setText("");
                        }
                        // Only statuses 3 and 2 get their own text and icons. 0 and every other
                        // value fall to the orange offline display.
                        switch (carLocationList.get(i).getSbcStatus()) {
                            // 在线
                            case 3:
                                tvCarStatus.setText("行驶中");
                                tvTimeTip.setText("当前时间");
                                ivCarStatus.setImageResource(R.mipmap.ic_car_status_green);
                                option = new MarkerOptions()
                                        .position(latLng)// 坐标位置
                                        .anchor(0.5f, 0.5f)
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_selected_green))// 设置图片
                                        .extraInfo(bundle)
                                        .zIndex(500);
                                break;
                            // 刚打火或静止
                            case 2:
                                tvCarStatus.setText("静止");
                                tvTimeTip.setText("静止时间");
                                ivCarStatus.setImageResource(R.mipmap.ic_car_status_blue);
                                // 静止状态
                                option = new MarkerOptions()
                                        .position(latLng)// 坐标位置
                                        .anchor(0.5f, 0.5f)
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_selected))// 设置图片
                                        .extraInfo(bundle)
                                        .zIndex(500);
                                break;
                            // 离线
                            case 0:
                            default:
                                tvCarStatus.setText("离线");
                                tvTimeTip.setText("离线时间");
                                ivCarStatus.setImageResource(R.mipmap.ic_car_status_orange);
                                option = new MarkerOptions()
                                        .position(latLng)// 坐标位置
                                        .anchor(0.5f, 0.5f)
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_selected_orange))// 设置图片
                                        .extraInfo(bundle)
                                        .zIndex(500);
                                break;
                        }
                    } else {
                        // 没选中状态车辆
                        // 在线
                        option = new MarkerOptions()
                                .position(latLng)// 坐标位置
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_normal))// 设置图片
                                .extraInfo(bundle);
                    }
                    mBaiduMap.addOverlay(option);
                }
            }
            if (scaleShowAllCar) {
                // Cleared before zooming so that this happens once per show. The zoom comes from
                // getScaleZoom over the online cars, and the view then centers on the selected car
                // through the location layer.
                scaleShowAllCar = false;
                // 停留在全部车显示的位置
                float scaleZoom = getScaleZoom();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(scaleZoom));
                if (p(storeCarLocationBean)) {
                    // 位置在选中的车上
                    mBaiduMap.setMyLocationEnabled(true);
                    MyLocationData myLocationData = new MyLocationData.Builder()
                            .accuracy(1000)// 定位精度(单位米)
                            .latitude(Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLat())))// 纬度
                            .longitude(Double.parseDouble(StringUtil.ifZero(storeCarLocationBean.getBaiduLng())))// 经度
                            .build();
                    mBaiduMap.setMyLocationData(myLocationData);
                    mBaiduMap.setMyLocationEnabled(false);
                }
            }
        }
    }

    /**
     * 根据车辆位置 获取合适于车辆的比例尺
     */
    private float getScaleZoom() {
        // 缩小地图显示全部车
        double latMax = 39.914714;// 北京
        double latMin = 39.914714;// 北京
        double lonMax = 116.403119;// 北京
        double lonMin = 116.403119;// 北京
        boolean found = false;
        for (int i = 0; i < carLocationList.size(); i++) {
            // 车概况定位列表里的车的数据  有离线的 如果离线的车位置和自己车的位置距离过远，就导致全体缩放大小到全国  不精确 所以先取出在线的车做比较
            StoreCarLocationBean locationBean = carLocationList.get(i);
            if (locationBean.getSbcStatus() != 0) {
                if (p(locationBean.getBaiduLng())) {
                    double log = Double.parseDouble(locationBean.getBaiduLng());
                    double lat = Double.parseDouble(locationBean.getBaiduLat());
                    if (!found) {
                        found = true;
                        lonMax = lonMin = log;
                        latMax = latMin = lat;
                    }
                    if (log > lonMax) {
                        lonMax = log;
                    }
                    if (log < lonMin) {
                        lonMin = log;
                    }
                    if (lat > latMax) {
                        latMax = lat;
                    }
                    if (lat < latMin) {
                        latMin = lat;
                    }
                }
            }
        }
        double distance1 = DistanceUtil.getDistance(new LatLng(latMax, lonMin), new LatLng(latMin, lonMin));// 垂直距离
        double distance2 = DistanceUtil.getDistance(new LatLng(latMax, lonMin), new LatLng(latMax, lonMax));// 水平距离
        log(TAG, "[getScaleZoom] 水平距离：" + (distance2 / 1000D) + "公里");
        log(TAG, "[getScaleZoom] 垂直距离：" + (distance1 / 1000D) + "公里");
        // The larger of the vertical and horizontal spans decides the level.
        double distance = distance2 < distance1 ? distance1 : distance2;
        // Thresholds are checked from largest to smallest, and the first one exceeded gives the
        // level. Spans of 200 m or less fall through to 19.
        if (distance > 8000000) {
            return 3;// 8000公里
        } else if (distance > 4000000) {
            return 4;// 4000公里
        } else if (distance > 2000000) {
            return 5;// 2000公里
        } else if (distance > 800000) {
            return 6;// 800公里
        } else if (distance > 400000) {
            return 7;// 400公里
        } else if (distance > 200000) {
            return 8;// 200公里
        } else if (distance > 100000) {
            return 9;// 100公里
        } else if (distance > 80000) {
            return 10;// 80公里
        } else if (distance > 40000) {
            return 11;// 40公里
        } else if (distance > 20000) {
            return 12;// 20公里
        } else if (distance > 8000) {
            return 13;// 8公里
        } else if (distance > 4000) {
            return 14;// 4公里
        } else if (distance > 2000) {
            return 15;// 2公里
        } else if (distance > 800) {
            return 16;// 800米
        } else if (distance > 400) {
            return 17;// 400米
        } else if (distance > 200) {
            return 18;// 200米
        }
        return 19;
    }

    /**
     * 判断当前车是否在车辆列表中，不在则取第一辆在线车作为当前车
     */
    private void getCurrentDevice() {
        // Keeps the current car while its carUserId is still in carList. Otherwise it takes the
        // first online location entry and stores it in storeCarLocationBean. If some car has that
        // imei, the car becomes current and its info is refreshed; if not, carNetCarBean keeps its
        // old value. The loop ends after that first online entry either way, and with no online
        // entry nothing changes.
        if (p(carNetCarBean) && p(carList)) {
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getCarUserId().equals(carNetCarBean.getCarUserId())) {
                    // 匹配
                    return;
                }
            }
        }
        for (int i = 0; i < carLocationList.size(); i++) {
            if (carLocationList.get(i).getSbcStatus() == 0) {
                continue;
            }
            // 不匹配
            storeCarLocationBean = carLocationList.get(i);
            for (int j = 0; j < carList.size(); j++) {
                if (storeCarLocationBean.getImei().equals(carList.get(j).getDeviceNumber())) {
                    carNetCarBean = carList.get(j);
                    refreshCarInfoData();
                    return;
                }
            }
            return;
        }
    }

    /**
     * 打开详细web
     */
    private void openWebPage(String url) {
        // With no selected car, a toast is shown instead. Otherwise the page url and the car as
        // JSON under "carsInfo" go to the web view screen.
        if (carNetCarBean == null) {
            ToastUtils.showToasts("暂未获取到车辆信息");
        } else {
            Intent intent = new Intent(getActivity(), NewWebviewActivity.class);
            intent.putExtra("carsInfo", getParam());
            log(TAG, "getParam" + getParam());
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 组装参数
     */
    private String getParam() {
        // Builds
        // {"selected":true,"carId":…,"carUserId":…,"devices":[{"deviceId":…,"deviceNumber":…}]},
        // with carId taken from getCarCustId and deviceId from getId. A JSON error is printed and
        // the fields added so far are returned.
        JSONObject param = new JSONObject();
        try {
            param.put("selected", true);
            param.put("carId", carNetCarBean.getCarCustId());
            param.put("carUserId", carNetCarBean.getCarUserId());
            JSONArray jsonArray = new JSONArray();
            JSONObject deviceParam = new JSONObject();
            deviceParam.put("deviceId", carNetCarBean.getId());
            deviceParam.put("deviceNumber", carNetCarBean.getDeviceNumber());
            jsonArray.put(deviceParam);
            param.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    /**
     * H5页面过期时 重新打开对应页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadWebviewEvent event) {
        // A null key is rejected first, because switching on a null String throws
        // NullPointerException. Known keys reopen their page with a refresh toast, and unknown
        // keys only show a toast.
        if (event.getReloadUrl() == null) {
            return;
        }
        switch (event.getReloadUrl()) {
            case "history":// 历史停车
                openWebPage("http://webapp.example/#/history");
                ToastUtils.showToasts("很抱歉，当前页面已过期，已自动为您刷新");
                break;
            case "fencing_list":// 电子围栏
                openWebPage("http://webapp.example/#/fencing_list");
                ToastUtils.showToasts("很抱歉，当前页面已过期，已自动为您刷新");

                break;
            case "replay_runing":// 历史轨迹
                openWebPage("http://webapp.example/#/replay_runing");
                ToastUtils.showToasts("很抱歉，当前页面已过期，已自动为您刷新");

                break;
            case "alarm_record":// 告警记录
                openWebPage("http://webapp.example/#/alarm_record");
                ToastUtils.showToasts("很抱歉，当前页面已过期，已自动为您刷新");

                break;
            default:
                ToastUtils.showToasts("很抱歉，当前页面已过期，请重新打开。");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        log(TAG, "LogoutEvent");
        // Clears the lists and the selection, then runs refreshLocationData on the empty location
        // list to reset the panel to the offline placeholder. The poll is not cancelled here, but
        // emptyLayout(true) hides the map, and handleMessage checks the map's visibility before
        // fetching.
        carList.clear();
        carLocationList.clear();
        carNetCarBean = null;
        storeCarLocationBean = null;
        mBaiduMap.clear();
        emptyLayout(true);
        tvCarPlatenumber.setText("暂无车牌号");
        llCarUser.setVisibility(View.GONE);
        ivCarIcon.setImageResource(R.mipmap.ic_car_default);
        refreshLocationData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarChangeEvent event) {
        // Selects the car in carList whose carUserId matches the event and redraws. An id that is
        // not in the list leaves the selection as it was.
        log(TAG, "CarChangeEvent:" + event.getCarUserId());
        if (p(carList)) {
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getCarUserId().equals(event.getCarUserId())) {
                    carNetCarBean = carList.get(i);
                    refreshCarInfoData();
                    refreshLocationData();
                    break;
                }
            }
        }
    }
}
