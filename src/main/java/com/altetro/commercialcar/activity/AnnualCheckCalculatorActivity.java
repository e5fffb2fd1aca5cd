/*
 * Lets the user pick a vehicle registration date, posts it to a calculation service and opens
 * AnnualCheckResultActivity with the reply. setContentView lays out the screen, registers with
 * EventBus, reads the optional carInfo extra and the stored token, and builds the date picker.
 * OnClick, wired by the view injector, either shows the picker or sends the request.
 * okhttpCallback handles the reply for request id CALCULATE_MSG. mRegisterDate is the shared
 * state: the picker sets it, and the save button won't send until it is non-null.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CarTypeBean;
import com.altetro.commercialcar.bean.FinishAnnualCalculatorEvent;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.DateUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnualCheckCalculatorActivity extends BaseActivity {

    TextView mTitleTV;
    ImageView mBackIV;
    TextView mSelectCarTypeTV;
    TextView mRegisterDateTV;
    TextView mAccidentInfoTV;

    private final String TAG = AnnualCheckCalculatorActivity.class.getSimpleName();
    private TimePickerView mDatePicker;
    private ArrayList<String> mAccidentTypeOption = new ArrayList<>();
    private Context mContext;
    /**
     * Stays null until a date is confirmed in the picker, then holds the yyyy-MM-dd string that is
     * sent to the server.
     */
    private String mRegisterDate = null;
    private String token;
    /**
     * Set to fixed defaults in initPicker and forwarded unchanged to the result screen.
     */
    private CarTypeBean mCarType = null;
    private CarTypeBean mAccidentType = null;
    /**
     * Filled from a successful reply just before they are put into the result intent.
     */
    private int exemptionPeriod = 0;
    private int countDay = 0;
    private String exemptionEnd = null;
    /**
     * Null when the activity starts without a carInfo extra; it is forwarded only when present.
     */
    private CarDataBean mCarInfo = null;

    private okhttpCallback callback = new okhttpCallback();

    /**
     * Tags the calculation request, so onResponse ignores replies that carry any other id.
     */
    private final int CALCULATE_MSG = 1000;

    @Override
    protected void setContentView() {
        // Paired with the unregister in onDestroy so the subscriber is not left registered after
        // the activity is gone.
        EventBus.getDefault().register(this);
        setView(R.layout.activity_annual_check_calculator, false);
        mContext = this;
        // mTitleTV is read right after setView, so it must already be bound by then or this throws
        // NullPointerException.
        mTitleTV.setText(R.string.annual_check_calculator);
        mCarInfo = (CarDataBean) getIntent().getSerializableExtra("carInfo");
        GlobalKt.log(TAG, "onCreate: mCarInfo=" + mCarInfo);
        token = SharePreferenceUtils.getString(mContext, "token");
        initOptionData();
        initPicker();
    }

    private void initOptionData() {

    }

    private void initPicker() {

        mCarType = new CarTypeBean("货车，大中型客车", 2);

        mAccidentType = new CarTypeBean("未发生过致人伤害事故", 1);
        mSelectCarTypeTV.setText("货车，大中型客车");

        // Both the initial selection and the range end are the current moment, so only dates from
        // 1 January 2000 (month 0 is January) up to today can be chosen.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();

        mDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The raw string is kept for the request, while the text view shows the form
                // DateUtil produces.
                mRegisterDate = getTime(date);
                mRegisterDateTV.setText(DateUtil.formatDateToYMDChinese(mRegisterDate));
                mRegisterDateTV.setTextColor(getResources().getColor(R.color.textGray6));
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_date_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // returnData makes the picker call onTimeSelect with the wheels'
                                // current date, which sets mRegisterDate before the dialog closes.
                                mDatePicker.returnData();
                                mDatePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Cancel dismisses without returnData, so any earlier
                                // mRegisterDate stays unchanged.
                                mDatePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.BLUE)
                .build();
    }

    private String getTime(Date date) {
        // A new formatter is built on each call and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    private void calulate() {
        JSONObject params = new JSONObject();
        try {
            // Sends the fixed values 2 and 1 instead of reading mCarType or mAccidentType.
            params.put("carType", 2);
            params.put("registerDate", mRegisterDate);
            params.put("accidentType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://gateway.example/api/v1/UserVehicle/calulate";
        // The reply arrives later through callback, tagged with CALCULATE_MSG.
        Http.httpPostString(url, params, CALCULATE_MSG, TAG, mActivity, callback);

    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.iconRegisterDatec:
            case R.id.edRegisterDate:
                // The fast-click guard drops rapid repeats, and the null check stops it from
                // running after onDestroy has cleared the picker.
                if (!CommonUtil.isFastClick() && mDatePicker != null) {
                    mDatePicker.show(v);
                }
                break;
            case R.id.relSave:
                if (!CommonUtil.isFastClick()) {
                    // Without a confirmed date the request is not sent and only a toast is shown.
                    if (mRegisterDate == null) {
                        showToast("请先选择注册日期!");
                    } else {
                        calulate();
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // A request already in flight still reaches onResponse, and its isDestroyed check stops it
        // from starting the result screen.
        callback = null;
        mDatePicker = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public class okhttpCallback extends HttpCallback {
        @Override
        public void onBefore(int id) {
            // onBefore and onAfter wrap every request with the progress dialog, whatever its id.
            showProgressDialog();
        }

        @Override
        public void onAfter(int id) {
            dismissProgressDialog();
        }

        @Override
        public void onResponse(String result, int id) {
            if (isDestroyed()) {
                return;
            }
            if (id == CALCULATE_MSG) {
                JsonObject response = new JsonParser().parse(result).getAsJsonObject();
                // The string "0" in "ret" marks success; any other value shows the server's
                // "message" text instead.
                if (response.get("ret").getAsString().equals("0")) {

                    exemptionEnd = response.getAsJsonObject("data").get("exemptionEnd").getAsString();
                    exemptionPeriod = response.getAsJsonObject("data").get("exemptionPeriod").getAsInt();
                    countDay = response.getAsJsonObject("data").get("countDay").getAsInt();

                    // Open the result screen with the calculated values
                    Intent intent = new Intent(mContext, AnnualCheckResultActivity.class);
                    intent.putExtra("carType", mCarType);
                    intent.putExtra("accidentType", mAccidentType);
                    intent.putExtra("registerDate", mRegisterDate);
                    intent.putExtra("exemptionPeriod", exemptionPeriod);
                    intent.putExtra("exemptionEnd", exemptionEnd);
                    intent.putExtra("countDay", countDay);
                    if (mCarInfo != null) {
                        intent.putExtra("carInfo", mCarInfo);
                    }
                    // Starts the result screen but does not finish this one; it closes only on
                    // back or on a FinishAnnualCalculatorEvent.
                    mContext.startActivity(intent);
                } else {
                    showToast(response.get("message").getAsString());
                }
            }
        }
    }

    /**
     * Runs on the main thread whenever a FinishAnnualCalculatorEvent is posted while this activity
     * is registered, and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishAnnualCalculatorEvent event) {
        GlobalKt.log(TAG, "FinishAnnualCalculatorEvent:");
        finish();
    }
}
