/*
 * Binds the views of WeekDrivingDataFragment's layout to that fragment's fields, as a ButterKnife
 * Injector. inject looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it directly into the fragment. That works because those fields are
 * package-private and this class sits in the same package. reset sets the same fields back to
 * null. inject must run before the fragment reads any of these fields, and after reset they stay
 * null until the next inject.
 */
package com.altetro.commercialcar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.widget.BarChartView;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowExtraBoldItalic;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowItalic;
import com.altetro.commercialcar.widget.ObservableScrollView;
import com.altetro.commercialcar.widget.SelectYearMonthView;

public class WeekDrivingDataFragment$$ViewInjector<T extends WeekDrivingDataFragment> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails when its id is absent from source instead of returning
     * null. The quoted text names the field in the error raised when a view is missing or has the
     * wrong type for castView.
     */
    @Override
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and only ever holds the view just found.
        View view;
        view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.mSCmain, "field 'mSCmain'");
        target.mSCmain = finder.castView(view, R.id.mSCmain, "field 'mSCmain'");
        view = finder.findRequiredView(source, R.id.barChartView, "field 'barChartView'");
        target.barChartView = finder.castView(view, R.id.barChartView, "field 'barChartView'");
        view = finder.findRequiredView(source, R.id.pie_chart1, "field 'mPieChart1'");
        target.mPieChart1 = finder.castView(view, R.id.pie_chart1, "field 'mPieChart1'");
        view = finder.findRequiredView(source, R.id.pie_chart2, "field 'mPieChart2'");
        target.mPieChart2 = finder.castView(view, R.id.pie_chart2, "field 'mPieChart2'");
        view = finder.findRequiredView(source, R.id.pie_chart3, "field 'mPieChart3'");
        target.mPieChart3 = finder.castView(view, R.id.pie_chart3, "field 'mPieChart3'");
        view = finder.findRequiredView(source, R.id.mile, "field 'mMileTV'");
        target.mMileTV = finder.castView(view, R.id.mile, "field 'mMileTV'");
        view = finder.findRequiredView(source, R.id.driverCount, "field 'mDriverCountTV'");
        target.mDriverCountTV = finder.castView(view, R.id.driverCount, "field 'mDriverCountTV'");
        view = finder.findRequiredView(source, R.id.drivingTimeHr, "field 'drivingTimeHr'");
        target.drivingTimeHr = finder.castView(view, R.id.drivingTimeHr, "field 'drivingTimeHr'");
        view = finder.findRequiredView(source, R.id.drivingTimeHrUnit, "field 'drivingTimeHrUnit'");
        target.drivingTimeHrUnit = finder.castView(view, R.id.drivingTimeHrUnit, "field 'drivingTimeHrUnit'");
        view = finder.findRequiredView(source, R.id.drivingTimeMin, "field 'drivingTimeMin'");
        target.drivingTimeMin = finder.castView(view, R.id.drivingTimeMin, "field 'drivingTimeMin'");
        view = finder.findRequiredView(source, R.id.drivingTimeMinUnit, "field 'drivingTimeMinUnit'");
        target.drivingTimeMinUnit = finder.castView(view, R.id.drivingTimeMinUnit, "field 'drivingTimeMinUnit'");
        view = finder.findRequiredView(source, R.id.avgSpeed, "field 'mAvgSpeedTV'");
        target.mAvgSpeedTV = finder.castView(view, R.id.avgSpeed, "field 'mAvgSpeedTV'");
        view = finder.findRequiredView(source, R.id.selectYearMonthView, "field 'selectYearMonthView'");
        target.selectYearMonthView = finder.castView(view, R.id.selectYearMonthView, "field 'selectYearMonthView'");
        // v is declared as a plain View, so it is assigned without going through castView.
        view = finder.findRequiredView(source, R.id.v, "field 'v'");
        target.v = view;
    }

    /**
     * Nulls the same fifteen fields that inject sets, so the fragment drops its view references;
     * each field is unusable until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.llNoData = null;
        target.mSCmain = null;
        target.barChartView = null;
        target.mPieChart1 = null;
        target.mPieChart2 = null;
        target.mPieChart3 = null;
        target.mMileTV = null;
        target.mDriverCountTV = null;
        target.drivingTimeHr = null;
        target.drivingTimeHrUnit = null;
        target.drivingTimeMin = null;
        target.drivingTimeMinUnit = null;
        target.mAvgSpeedTV = null;
        target.selectYearMonthView = null;
        target.v = null;
    }
}
