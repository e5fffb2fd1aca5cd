/*
 * Shows a month's driving data broken into weeks: a bar chart of mileage per week, three
 * percentage pie charts, and text for the selected week's mileage, driver count, driving time and
 * average speed. onCreateView binds the views, wires the month picker and requests the current
 * month. The HTTP callback fills mData and posts a BusEvent, and onEvent then redraws on the main
 * thread. Clicking a bar sets mCurIndex and posts a second event that redraws only the pies and
 * text. Every rendering method reads mData.get(mCurIndex), so each needs a non-empty list.
 */
package com.altetro.commercialcar.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.DrivingDataActivity;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.base.BusEvent;
import com.altetro.commercialcar.bean.DataBean;
import com.altetro.commercialcar.bean.DrivingDataBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.manager.PieChartManager;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.Utils;
import com.altetro.commercialcar.widget.BarChartView;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowExtraBoldItalic;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowItalic;
import com.altetro.commercialcar.widget.ObservableScrollView;
import com.altetro.commercialcar.widget.SelectYearMonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekDrivingDataFragment extends BaseFragment {

    private final String TAG = WeekDrivingDataFragment.class.getSimpleName();

    // 网络请求标识
    private static final int GET_DRIVING_DATA_MSG = 1000;

    //刷新数据
    private static final int REFRESH_DRIVING_DATA_MSG = 1001;

    //刷新选中数据
    private static final int REFRESH_SELECTED_DATA_MSG = 1002;

    LinearLayout llNoData;
    ObservableScrollView mSCmain;
    /**
     * Weeks of the chosen month in response order; element i backs bar i, whose DataBean id is
     * "i".
     */
    private ArrayList<DrivingDataBean> mData = new ArrayList<>();
    private Gson mGson = new Gson();
    private Context mContext;

    private String sUserId;
    private String carUserId;

    /**
     * Index into mData of the week whose pies and text are shown. It takes the id of the clicked
     * bar and is reset to 0 on each reload or month pick, because the first bar starts selected.
     */
    private int mCurIndex = 0;//当前显示数据的位置


    BarChartView barChartView;//柱状图

    //1的为相似路线占比
    PieChart mPieChart1;
    //2的为高峰行驶占比
    PieChart mPieChart2;
    //3的为夜间驾驶占比
    PieChart mPieChart3;
    TextView mMileTV;//里程数
    TextView mDriverCountTV;//驾驶员
    TextViewBarlowExtraBoldItalic drivingTimeHr;//时
    TextViewBarlowItalic drivingTimeHrUnit;
    TextViewBarlowExtraBoldItalic drivingTimeMin;//分
    TextViewBarlowItalic drivingTimeMinUnit;
    TextView mAvgSpeedTV;//平均速度
    SelectYearMonthView selectYearMonthView;

    /**
     * Extra view shown and hidden together with mSCmain.
     */
    View v;

    @Override
    public void onCreateView(ViewGroup container) {
        // Registered here and unregistered in onDestroy, so onEvent receives BusEvents only
        // between those two calls.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setView(R.layout.fragment_week_driving_data, container, false);
        //默认的月份
        defaultMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
        // The picker opens on defaultMonth, and each pick queues a query for the chosen month.
        selectYearMonthView.setParameters(SelectYearMonthView.TYPE_MONTH, defaultMonth, new SelectYearMonthView.ItemClickLisener() {
            @Override
            public void onClick(int position, String month) {
                // Drops any query still queued from an earlier pick, so only the latest month is
                // sent. The message carries the month string that handleMessage passes to
                // querydriverecordweek.
                handler.removeCallbacksAndMessages(null);
                Message msg = handler.obtainMessage();
                msg.obj = month;
                handler.sendMessage(msg);
                mCurIndex = 0;
            }
        });
        //获取用户uid
        sUserId = SharePreferenceUtils.getString(mContext, "id");
        // Both ids go into every request; a null carUserId is sent as an empty string.
        carUserId = DrivingDataActivity.getCarUserId();
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1)+"";
        //查询周驾驶数据
        querydriverecordweek(month);
    }

    /**
     * 请求周行车报告
     *
     * @param month 月份，大于当前月份时按上一年查询
     */
    private void querydriverecordweek(String month) {
        GlobalKt.log(TAG, "querydriverecordweek: params= userId:" + sUserId + " year:" + Calendar.getInstance().get(Calendar.YEAR) + "month" + month + " carUserId=" + carUserId);
        String url;
        JSONObject jsonObject = new JSONObject();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A month later than defaultMonth cannot have happened yet this year, so it is queried for
        // the year before. With defaultMonth 3, picking 11 sends last year's month 11, while
        // picking 2 or 3 keeps this year.
        if (Integer.parseInt(month) > defaultMonth) {
            year = year - 1;
        }
        // Role 1 or 2 uses one endpoint and every other role uses the other; both receive the same
        // userId, carUserId, year and month parameters.
        if (getRole() == 1 || getRole() == 2) {
            //b端的接口
            url = "https://api.fleet-app.example/api/v2/deviceformobile/queryDriveRecordMonth2B";
        } else {
            //c端的接口
            url = "https://api.fleet-app.example/api/v1/UserReport/querydriverecordmonth";
        }
        try {
            jsonObject.put("userId", sUserId);
            jsonObject.put("carUserId", StringUtil.nullStrToEmpty(carUserId));
            jsonObject.put("year", year + "");
            jsonObject.put("month", StringUtil.nullStrToEmpty(month));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response arrives in okhttpCallback.onResponse with GET_DRIVING_DATA_MSG as msgId.
        Http.httpGet(url, jsonObject, GET_DRIVING_DATA_MSG, TAG, activity, new okhttpCallback());

    }

    /**
     * Handles the query response by rebuilding mData and handing rendering to onEvent; other
     * msgIds are ignored.
     */
    public class okhttpCallback extends HttpCallback {

        @Override
        public void onResponse(String json, int msgId) {
            // Returns once the fragment's view is destroyed, so neither mData nor any view is
            // touched after teardown.
            if (isViewDestroy) return;
            switch (msgId) {
                case GET_DRIVING_DATA_MSG:
                    GlobalKt.log(TAG, "GET_DRIVER_RECORDWEEK_MSG onResponse: " + json);
                    JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                    // Cleared before the ret check. A non-zero ret or null data therefore leaves
                    // mData empty, which onEvent shows as the no-data layout.
                    mData.clear();
                    if (jsonObject.get("ret").getAsString().equals("0") && !jsonObject.get("data").isJsonNull()) {
                        JsonArray array = jsonObject.get("data").getAsJsonArray();
                        for (JsonElement e : array) {
                            // Each array element becomes one DrivingDataBean, kept in array order.
                            DrivingDataBean drivingDataBean = mGson.fromJson(e, new TypeToken<DrivingDataBean>() {
                            }.getType());
                            mData.add(drivingDataBean);
                        }
                    }
                    //刷新数据
                    EventBus.getDefault().post(new BusEvent(REFRESH_DRIVING_DATA_MSG));
                    // The REFRESH_DRIVING_DATA_MSG event posted above is delivered to onEvent on
                    // the main thread (ThreadMode.MAIN), whichever thread this callback ran on.
                    break;
            }
        }

    }

    /**
     * 不足1小时只显示分钟
     * 否则显示小时，分钟为0时不显示分钟
     */
    private void initDrivingData() {
        // Reads the week at mCurIndex, so mData must be non-empty and mCurIndex in range; onEvent
        // calls this only after checking the list size.
        DrivingDataBean drivingDataBean = mData.get(mCurIndex);
        // 设置里程
        mMileTV.setText(((int) Math.floor(drivingDataBean.getMile())) + "");
        //设置驾驶员
        mDriverCountTV.setText(drivingDataBean.getDriverCount() + "");
        //设置驾驶时间
        int hour = Utils.string2int(drivingDataBean.getDrivingTime()) / 60;
        // drivingTime is a count of minutes split into hours and remainder; 135 gives hour 2 and
        // minute 15.
        int minute = Utils.string2int(drivingDataBean.getDrivingTime()) % 60;
        //如果小时>0，显示小时
        if (hour<=0) {
            // Under an hour, both the hour value and its unit are hidden.
            drivingTimeHr.setVisibility(View.GONE);
            drivingTimeHrUnit.setVisibility(View.GONE);
        } else {
            drivingTimeHr.setVisibility(View.VISIBLE);
            drivingTimeHrUnit.setVisibility(View.VISIBLE);
            drivingTimeHr.setText(hour+"");
        }
        //分钟大于0显示分钟
        if (minute>0){
            drivingTimeMin.setVisibility(View.VISIBLE);
            drivingTimeMinUnit.setVisibility(View.VISIBLE);
            drivingTimeMin.setText(minute+"");
        }else if (hour<=0){
            // A total of 0 minutes still shows "0" minutes, so the field is never empty. 120
            // minutes shows 2 hours with minutes hidden, and 45 shows only 45 minutes.
            drivingTimeMin.setVisibility(View.VISIBLE);
            drivingTimeMinUnit.setVisibility(View.VISIBLE);
            drivingTimeMin.setText("0");
        }else {
            drivingTimeMin.setVisibility(View.GONE);
            drivingTimeMinUnit.setVisibility(View.GONE);
        }
        // 设置平均速度
        mAvgSpeedTV.setText(getRound(drivingDataBean.getAvgSpeed()));
    }

    /**
     * 刷新柱状图数据
     */
    private void initBarChart() {
        // Builds one bar per week from all of mData, not just the selected week. Labels come from
        // the last character of strCheckDate and heights from the mileage.
        List<DataBean> mData1 = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            DataBean dataBean = new DataBean();
            String checkDate = mData.get(i).getStrCheckDate();
            // An empty strCheckDate is labelled week 1. Otherwise only its last character is kept,
            // so a date ending in 3 gives the week-3 label.
            if (TextUtils.isEmpty(checkDate)) {
                checkDate = "1";
            } else {
                checkDate = mData.get(i).getStrCheckDate().substring(mData.get(i).getStrCheckDate().length() - 1, mData.get(i).getStrCheckDate().length());
            }
            dataBean.setKey("第"+checkDate+"周");
            dataBean.setValue(mData.get(i).getMile()+"");
            // The id is the list index, parsed back into mCurIndex when the bar is clicked.
            dataBean.setId(i + "");
            // Only the first bar starts selected, matching mCurIndex 0 set by onEvent.
            if (i == 0) {
                dataBean.setSelected(true);
            } else {
                dataBean.setSelected(false);
            }
            mData1.add(dataBean);
        }
        // The click callback only records the index and posts REFRESH_SELECTED_DATA_MSG, so the
        // bar chart itself is not rebuilt. Returning null satisfies the Kotlin Function1 returning
        // Unit.
        barChartView.setData(mData1, "km", new Function1<DataBean, Unit>() {
            @Override
            public Unit invoke(DataBean dataBean) {
                mCurIndex = Integer.parseInt(dataBean.getId());
                GlobalKt.log(TAG, "onValueSelected: " + mCurIndex);
                EventBus.getDefault().post(new BusEvent(REFRESH_SELECTED_DATA_MSG));
                return null;
            }
        });
    }


    /**
     * 刷新饼图数据
     */
    private void initPieChart() {
        // Each value stays 0 when its percent string is missing or unparseable, because each parse
        // catches its own exception.
        int data1 = 0;//相似路线
        int data2 = 0;//高峰行驶
        int data3 = 0;//夜间驾驶
        DrivingDataBean drivingDataBean = mData.get(mCurIndex);
        try {
            // The percent arrives as a fraction and is scaled to a whole percent: "0.456" becomes
            // 45.6, getRound turns that into "46", and parsing gives 46.
            data1 = Integer.parseInt(getRound(Float.parseFloat(drivingDataBean.getSimilarityRoutePercent()) * 100 + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            data2 = Integer.parseInt(getRound(Float.parseFloat(drivingDataBean.getPeakDriverPercent()) * 100 + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            data3 = Integer.parseInt(getRound(Float.parseFloat(drivingDataBean.getNightDriverPercent()) * 100 + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each chart gets two unlabeled slices, the value and its remainder to 100 (for example 46
        // and 54), with the value as centre text. Charts 2 and 3 repeat this with their own value
        // and first-slice colour.
        mPieChart1.setCenterText(data1 + "%");
        mPieChart1.setCenterTextColor(Color.parseColor("#232437"));
        mPieChart1.setCenterTextSize(14f);//设置中心文本大小
        List<String> xData1 = new ArrayList<>();
        xData1.add("");
        xData1.add("");
        List<Float> yData1 = new ArrayList<>();
        yData1.add(Float.parseFloat(data1 + ""));
        yData1.add(Float.parseFloat(100 - data1 + ""));
        List<Integer> colors1 = new ArrayList<>();
        colors1.add(Color.parseColor("#2FC794"));
        colors1.add(Color.parseColor("#14677587"));
        // A new PieChartManager wraps the chart on every refresh and applies the slices and
        // colours.
        PieChartManager mPieChartManager1 = new PieChartManager(mPieChart1);
        mPieChartManager1.setPieChart(xData1, yData1, colors1);

        mPieChart2.setCenterText(data2 + "%");
        mPieChart2.setCenterTextColor(Color.parseColor("#232437"));
        mPieChart2.setCenterTextSize(14f);//设置中心文本大小
        List<String> xData2 = new ArrayList<>();
        xData2.add("");
        xData2.add("");
        List<Float> yData2 = new ArrayList<>();
        yData2.add(Float.parseFloat(data2 + ""));
        yData2.add(Float.parseFloat(100 - data2 + ""));
        List<Integer> colors2 = new ArrayList<>();
        colors2.add(Color.parseColor("#FF753F"));
        colors2.add(Color.parseColor("#14677587"));
        PieChartManager mPieChartManager2 = new PieChartManager(mPieChart2);
        mPieChartManager2.setPieChart(xData2, yData2, colors2);

        mPieChart3.setCenterText(data3 + "%");
        mPieChart3.setCenterTextColor(Color.parseColor("#232437"));
        mPieChart3.setCenterTextSize(14f);//设置中心文本大小
        List<String> xData3 = new ArrayList<>();
        xData3.add("");
        xData3.add("");
        List<Float> yData3 = new ArrayList<>();
        yData3.add(Float.parseFloat(data3 + ""));
        yData3.add(Float.parseFloat(100 - data3 + ""));
        List<Integer> colors3 = new ArrayList<>();
        colors3.add(Color.parseColor("#007AFF"));
        colors3.add(Color.parseColor("#14677587"));
        PieChartManager mPieChartManager3 = new PieChartManager(mPieChart3);
        mPieChartManager3.setPieChart(xData3, yData3, colors3);
    }

    /**
     * Rounds a numeric string to the nearest whole number as text: empty or null gives "0", "2.5"
     * gives "3" and "12.4" gives "12". A non-numeric string makes Float.parseFloat throw, which
     * initPieChart catches.
     */
    private String getRound(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        } else {
            return Math.round(Float.parseFloat(str)) + "";
        }

    }


    /**
     * Runs on the main thread for both refresh codes; any other code falls through the switch and
     * does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.getMsg()) {
            case REFRESH_DRIVING_DATA_MSG:
                // With data, the content is shown, the first week is selected to match the
                // initially selected bar, and bars, pies and text are redrawn. With no data, only
                // llNoData is shown.
                if (mData != null && mData.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    mSCmain.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    mCurIndex = 0;
                    initBarChart();
                    initPieChart();
                    initDrivingData();
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    mSCmain.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }
                break;
            // A bar click redraws the pies and text for the new mCurIndex but leaves the bar chart
            // and its selection untouched.
            case REFRESH_SELECTED_DATA_MSG:
                initPieChart();
                initDrivingData();
                break;
        }

    }
    /**
     * Main-thread handler that turns a month pick into a query. Each message's obj is the month
     * string, and a message without one is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.obj != null) {
                querydriverecordweek(msg.obj.toString());
            }
        }
    };
    /**
     * The current month as 1 to 12 (Calendar.MONTH counts from 0). It is set in onCreateView
     * before the picker is configured or any query runs.
     */
    private int defaultMonth = 0 ;
    @Override
    public void onDestroy() {
        // Unregistering and clearing queued messages ensures neither an event nor a pending month
        // query reaches the fragment after destruction.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }
}
