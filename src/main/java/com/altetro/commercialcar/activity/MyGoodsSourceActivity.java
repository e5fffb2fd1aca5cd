/*
 * Shows the user's goods sources in three tabs: publishing, finished and cancelled. Each tab is a
 * MyGoodsSourceFragment that learns which tab it is from a "whichTab" argument. The fragments sit
 * in a ViewPager linked to a TabLayout. setContentView sets the layout, registers with EventBus,
 * then builds the tab indicator and the pager. When an order-again event arrives, the activity
 * jumps to the first tab and posts a GoodsSourceOperationEvent so the publishing list updates.
 */
package com.altetro.commercialcar.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.CheckCarPageAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.GoodsSourceAnotherOrderEvent;
import com.altetro.commercialcar.bean.GoodsSourceOperationEvent;
import com.altetro.commercialcar.fragment.MyGoodsSourceFragment;
import com.altetro.commercialcar.utils.IndicatorLineUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 我的货源
 */
public class MyGoodsSourceActivity extends BaseActivity {
    public static final String TAG = MyGoodsSourceActivity.class.getSimpleName();
    private CheckCarPageAdapter pageAdapter;
    TextView tvTitle;
    TabLayout tblMyCarSource;
    ViewPager vpMyCarSource;
    // 标题列表
    private String tabTitleList[] = new String[]{"发布中", "已完成", "已取消"};

    @Override
    protected void setContentView() {
        setView(R.layout.activity_my_goods_source, true);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {

    }

    /**
     * 视图初始化
     */
    private void initView() {
        tvTitle.setText("我的货源");
        initTabLayout();
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        MyGoodsSourceFragment orderedListFragment = new MyGoodsSourceFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle. The keys publish, finish and cancel match
        // tabTitleList by position, because the adapter receives both in the same order.
        bundle.putString("whichTab", "publish");
        orderedListFragment.setArguments(bundle);
        list.add(orderedListFragment);
        MyGoodsSourceFragment orderingListFragment = new MyGoodsSourceFragment();
        bundle = new Bundle();
        bundle.putString("whichTab", "finish");
        orderingListFragment.setArguments(bundle);
        list.add(orderingListFragment);
        MyGoodsSourceFragment accomplishListFragment = new MyGoodsSourceFragment();
        bundle = new Bundle();
        bundle.putString("whichTab", "cancel");
        accomplishListFragment.setArguments(bundle);
        list.add(accomplishListFragment);
        pageAdapter = new CheckCarPageAdapter(getSupportFragmentManager(), mContext, list,
                tabTitleList);
        // With three pages, an offscreen limit of 3 keeps every page attached while the user
        // switches tabs.
        vpMyCarSource.setAdapter(pageAdapter);
        // 设置ViewPager最大缓存数量
        vpMyCarSource.setOffscreenPageLimit(3);
        // 关联TabLayout
        tblMyCarSource.setupWithViewPager(vpMyCarSource);
    }

    /**
     * Tablayout 初始化
     */
    private void initTabLayout() {
        // API 22以上直接使用自定义下标
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            tblMyCarSource.setSelectedTabIndicator(R.drawable.tablayout_indicator);
        } else {
            // On API 22 and below, IndicatorLineUtil draws the indicator instead of the drawable.
            IndicatorLineUtil.setIndicator(tblMyCarSource, 25, 25);
        }
    }

    /**
     * 再次下单
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GoodsSourceAnotherOrderEvent event) {
        // The subscription is sticky, so an event posted before this screen opens is delivered
        // when the activity registers.
        if (isDestroyed()) {
            return;
        }
        // Selecting tab 0 moves the pager to the publishing list through the link made in
        // initViewPager.
        tblMyCarSource.getTabAt(0).select();
        // 更新---发布中列表
        EventBus.getDefault().post(new GoodsSourceOperationEvent(false));
    }

    /**
     * Only the back icon is wired to this method. Unlike MyCarSourceActivity, there is no
     * fast-click check here.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * 释放EventBus
     */
    @Override
    protected void onDestroy() {
        // Balances the registration made in setContentView, so EventBus stops delivering events to
        // this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
