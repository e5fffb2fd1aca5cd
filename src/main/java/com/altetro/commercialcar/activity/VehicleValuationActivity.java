/*
 * Collects a vehicle's model, city, registration month and mileage and opens a valuation detail
 * screen with them. At setup a location client reports the city and province into shared
 * preferences and static fields, and a server city list maps the current city name to an area
 * code. The model and city come back from other screens through onActivityResult, and the month
 * comes from a time picker. One text watcher on the four fields re-runs verifyDataIsLegal after
 * each edit and enables the button only when it passes.
 */
package com.altetro.commercialcar.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CityBean;
import com.altetro.commercialcar.bean.YiXinProvinceData;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车辆评估
 */
public class VehicleValuationActivity extends BaseActivity {
    /**
     * Used both as the log tag and as the request tag passed to Http.httpGet.
     */
    public static final String TAG = VehicleValuationActivity.class.getSimpleName();

    ImageView ivBack;//返回键
    TextView tvUserServiceAgreement;//服务协议
    TextView tvPlatformPrivacyAgreement;//隐私政策
    EditText etChooseAddress;//城市
    ImageView ivChooseAddress;//城市
    EditText etCarType;//车型
    ImageView ivCarType;//车型
    EditText etListingDate;//上牌日期
    ImageView ivListingDate;//上牌日期
    EditText etDrivenDistance;//行驶里程
    RelativeLayout rlValuation;//估值
    ImageView ivBg;

    /**
     * Registered in initListener and unregistered in onDestroy; finishes the screen on the
     * FinishActivity broadcast.
     */
    private FinshReceiver finshReceiver;
    private Gson gson = new Gson();
    /**
     * Sent as areaCode with the valuation request; replaced only when initAddress finds a city
     * label equal to mAddress, otherwise this default or the last match stays.
     */
    private String areaCode = "370200";//当前城市code(默认青岛)
    private LocationClient mLocationClient;
    /**
     * Created with the activity, so the same instance is registered in startLocation and
     * unregistered in onDestroy.
     */
    private BDLocationListener myListener = new BDLocationListener();
    /**
     * Written on every location callback, even when the latitude equals Double.MIN_VALUE; only the
     * copy into Constant is guarded.
     */
    private double mCurrentLat;//当前纬度
    private double mCurrentLon;//当前经度
    /**
     * City name matched against the server's labels; overwritten from shared preferences in
     * initData, by the location callback and by the city picker result.
     */
    private String mAddress = "当前位置";
    private String carImgIcon;
    //选择车辆得到的信息
    private String oneName;//品牌
    private String secondName;//车系
    private String thirdName;//车型
    /**
     * Sent as vehicleId; stays null until a car model result arrives.
     */
    private String brandId;//选择车辆后得到的id
    private TimePickerView pvTime;
    private OptionsPickerView pvProvince;
    private CityBean cityBean;
    private List<YiXinProvinceData> provinceDataList;
    /**
     * Province names for the options picker; optionsList2 holds, at the same index, that
     * province's city names after duplicates are removed.
     */
    private List<String> optionsList1 = new ArrayList<>();
    private List<List<String>> optionsList2 = new ArrayList<>();
    /**
     * City codes aligned index by index with optionsList2, so a picker selection (p, c) reads the
     * name and the code at the same position.
     */
    private List<List<String>> allCodeList;//city code 集合
    private List<List<String>> lists;//名称和 code 集合
    /**
     * Static, so the 500 ms click window is shared by every instance of this screen.
     */
    private static long lastClickTime;
    /**
     * Set only when initPvProvinceSelect finds a match and never reset, so an index from an
     * earlier call is kept if a later call finds none.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private String cityCode;

    /**
     * Sets the layout first because every later step reads the view fields; initView disables the
     * button before initListener starts watching the inputs.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_vehicle_valuation);
        startLocation();//定位当前地址

        initView();

        initData();
        initClick();
        initListener();
    }

    /**
     * Configures a high-accuracy request with GPS, address lookup and bd09ll coordinates, then
     * starts the client; results arrive asynchronously in myListener.
     */
    private void startLocation() {
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        // Wi-Fi cache timeout in milliseconds: 5 × 60 × 1000 = 300000, that is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    //注册一个用来接收数据的监听器
    public class BDLocationListener extends BDAbstractLocationListener {
        /**
         * Called by the location client on each fix; the first fix with a non-null city stores it,
         * preselects the picker and stops the client.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Passes the event to VdsAgent before any handling.
            VdsAgent.onReceiveLocation(this, location);
            String city = location.getCity();

            //获取当前经纬度
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            // The code treats a latitude of Double.MIN_VALUE as no fix and updates the shared
            // Constant coordinates only for other values.
            if (Double.MIN_VALUE != mCurrentLat) {//定位成功
                Constant.lat = location.getLatitude();
                Constant.lng = location.getLongitude();
            }
            if (city != null) {
                Constant.ADCODE = location.getAdCode();
                Constant.PROVINCE = location.getProvince();
                Constant.CITY = location.getCity();
                mAddress = location.getCity();
                // initPvProvinceSelect reads these same keys back, and it is called next to
                // preselect the picker.
                SharePreferenceUtils.setString(VehicleValuationActivity.this, "city", Constant.CITY);
                SharePreferenceUtils.setString(VehicleValuationActivity.this, "province", Constant.PROVINCE);
                initPvProvinceSelect();
                // Checked so stop is called only on a running client.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
            }


        }
    }

    /**
     * One watcher instance is shared by the four inputs, so any edit re-checks all of them
     * together.
     */
    private void initListener() {
        //注册广播
        finshReceiver = new FinshReceiver();
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(finshReceiver, new IntentFilter("FinishActivity"));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change to a watched field, including setText calls from the pickers
            // and result handlers, so the button state and background follow the fields' contents.
            @Override
            public void afterTextChanged(Editable s) {
                if (verifyDataIsLegal()) {
                    rlValuation.setEnabled(true);
                    ivBg.setImageResource(R.mipmap.yzmblue);
                } else {
                    rlValuation.setEnabled(false);
                    ivBg.setImageResource(R.mipmap.yzman);
                }
            }
        };
        etDrivenDistance.addTextChangedListener(textWatcher);
        etChooseAddress.addTextChangedListener(textWatcher);
        etCarType.addTextChangedListener(textWatcher);
        etListingDate.addTextChangedListener(textWatcher);
    }

    /**
     * Returns true only when all four fields have non-blank text and the mileage parses to a value
     * from 0 to 60; mileage checks return early, some with a toast. Example: "12.5" passes, ".5"
     * toasts and fails, "5." fails silently, "61" toasts and fails.
     */
    private boolean verifyDataIsLegal() {
        boolean flagCarType = false;
        boolean flagDate = false;
        boolean flagKilo = false;
        boolean flagCity = false;
        if (etCarType.getText().toString().trim().length() > 0) {
            flagCarType = true;
        }
        if (etListingDate.getText().toString().trim().length() > 0) {
            flagDate = true;
        }
        if (etChooseAddress.getText().toString().trim().length() > 0) {
            flagCity = true;
        }
        if (etDrivenDistance.getText().toString().trim().length() > 0) {
            // A leading dot is rejected with a toast.
            if (TextUtils.equals(".", etDrivenDistance.getText().toString().trim().substring(0, 1))) {
                ToastUtils.showToasts("请填写正确的行驶里程");
                return false;
            }
            // A trailing dot, as in "5.", fails without a toast while the decimal is still being
            // typed.
            if (etDrivenDistance.getText().toString().length() >= 2) {
                String substring = etDrivenDistance.getText().toString().trim().substring(etDrivenDistance.getText().toString().length() - 1, etDrivenDistance.getText().toString().length());
                Log.e(TAG, "verifyDataIsLegal: " + substring);
                if (TextUtils.equals(".", substring)) {
                    return false;
                }
            }

            // The range check below is inclusive, so "60" passes and "60.1" fails.
            float kilo = Float.parseFloat(etDrivenDistance.getText().toString());
            if (kilo < 0.00 || kilo > 60.00) {
                ToastUtils.showToasts("行驶里程不超过60万公里");
                return false;
            }
            flagKilo = true;
        }
        if (flagCity && flagKilo && flagCarType && flagDate) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 防止快速重复点击
     *
     * @return 是否点击过快
     */
    public boolean isFastClick() {
        // Returns true if less than 500 ms have passed since the last accepted click. Only
        // accepted clicks move lastClickTime, so taps at 0, 300, 600 and 900 ms are accepted,
        // refused, accepted and refused.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Takes the last chosen city from shared preferences before loading the server list, so
     * initAddress has a name to match.
     */
    private void initData() {
        mAddress = SharePreferenceUtils.getString(mContext, "curCity");
        getBaseCityInfo();
    }

    /**
     * Shows a progress dialog and fetches the city list; both callbacks dismiss it, and the
     * response is parsed into cityBean and matched against mAddress.
     */
    private void getBaseCityInfo() {
        showProgressDialog();
        Http.httpGet("https://gateway.example/api/v1/district/select/2", null, TAG, mActivity, new HttpCallback() {
            @Override
            public void onError(String result, int code) {
                showToast("查询城市信息失败");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String result, int code) {
                Log.e(TAG, "onResponse: " + result);
                Gson gson = new Gson();
                // Kept in a field so a city picker result can be matched again in onActivityResult
                // without another request.
                cityBean = gson.fromJson(result, CityBean.class);

                initAddress(cityBean);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Linear search for the first label equal to mAddress. On a match it stores the code and shows
     * the name; with no match it leaves areaCode and the field unchanged and shows nothing. Only a
     * null bean or null data shows the failure toast.
     */
    private void initAddress(CityBean cityBean) {
        if (cityBean != null && cityBean.getData() != null) {
            for (int i = 0; i < cityBean.getData().size(); i++) {
                if (mAddress.equals(cityBean.getData().get(i).getLabel())) {
                    areaCode = cityBean.getData().get(i).getCode();
                    etChooseAddress.setText(mAddress);
                    dismissProgressDialog();
                    return;
                }
            }
        } else {
            showToast("查询城市信息失败");
        }


    }

    /**
     * Starts with the button disabled until verifyDataIsLegal passes, underlines the two agreement
     * links, builds the month picker and limits mileage to one decimal.
     */
    private void initView() {
        rlValuation.setEnabled(false);
        tvUserServiceAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvUserServiceAgreement.getPaint().setAntiAlias(true);
        tvPlatformPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPlatformPrivacyAgreement.getPaint().setAntiAlias(true);

        initTimePickerView();

        //过滤：小数点后只保留一位
        etDrivenDistance.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops any input two or more places after an existing dot. Example: dest "12.3"
                // with dend 4 gives 4 - 2 = 2, so the edit is dropped; "12." with dend 3 gives 1
                // and is allowed; an edit before the dot gives a negative length and is allowed.
                String cs = dest.toString();
                if (cs.contains(".")) {
                    int len = dend - cs.indexOf(".");
                    if (len >= 2) {
                        return "";
                    }
                }
                // Returning null keeps the typed text as is.
                return null;
            }
        }});

    }

    /**
     * Builds the two-level province and city options from provinceDataList, keeping only the first
     * occurrence of each city name in a province together with its code. It then preselects from
     * saved values and hands the lists to the picker.
     */
    private void initProvincePicker() {
        optionsList1 = new ArrayList<>();
        optionsList2 = new ArrayList<>();
        List<String> allnameList = new ArrayList<>();
        allCodeList = new ArrayList<>();
        for (int i = 0; i < provinceDataList.size(); i++) {
            YiXinProvinceData provinceData = provinceDataList.get(i);
            String name = provinceData.getName();
            optionsList1.add(name);
            List<YiXinProvinceData.CitiesBean> cityList = provinceData.getCities();
            List<String> list = new ArrayList<>();
            List<String> codelist = new ArrayList<>();
            for (int m = 0; m < cityList.size(); m++) {
                list.add(cityList.get(m).getName());
                codelist.add(cityList.get(m).getCode());
            }
            lists = removeDuplicate(list, codelist);
            allCodeList.add(lists.get(1));
            optionsList2.add(lists.get(0));
        }
        pvProvince = new OptionsPickerBuilder(VehicleValuationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the province index and options2 the city index into the parallel
                // name and code lists.
                String cityName = optionsList2.get(options1).get(options2);
                etChooseAddress.setText(cityName);
                cityCode = allCodeList.get(options1).get(options2);
                Log.e(TAG, "onOptionsSelect: " + cityCode);
            }
        })
                .setOutSideCancelable(true)
                .build();
        // Runs after pvProvince is built, since initPvProvinceSelect returns at once while it is
        // null.
        initPvProvinceSelect();

        pvProvince.setPicker(optionsList1, optionsList2
        );
        dismissProgressDialog();
    }

    /**
     * Activity加载时根据保存的文件初始化省市区选择器的值
     */
    private void initPvProvinceSelect() {
        // Reads the names saved by the location callback; does nothing until the options picker
        // exists.
        String tempProvinceName = SharePreferenceUtils.getString(mContext, "province");
        String tempCityName = SharePreferenceUtils.getString(mContext, "city");

        if (pvProvince == null) {
            return;
        }
        // If the province is found, the city is looked up in that province's list; a missing city
        // selects the province's first city, and a missing province selects the first entry
        // overall. The field text is set only when both names match.
        for (int i = 0; i < optionsList1.size(); i++) {
            if (optionsList1.get(i).equals(tempProvinceName)) {
                provinceIndex = i;
                break;
            }
        }
        if (provinceIndex >= 0) {
            for (int j = 0; j < optionsList2.get(provinceIndex).size(); j++) {
                if (optionsList2.get(provinceIndex).get(j).equals(tempCityName)) {
                    cityIndex = j;
                    break;
                }
            }
            if (cityIndex >= 0) {
                pvProvince.setSelectOptions(provinceIndex, cityIndex);
                etChooseAddress.setText(tempCityName);
            } else {
                //没找到city
                pvProvince.setSelectOptions(provinceIndex, 0);
            }
        } else {//没找到province
            pvProvince.setSelectOptions(0, 0);
        }

    }


    /**
     * 去掉集合中重复项，获取新集合
     */
    public static List<List<String>> removeDuplicate(List<String> list, List<String> codelist) {
        // Keeps the first occurrence of each name with the code at the same index and returns
        // [names, codes]. Example: names [A, B, A] with codes [1, 2, 3] give [[A, B], [1, 2]].
        // codelist must be at least as long as list.
        List<List<String>> lists = new ArrayList<>();
        List<String> listreture = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //循环判断如果不重复
            if (!listreture.contains(list.get(i))) {
                listreture.add(list.get(i));
                stringList.add(codelist.get(i));
            }
        }
        /*
         *返回集合
         */
        lists.add(listreture);
        lists.add(stringList);
        return lists;
    }

    @SuppressLint("WrongConstant")
    private void initTimePickerView() {
        // The range runs from the same month and day 25 years back up to today, and the picker
        // opens on today.
        Calendar selectedDate = Calendar.getInstance();//当前日期
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 25, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Shown as year-month through getTime; the watcher then checks this text like any
                // other edit.
                etListingDate.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setDividerColor(Color.BLUE)//设置分割线的颜色
                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
    }

    /**
     * Each tappable field has an icon with the same action; the car model and city fields open
     * other screens for a result.
     */
    private void initClick() {
        //返回键
        ivBack.setOnClickListener(view -> {
            // Each handler first hands the click to VdsAgent.
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        //车源
        etCarType.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent = new Intent();
            intent.setClass(VehicleValuationActivity.this, CarModelActivity.class);
            // Request code 1 is matched in onActivityResult for the car model result.
            startActivityForResult(intent, 1);
        });
        ivCarType.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent = new Intent();
            intent.setClass(VehicleValuationActivity.this, CarModelActivity.class);
            startActivityForResult(intent, 1);
        });
        //上牌日期
        etListingDate.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (pvTime != null) {
                // Hides the keyboard before the picker is shown.
                hideInput();
                pvTime.show(view);
            }
        });
        ivListingDate.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (pvTime != null) {
                hideInput();
                pvTime.show(view);
            }
        });
        //车辆估值
        rlValuation.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // netOk is a static flag on NetBroadcastReceiver; when it is false the click ends here
            // with a toast.
            if (!NetBroadcastReceiver.netOk) {
                ToastUtils.showToasts("网络出走了，稍后再试");
                return;
            }
            if (isFastClick()) {
                ToastUtils.showToasts("您点击的太快了~");
            } else {
                Bundle bundle = new Bundle();
                // vehicleId is null if no model result has arrived; the other values are the
                // trimmed field texts plus the matched areaCode.
                bundle.putString("vehicleId", brandId);
                bundle.putString("miles", etDrivenDistance.getText().toString().trim());
                bundle.putString("firstRegtime", etListingDate.getText().toString().trim());
                bundle.putString("areaCode", areaCode);
                bundle.putString("cityName", etChooseAddress.getText().toString().trim());
                bundle.putString("carImgIcon", carImgIcon);
                bundle.putString("carName", etCarType.getText().toString().trim());//车型全名
                startActivity(VehicleValuationDetailActivity.class, bundle);
            }
        });
        //服务协议
        tvUserServiceAgreement.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent1 = new Intent(mContext, ProtocolsWebviewActivity.class);
            intent1.putExtra("title", "服务协议");
            startActivity(intent1);
        });
        //隐私协议
        tvPlatformPrivacyAgreement.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent2 = new Intent(mContext, ProtocolsWebviewActivity.class);
            intent2.putExtra("title", "隐私政策");
            startActivity(intent2);
        });
        //城市选择
        etChooseAddress.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent3 = new Intent(mContext, CityPickerActivity.class);
            intent3.putExtra("curCity", mAddress);
            // Request code 0; the picker receives the current name as curCity and returns its
            // choice under the same key.
            startActivityForResult(intent3, 0);
        });
        ivChooseAddress.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent3 = new Intent(mContext, CityPickerActivity.class);
            intent3.putExtra("curCity", mAddress);
            startActivityForResult(intent3, 0);
        });
    }


    /**
     * 收起键盘
     */
    protected void hideInput() {
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is created on each call; "yyyy-MM" gives a four-digit year, a dash and a
        // two-digit month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen leaves the fields unchanged. The car
        // model result joins brand, series and model with spaces, so "A", "B", "C" gives "A B C",
        // and a missing extra appears as the text null.
        if (requestCode == 1 && resultCode == RESULT_OK) {//所属车系的回传
            oneName = data.getStringExtra("oneName");
            carImgIcon = data.getStringExtra("carfirstIcon");
            secondName = data.getStringExtra("seriesName");
            thirdName = data.getStringExtra("thirdName");
            brandId = data.getStringExtra("brandId");
            GlobalKt.log(TAG, "选择完车回来的id:" + brandId);
            GlobalKt.log(TAG, "选择完车回来的名字:" + secondName);
            etCarType.setText(oneName + " " + secondName + " " + thirdName);
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // The new city name is matched again against the cached cityBean; if no label matches,
            // the field keeps its old text.
            mAddress = data.getStringExtra("curCity");
            initAddress(cityBean);
        }
    }

    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the registered action closes this screen.
            VdsAgent.onBroadcastReceiver(this, context, intent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Cleanup sits in a try block, so a failure is logged and super.onDestroy still runs;
        // unregisterReceiver, for example, throws for a receiver that is not registered.
        try {
            if (pvTime != null) {
                pvTime.dismiss();
            }
            if (pvProvince != null) {
                pvProvince.dismiss();
            }
            dismissProgressDialog();
            if (finshReceiver != null) {
                unregisterReceiver(finshReceiver);
            }
            if (mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(myListener);
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
                mLocationClient = null;
            }
        } catch (Exception e) {
            GlobalKt.log(TAG, "[onDestroy] " + e.getMessage());
        }
        super.onDestroy();
    }
}
