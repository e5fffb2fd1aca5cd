/*
 * Binds the views of a MonthDrivingDataFragment to its package-visible fields by resource ID
 * through ButterKnife's injector interface, and clears them again. inject looks up each ID with
 * findRequiredView, passing the field name for the error text. It then casts the view to the
 * field's declared type with castView. reset nulls the same fifteen fields. The fragment's code
 * uses these fields without null checks, so inject must run before that code.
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

/**
 * The type bound lets one injector serve MonthDrivingDataFragment and any subclass. Because it
 * writes the fields directly, they cannot be private.
 */
public class MonthDrivingDataFragment$$ViewInjector<T extends com.altetro.commercialcar.fragment.MonthDrivingDataFragment>
    implements ButterKnife.Injector<T> {

  /**
   * source is the root that the finder searches. A missing ID makes findRequiredView throw an
   * error naming the field given in the last argument. A view of the wrong class makes castView
   * throw in the same way.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.llNoData = finder.castView(finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'"), R.id.llNoData, "field 'llNoData'");
    target.mSCmain = finder.castView(finder.findRequiredView(source, R.id.mSCmain, "field 'mSCmain'"), R.id.mSCmain, "field 'mSCmain'");
    target.barChartView = finder.castView(finder.findRequiredView(source, R.id.barChartView, "field 'barChartView'"), R.id.barChartView, "field 'barChartView'");
    // Field names and IDs differ from here on (mPieChart1 from pie_chart1, mMileTV from mile). The
    // quoted text always uses the field name.
    target.mPieChart1 = finder.castView(finder.findRequiredView(source, R.id.pie_chart1, "field 'mPieChart1'"), R.id.pie_chart1, "field 'mPieChart1'");
    target.mPieChart2 = finder.castView(finder.findRequiredView(source, R.id.pie_chart2, "field 'mPieChart2'"), R.id.pie_chart2, "field 'mPieChart2'");
    target.mPieChart3 = finder.castView(finder.findRequiredView(source, R.id.pie_chart3, "field 'mPieChart3'"), R.id.pie_chart3, "field 'mPieChart3'");
    target.mMileTV = finder.castView(finder.findRequiredView(source, R.id.mile, "field 'mMileTV'"), R.id.mile, "field 'mMileTV'");
    target.mDriverCountTV = finder.castView(finder.findRequiredView(source, R.id.driverCount, "field 'mDriverCountTV'"), R.id.driverCount, "field 'mDriverCountTV'");
    target.drivingTimeHr = finder.castView(finder.findRequiredView(source, R.id.drivingTimeHr, "field 'drivingTimeHr'"), R.id.drivingTimeHr, "field 'drivingTimeHr'");
    target.drivingTimeHrUnit = finder.castView(finder.findRequiredView(source, R.id.drivingTimeHrUnit, "field 'drivingTimeHrUnit'"), R.id.drivingTimeHrUnit, "field 'drivingTimeHrUnit'");
    target.drivingTimeMin = finder.castView(finder.findRequiredView(source, R.id.drivingTimeMin, "field 'drivingTimeMin'"), R.id.drivingTimeMin, "field 'drivingTimeMin'");
    target.drivingTimeMinUnit = finder.castView(finder.findRequiredView(source, R.id.drivingTimeMinUnit, "field 'drivingTimeMinUnit'"), R.id.drivingTimeMinUnit, "field 'drivingTimeMinUnit'");
    target.mAvgSpeedTV = finder.castView(finder.findRequiredView(source, R.id.avgSpeed, "field 'mAvgSpeedTV'"), R.id.avgSpeed, "field 'mAvgSpeedTV'");
    target.selectYearMonthView = finder.castView(finder.findRequiredView(source, R.id.selectYearMonthView, "field 'selectYearMonthView'"), R.id.selectYearMonthView, "field 'selectYearMonthView'");
    // v is declared as a plain View, so no cast is needed.
    target.v = finder.findRequiredView(source, R.id.v, "field 'v'");
  }

  /**
   * Nulls every field that inject sets, so the fragment holds no references to the old view tree.
   * Any of these fields read afterwards is null.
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
