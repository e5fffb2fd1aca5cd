/*
 * Shows two pages in a ViewPager, goods first and cars second, with a two-tab header that
 * highlights the current page. Tab clicks and swipes both end in `refreshTabUI` and
 * `onPageSelected`, which stores the current tab in `tabPosition`. Returning to the screen,
 * changing pages and receiving a new intent each post a `FindReloadEvent` on EventBus carrying a
 * tab index and a boolean flag. Resumes are debounced through a Handler so that only one event
 * follows within 200 ms.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.CheckCarPageAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.FindReloadEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.fragment.FindCarFragment;
import com.altetro.commercialcar.fragment.FindGoodsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 找货、找车
 */

public class FindActivity extends BaseActivity {

    ImageView ivTab0;
    TextView tvTab0;
    LinearLayout llTab0;
    ImageView ivTab1;
    TextView tvTab1;
    LinearLayout llTab1;

    ViewPager vp;

    private final String TAG = FindActivity.class.getSimpleName();
    private String[] tabs = {};

    private List<Fragment> fragmentList = new ArrayList<>();
    private CheckCarPageAdapter mAdapter;
    /**
     * Written by `onPageSelected` and read by the Handler, so a resume reloads the page that was
     * last selected.
     */
    private int tabPosition = 0;
    private int curIndex;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_find, false, -1);
        initPage();
        // The first page is styled directly, because selecting the pager's initial item does not
        // fire `onPageSelected`.
        refreshTabUI(0);

        vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalKt.log(TAG, "[onResume]");
        // Clearing pending messages before the 200 ms delayed send means repeated resumes inside
        // that window post only one reload event.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 200L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        GlobalKt.log(TAG, "[onNewIntent]");
        // Posts with the flag set to true and `curIndex`, unlike the resume and page-change
        // events, which post false.
        EventBus.getDefault().post(new FindReloadEvent(curIndex, true));
    }

    /**
     * Any message posts a reload for `tabPosition` with the flag false.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(new FindReloadEvent(tabPosition, false));
        }
    };


    /**
     * OnClick is wired by the generated injector, which binds R.id.ivBack.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llTab0:
                // `setCurrentItem` fires `onPageSelected` only when the page actually changes.
                // Tapping the current tab therefore just restyles it.
                refreshTabUI(0);
                vp.setCurrentItem(0);
                break;
            case R.id.llTab1:
                refreshTabUI(1);
                vp.setCurrentItem(1);
                break;
        }
    }

    /**
     * Position 0 highlights the goods tab and greys the car tab, and position 1 does the reverse.
     * Any other value leaves the styling unchanged.
     */
    private void refreshTabUI(int position) {
        if (position == 0) {
            llTab0.setBackgroundResource(R.mipmap.bg_white_border_blue);
            ivTab0.setImageResource(R.mipmap.ic_goods_blue);
            tvTab0.setTextColor(Color.parseColor("#007AFF"));
            tvTab0.getPaint().setFakeBoldText(true);

            llTab1.setBackgroundResource(R.mipmap.bg_white_border_grey);
            ivTab1.setImageResource(R.mipmap.ic_car_grey);
            tvTab1.setTextColor(Color.parseColor("#DA000000"));
            tvTab1.getPaint().setFakeBoldText(false);

        } else if (position == 1) {
            llTab0.setBackgroundResource(R.mipmap.bg_white_border_grey);
            ivTab0.setImageResource(R.mipmap.ic_goods_grey);
            tvTab0.setTextColor(Color.parseColor("#DA000000"));
            tvTab0.getPaint().setFakeBoldText(false);

            llTab1.setBackgroundResource(R.mipmap.bg_white_border_blue);
            ivTab1.setImageResource(R.mipmap.ic_car_blue);
            tvTab1.setTextColor(Color.parseColor("#007AFF"));
            tvTab1.getPaint().setFakeBoldText(true);
        }
    }

    private void initPage() {
        // List order fixes the page indices: 0 is goods and 1 is cars, which match the `llTab0`
        // and `llTab1` ids in `OnClick`.
        fragmentList.add(new FindGoodsFragment());
        fragmentList.add(new FindCarFragment());
        mAdapter = new CheckCarPageAdapter(getSupportFragmentManager(), mActivity, fragmentList, tabs);
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs, stores the index, then posts a reload for the newly selected
                // page.
                refreshTabUI(position);
                tabPosition = position;
                EventBus.getDefault().post(new FindReloadEvent(tabPosition, false));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
