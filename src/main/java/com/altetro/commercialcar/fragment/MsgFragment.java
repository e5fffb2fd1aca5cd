/*
 * Hosts three message tabs over a ViewPager and keeps the tab strip, the pager and tabPosition in
 * step. It tells the child lists which tab is showing by posting MsgReloadEvent. Tab selection and
 * page swipes both update the tab styling and tabPosition. Tab selection and reshowing the
 * fragment also schedule the event through handler, 200 ms later. The unread dot on the second tab
 * follows the CarLiveMatch preference and is redrawn on RefreshMsgUnreadEvent.
 */
package com.altetro.commercialcar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.MsgSwitchSetActivity;
import com.altetro.commercialcar.adapter.CheckCarPageAdapter;
import com.altetro.commercialcar.base.BaseFragment;
import com.altetro.commercialcar.bean.MsgReloadEvent;
import com.altetro.commercialcar.bean.RefreshMsgUnreadEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.IndicatorLineUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment{
    private String TAG = MsgFragment.class.getSimpleName();

    /**
     * Tab titles. Their order must match the fragments added in initPage, because both are indexed
     * by position.
     */
    private String[] tabs = new String[]{"安全提醒","用车生活","系统消息"};
    private CheckCarPageAdapter mAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Index of the selected tab. handler reads it when posting MsgReloadEvent, and OnClick reads
     * it to pick the settings page.
     */
    private int tabPosition = 0;

    TabLayout tabLayout;
    ViewPager vp;

    @Override
    public void onCreateView(ViewGroup container) {
        GlobalKt.log(TAG,"onCreateView: ");
        setView(R.layout.fragment_msg, container,false,false);
        // Registered here and unregistered in onDestroy, so RefreshMsgUnreadEvent reaches onEvent
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GlobalKt.log(TAG,"onViewCreated: ");
        // initTab must run first, because the select and refreshTab calls below read the tabs it
        // adds.
        initTab();
        initPage();
        tabPosition = 0;
        tabLayout.getTabAt(0).select();
        refreshTab(tabPosition,true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        GlobalKt.log(TAG,"onHiddenChanged: "+hidden);
        // On being shown again, redraws the unread dot, returns to the first tab and schedules a
        // MsgReloadEvent.
        if(!hidden){
            refreshUnreadPoint();
            tabPosition = 0;
            tabLayout.getTabAt(0).select();
            refreshTab(tabPosition,true);

            GlobalKt.log(TAG,"MsgReloadEvent onHiddenChanged");
            // Dropping pending messages before posting means a burst of selections sends only one
            // event, 200 ms after the last one.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0,200);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.tvSet:
                if(isLogin()){
                    Intent intent = new Intent(mContext, MsgSwitchSetActivity.class);
                    // The switch screen's pages are 安全提醒, 围栏提醒, 服务通知, 用车生活: 用车生活 is its page 3,
                    // and 系统消息 has no page there, so it opens on the first.
                    intent.putExtra("position",tabPosition == 1 ? 3 : 0);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initTab(){
        for(int i =0,count = tabs.length; i < count; i++){
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.layout_msg_tab);
            TextView tvTabItem = tab.getCustomView().findViewById(R.id.tvTabItem);
            tvTabItem.setText(tabs[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Moves the pager to the tab, restyles every tab so only this one is highlighted,
            // records tabPosition and schedules the reload event.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
                for(int i=0; i < tabs.length; i++){
                    refreshTab(i,i == tab.getPosition());
                }
                tabPosition = tab.getPosition();
                GlobalKt.log(TAG,"MsgReloadEvent onTabSelected");
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0,200);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            // Reselecting does not change the page but still schedules the reload event for the
            // current tab.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                GlobalKt.log(TAG,"MsgReloadEvent onTabReselected");
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0,200);
            }
        });
        // Above API level 22 the drawable indicator is set directly, and older versions go through
        // IndicatorLineUtil.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            tabLayout.setSelectedTabIndicator(R.drawable.tablayout_indicator);
        }else{
            IndicatorLineUtil.setIndicator(tabLayout, 25, 25);
        }
    }

    private void initPage(){
        // Page order defines the positions that tabs and MsgReloadEvent use: 0 is MsgSafeFragment,
        // 1 is MsgCarLiveFragment and 2 is MsgServiceFragment.
        fragmentList.add(new MsgSafeFragment());
        fragmentList.add(new MsgCarLiveFragment());
        fragmentList.add(new MsgServiceFragment());

        mAdapter = new CheckCarPageAdapter(getChildFragmentManager(),activity,fragmentList,tabs);
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab strip. Any exception is logged rather than thrown.
                try{
                    tabLayout.getTabAt(position).select();
                    for(int i=0; i < tabs.length; i++){
                        refreshTab(i,i == position);
                    }
                    tabPosition = position;
                }catch (Exception e){ GlobalKt.log(TAG,"[onPageSelected]异常：" + e.getMessage()); }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void refreshTab(int position,boolean isSelect){
        // The selected tab gets the accent color and fake-bold text, and the others get the dim
        // color and normal weight.
        if(isSelect) {
            TextView tvTabItem = tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tvTabItem);
            TextView tvTabItem1 = tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tvTabItem);
            tvTabItem1.setTextColor(Color.parseColor("#007AFF"));
            tvTabItem.getPaint().setFakeBoldText(true);
        }else{
            TextView tvTabItem = tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tvTabItem);
            TextView tvTabItem1 = tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tvTabItem);
            tvTabItem1.setTextColor(Color.parseColor("#77000000"));
            tvTabItem.getPaint().setFakeBoldText(false);
        }
    }

    private void refreshUnreadPoint(){
        // Only tab 1 carries a dot, shown while CarLiveMatch is true. INVISIBLE rather than GONE
        // keeps the dot's layout space.
        int visible = SharePreferenceUtils.getBoolean(activity,"CarLiveMatch") ? View.VISIBLE : View.INVISIBLE;

        tabLayout.getTabAt(1).getCustomView().findViewById(R.id.vPoint).setVisibility(visible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMsgUnreadEvent msgEvent){
        refreshUnreadPoint();
    }

    /**
     * Posts MsgReloadEvent with tabPosition as read when the message is handled, not when it was
     * scheduled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(new MsgReloadEvent(tabPosition));
        }
    };
}
