/*
 * Hosts four message-notification settings pages in a ViewPager tied to a TabLayout, one page per
 * entry in tabs. Whenever a tab or page becomes selected, and once shortly after opening, it posts
 * a MsgSwitchReloadEvent carrying the page index on the default EventBus. The event carries only
 * that index, so tabs and fragmentList must stay in the same order.
 */
package com.altetro.commercialcar.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.CheckCarPageAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.MsgSwitchReloadEvent;
import com.altetro.commercialcar.fragment.MsgSwitchSetCarLiveFragment;
import com.altetro.commercialcar.fragment.MsgSwitchSetFenceFragment;
import com.altetro.commercialcar.fragment.MsgSwitchSetSafeFragment;
import com.altetro.commercialcar.fragment.MsgSwitchSetServiceFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//消息推送开关设置页
public class MsgSwitchSetActivity extends BaseActivity {
    private final String TAG = MsgSwitchSetActivity.class.getSimpleName();

    TabLayout tabLayout;
    ViewPager vp;

    private String[] tabs = new String[]{"安全提醒", "围栏提醒", "服务通知", "用车生活"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private CheckCarPageAdapter mAdapter;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_msg_switch_set, false, -1);
        initTab();
        initPage();

        // The starting page comes from the "position" extra, default 0. For 0 the pager is already
        // on that page, so no onPageSelected event follows.
        vp.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Posts the reload for the starting page again after 500 ms, which also covers the
        // position 0 case.
        tabLayout.postDelayed(() -> {
            EventBus.getDefault().post(new MsgSwitchReloadEvent(getIntent().getIntExtra("position", 0)));
        }, 500);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void initTab() {
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabs[i]);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a bold 14 sp blue label as a custom view. onTabUnselected
                // removes it, so the tab returns to its default look.
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.parseColor("#2A67FF"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);

                // Through the pager link, a switch also fires onPageSelected, so one switch can
                // post the event from both listeners.
                EventBus.getDefault().post(new MsgSwitchReloadEvent(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initPage() {
        fragmentList.add(new MsgSwitchSetSafeFragment());
        fragmentList.add(new MsgSwitchSetFenceFragment());
        fragmentList.add(new MsgSwitchSetServiceFragment());
        // List order sets each page's index and must match the order of tabs.
        fragmentList.add(new MsgSwitchSetCarLiveFragment());

        mAdapter = new CheckCarPageAdapter(getSupportFragmentManager(), mActivity, fragmentList, tabs);
        vp.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tab list from the pager's adapter, replacing the tabs
        // initTab added. The selection listener added there stays registered.
        tabLayout.setupWithViewPager(vp);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new MsgSwitchReloadEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
