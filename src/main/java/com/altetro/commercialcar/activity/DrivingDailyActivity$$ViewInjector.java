/*
 * Binds the activity's view fields to views looked up by resource id, and hooks three of them
 * (back, previous day, next day) to the activity's single OnClick handler. inject has to run
 * against a source that already holds the inflated layout. findRequiredView fails the whole
 * injection when an id is absent, so a field is never left silently null. The description strings
 * name the field, and the method where there is one, for that failure message. reset afterwards
 * nulls exactly the fields that inject assigned.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.widget.ObservableScrollView;

public class DrivingDailyActivity$$ViewInjector<T extends DrivingDailyActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTV'");
		target.mTitleTV = finder.castView(view, R.id.title_tv, "field 'mTitleTV'");
		// This view is both stored in a field and given a click listener, so one lookup serves
		// both. DebouncingOnClickListener is ButterKnife's listener that drops a second click
		// arriving before the first has been handled.
		view = finder.findRequiredView(source, R.id.imgLeft, "field 'mBackIV' and method 'OnClick'");
		target.mBackIV = finder.castView(view, R.id.imgLeft, "field 'mBackIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				// All three listeners call the same target method, which tells the views apart by
				// id.
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.radar_chart, "field 'mRadarChart'");
		target.mRadarChart = finder.castView(view, R.id.radar_chart, "field 'mRadarChart'");
		view = finder.findRequiredView(source, R.id.pie_chart, "field 'mPieChart'");
		target.mPieChart = finder.castView(view, R.id.pie_chart, "field 'mPieChart'");
		view = finder.findRequiredView(source, R.id.mile, "field 'mMileTV'");
		target.mMileTV = finder.castView(view, R.id.mile, "field 'mMileTV'");
		view = finder.findRequiredView(source, R.id.avgSpeed, "field 'mAvgSpeedTV'");
		target.mAvgSpeedTV = finder.castView(view, R.id.avgSpeed, "field 'mAvgSpeedTV'");
		view = finder.findRequiredView(source, R.id.maxSpeed, "field 'mMaxSpeedTV'");
		target.mMaxSpeedTV = finder.castView(view, R.id.maxSpeed, "field 'mMaxSpeedTV'");
		view = finder.findRequiredView(source, R.id.date, "field 'mDateTV'");
		target.mDateTV = finder.castView(view, R.id.date, "field 'mDateTV'");
		// castView casts to the type of the receiving field, which for date_pre and date_next is
		// LinearLayout despite the field names.
		view = finder.findRequiredView(source, R.id.date_pre, "field 'mDatePreIV' and method 'OnClick'");
		target.mDatePreIV = finder.castView(view, R.id.date_pre, "field 'mDatePreIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.date_next, "field 'mDateNextIV' and method 'OnClick'");
		target.mDateNextIV = finder.castView(view, R.id.date_next, "field 'mDateNextIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.OnClick(p0);
			}
		});
		// The no-data panel and the scroll view bound next are toggled against each other by the
		// activity's response handler.
		view = finder.findRequiredView(source, R.id.nodata, "field 'mNodataLL'");
		target.mNodataLL = finder.castView(view, R.id.nodata, "field 'mNodataLL'");
		view = finder.findRequiredView(source, R.id.mSCmain, "field 'mSCmain'");
		target.mSCmain = finder.castView(view, R.id.mSCmain, "field 'mSCmain'");
		view = finder.findRequiredView(source, R.id.morningTime, "field 'morningTimeTV'");
		target.morningTimeTV = finder.castView(view, R.id.morningTime, "field 'morningTimeTV'");
		view = finder.findRequiredView(source, R.id.nightTime, "field 'nightTimeTV'");
		target.nightTimeTV = finder.castView(view, R.id.nightTime, "field 'nightTimeTV'");
		view = finder.findRequiredView(source, R.id.deepNightTime, "field 'deepNightTimeTV'");
		target.deepNightTimeTV = finder.castView(view, R.id.deepNightTime, "field 'deepNightTimeTV'");
		view = finder.findRequiredView(source, R.id.otherTime, "field 'otherTimeTV'");
		target.otherTimeTV = finder.castView(view, R.id.otherTime, "field 'otherTimeTV'");
		view = finder.findRequiredView(source, R.id.score, "field 'mScoleTV'");
		target.mScoleTV = finder.castView(view, R.id.score, "field 'mScoleTV'");
	}

	/**
	 * Only the field references are cleared. The click listeners stay on the views themselves.
	 */
	@Override public void reset(T target) {
		target.mTitleTV = null;
		target.mBackIV = null;
		target.mRadarChart = null;
		target.mPieChart = null;
		target.mMileTV = null;
		target.mAvgSpeedTV = null;
		target.mMaxSpeedTV = null;
		target.mDateTV = null;
		target.mDatePreIV = null;
		target.mDateNextIV = null;
		target.mNodataLL = null;
		target.mSCmain = null;
		target.morningTimeTV = null;
		target.nightTimeTV = null;
		target.deepNightTimeTV = null;
		target.otherTimeTV = null;
		target.mScoleTV = null;
	}
}
