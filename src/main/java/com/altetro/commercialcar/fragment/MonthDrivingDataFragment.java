/*
 * Shows a year of per-month driving figures for one car user: a bar chart of mileage per month,
 * three percentage rings, and totals for the selected month. A year picked in the picker goes
 * through a Handler to querydriverecordmonth, which sends an HTTP GET. okhttpCallback parses the
 * reply into mData and posts a BusEvent, and onEvent redraws every view from mData on the main
 * thread. Tapping a bar stores its index in mCurIndex and posts a second event that redraws only
 * the rings and totals. EventBus registration lasts from onCreateView to onDestroy.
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

public class MonthDrivingDataFragment extends BaseFragment {

    private static final String TAG = MonthDrivingDataFragment.class.getSimpleName();

    /**
     * Holds the host activity, used to read the stored user id.
     */
    private Context mContext;
    LinearLayout llNoData;
    ObservableScrollView mSCmain;
    BarChartView barChartView;
    PieChart mPieChart1;
    PieChart mPieChart2;
    PieChart mPieChart3;
    TextView mMileTV;
    TextView mDriverCountTV;
    TextViewBarlowExtraBoldItalic drivingTimeHr;
    TextViewBarlowItalic drivingTimeHrUnit;
    TextViewBarlowExtraBoldItalic drivingTimeMin;
    TextViewBarlowItalic drivingTimeMinUnit;
    TextView mAvgSpeedTV;
    SelectYearMonthView selectYearMonthView;

    View v;


    private static final int GET_DRIVING_DATA_MSG = 1000; //每月数据查询
    private static final int REFRESH_DRIVING_DATA_MSG = 1001;  // 刷新UI
    private static final int REFRESH_SELECTED_DATA_MSG = 1002;  // 刷新UI ,内部使用

    private String sUserId;
    private String carUserId;
    /**
     * Holds the monthly records of the last reply, in reply order. Index i is also the bar's id,
     * and mCurIndex points into this list, so it must be non-empty before initDrivingData or
     * initPieChart run.
     */
    private ArrayList<DrivingDataBean> mData = new ArrayList<>();
    private Gson mGson = new Gson();
    /**
     * Index into mData of the month shown in the rings and totals. It is reset to 0 on each new
     * reply and set from the id of a tapped bar.
     */
    private int mCurIndex = 0;

    @Override
    public void onCreateView(ViewGroup container) {
        // Registration happens before the first request is sent, because the reply reaches onEvent
        // through EventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mContext = getActivity();
        setView(R.layout.fragment_week_driving_data, container, false);


        // This call dereferences selectYearMonthView, so the field must already be bound when
        // setView returns. The picker starts at the current year.
        selectYearMonthView.setParameters(SelectYearMonthView.TYPE_YEAR, Calendar.getInstance().get(Calendar.YEAR), new SelectYearMonthView.ItemClickLisener() {
            @Override
            public void onClick(int position, String year) {
                // Dropping queued messages before queueing the new one means a quick run of picks
                // only sends the years not yet handled. The message carries the year string in obj
                // and leaves what at its default.
                handler.removeCallbacksAndMessages(null);
                Message message = handler.obtainMessage();
                message.obj = year;
                handler.sendMessage(message);
            }
        });

        // Both IDs are read before the first request, which sends them. The request turns a null
        // carUserId into an empty string.
        sUserId = SharePreferenceUtils.getString(mContext, "id");
        carUserId = DrivingDataActivity.getCarUserId();

        //请求网络
        querydriverecordmonth(Calendar.getInstance().get(Calendar.YEAR) + "");


    }

    /**
     * Bound to the Looper of the thread that constructs the fragment, since no Looper is passed.
     * Its only job is to pass a picked year to querydriverecordmonth; messages without obj are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null && message.obj != null) {
                querydriverecordmonth(message.obj.toString());
            }
        }
    };

    /*
     *   获取每月的 行车数据
     * */
    private void querydriverecordmonth(String  data) {
        GlobalKt.log(TAG, "querydriverecordmonth: params= userId:" + sUserId + " year:" + data + " carUserId=" + carUserId);

        // A JSONException here is only logged, so the request still goes out with whatever keys
        // were added.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", sUserId);
            params.put("carUserId", StringUtil.nullStrToEmpty(carUserId));

            params.put("year", StringUtil.nullStrToEmpty(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getRole() values 1 and 2 pick the first endpoint; any other value picks the second. Both
        // replies reach okhttpCallback with GET_DRIVING_DATA_MSG as the id.
        Http.httpGet(getRole() == 1 || getRole() == 2 ? "https://app-gateway.example/api/v2/deviceformobile/queryDriveRecordMonth2B" :
                "https://app-gateway.example/api/v1/UserReport/querydriverecordmonth", params, GET_DRIVING_DATA_MSG, TAG, activity, new okhttpCallback());


    }


    private void initDrivingData() {
        DrivingDataBean bean = mData.get(mCurIndex);
        // Mileage is floored for display, so 123.9 shows as 123, while the bar chart gets the
        // unrounded value.
        mMileTV.setText(((int) Math.floor(bean.getMile())) + "");
        mDriverCountTV.setText(bean.getDriverCount() + "");
        // drivingTime is a count of minutes, split into hours and the remainder: 125 gives 2 and
        // 5, 120 gives 2 and 0, and 45 gives 0 and 45.
        int hr = Utils.string2int(bean.getDrivingTime()) / 60;
        int min = Utils.string2int(bean.getDrivingTime()) % 60;
        if (hr <= 0) {
            drivingTimeHr.setVisibility(View.GONE);
            drivingTimeHrUnit.setVisibility(View.GONE);
        } else {
            drivingTimeHr.setVisibility(View.VISIBLE);
            drivingTimeHrUnit.setVisibility(View.VISIBLE);
            drivingTimeHr.setText(hr + "");
        }
        // Zero parts are hidden, except that zero hours with zero minutes still shows "0" minutes
        // so the field is never blank. For example, 120 shows only "2" hours, and 0 shows "0"
        // minutes.
        if (min <= 0) {
            if (hr <= 0) {
                drivingTimeMin.setVisibility(View.VISIBLE);
                drivingTimeMinUnit.setVisibility(View.VISIBLE);
                drivingTimeMin.setText("0");
            } else {
                drivingTimeMin.setVisibility(View.GONE);
                drivingTimeMinUnit.setVisibility(View.GONE);
            }
        } else {
            drivingTimeMin.setVisibility(View.VISIBLE);
            drivingTimeMinUnit.setVisibility(View.VISIBLE);
            drivingTimeMin.setText(min + "");
        }
        // Average speed is rounded to a whole number by getRound, and an empty value shows as 0.
        mAvgSpeedTV.setText(getRound(bean.getAvgSpeed()));
    }

    /**
     * Builds one bar per record in mData order. Each bar's id is its list index, so the tap
     * callback can map a bar back to its record.
     */
    private void initBarChart() {
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            DataBean bean = new DataBean();
            bean.setId(i + "");
            // The label takes characters 5 and 6 of checkDate, which therefore must be at least 7
            // characters long. A yyyy-MM-dd string gives its two month digits, followed by 月.
            bean.setKey(mData.get(i).getCheckDate().substring(5, 7) + "月");
            bean.setValue(mData.get(i).getMile() + "");
            // Only index 0 is marked selected, which matches mCurIndex being reset to 0 before
            // this runs.
            bean.setSelected(i == 0 ? true : false);
            list.add(bean);
        }

        // The callback sets mCurIndex from the bar's id and posts REFRESH_SELECTED_DATA_MSG
        // instead of redrawing directly, so the update runs through onEvent on the main thread.
        barChartView.setData(list, "km", new Function1<DataBean, Unit>() {
            @Override
            public Unit invoke(DataBean bean) {
                //选择数据回调
                mCurIndex = Integer.parseInt(bean.getId());
                GlobalKt.log(TAG, "onValueSelected: " + mCurIndex);
                EventBus.getDefault().post(new BusEvent(REFRESH_SELECTED_DATA_MSG));
                return null;
            }
        });
    }

    /**
     * Each ring shows a fraction from the selected record as a whole percentage. For example,
     * "0.256" times 100 is 25.6, getRound turns that into "26", and the ring gets slices of 26 and
     * 74.
     */
    private void initPieChart() {
        DrivingDataBean bean = mData.get(mCurIndex);
        int val1 = 0;
        int val2 = 0;
        int val3 = 0;
        // A parse failure, including a null or non-numeric fraction, is caught and leaves that
        // ring at 0.
        try {
            val1 = Integer.parseInt(getRound(Float.parseFloat(bean.getSimilarityRoutePercent()) * 100 + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            val2 = Integer.parseInt(getRound(Float.parseFloat(bean.getPeakDriverPercent()) * 100 + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            val3 = Integer.parseInt(getRound(Float.parseFloat(bean.getNightDriverPercent()) * 100 + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The three blocks differ only in the value and the first slice's colour. The second
        // slice, the remainder up to 100, uses the same colour in all three.
        mPieChart1.setCenterText(val1 + "%");
        mPieChart1.setCenterTextColor(Color.parseColor("#232437"));
        mPieChart1.setCenterTextSize(14);
        List<String> labels1 = new ArrayList<>();
        labels1.add("");
        labels1.add("");
        List<Float> values1 = new ArrayList<>();
        values1.add((float) val1);
        values1.add((float) (100 - val1));
        List<Integer> colors1 = new ArrayList<>();
        colors1.add(Color.parseColor("#2FC794"));
        colors1.add(Color.parseColor("#14677587"));
        // A new PieChartManager wraps the chart on every call. setPieChart receives labels, values
        // and colours as lists of two entries each.
        PieChartManager pieChart1 = new PieChartManager(mPieChart1);
        pieChart1.setPieChart(labels1, values1, colors1);


        mPieChart2.setCenterText(val2 + "%");
        mPieChart2.setCenterTextColor(Color.parseColor("#232437"));
        mPieChart2.setCenterTextSize(14);
        List<String> labels2 = new ArrayList<>();
        labels2.add("");
        labels2.add("");
        List<Float> values2 = new ArrayList<>();
        values2.add((float) val2);
        values2.add((float) (100 - val2));
        List<Integer> colors2 = new ArrayList<>();
        colors2.add(Color.parseColor("#FF753F"));
        colors2.add(Color.parseColor("#14677587"));
        PieChartManager pieChart2 = new PieChartManager(mPieChart2);
        pieChart2.setPieChart(labels2, values2, colors2);


        mPieChart3.setCenterText(val3 + "%");
        mPieChart3.setCenterTextColor(Color.parseColor("#232437"));
        mPieChart3.setCenterTextSize(14);
        List<String> labels3 = new ArrayList<>();
        labels3.add("");
        labels3.add("");
        List<Float> values3 = new ArrayList<>();
        values3.add((float) val3);
        values3.add((float) (100 - val3));
        List<Integer> colors3 = new ArrayList<>();
        colors3.add(Color.parseColor("#007AFF"));
        colors3.add(Color.parseColor("#14677587"));
        PieChartManager pieChart3 = new PieChartManager(mPieChart3);
        pieChart3.setPieChart(labels3, values3, colors3);


    }

    /**
     * Rounds half up with Math.round: "12.5" gives "13" and "-0.5" gives "0". Null or empty input
     * gives "0", and a non-numeric string throws NumberFormatException.
     */
    private String getRound(String str) {
        if (TextUtils.isEmpty(str)) return "0";
        return Math.round(Float.parseFloat(str)) + "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so events posted after this are not
        // delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the GET reply. The id is the request code passed to Http.httpGet, and only
     * GET_DRIVING_DATA_MSG is acted on.
     */
    public class okhttpCallback extends HttpCallback {
        @Override
        public void onResponse(String response, int id) {
            // A reply that arrives after the view is gone is dropped before any view field is
            // touched.
            if (isViewDestroy) return;
            switch (id) {
                case GET_DRIVING_DATA_MSG:
                    GlobalKt.log(TAG, "GET_DRIVER_Month_MSG onResponse: " + response);
                    JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                    // mData is cleared before ret is checked. A reply whose ret is not "0", or
                    // whose data is null, therefore leads to the no-data view when the event below
                    // is handled.
                    mData.clear();

                    if (object.get("ret").getAsString().equals("0")) {
                        //数据成功
                        if (!object.get("data").isJsonNull()) {
                            for (JsonElement element : object.get("data").getAsJsonArray()) {
                                // Each array element becomes one DrivingDataBean, in array order.
                                DrivingDataBean bean = mGson.fromJson(element, new TypeToken<DrivingDataBean>() {
                                }.getType());
                                mData.add(bean);
                            }
                        }

                    }
                    // The event is posted whether or not ret was "0", so the screen is redrawn
                    // from the new mData in both cases.
                    EventBus.getDefault().post(new BusEvent(REFRESH_DRIVING_DATA_MSG));
                    break;
            }
        }
    }


    /**
     * Runs on the main thread whatever thread posted the event. With sticky set to true, the last
     * sticky BusEvent is also delivered at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BusEvent event) {
        switch (event.getMsg()) {
            case REFRESH_DRIVING_DATA_MSG:
                // A non-empty mData shows the charts and hides llNoData, and v is shown or hidden
                // together with the scroll view.
                if (mData != null && mData.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    mSCmain.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);

                    // the bar chart selects the first entry of the new data
                    mCurIndex = 0;
                    // initPieChart and initDrivingData read mData.get(mCurIndex). The reset above
                    // keeps that index inside the new list even when the list is shorter than
                    // before.
                    initBarChart();
                    initPieChart();
                    initDrivingData();
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    mSCmain.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }
                break;
            // A new selection changes only the rings and totals; the bar chart keeps its data and
            // its highlighted bar.
            case REFRESH_SELECTED_DATA_MSG:
                //更新左侧饼状图,底部数据
                initPieChart();
                initDrivingData();
                break;
        }
    }

}
