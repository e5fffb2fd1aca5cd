/*
 * Shows a vehicle's valuation price ranges for three condition levels. The header is filled from
 * intent extras, and a three-tab row is kept in step with a snapping, scaling card list. A GET
 * request fills that list with the parsed "excellent", "good" and "normal" entries, replacing
 * three placeholder cards. Two boolean flags, shared between the tab listener and the scroll
 * listener, stop each one from re-triggering the other.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.VehicleValuationDetailAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.VehicleValuationBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.ImageLoaderUtils;
import com.altetro.commercialcar.utils.IndicatorLineUtil;
import com.altetro.commercialcar.widget.ScaleRecycler.CenterSnapHelper;
import com.altetro.commercialcar.widget.ScaleRecycler.ScaleLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleValuationDetailActivity extends BaseActivity {

    /**
     * Used as the log tag and passed to Http.httpGet as the request tag.
     */
    public static final String tag = VehicleValuationDetailActivity.class.getSimpleName();
    ImageView      ivBack;
    TabLayout      tblCarCondition;
    RecyclerView   rcvCarPrice;
    TextView       tvCarName;
    TextView       tvTime;
    TextView       tvCity;
    TextView       tvDistance;
    ImageView      ivCarIcon;
    TextView       tvKnow;
    TextView       tvRevaluation;
    /**
     * Tab index matches list position: 0 is the "excellent" card, 1 is "good" and 2 is "normal",
     * so a tab position can be used directly as a scroll target.
     */
    private String[]                      titles                = {"车况优秀", "车况良好", "车况一般"};
    private Bundle                        bundle;
    private List<VehicleValuationBean>    dataList;
    private VehicleValuationDetailAdapter vehicleValuationDetailAdapter;
    private String                        cityName;
    private String                        miles;
    private String                        firstRegtime;
    private String                        areaCode;
    private String                        carImgIcon;
    private String                        carName;
    /**
     * Set by the scroll listener just before it selects a tab, so onTabSelected does not scroll
     * the list back. It is cleared by onTabSelected or onTabReselected.
     */
    private boolean                       isTabSelectedByScroll = false;
    /**
     * Set when a tap starts smoothScrollToPosition, so the IDLE state at the end of that scroll
     * does not select a tab again. It is cleared at that IDLE.
     */
    private boolean                       isScrollByTabSelected = false;


    @Override
    protected void setContentView() {
        setView(R.layout.activity_vehicle_valuation_detail);
        // getPriceInfo reads this bundle without a null check, so the activity must be started
        // with extras.
        bundle = getIntent().getExtras();
        // initData must run before initView, because getPriceInfo copies the extras into the
        // fields that initTopView displays.
        initData();
        initView();
        initClick();
        initListener();
    }

    private void initData() {
        getPriceInfo();
    }

    /**
     * 请求报价范围信息
     */
    private void getPriceInfo() {
        // The vehicle id becomes a path segment of the URL. miles, firstRegtime and areaCode are
        // sent as request parameters.
        String vehicleId = bundle.getString("vehicleId");
        cityName = bundle.getString("cityName");
        miles = bundle.getString("miles");
        firstRegtime = bundle.getString("firstRegtime");
        areaCode = bundle.getString("areaCode");
        carImgIcon = bundle.getString("carImgIcon");
        carName = bundle.getString("carName");

        String url = "http://valuation.example/api/v1/DataCenter/vehicle/" + vehicleId + "/range";
        JSONObject object = new JSONObject();
        try {
            object.put("miles", miles);
            object.put("firstRegtime", firstRegtime);
            object.put("areaCode", areaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet(url, object, 1, tag, mActivity, new HttpCallback() {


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
                GlobalKt.log(tag, "onResponse: "+response);
                Gson gson = new Gson();
                // A new list and adapter replace the placeholder ones instead of updating them in
                // place.
                dataList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    VehicleValuationBean vehicleValuationBeanBest = gson.fromJson(jsonObject.optString("excellent"), VehicleValuationBean.class);
                    // The order of these adds fixes positions 0, 1 and 2 to match the order of
                    // titles.
                    dataList.add(vehicleValuationBeanBest);
                    VehicleValuationBean vehicleValuationBeanGood = gson.fromJson(jsonObject.optString("good"), VehicleValuationBean.class);
                    dataList.add(vehicleValuationBeanGood);
                    VehicleValuationBean vehicleValuationBeanGeneral = gson.fromJson(jsonObject.optString("normal"), VehicleValuationBean.class);
                    dataList.add(vehicleValuationBeanGeneral);
                    vehicleValuationDetailAdapter = new VehicleValuationDetailAdapter(VehicleValuationDetailActivity.this, dataList);
                    rcvCarPrice.setAdapter(vehicleValuationDetailAdapter);
                    // The dialog is also dismissed in onAfter, so this call only hides it earlier.
                    dismissProgressDialog();
                } catch (JSONException e) {
                    // On a parse failure the placeholder adapter stays on screen, although
                    // dataList already points to the new, partly filled list.
                    e.printStackTrace();
                    GlobalKt.log(tag, "onResponse: " + e.getCause());
                }

            }

            // Errors are ignored, so the three placeholder cards remain.
            @Override
            public void onError(String error, int id) {

            }
        });
    }

    /**
     * 添加监听事件，滚动布局和TABLayout联动
     */
    private void initListener() {
        tblCarCondition.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh TextView is built on every selection, styled like the initial tab 0
                // view, because onTabUnselected removes the custom view.
                TextView textView = new TextView(VehicleValuationDetailActivity.this);
                textView.setText(tab.getText());
                textView.setTextSize(16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary2));
                tab.setCustomView(textView);
                int position = tab.getPosition();
                GlobalKt.log(tag, "onTabSelected: "+isTabSelectedByScroll);
                // Example: the user taps tab 2. The flag is false, so isScrollByTabSelected is set
                // and the list scrolls to card 2. When that scroll goes IDLE, the scroll listener
                // clears the flag and leaves the tab alone.
                if (!isTabSelectedByScroll) {
                    isScrollByTabSelected = true;
                    rcvCarPrice.smoothScrollToPosition(position);
                } else {
                    isTabSelectedByScroll = false;
                }
                //切换选中item时字体加粗
                setTabTextBold(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Without a custom view, the tab falls back to its plain text set in
                // initTablayout.
                tab.setCustomView(null);//取消选择 ，否则会显示上一个textView的选中效果
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // If a swipe lands on the tab that is already selected, this callback fires
                // instead of onTabSelected. Without clearing the flag here, the next real tap
                // would skip its scroll.
                isTabSelectedByScroll = false;
            }
        });
        rcvCarPrice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on initRecyclerView having installed a ScaleLayoutManager.
                ScaleLayoutManager layoutManager = (ScaleLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isScrollByTabSelected) {
                        // Example: the user swipes to card 1. At IDLE the position is 1, the flag
                        // is set and tab 1 is selected. onTabSelected then sees the flag, clears
                        // it and does not scroll.
                        int currentPosition = layoutManager.getCurrentPosition();
                        isTabSelectedByScroll = true;
                        tblCarCondition.getTabAt(currentPosition).select();
                    } else {
                        isScrollByTabSelected = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置切换的view字体是否加粗
     */
    private void setTabTextBold(int i, boolean bold) {
        TabLayout.Tab tabAt = tblCarCondition.getTabAt(i);
        // Both the tab and its custom view must be non-null here, or this throws.
        TextView customView = (TextView) tabAt.getCustomView();
        if (bold) {
            customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            customView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 初始化所有view
     */
    private void initView() {
        initTopView();
        initTablayout();
        initRecyclerView();
        //添加下划线
        tvRevaluation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRevaluation.getPaint().setAntiAlias(true);//抗锯齿

    }

    /**
     * 初始化头部view
     */
    private void initTopView() {
        tvCarName.setText(carName);
        tvTime.setText(firstRegtime);
        tvCity.setText(cityName);
        tvDistance.setText(miles + "万公里");
        // carImgIcon gets only a scheme prefix, so it is expected without one. The same drawable
        // is shown while loading and on error.
        ImageLoaderUtils.showImage(ivCarIcon, "http:" + carImgIcon, R.mipmap.moren, R.mipmap.moren);
    }

    /**
     * 初始化rv
     */
    private void initRecyclerView() {

        // Three null items give the list three positions to snap and scale between before the
        // response arrives, so the adapter receives null items until then.
        dataList = new ArrayList<>();//先放三条空数据占位，请求返回后会被替换掉
        dataList.add(null);
        dataList.add(null);
        dataList.add(null);

        vehicleValuationDetailAdapter = new VehicleValuationDetailAdapter(this, dataList);
        rcvCarPrice.setAdapter(vehicleValuationDetailAdapter);
        // Dp2px(this, 0) is 0 at any density: 0 * density + 0.5 truncates to 0.
        rcvCarPrice.setLayoutManager(new ScaleLayoutManager(this, Dp2px(this, 0)));
        CenterSnapHelper mSnapHelper = new CenterSnapHelper();
        mSnapHelper.attachToRecyclerView(rcvCarPrice);
    }

    private int Dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28.0, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 初始化TABLayout
     */
    private void initTablayout() {


        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tblCarCondition.newTab();
            // Only tab 0 gets a bold custom view up front, since it is selected below. The other
            // tabs show plain text until onTabSelected gives them a view.
            if (i == 0) {
                TextView textView = new TextView(this);
                textView.setText(titles[i]);
                textView.setTextSize(16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary2));
                //设置为加粗
                textView.getPaint().setFakeBoldText(true);
                tab.setCustomView(textView);
                tab.setText(titles[i]);
            } else {
                tab.setText(titles[i]);
            }
            tblCarCondition.addTab(tab);
        }
        // This selection happens before initListener registers the tab listener, so it neither
        // scrolls the list nor touches the flags.
        tblCarCondition.getTabAt(0).select();
        //设置指示器
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            tblCarCondition.setSelectedTabIndicator(R.drawable.tablayout_indicator);
        } else {
            IndicatorLineUtil.setIndicator(tblCarCondition, 25, 25);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        ivBack.setOnClickListener(view -> {
            // Each click is reported to the GrowingIO analytics agent before it is handled.
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        tvKnow.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Sends a broadcast with the action "FinishActivity" before closing this screen.
            sendBroadcast(new Intent ("FinishActivity"));
            finish();
        });
        // The revaluation link also just finishes, the same as the back button.
        tvRevaluation.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });//再次估值
    }
}
