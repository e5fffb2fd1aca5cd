package com.altetro.commercialcar.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.CheckCarPageAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.fragment.MonthDrivingDataFragment;
import com.altetro.commercialcar.fragment.WeekDrivingDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 行驶数据: one vehicle's driving statistics in two tabs, per month of a year and per week of a month.
 * Opened with the extra carUserId (CarNetFragment, JSInterface; the latter also passes merchantId,
 * which neither tab reads). The tabs read the vehicle through the static getCarUserId().
 */
public class DrivingDataActivity extends BaseActivity {
    /**
     * This is static so the tab fragments can read it without arguments. A second instance of this
     * screen overwrites it for both.
     */
    private static String carUserId;

    public static String getCarUserId() {
        return carUserId;
    }

    @Override
    protected void setContentView() {
        // It is set before the pages are built, so they read this vehicle.
        carUserId = getIntent().getStringExtra("carUserId");
        setView(R.layout.activity_driving_data);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        List<Fragment> pages = new ArrayList<>();
        pages.add(new MonthDrivingDataFragment());
        pages.add(new WeekDrivingDataFragment());
        ViewPager pager = findViewById(R.id.vp_driving_data);
        // The titles follow the order of pages: months first, weeks second.
        pager.setAdapter(new CheckCarPageAdapter(getSupportFragmentManager(), this, pages, new String[]{"月数据", "周数据"}));
        ((TabLayout) findViewById(R.id.tbl_driving_data)).setupWithViewPager(pager);
    }
}
