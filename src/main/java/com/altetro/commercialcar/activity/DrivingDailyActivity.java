/*
 * Shows a one-day driving report, starting at yesterday, fetched over HTTP for the logged-in user
 * and an optional car user. setContentView registers with EventBus, sets the title through an
 * injected field, then initData sets the date state and sends the first query. The response
 * handler either shows the no-data panel or stores the record in mDrivingData. It then fills a pie
 * chart of usage time by period, a radar chart of six scores and several text fields. The previous
 * and next buttons move mCalendar by one day and query again. They hide the next arrow on today
 * and the previous arrow on the date a week back.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.base.BusEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.manager.PieChartManager;
import com.altetro.commercialcar.manager.RadarChartManager;
import com.altetro.commercialcar.utils.DateUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.Utils;
import com.altetro.commercialcar.widget.ObservableScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivingDailyActivity extends BaseActivity {

    private static final String TAG = "DrivingDailyActivity";
    private Context mContext;
    /**
     * These fields are package-private because the generated injector in the same package assigns
     * them directly.
     */
    TextView mTitleTV;
    ImageView mBackIV;
    RadarChart mRadarChart;
    PieChart mPieChart;
    TextView mMileTV;
    TextView mAvgSpeedTV;
    TextView mMaxSpeedTV;
    TextView mDateTV;
    LinearLayout mDatePreIV;
    LinearLayout mDateNextIV;
    LinearLayout mNodataLL;
    ObservableScrollView mSCmain;
    TextView morningTimeTV;
    TextView nightTimeTV;
    TextView deepNightTimeTV;
    TextView otherTimeTV;
    TextView mScoleTV;

    /**
     * Replaced by each successful response and read by both chart builders, which run only after
     * it is assigned.
     */
    private JsonObject mDrivingData;
    private String sUserId;
    /**
     * Passed to Http as the request id and matched in onResponse to pick the handling branch.
     */
    private static final int GET_DRIVER_RECORDDAY_MSG = 1000;
    private static final int REFRESH_DRIVER_RECORDDAY_MSG = 1001;
    /**
     * mCalendar holds the day shown, and mDate is its yyyy-MM-dd text. The two must be updated
     * together, since queries send mDate.
     */
    private Calendar mCalendar;
    private SimpleDateFormat mDateFormat;
    private String mDate;
    private String mDatePreweek;
    private String carUserId;
    @Override
    protected void setContentView() {
        // mContext must be set before initData reads preferences through it.
        mContext = this;
        setView(R.layout.activity_driving_daily);
        // Registered here and unregistered in onDestroy, so the pair spans the activity's life.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        sUserId = SharePreferenceUtils.getString(mContext, "id");
        this.mCalendar = Calendar.getInstance();
        this.mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar is lenient, so on the first of a month day 0 rolls back to the last day of the
        // previous month. The time-of-day fields are left as they were.
        this.mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE) - 1);
        this.mDate = this.mDateFormat.format(this.mCalendar.getTime());
        // Only the first ten characters are kept so that OnClick can compare this with mDate by
        // string equality. Both must therefore share the yyyy-MM-dd form.
        mDatePreweek = DateUtil.getPreWeekDate().substring(0,10);
        // Dropping the first five characters turns yyyy-MM-dd into MM-dd for display.
        mDateTV.setText(mDate.substring(5,mDate.length()));

        // The extra may be absent. The request then sends an empty string through nullStrToEmpty.
        carUserId = getIntent().getStringExtra("carUserId");
        querydriverecordday();
    }

    private void querydriverecordday() {
        GlobalKt.log(TAG, "querydriverecordday: params= userId:" + this.sUserId + " checkDate:" + this.mDate + " carUserId=" + carUserId);
        /**
         * 驾驶日报
         */
        JSONObject jSONObject = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put.
        try {
            jSONObject.put("userId", sUserId);
            jSONObject.put("carUserId", StringUtil.nullStrToEmpty(carUserId));
            jSONObject.put("checkDate", StringUtil.nullStrToEmpty(mDate));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = null;
        // Roles 1 and 2 go to the v2 endpoint and every other role to the v1 one, both with the
        // same parameters.
        if (getRole() == 1 || getRole() == 2) {
            url = "https://app-gateway.example/api/v2/deviceformobile/queryDriveRecordDay2B";
        } else {
            url = "https://app-gateway.example/api/v1/UserReport/querydriverecordday";
        }
        // The result comes back to okhttpCallback tagged with GET_DRIVER_RECORDDAY_MSG.
        Http.httpGet(url, jSONObject, GET_DRIVER_RECORDDAY_MSG, TAG, mActivity, new okhttpCallback());
    }

    private void initView() {
        mTitleTV.setText(R.string.driving_daily);
    }

    /**
     * 饼状图的初始化
     */
    private void initPieChart() {
        //被比较的数据
        List<String> nameList = new ArrayList<>();
        // Label order must match numList and colorId below: morning peak, evening peak, night,
        // other.
        nameList.add("早高峰用车");
        nameList.add("晚高峰用车");
        nameList.add("夜间用车");
        nameList.add("其他时段用车");
        //初始化数据
        if (!mDrivingData.isJsonNull()) {
            // The total and the four period times all pass through string2int and then m2Hm before
            // display.
            mPieChart.setCenterText(Utils.m2Hm(Utils.string2int(mDrivingData.get("drivingTime").getAsString()))+"日用车时长");
            // Only modelScore is checked for JSON null here. For the other fields, a missing key
            // makes get return null and a JSON null throws from getAsString.
            if (!mDrivingData.get("modelScore").isJsonNull()) {
                this.mScoleTV.setText("" + getRound(mDrivingData.get("modelScore").getAsString()));
            }
            GlobalKt.log(TAG, "initPieChart: morningTime="+mDrivingData.get("morningTime").getAsString());
            this.morningTimeTV.setText(Utils.m2Hm(Utils.string2int(mDrivingData.get("morningTime").getAsString())));
            this.nightTimeTV.setText(Utils.m2Hm(Utils.string2int(mDrivingData.get("nightTime").getAsString())));
            this.deepNightTimeTV.setText(Utils.m2Hm(Utils.string2int(mDrivingData.get("deepNightTime").getAsString())));
            this.otherTimeTV.setText(Utils.m2Hm(Utils.string2int(mDrivingData.get("otherTime").getAsString())));
            // getRound rounds these to whole numbers, for example "45.6" becomes "46".
            mMileTV.setText("" + getRound(mDrivingData.get("mile").getAsString()));
            mAvgSpeedTV.setText("" + getRound(mDrivingData.get("avgSpeed").getAsString()));
            mMaxSpeedTV.setText("" + getRound(mDrivingData.get("maxSpeed").getAsString()));

            // Slice sizes use the raw values as floats, in the same order as nameList.
            List<Float> numList = new ArrayList<>();
            numList.add(mDrivingData.get("morningTime").getAsFloat());
            numList.add(mDrivingData.get("nightTime").getAsFloat());
            numList.add(mDrivingData.get("deepNightTime").getAsFloat());
            numList.add(mDrivingData.get("otherTime").getAsFloat());
            List<Integer> colorId = new ArrayList<>();
            colorId.add(Color.parseColor("#2FC794"));
            colorId.add(Color.parseColor("#007AFF"));
            colorId.add(Color.parseColor("#FF664A"));
            colorId.add(Color.parseColor("#FFBD4D"));
            PieChartManager pieChartManager = new PieChartManager(mPieChart);
            pieChartManager.setPieChart(nameList, numList, colorId);

        }
    }

    /**
     * 蛛网图的初始化
     */
    private void initRadarChart() {
        //被比较的数据
        List<String> nameList = new ArrayList<>();
        // The six labels pair with value_list in this order: rapidlyAccelerate, fatigueDriving,
        // deepnightUsecar, crashWarn, deepOverspeed, sharpBend. desc repeats the same labels.
        nameList.add("驾驶方式");
        nameList.add("注意力");
        nameList.add("用车时段");
        nameList.add("安全性");
        nameList.add("驾车速度");
        nameList.add("稳定性");

        List<String> desc = new ArrayList<>();
        desc.add("驾驶方式");
        desc.add("注意力");
        desc.add("用车时段");
        desc.add("安全性");
        desc.add("驾车速度");
        desc.add("稳定性");

        List<Integer> colorId = new ArrayList<>();
        // There is one colour because the chart gets a single data set.
        colorId.add(Color.parseColor("#1A007AFF"));
        //初始化数据
        if (!mDrivingData.isJsonNull()) {
            List<ArrayList<Float>> dataList = new ArrayList<>();
            ArrayList<Float> value_list = new ArrayList<>();
            // A JSON-null score becomes 0, so every axis always gets a value and the list always
            // holds six entries.
            if (!mDrivingData.get("rapidlyAccelerateScore").isJsonNull()) {
                value_list.add(Float.parseFloat(mDrivingData.get("rapidlyAccelerateScore").getAsString()));
            } else {
                value_list.add((float) 0.0);
            }
            if (!mDrivingData.get("fatigueDrivingScore").isJsonNull()) {
                value_list.add(Float.parseFloat(mDrivingData.get("fatigueDrivingScore").getAsString()));
            } else {
                value_list.add((float) 0.0);
            }
            if (!mDrivingData.get("deepnightUsecarScore").isJsonNull()) {
                value_list.add(Float.parseFloat(mDrivingData.get("deepnightUsecarScore").getAsString()));
            } else {
                value_list.add((float) 0.0);
            }
            if (!mDrivingData.get("crashWarnScore").isJsonNull()) {
                value_list.add(Float.parseFloat(mDrivingData.get("crashWarnScore").getAsString()));
            } else {
                value_list.add((float) 0.0);
            }
            if (!mDrivingData.get("deepOverspeedScore").isJsonNull()) {
                value_list.add(Float.parseFloat(mDrivingData.get("deepOverspeedScore").getAsString()));
            } else {
                value_list.add((float) 0.0);
            }
            if (!mDrivingData.get("sharpBendScore").isJsonNull()) {
                value_list.add(Float.parseFloat(mDrivingData.get("sharpBendScore").getAsString()));
            } else {
                value_list.add((float) 0.0);
            }
            // The largest of the six scores sets the scale, for example scores 80, 60, 95, 70, 50,
            // 90 give 95.
            float yScale = getMax(value_list);
            GlobalKt.log(TAG, "initRadarChart: max=" + yScale);
            dataList.add(value_list);
            RadarChartManager radarChartManager = new RadarChartManager(this, mRadarChart);
            // When every score is 0, getMax returns 0 and the scale falls back to 6. The other two
            // arguments are passed unchanged.
            radarChartManager.setYscale(yScale == 0 ? 6:yScale, 0, 5);
            radarChartManager.showRadarChart(nameList, dataList, desc, colorId);
        }
    }

    /**
     * Returns 1 for a null or empty list. Otherwise the loop is seeded with the first element, so
     * all-negative lists also work, for example {3, 7, 5} gives 7.
     */
    private float getMax(ArrayList<Float> value_list) {
        if (value_list == null || value_list.size() == 0) {
            return 1;
        } else {
            float tmp = value_list.get(0);
            for (int i = 0; i < value_list.size(); i++) {
                if (value_list.get(i) > tmp) {
                    tmp = value_list.get(i);
                }
            }
            return tmp;
        }
    }

    /**
     * 取整
     */
    private String getRound(String string) {
        // A null or empty string gives "0". Math.round rounds half up, so "2.5" gives 3 and "-2.5"
        // gives -2. A non-numeric string throws NumberFormatException.
        if(TextUtils.isEmpty(string)){
            return "0";
        }
        return "" + Math.round(Float.parseFloat(string));
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        event.getMsg();
    }

    /**
     * onBefore and onAfter wrap each request with the progress dialog.
     */
    public class okhttpCallback extends HttpCallback {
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
            // A response arriving after the activity is destroyed is dropped before any view is
            // touched.
            if (isDestroyed()) {
                return;
            }
            if (id == GET_DRIVER_RECORDDAY_MSG) {
                GlobalKt.log(TAG, "onResponse: " + response);
                //json解析
                JsonParser parser = new JsonParser();
                // The response must be a JSON object, or parsing throws here.
                JsonObject json = parser.parse(response).getAsJsonObject();
                JsonElement ret = json.get("ret");
                // A ret of "0" is treated as success. Any other value, like a JSON-null data,
                // shows the no-data panel instead of the charts.
                if (ret.getAsString().equals("0")) {
                    if (json.get("data").isJsonNull()) {
                        mNodataLL.setVisibility(View.VISIBLE);
                        mSCmain.setVisibility(View.GONE);
                    } else {
                        // mDrivingData must be assigned before the chart builders run, because
                        // both read it.
                        mDrivingData = json.get("data").getAsJsonObject();
                        mNodataLL.setVisibility(View.GONE);
                        mSCmain.setVisibility(View.VISIBLE);
                        initPieChart();
                        initRadarChart();
                    }
                } else {
                    mNodataLL.setVisibility(View.VISIBLE);
                    mSCmain.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This one handler serves the three views bound by the injector, chosen by view id.
     */
    public void OnClick(View paramView) {
        GlobalKt.log("DEBUG", "OnClick: "+paramView.getId());
        switch (paramView.getId()) {
            case R.id.date_next:
                // Today is formatted the same way as mDate so the two can be compared as strings.
                // For example, stepping forward from yesterday reaches today and hides the next
                // arrow.
                String currentDate = this.mDateFormat.format(new Date());
                mCalendar.add(Calendar.DATE, 1);
                this.mDate = this.mDateFormat.format(this.mCalendar.getTime());
                this.mDateTV.setText(mDate.substring(5,mDate.length()));
                // A forward step always leaves room to go back, so the previous arrow is shown.
                this.mDatePreIV.setVisibility(View.VISIBLE);
                GlobalKt.log(TAG, "OnClick: curDate="+currentDate +" mDate="+mDate);
                if(currentDate.equals(this.mDate)){
                    this.mDateNextIV.setVisibility(View.INVISIBLE);
                }else{
                    this.mDateNextIV.setVisibility(View.VISIBLE);
                }
                querydriverecordday();
                break;
            case R.id.date_pre:
                // Stepping back always leaves room to go forward again, so the next arrow is
                // shown. The previous arrow hides once mDate equals the date a week back.
                mCalendar.add(Calendar.DATE, -1);
                this.mDate = this.mDateFormat.format(this.mCalendar.getTime());
                this.mDateTV.setText(mDate.substring(5,mDate.length()));
                this.mDateNextIV.setVisibility(View.VISIBLE);
                GlobalKt.log(TAG, "OnClick: mDate="+mDate +" "+mDate.length()+" mDatePreweek="+mDatePreweek+" "+mDatePreweek.length()+mDate.equals(mDatePreweek));
                if(mDate.equals(mDatePreweek)){
                    this.mDatePreIV.setVisibility(View.INVISIBLE);
                }else{
                    this.mDatePreIV.setVisibility(View.VISIBLE);
                }
                querydriverecordday();
                break;
            case R.id.imgLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in setContentView, so events stop reaching a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
