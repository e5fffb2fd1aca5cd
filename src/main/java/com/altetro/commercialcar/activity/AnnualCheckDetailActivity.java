/*
 * Shows a vehicle's annual inspection details: the next inspection date split into month-day and
 * year, the days remaining, the plate number, the vehicle type and the registration date.
 * setContentView inflates the layout, binds views through the injector and then runs initData,
 * which takes its data from one of three sources. These are a push-notification payload matched
 * against the cached car list, the detail values passed directly as intent extras, or a server
 * detail request. Each source writes the same shared fields, and initViewData then copies them
 * into the views. The inner okhttpCallback handles the server reply and fills those fields before
 * the same refresh.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CarTypeBean;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.DateUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.utils.Utils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnualCheckDetailActivity extends BaseActivity {

    private final String TAG = AnnualCheckDetailActivity.class.getSimpleName();
    /**
     * Request code passed to Http.httpGet and handed back to onResponse, where it selects the
     * parsing branch.
     */
    private static final int GET_USERVEHICLE_DETAIL_MSG = 1000;// 获取车辆详情
    // 由 AnnualCheckDetailActivity$$ViewInjector 绑定
    TextView mTitleTV;
    ImageView mBackIV;
    TextView mNextDateTV;
    TextView mNextDateYearTV;
    TextView mDaysTV;
    TextView mPlateNumberTV;
    TextView mCarTypeTV;
    TextView mRegisterDateTV;

    /**
     * Set from the intent or from the cached car list; its id picks the detail request and its
     * plate number is displayed.
     */
    private CarDataBean mCarInfo;
    private CarTypeBean mCarType;
    private CarTypeBean mAccidentType;
    private String mRegisterDate;
    /**
     * Stays null when no end date is known, and initViewData then leaves both date views as the
     * layout defines them.
     */
    private String exemptionEnd = null;
    private int exemptionPeriod;
    private int countDay;
    private String token;
    private String sUserId;

    @Override
    protected void setContentView() {
        // The layout must be set before initView, because injection looks the views up in it.
        setView(R.layout.activity_annual_check_detail);
        initView();
        initData();
    }

    private void initData() {
        sUserId = SharePreferenceUtils.getString(mActivity, "id");
        token = SharePreferenceUtils.getString(mActivity, "token");
        Intent intent = getIntent();
        // The intent extras are read only when no push payload was handled.
        if (!processNotification()) {
            try {
                mCarInfo = (CarDataBean) intent.getSerializableExtra("carInfo");
                // A prepage of 0, or no prepage at all, means the caller supplied every detail
                // value; any other value makes the screen request them from the server.
                if (intent.getIntExtra("prepage", 0) == 0) {
                    mCarType = (CarTypeBean) intent.getSerializableExtra("carType");
                    mAccidentType = (CarTypeBean) intent.getSerializableExtra("accidentType");
                    mRegisterDate = intent.getStringExtra("registerDate");
                    exemptionEnd = intent.getStringExtra("exemptionEnd");
                    exemptionPeriod = intent.getIntExtra("exemptionPeriod", 0);
                    countDay = intent.getIntExtra("countDay", 0);
                    initViewData();
                } else {
                    getVehicleDetail();
                }
                if (intent.getBooleanExtra("fromMsg", false)) processUnread();
            } catch (Exception e) {
                GlobalKt.log(TAG, "不是通知进来的: " + e.getMessage());
            }
        }

    }

    // 处理推送
    private boolean processNotification() {
        String s = null;
        // The payload is taken from the intent's data URI first, then from the JMessageExtra
        // extra.
        if (getIntent().getData() != null) s = getIntent().getData().toString();
        if (TextUtils.isEmpty(s) && getIntent().getExtras() != null)
            s = getIntent().getExtras().getString("JMessageExtra");
        GlobalKt.log(TAG, "推送: " + s);
        // No payload returns false, so initData falls back to the intent extras.
        if (TextUtils.isEmpty(s)) return false;
        try {
            JSONObject jo = new JSONObject(s);
            // optString and optInt give an empty string and 0 when the keys are absent, so
            // reporting the open never throws here.
            JPushInterface.reportNotificationOpened(this, jo.optString("msg_id"), (byte) jo.optInt("rom_type"));
            // A missing n_extras object throws JSONException, which is caught below and returns
            // false.
            JSONObject extras = jo.getJSONObject("n_extras");
            // Only the zcs_annual_noti type is handled; payloads of other types still return true
            // and show nothing.
            if (Judge.p(extras.getString("extras_index"))
                    && extras.getString("extras_index").equals("zcs_annual_noti")) {
                if (Judge.p(extras.getJSONObject("zcs_annual_noti"))) {
                    String carId = extras.getJSONObject("zcs_annual_noti").getString("CarUserId");
                    List<CarDataBean> cacheCarList = KotlinMethodKt.getCacheCarList();
                    if (Judge.p(cacheCarList)) {
                        // The role decides which id in the cached car the notification's CarUserId
                        // is compared with: getCarUserId for roles 1 and 2, getId for roles 3 and
                        // 4, and no comparison for any other role.
                        int role = SharePreferenceUtils.getInt(mContext, "role");
                        if (role == 1 || role == 2) {
                            for (CarDataBean carDataBean : cacheCarList) {
                                if (carDataBean.getCarUserId().equals(carId)) {
                                    mCarInfo = carDataBean;
                                    getVehicleDetail();
                                    processUnread();
                                    // Only the first matching car is used.
                                    break;
                                }
                            }
                        } else if (role == 3 || role == 4) {
                            for (CarDataBean carDataBean : cacheCarList) {
                                if (carDataBean.getId().equals(carId)) {
                                    mCarInfo = carDataBean;
                                    getVehicleDetail();
                                    processUnread();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Returned whenever the payload parses, even when no car matched, so initData then
            // skips the intent extras.
            return true;
        } catch (JSONException e) {
            GlobalKt.log(TAG, "parse notification error");
        }
        return false;
    }

    private void processUnread() {
    }


    //获取车辆详情
    private void getVehicleDetail() {
        String accidentInsuranceId = null;
        int role = SharePreferenceUtils.getInt(mContext, "role");
        // Same role-to-id mapping as in processNotification, so the request uses the id the
        // notification was matched on.
        if (role == 1 || role == 2) accidentInsuranceId = mCarInfo.getCarUserId();
        else if (role == 3 || role == 4) accidentInsuranceId = mCarInfo.getId();
        // The reply comes back to okhttpCallback.onResponse with this request code.
        Http.httpGet("https://api.example/api/v2/UserVehicle/detail/" + accidentInsuranceId, null, GET_USERVEHICLE_DETAIL_MSG, TAG, mActivity, new okhttpCallback());
    }

    /**
     * Needs mCarInfo, mCarType and mRegisterDate to be set, and mRegisterDate and exemptionEnd to
     * be at least ten characters long, because only their first ten characters are formatted.
     */
    private void initViewData() {
        if (exemptionEnd != null) {
            // 下次年检日期(月日)
            mNextDateTV.setText(DateUtil.formatDateToM_D(exemptionEnd.substring(0, 10)));
            // 年份
            mNextDateYearTV.setText(DateUtil.formatDateToY(exemptionEnd.substring(0, 10)));
        }

        // 还有多少天
        mDaysTV.setText(String.valueOf(countDay));

        // 车牌号
        mPlateNumberTV.setText(mCarInfo.getPlateNumber());
        // 车辆类型
        mCarTypeTV.setText(mCarType.getTypeName());
        // 注册日期
        mRegisterDateTV.setText(DateUtil.formatDateToYMDChinese(mRegisterDate.substring(0, 10)));
    }

    // 初始化view
    private void initView() {
        // Injection must run before the title is set, because mTitleTV is only assigned by the
        // injector.
        ButterKnife.inject(this);
        mTitleTV.setText("年检");
    }

    public void OnClick(View view) {
        // Both click handlers the injector attaches lead here, and they are told apart by view id.
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.tohome:
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task, so
                // this returns to the home screen and does not stack a new copy on top.
                startActivity(new Intent(this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            default:
                break;
        }
    }


    public class okhttpCallback extends HttpCallback {
        // 请求之前
        @Override
        public void onBefore(int id) {
            showProgressDialog();
        }

        // 请求之后
        @Override
        public void onAfter(int id) {
            dismissProgressDialog();
        }

        // 请求返回
        @Override
        public void onResponse(String response, int requestCode) {
            // Replies that arrive after the activity is destroyed are ignored, so no views are
            // updated after teardown.
            if (isDestroyed()) return;
            switch (requestCode) {

                /**
                 * 获取车辆信息
                 */
                case GET_USERVEHICLE_DETAIL_MSG:
                    GlobalKt.log(TAG, "onResponse: " + response);
                    JsonParser parser = new JsonParser();
                    JsonObject data = parser.parse(response).getAsJsonObject();
                    // ret "0" marks success; any other value only shows the server's message.
                    if (data.get("ret").getAsString().equals("0")) {
                        JsonObject obj = data.get("data").getAsJsonObject();
                        // Nothing is updated unless all five fields are non-null, and this case
                        // shows no message.
                        if (!obj.get("carType").isJsonNull() && !obj.get("accidentType").isJsonNull() &&
                                !obj.get("registerDate").isJsonNull() && !obj.get("exemptionPeriod").isJsonNull()
                                && !obj.get("countDown").isJsonNull()) {
                            // Keeps both the numeric code from the server and the name that Utils
                            // maps from it.
                            mCarType = new CarTypeBean(Utils.getCarType(obj.get("carType").getAsInt()), obj.get("carType").getAsInt());
                            mAccidentType = new CarTypeBean(Utils.getAccidentType(obj.get("accidentType").getAsInt()), obj.get("accidentType").getAsInt());
                            mRegisterDate = obj.get("registerDate").getAsString();
                            // exemptionEnd is optional; when it is null the earlier value is kept,
                            // and initViewData skips the date views.
                            if (!obj.get("exemptionEnd").isJsonNull()) {
                                exemptionEnd = obj.get("exemptionEnd").getAsString();
                            }
                            GlobalKt.log(TAG, "onResponse: exemptionEnd==" + obj.get("exemptionEnd"));
                            exemptionPeriod = obj.get("exemptionPeriod").getAsInt();
                            // The server's countDown becomes the days-remaining count shown in
                            // mDaysTV.
                            countDay = obj.get("countDown").getAsInt();
                            initViewData();
                        }
                    } else {
                        ToastUtils.showToasts(data.get("message").getAsString());
                    }
                    break;
            }
        }
    }
}
