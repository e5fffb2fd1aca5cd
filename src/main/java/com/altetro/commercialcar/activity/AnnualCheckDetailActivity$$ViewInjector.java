/*
 * Binds the annual-check screen's views and click handlers onto an AnnualCheckDetailActivity and
 * clears them again. inject looks up each view by id in the source, casts it to the field's
 * declared type and stores it on the target. It sends clicks on the back image and the home view
 * to the activity's OnClick. reset nulls the stored fields.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class AnnualCheckDetailActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.AnnualCheckDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that quotes the field string if the id is absent,
        // and castView fails with the same string if the view's type does not match the field.
        target.mTitleTV = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTV'"), R.id.title_tv, "field 'mTitleTV'");
        // One lookup serves both the field and the click handler, so the description names both
        // and an error will mention either use.
        View view = finder.findRequiredView(source, R.id.imgLeft, "field 'mBackIV' and method 'OnClick'");
        target.mBackIV = finder.castView(view, R.id.imgLeft, "field 'mBackIV'");
        // The debouncing listener drops rapid repeat clicks, so a double tap cannot call OnClick
        // twice and finish or navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mNextDateTV = finder.castView(finder.findRequiredView(source, R.id.next_date, "field 'mNextDateTV'"), R.id.next_date, "field 'mNextDateTV'");
        target.mNextDateYearTV = finder.castView(finder.findRequiredView(source, R.id.next_date_year, "field 'mNextDateYearTV'"), R.id.next_date_year, "field 'mNextDateYearTV'");
        target.mDaysTV = finder.castView(finder.findRequiredView(source, R.id.days, "field 'mDaysTV'"), R.id.days, "field 'mDaysTV'");
        target.mPlateNumberTV = finder.castView(finder.findRequiredView(source, R.id.plateNumber, "field 'mPlateNumberTV'"), R.id.plateNumber, "field 'mPlateNumberTV'");
        target.mCarTypeTV = finder.castView(finder.findRequiredView(source, R.id.carType, "field 'mCarTypeTV'"), R.id.carType, "field 'mCarTypeTV'");
        target.mRegisterDateTV = finder.castView(finder.findRequiredView(source, R.id.registerDate, "field 'mRegisterDateTV'"), R.id.registerDate, "field 'mRegisterDateTV'");
        // The home view gets only a click handler and no field, so the local variable is reused
        // and reset does not touch it.
        view = finder.findRequiredView(source, R.id.tohome, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only fields are cleared here; the click listeners stay attached to their views.
        target.mTitleTV = null;
        target.mBackIV = null;
        target.mNextDateTV = null;
        target.mNextDateYearTV = null;
        target.mDaysTV = null;
        target.mPlateNumberTV = null;
        target.mCarTypeTV = null;
        target.mRegisterDateTV = null;
    }
}
