/*
 * Shows one vehicle's details screen: basic data, insurance, inspection and maintenance reminders,
 * installed devices, and actions that depend on the user's role. The vehicle arrives as a
 * serialized extra in carInfo. setContentView draws it, starts a device query chosen by the stored
 * role and loads the reminder data into carOtherInfo; each network callback then redraws only its
 * own section through the refresh methods. EventBus events trigger reloads. One refresh event
 * re-queries the vehicle and its devices and may chain a maintenance recalculation (cycle lookup,
 * countdown PUT, then a reload of the detail), while a delete event closes the screen. A scroll
 * listener switches the top bar between transparent and opaque styles.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.gyf.immersionbar.ImmersionBar;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.carmanage.NewCarActivity;
import com.altetro.commercialcar.activity.carmanage.NewCarCActivity;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.BaseListResponseBean;
import com.altetro.commercialcar.bean.CarDeviceBean;
import com.altetro.commercialcar.bean.CarGroupDetailBean;
import com.altetro.commercialcar.bean.DelCarEvent;
import com.altetro.commercialcar.bean.DriverManagementBean;
import com.altetro.commercialcar.bean.RefreshBCarDetailEvent;
import com.altetro.commercialcar.bean.RefreshCCarDetailEvent;
import com.altetro.commercialcar.bean.RefreshCarDetailEvent;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.ImageLoaderUtils;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowCondensedMedium;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowMedium;
import com.altetro.commercialcar.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆详情
 */
public class CarDetailsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    /**
     * Log tag and prefix for request descriptions; it holds the plain class name.
     */
    private final String tag = CarDetailsActivity.class.getSimpleName();

    /**
     * View fields written by CarDetailsActivity$$ViewInjector.inject and nulled by its reset; they
     * must be bound before setContentView dereferences mMainSC below.
     */
    TextView tvBrand;
    TextView tvFrame;
    TextView tvEngineNo;
    TextView tvGroup;
    TextView tvCarType;
    TextView tvCarUser;
    TextView tvTel;
    ImageView ivPlate;
    TextView tvPlateNumber;
    TextView tvPlateType;
    TextView tvAuthStatus;

    /**
     * Insurance reminder views. llInsurance holds the end date and day count and is shown when an
     * insurance end time exists; llBaoxianText is the add-insurance prompt shown otherwise.
     */
    TextViewBarlowCondensedMedium tvInsuranceEnd;
    TextViewBarlowCondensedMedium tvInsuranceEndDate;
    TextViewBarlowCondensedMedium tvInsuranceDay;
    LinearLayout llInsurance;
    LinearLayout llBaoxianText;


    /**
     * Annual inspection views, swapped the same way as the insurance pair but keyed on the
     * exemption end value of carOtherInfo. llnianjian shows the date and count, and llNianjianText
     * is the add prompt.
     */
    TextView tvNextNianjian;
    TextView tvNextNianjianDate;
    TextView tvNianjianDay;
    LinearLayout llnianjian;
    LinearLayout llNianjianText;

    /**
     * Maintenance views. tvNextLicheng and tvBaoyangDay show the remaining mileage and day counts
     * inside llbaoyang, which appears only when a first travel date exists; llBaoyangText is the
     * prompt shown otherwise.
     */
    TextViewBarlowCondensedMedium tvNextLicheng;
    TextViewBarlowCondensedMedium tvBaoyangDay;
    LinearLayout llBaoyangText;
    LinearLayout llby;
    LinearLayout llbaoyang;

    /**
     * Scroll view whose offset drives onScrollChanged and the top-bar styling.
     */
    ObservableScrollView mMainSC;

    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout rlTop;

    /**
     * Rows hidden for roles 2, 3 and 4 in refreshCarInfoLayout. llDeviceList is cleared and
     * refilled with one inflated item per device.
     */
    LinearLayout llGroup;
    LinearLayout llCarType;
    LinearLayout llCarUser;
    LinearLayout llTel;
    LinearLayout llDevice;
    LinearLayout llDeviceList;
    LinearLayout llAuth;
    TextView tvEdit;

    TextView tvDriver;
    LinearLayout llDriver;

    /**
     * Section headers whose text is replaced with no-info messages and whose compound drawables
     * are cleared for role 2.
     */
    TextViewBarlowMedium tvInsurance;
    TextViewBarlowMedium tvAnnualInspection;
    TextViewBarlowMedium tvMaintain;

    /**
     * carInfo starts as the "carinfo" extra and may be replaced by the vehicle object from the
     * B-side device query or by the C-side detail response; it supplies the IDs used in every
     * request. carOtherInfo is filled only by getCarOtherDetail and stays null until that
     * succeeds, so taps on the maintenance, auth and edit rows do nothing until then.
     */
    private CarDataBean carInfo, carOtherInfo;


    /**
     * List index from the "currentCarIndex" extra, 0 when absent; it is only forwarded to the edit
     * screen as "position".
     */
    private int position;

    //刷新B端车辆详情事件
    private RefreshBCarDetailEvent event;
    /**
     * Devices shown in llDeviceList. Both device queries clear this list when their request is
     * issued and append to it in the response.
     */
    private List<CarDeviceBean> carDeviceList = new ArrayList<>();

    /**
     * Makes the opaque top-bar styling apply once per pass beyond an offset of 150; it is reset to
     * true whenever the offset returns to 0 or below.
     */
    private boolean repeatFlag = true;
    /**
     * Request ids passed to Http with the group, maintenance cycle, countdown and driver queries.
     */
    private static final int GET_GROUP_INFO = 1;
    private static final int GET_RECALCULATE = 2;//计算保养周期
    private static final int CALCULATE_MAINTAIN_COUNTDOWN = 3;//计算保养倒计时
    private static final int GET_DRIVER_LIST = 4;//获取司机详情

    @Override
    protected void setContentView() {
        // Passes the layout and the top bar R.id.rl_top to setView. Registering with EventBus here
        // keeps the onEvent handlers active until onDestroy unregisters the activity.
        setView(R.layout.activity_car_detail, true, R.id.rl_top);
        EventBus.getDefault().register(this);
        // mMainSC is dereferenced here, so this call must come after the point where the view
        // fields are bound.
        mMainSC.setScrollViewListener(this);

        Intent intent = getIntent();
        position = intent.getIntExtra("currentCarIndex", 0);
        GlobalKt.log(tag, "第几条数据--->" + position);

        // All the vehicle handling below depends on this extra. When it is missing, neither query
        // starts, getCarOtherDetail returns at once, and the screen keeps its layout defaults.
        carInfo = (CarDataBean) intent.getSerializableExtra("carinfo");

        //车辆信息
        if (carInfo != null) {
            // role=4、role=3用carInfo.getId()，role=2、role=1用carInfo.getCarUserId()
            int role = SharePreferenceUtils.getInt(mContext, "role");
            // Roles 3 and 4 use the record's id as carUserId, so every later request and extra
            // built from getCarUserId sends that id; for roles 1 and 2 carUserId stays as the
            // extra carried it.
            if (role == 3 || role == 4) {
                carInfo.setCarUserId(carInfo.getId());
            }
            // Both calls run before any click listener is set. The device query is asynchronous,
            // so refreshCarInfoLayout draws the extra's data first, and for roles 1 and 2 the
            // device response may redraw it later with the server's vehicle.
            getDeviceByRole();
            refreshCarInfoLayout();
        }

        // Started independently of the device query, so the two responses can arrive in either
        // order; each one redraws only its own section.
        getCarOtherDetail();


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //保险提醒页
        llInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which CommonUtil.isFastClick() reports true are dropped; every listener
                // below starts with this guard.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                // Opens the reminder screen when carOtherInfo is loaded and its insurance end time
                // passes Judge.p, otherwise the edit screen, so a tap before the detail loads
                // always goes to editing.
                if (Judge.p(carOtherInfo) && Judge.p(carOtherInfo.getInsuranceEndTime())) {
                    intent.setClass(mContext, InsuranceRemindActivity.class);
                } else {
                    intent.setClass(mContext, InsuranceEditActivity.class);
                }
                intent.putExtra("carUserId", carInfo.getCarUserId());
                mContext.startActivity(intent);
            }
        });
        //新增保险页
        llBaoxianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, InsuranceEditActivity.class);
                intent.putExtra("carUserId", carInfo.getCarUserId());
                mContext.startActivity(intent);
            }
        });
        //年检详情页
        llnianjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, AnnualCheckDetailActivity.class);
                // The "prepage" extra of 1 is added only when the inspection count passes Judge.p;
                // otherwise the detail screen receives only the vehicle.
                if (Judge.p(carOtherInfo) && Judge.p(carOtherInfo.getInspectionCount())) {
                    intent.putExtra("prepage", 1);
                }
                intent.putExtra("carInfo", carInfo);
                startActivity(intent);
            }
        });
        //新增年检页
        llNianjianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(CarDetailsActivity.this, AnnualCheckCalculatorActivity.class);
                intent.putExtra("carInfo", carInfo);
                startActivity(intent);
            }
        });
        //新增保养页
        llBaoyangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Passes the vehicle identity fields one by one; the maintenance center handler
                // below sends the same seven values plus the carOtherInfo values.
                Intent intent = new Intent(CarDetailsActivity.this, CalculateMaintainActivity.class);
                intent.putExtra("carUserId", carInfo.getCarUserId());
                intent.putExtra("carModelId", carInfo.getCarModelId());
                intent.putExtra("carBrandPicture", carInfo.getCarBrandPicture());
                intent.putExtra("plateNumber", carInfo.getPlateNumber());
                intent.putExtra("carBrandName", carInfo.getCarBrandName());
                intent.putExtra("carSeriesName", carInfo.getCarSeriesName());
                intent.putExtra("carModelName", carInfo.getCarModelName());
                startActivity(intent);
            }
        });
        //保养中心页
        llbaoyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // The maintenance center needs the countdown and date values of carOtherInfo, so
                // taps made before the detail response arrives do nothing.
                if (carOtherInfo == null) {
                    return;
                }
                Intent intent = new Intent(CarDetailsActivity.this, MaintainCenterActivity.class);
                intent.putExtra("carUserId", carInfo.getCarUserId());
                intent.putExtra("carModelId", carInfo.getCarModelId());
                intent.putExtra("carBrandPicture", carInfo.getCarBrandPicture());
                intent.putExtra("plateNumber", carInfo.getPlateNumber());
                intent.putExtra("carBrandName", carInfo.getCarBrandName());
                intent.putExtra("carSeriesName", carInfo.getCarSeriesName());
                intent.putExtra("carModelName", carInfo.getCarModelName());
                // Dates are converted with getDateStr and numeric values with getDoubleNoDot
                // before being sent as extras.
                intent.putExtra("nextMaintainDate", KotlinMethodKt.getDateStr(carOtherInfo.getNextMaintainDate()));
                intent.putExtra("nextMaintainMile", KotlinMethodKt.getDoubleNoDot(carOtherInfo.getNextMaintainMile()));
                intent.putExtra("nextMaintainDateCount", KotlinMethodKt.getDoubleNoDot(carOtherInfo.getNextMaintainDateCount()));
                intent.putExtra("nextMaintainMileCount", KotlinMethodKt.getDoubleNoDot(carOtherInfo.getNextMaintainMileCount()));
                intent.putExtra("firstLoadTime", KotlinMethodKt.getDateStr(carOtherInfo.getFirstTravelDate()));
                intent.putExtra("currentMile", KotlinMethodKt.getDoubleNoDot(carOtherInfo.getCurrentMile()));
                startActivity(intent);
            }
        });
        llAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (carOtherInfo == null) {
                    return;
                }
                // The class set here is always replaced by the setClass calls below. Role 1 opens
                // NewCarActivity keyed by custId and carCustId, and every other role opens
                // NewCarCActivity keyed by carUserId; both use the operation "auth".
                Intent intent = new Intent(CarDetailsActivity.this, NewCarActivity.class);
                if (getRole() == 1) {
                    intent.setClass(CarDetailsActivity.this, NewCarActivity.class);
                    intent.putExtra("operation", "auth");
                    intent.putExtra("custId", carInfo.getCustId());
                    intent.putExtra("carCustId", carInfo.getCarCustId());
                    startActivity(intent);
                } else {
                    intent.setClass(CarDetailsActivity.this, NewCarCActivity.class);
                    intent.putExtra("operation", "auth");
                    intent.putExtra("carUserId", carInfo.getCarUserId());
                    startActivity(intent);
                }

            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (carOtherInfo == null) {
                    return;
                }
                Intent intent = new Intent();
                // Same role split as the auth row, with the operation "edit" and the list position
                // added.
                if (getRole() == 1) {
                    intent.setClass(CarDetailsActivity.this, NewCarActivity.class);
                    intent.putExtra("operation", "edit");
                    intent.putExtra("position", position);
                    intent.putExtra("custId", carInfo.getCustId());
                    intent.putExtra("carCustId", carInfo.getCarCustId());
                    startActivity(intent);
                } else {
                    intent.setClass(CarDetailsActivity.this, NewCarCActivity.class);
                    intent.putExtra("operation", "edit");
                    intent.putExtra("position", position);
                    intent.putExtra("carUserId", carInfo.getCarUserId());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Errors from unregistering are only logged, so super.onDestroy() still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            GlobalKt.log(tag, "[onDestroy] " + e.getMessage());
        }

        super.onDestroy();
    }

    /**
     * Chooses the device endpoint from the stored role. Roles 1 and 2 use the B-side query and
     * roles 3 and 4 the C-side one; any other value starts no request, leaving the device section
     * as the layout defines it.
     */
    private void getDeviceByRole() {
        int role = SharePreferenceUtils.getInt(mContext, "role");
        if (role == 1 || role == 2) {
            getBCarDevice();
        } else if (role == 3 || role == 4) {
            getCCarDevice();
        }
    }

    private void getBCarDevice() {
        // 查询B端车辆使用的设备信息
        carDeviceList.clear();

        // Builds the B-side query from the customer id and the customer-vehicle id; a failing put
        // is ignored and leaves that key out. The list was already cleared, so the old devices are
        // dropped from the model at once, but the views stay until refreshDeviceLayout runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", carInfo.getCustId());
            jsonObject.put("vehicleId", carInfo.getCarCustId());
        } catch (Exception ignored) {

        }

        Http.httpGet("https://gateway.fleet-app.example/api/v1/customer/queryVehicleForEnterprise", jsonObject,
                tag + " 获取B端车辆设备", mActivity, new HttpCallback() {
                    @Override
                    public void onBefore(int id) {
                        // onBefore and onAfter wrap this request in the progress dialog; the
                        // C-side device query shows no dialog.
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(String e, int id) {
                        // On failure the device section is redrawn from the list that was cleared
                        // when the request started.
                        refreshDeviceLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getJSONArray throws when "data" is missing or is not an array, which
                            // skips to the catch. Only the first element is read, both for its
                            // "devices" and for its "vehicle" object.
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (Judge.p(jsonArray)) {
                                JSONArray arr = ((JSONObject) jsonArray.get(0)).optJSONArray("devices");
                                if (Judge.p(arr)) {
                                    for (int i = 0; i < arr.length(); i++) {
                                        CarDeviceBean carDeviceBean = new CarDeviceBean();
                                        // Each field is read with optString, so a device entry
                                        // with missing keys does not throw.
                                        carDeviceBean.setDeviceNumber(((JSONObject) arr.get(i)).optString("deviceNumber"));
                                        carDeviceBean.setMaterialType(((JSONObject) arr.get(i)).optString("materialType"));
                                        carDeviceBean.setDeviceTypeName(((JSONObject) arr.get(i)).optString("deviceTypeName"));
                                        carDeviceBean.setSimNumber(((JSONObject) arr.get(i)).optString("simNumber"));
                                        carDeviceList.add(carDeviceBean);
                                    }
                                }

                                // Replaces carInfo with the server's vehicle object, so later
                                // requests and click extras use the refreshed values; unlike the
                                // intent path, carUserId is not reassigned from id here.
                                carInfo = JsonUtil.getJsonObject(jsonArray.get(0).toString(), CarDataBean.class, "vehicle");
                                refreshCarInfoLayout();
                                // The event stays set after the first RefreshBCarDetailEvent, so
                                // every later successful B-side query checks isReGetMaintain() on
                                // that same event again.
                                if (Judge.p(event) && event.isReGetMaintain()) {//重新计算、获取保养信息
                                    GlobalKt.log(tag, "重新计算、获取保养信息");
                                    recalculateMaintain();
                                }
                            }


                        } catch (Exception e) {
                            GlobalKt.log(tag, tag + " 获取B端车辆设备  异常:" + e.getMessage());

                        }
                        // Runs after the try, so the device section is redrawn whether parsing
                        // succeeded or failed.
                        refreshDeviceLayout();
                    }
                });
    }

    private void getCCarDevice() {
        //查询C端车辆使用的设备信息

        carDeviceList.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carUserId", carInfo.getCarUserId());
        } catch (Exception ignored) {

        }
        Http.httpGet("https://gateway.fleet-app.example/api/v2/UserVehicle/queryvehicledevice", jsonObject,
                tag + " 获取C端车辆设备", mActivity, new HttpCallback() {
                    @Override
                    public void onError(String e, int id) {
                        refreshDeviceLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            int ret = object.optInt("ret");
                            JSONArray arr = object.optJSONArray("data");
                            // Devices are added only when "ret" is 0 and "data" passes Judge.p;
                            // optInt makes a missing "ret" count as 0.
                            if (ret == 0 && Judge.p(arr)) {
                                for (int i = 0; i < arr.length(); i++) {
                                    CarDeviceBean carDeviceBean = new CarDeviceBean();
                                    carDeviceBean.setDeviceNumber(((JSONObject) arr.get(i)).optString("deviceNumber"));
                                    carDeviceBean.setMaterialType(((JSONObject) arr.get(i)).optString("materialType"));
                                    carDeviceBean.setDeviceTypeName(((JSONObject) arr.get(i)).optString("deviceTypeName"));
                                    carDeviceBean.setSimNumber(((JSONObject) arr.get(i)).optString("simNumber"));
                                    carDeviceList.add(carDeviceBean);
                                }
                            }
                        } catch (Exception e) {
                            GlobalKt.log(tag, tag + " 获取C端车辆设备  异常:" + e.getMessage());
                        }

                        refreshDeviceLayout();
                    }
                });
    }

    /**
     * 获取车辆其他信息
     */
    private void getCarOtherDetail() {
        // Without a vehicle there is no carUserId for the path, so no request is made and
        // carOtherInfo keeps its current value.
        if (carInfo == null) {
            return;
        }
        Http.httpGet(
                "https://gateway.fleet-app.example/api/v2/UserVehicle/detail/" + carInfo.getCarUserId(),
                null, 0, tag + " 获取车辆详情", mActivity, 0, new HttpCallback() {
                    @Override
                    public void onBefore(int id) {
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int ret = object.optInt("ret");
                            // Only a "ret" of 0 replaces carOtherInfo. Its carUserId is then set
                            // from its own id, the same handling carInfo gets for roles 3 and 4.
                            if (ret == 0) {
                                carOtherInfo = JsonUtil.getJsonObject(response, CarDataBean.class, "data");
                                carOtherInfo.setCarUserId(carOtherInfo.getId());
                            }
                        } catch (Exception e) {
                            GlobalKt.log(tag, tag + " 获取车辆详情  异常:" + e.getMessage());
                        }

                        // Runs even when the response failed to parse, redrawing from whatever
                        // carOtherInfo already holds; this callback overrides no onError.
                        refreshOtherLayout();
                    }
                });
    }

    /**
     * 获取C端车辆详情
     */
    private void getCCarDetail() {
        // Requests the same detail path as getCarOtherDetail but stores the result in carInfo,
        // again taking carUserId from id.
        Http.httpGet(
                "https://gateway.fleet-app.example/api/v2/UserVehicle/detail/" + carInfo.getCarUserId(),
                null, tag + " 获取C端车辆详情", mActivity, new HttpCallback() {
                    @Override
                    public void onBefore(int id) {
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int ret = object.optInt("ret");
                            if (ret == 0) {
                                carInfo = JsonUtil.getJsonObject(response, CarDataBean.class, "data");
                                carInfo.setCarUserId(carInfo.getId());
                            }
                        } catch (Exception e) {
                            GlobalKt.log(tag, tag + " 获取C端车辆详情  异常:" + e.getMessage());
                        }

                        // refreshOtherLayout redraws from carOtherInfo, which this response does
                        // not change; refreshCarInfoLayout shows the new carInfo.
                        refreshOtherLayout();
                        refreshCarInfoLayout();
                    }
                });
    }

    /**
     * Redraws the header and basic rows from carInfo and applies the role rules. It runs on first
     * load and after each vehicle response, and for role 1 it issues the group and driver lookups
     * again every time.
     */
    private void refreshCarInfoLayout() {
        if (carInfo != null) {
            tvPlateNumber.setText(Judge.p(carInfo.getPlateNumber()) ? carInfo.getPlateNumber() : "暂无车牌号");
            int carCustomerType = carInfo.getCustRelationType();
            // Relation types 2 and 1 set their label, colour and background on the plate badge and
            // the same label on the car type row; any other value leaves whatever those views
            // showed before.
            if (carCustomerType == 2) {
                tvPlateType.setText("挂靠车辆");
                tvPlateType.setTextColor(Color.parseColor("#689ACF"));
                tvPlateType.setBackgroundResource(R.mipmap.bg_blue_top_left_bottom_right_corner5);
                tvCarType.setText("挂靠车辆");
            } else if (carCustomerType == 1) {
                tvPlateType.setText("车队自有车辆");
                tvPlateType.setTextColor(Color.parseColor("#FFD19372"));
                tvPlateType.setBackgroundResource(R.drawable.bg_orange_top_left_bottom_right_corner5);
                tvCarType.setText("车队自有车辆");
            }


            if (carInfo.isAuthenticate()) {
                tvAuthStatus.setText("已认证");
                tvAuthStatus.setTextColor(Color.parseColor("#007AFF"));
                tvAuthStatus.setBackgroundResource(R.drawable.bg_blue1_corner4);
                // The auth row is offered only for vehicles that are not authenticated; for role 2
                // it is hidden again below regardless.
                llAuth.setVisibility(View.GONE);
            } else {
                tvAuthStatus.setText("未认证");
                tvAuthStatus.setTextColor(Color.parseColor("#FF753F"));
                tvAuthStatus.setBackgroundResource(R.drawable.bg_border_orange_corner4);
                llAuth.setVisibility(View.VISIBLE);
            }
            String carBrand;
            // "--" is used only when all three names fail Judge.p. Otherwise the three parts, each
            // passed through StringUtil.ifEmp, are joined with "—", so a partly known model still
            // shows three segments.
            if (!Judge.p(carInfo.getCarBrandName()) && !Judge.p(carInfo.getCarSeriesName()) && !Judge.p(carInfo.getCarModelName())) {
                carBrand = "--";
            } else {
                carBrand = StringUtil.ifEmp(carInfo.getCarBrandName()) + "—" +
                        StringUtil.ifEmp(carInfo.getCarSeriesName()) + "—" +
                        StringUtil.ifEmp(carInfo.getCarModelName());
            }
            tvBrand.setText(carBrand);

            tvFrame.setText(Judge.p(carInfo.getVinNumber()) ? carInfo.getVinNumber() : "--");
            tvEngineNo.setText(Judge.p(carInfo.getEngineNumber()) ? carInfo.getEngineNumber() : "--");

            if (Judge.p(carInfo.getCarBrandPicture())) {
                // Picture values without an "http" prefix get "http:" prepended, so a value
                // beginning with "//" becomes an http address. The default car image serves as
                // placeholder and error image, and is shown alone when there is no picture.
                if (carInfo.getCarBrandPicture().startsWith("http")) {
                    ImageLoaderUtils.showImage(ivPlate, carInfo.getCarBrandPicture(), R.mipmap.carmoren, R.mipmap.carmoren);
                } else {
                    ImageLoaderUtils.showImage(ivPlate, "http:" + carInfo.getCarBrandPicture(), R.mipmap.carmoren, R.mipmap.carmoren);
                }
            } else {
                ivPlate.setImageResource(R.mipmap.carmoren);
            }

            // Role 1 resolves the group name and the driver name with separate requests that each
            // write "--" on failure; each id is tested only against null.
            if (getRole() == 1) {//B端
                //车辆分组
                if (carInfo.getCarGroupId() != null) {
                    getGroupInfo();
                } else {
                    tvGroup.setText("--");
                }


                //司机
                if (carInfo.getDriverUserCenterId() != null) {
                    getDriverInfo();
                } else {
                    tvDriver.setText("--");
                }
                tvPlateType.setVisibility(View.VISIBLE);
            }
            // Role 2 turns the screen read-only: the management rows are hidden, the three
            // reminder headers show no-info text without their drawables, and the reminder rows
            // are made non-clickable.
            if (getRole() == 2) {
                llAuth.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                tvPlateType.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                llCarType.setVisibility(View.GONE);
                llDriver.setVisibility(View.GONE);
                llCarUser.setVisibility(View.GONE);
                llTel.setVisibility(View.GONE);

                tvInsurance.setText("暂无保险信息");
                tvInsurance.setCompoundDrawables(null, null, null, null);
                llBaoxianText.setClickable(false);
                llInsurance.setClickable(false);

                tvAnnualInspection.setText("暂无年检信息");
                tvAnnualInspection.setCompoundDrawables(null, null, null, null);
                llNianjianText.setClickable(false);
                llnianjian.setClickable(false);

                tvMaintain.setText("暂无保养信息");
                tvMaintain.setCompoundDrawables(null, null, null, null);
                llBaoyangText.setClickable(false);
                llbaoyang.setClickable(false);
            }

            // Roles 3 and 4 hide the same fleet rows as role 2 but keep the edit action, the auth
            // row and the reminder sections.
            if (getRole() == 3 || getRole() == 4) {//C端
                tvPlateType.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                llCarType.setVisibility(View.GONE);
                llDriver.setVisibility(View.GONE);
                llCarUser.setVisibility(View.GONE);
                llTel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取司机详情
     */
    private void getDriverInfo() {
        JSONObject object = new JSONObject();
        //传入userCenterId
        try {
            // Queries page 1 of the user list with a page size of 10 and one filter rule:
            // userCenterId equal to the car's driver id. Only getHaveName() of the first returned
            // record is shown.
            object.put("pageIndex", 1);
            object.put("pageSize", 10);
            object.put("filter.op", "and");
            object.put("filter.rules[0].field", "userCenterId");
            object.put("filter.rules[0].op", "eq");
            object.put("filter.rules[0].data", carInfo.getDriverUserCenterId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.fleet-app.example/api/v1/privilege/user/query", object, GET_DRIVER_LIST, "获取司机信息" + tag, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Gson gson = new Gson();
                BaseListResponseBean info = gson.fromJson(response, BaseListResponseBean.class);
                // Falls back to "--" when the response has no data or an empty list, as onError
                // does.
                if (Judge.p(info) && Judge.p(info.getData()) && info.getData().size() > 0) {
                    DriverManagementBean bean = gson.fromJson((JsonElement) info.getData().get(0), DriverManagementBean.class);
                    tvDriver.setText(bean.getHaveName());
                } else {
                    tvDriver.setText("--");
                }
            }

            @Override
            public void onError(String e, int id) {
                super.onError(e, id);
                tvDriver.setText("--");
            }
        });

    }

    /**
     * 获取车辆分组信息
     */
    private void getGroupInfo() {
        // Fetches the group with its id in the path. The whole response body is parsed as
        // CarGroupDetailBean, and a null result or an error shows "--".
        Http.httpGet("https://gateway.fleet-app.example/api/v2/vehicle/groupDetail/" + carInfo.getCarGroupId(), null, GET_GROUP_INFO, tag + " 获取分组详细信息",
                mActivity, new HttpCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Gson gson = new Gson();
                        CarGroupDetailBean bean = gson.fromJson(response, CarGroupDetailBean.class);
                        if (bean != null) {
                            tvGroup.setText(bean.getGroupName());
                        } else {
                            tvGroup.setText("--");
                        }
                    }

                    @Override
                    public void onError(String e, int id) {
                        super.onError(e, id);
                        tvGroup.setText("--");
                    }
                });
    }

    /**
     * Draws the three reminder sections from carOtherInfo, each switching between its detail row
     * and its add prompt; nothing changes while carOtherInfo is null.
     */
    private void refreshOtherLayout() {
        if (carOtherInfo != null) {
            //保险
            if (TextUtils.isEmpty(carOtherInfo.getInsuranceEndTime())) {
                llBaoxianText.setVisibility(View.VISIBLE);
                llInsurance.setVisibility(View.GONE);
            } else {
                llBaoxianText.setVisibility(View.GONE);
                llInsurance.setVisibility(View.VISIBLE);

                tvInsuranceDay.setText(carOtherInfo.getInsuranceCount() + "");
                // The end time is split on "-". A value shaped like YYYY-MM-DD... puts YYYY in
                // tvInsuranceEndDate and "MM.DD" (the first two characters of the third part) in
                // tvInsuranceEnd, so it needs at least three parts.
                String[] strArr = carOtherInfo.getInsuranceEndTime().split("-");
                tvInsuranceEndDate.setText(strArr[0]);
                tvInsuranceEnd.setText(strArr[1] + "." + strArr[2].substring(0, 2));
            }


            //年检
            if (Judge.p(carOtherInfo.getExemptionEnd())) {
                llNianjianText.setVisibility(View.GONE);
                llnianjian.setVisibility(View.VISIBLE);

                tvNianjianDay.setText(carOtherInfo.getInspectionCount() + "");
                String[] strArr = carOtherInfo.getExemptionEnd().split("-");
                tvNextNianjianDate.setText(strArr[0]);
                tvNextNianjian.setText(strArr[1] + "." + strArr[2].substring(0, 2));
            } else {
                llNianjianText.setVisibility(View.VISIBLE);
                llnianjian.setVisibility(View.GONE);
            }
            // The maintenance section depends only on the first travel date; the counts shown come
            // from getDoubleNoDot of the next maintenance mile and day counts.
            if (TextUtils.isEmpty(carOtherInfo.getFirstTravelDate())) {
                llBaoyangText.setVisibility(View.VISIBLE);
                llbaoyang.setVisibility(View.GONE);
            } else {
                llBaoyangText.setVisibility(View.GONE);
                llbaoyang.setVisibility(View.VISIBLE);
                tvNextLicheng.setText(KotlinMethodKt.getDoubleNoDot(carOtherInfo.getNextMaintainMileCount()));
                tvBaoyangDay.setText(KotlinMethodKt.getDoubleNoDot(carOtherInfo.getNextMaintainDateCount()));
            }
        }
    }

    /**
     * 计算保养周期
     */
    private void recalculateMaintain() {
        JSONObject object = new JSONObject();
        try {
            // carModelId is both appended to the URL through suffixURL and passed as the request
            // parameters.
            object.put("carModelId", carInfo.getCarModelId());
        } catch (JSONException e) {
            e.printStackTrace();
            GlobalKt.log(tag, "GetMaintainCycle param1: -------->" + e);
        }
        String url = KotlinMethodKt.suffixURL("https://gateway.fleet-app.example/api/v1/maintain/GetMaintainCycle", object);
        // A parsed response continues the chain in calculateMaintainCountDown; a JSON parse
        // failure ends the chain and closes the progress dialog.
        Http.httpGet(url, object, GET_RECALCULATE, tag + "获取保养周期", mActivity, 0, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject object = new JSONObject(response);
                    calculateMaintainCountDown(object);
                } catch (JSONException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 计算保养倒计时
     */
    private void calculateMaintainCountDown(JSONObject jsonObject) {
        // optInt returns 0 for any missing cycle value, so an incomplete response still sends a
        // countdown request, with zeros in those fields.
        int firstMaintenTime = jsonObject.optInt("firstMaintenTime");
        int secondMaintenTime = jsonObject.optInt("secondMaintenTime");
        int firstMaintenMiles = jsonObject.optInt("firstMaintenMiles");
        int secondMaintenMiles = jsonObject.optInt("secondMaintenMiles");
        //中间插入计算倒计时接口，计算count数据
        JSONObject object1 = new JSONObject();
        try {
            // carUserId is taken from carInfo.getId() here, while the other requests use
            // getCarUserId(). carInfo at this point is the vehicle object from the B-side query,
            // since that is the only path into this chain.
            object1.put("carUserId", carInfo.getId());
            object1.put("carModelId", carInfo.getCarModelId());
            object1.put("firstLoadTime", KotlinMethodKt.getDateStr(carInfo.getFirstTravelDate()));
            object1.put("currentMile", KotlinMethodKt.getDoubleNoDot(carInfo.getCurrentMile()));
            object1.put("firstMaintenMiles", firstMaintenMiles);
            object1.put("firstMaintenTime", firstMaintenTime);
            object1.put("secondMaintenMiles", secondMaintenMiles);
            object1.put("secondMaintenTime", secondMaintenTime);
        } catch (JSONException e) {
            dismissProgressDialog();
            e.printStackTrace();
            GlobalKt.log(tag, "GetMaintainCycle param2: -------->" + e);
        }
        // Once the server has recalculated the countdown, getCarOtherDetail reloads carOtherInfo
        // so the maintenance row shows the new counts.
        Http.httpPut("https://gateway.fleet-app.example/api/v1/maintain/CalculateCountDown", object1, CALCULATE_MAINTAIN_COUNTDOWN, tag + "计算保养倒计时", mActivity, 0, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getCarOtherDetail();
            }
        });
    }

    private void refreshDeviceLayout() {
        // When the list fails Judge.p, the whole device section is hidden.
        if (Judge.p(carDeviceList)) {
            llDevice.setVisibility(View.VISIBLE);
            // Rows are removed before new ones are added, so repeated refreshes replace the rows
            // instead of duplicating them. Each row is a fresh item_car_device, with "--" for any
            // field that fails Judge.p.
            llDeviceList.removeAllViews();

            for (int i = 0; i < carDeviceList.size(); i++) {
                CarDeviceBean deviceBean = carDeviceList.get(i);

                View deviceView = LayoutInflater.from(mContext).inflate(R.layout.item_car_device, null, false);
                TextView tvDeviceNo = deviceView.findViewById(R.id.tvDeviceNo);
                TextView tvDeviceName = deviceView.findViewById(R.id.tvDeviceName);
                TextView tvDeviceType = deviceView.findViewById(R.id.tvDeviceType);
                TextView tvSimNo = deviceView.findViewById(R.id.tvSimNo);

                tvDeviceNo.setText(Judge.p(deviceBean.getDeviceNumber()) ? deviceBean.getDeviceNumber() : "--");
                tvDeviceName.setText(Judge.p(deviceBean.getDeviceTypeName()) ? deviceBean.getDeviceTypeName() : "--");
                tvDeviceType.setText(Judge.p(deviceBean.getMaterialType()) ? deviceBean.getMaterialType() : "--");
                tvSimNo.setText(Judge.p(deviceBean.getSimNumber()) ? deviceBean.getSimNumber() : "--");

                llDeviceList.addView(deviceView);
            }
        } else {
            llDevice.setVisibility(View.GONE);
        }
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, boolean isBottom) {

        // At an offset of 0 or below, the bar becomes transparent white with a white title and
        // back icon. This branch has no guard, so it runs again on every scroll event in that
        // range, and it resets repeatFlag.
        if (t <= 0) {
            repeatFlag = true;
            rlTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            ivBack.setImageResource(R.mipmap.ic_arr_left_white);

            ImmersionBar.with(this).statusBarDarkFont(true, 0f).init();
        } else if (t >= 150) {
            if (!repeatFlag) {
                return;
            }
            repeatFlag = !repeatFlag;
            rlTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tvTitle.setTextColor(Color.parseColor("#333333"));
            ivBack.setImageResource(R.mipmap.left);

            ImmersionBar.with(this).statusBarDarkFont(true, 1f).init();
        }

    }

    @Override
    public void onBottom() {

    }

    @Override
    public void onTop() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCarDetailEvent event) {
        GlobalKt.log(tag, "[onEvent]");
        // A plain refresh reloads only carOtherInfo and the reminder sections.
        getCarOtherDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBCarDetailEvent event) {
        GlobalKt.log(tag, "[onEvent]：刷新B端车辆详情");
        // Keeping the event lets the response of getBCarDevice decide whether to start the
        // maintenance recalculation; getBCarDevice is called directly, whatever the current role.
        this.event = event;//重新计算保养信息，需要在getBCarDevice（）获取事件
        getBCarDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCCarDetailEvent event) {
        GlobalKt.log(tag, "[onEvent]：刷新C端车辆详情");
        // Both requests start together, so the device query reads carInfo when it is issued,
        // before the detail response replaces carInfo.
        getCCarDetail();
        getDeviceByRole();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelCarEvent event) {
        // Deleting the car closes this screen.
        finish();
    }
}
