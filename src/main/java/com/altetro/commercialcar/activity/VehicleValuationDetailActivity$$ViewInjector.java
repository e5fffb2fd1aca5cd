/*
 * Binds each view field of the activity to its view in the inflated layout, then clears them again
 * on reset. For each field, inject looks up the layout id through the finder as a required view
 * and casts it to the field's declared type. inject and reset cover the same ten fields, so both
 * must change together when a field is added or removed.
 */
package com.altetro.commercialcar.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class VehicleValuationDetailActivity$$ViewInjector<T extends VehicleValuationDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes the id and a label naming the target field, which ButterKnife puts in its
     * error message when the view is absent or the cast fails. Every id must therefore exist in
     * the layout that the activity has already set.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tblCarCondition = finder.castView(finder.findRequiredView(source, R.id.tbl_car_condition, "field 'tblCarCondition'"), R.id.tbl_car_condition, "field 'tblCarCondition'");
        target.rcvCarPrice = finder.castView(finder.findRequiredView(source, R.id.rcv_car_price, "field 'rcvCarPrice'"), R.id.rcv_car_price, "field 'rcvCarPrice'");
        target.tvCarName = finder.castView(finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
        target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.ivCarIcon = finder.castView(finder.findRequiredView(source, R.id.iv_car_icon, "field 'ivCarIcon'"), R.id.iv_car_icon, "field 'ivCarIcon'");
        target.tvKnow = finder.castView(finder.findRequiredView(source, R.id.tv_know, "field 'tvKnow'"), R.id.tv_know, "field 'tvKnow'");
        target.tvRevaluation = finder.castView(finder.findRequiredView(source, R.id.tv_revaluation, "field 'tvRevaluation'"), R.id.tv_revaluation, "field 'tvRevaluation'");
    }

    /**
     * Nulls every field set by inject so the target stops holding the views after unbinding. Any
     * field added to inject needs a matching line here.
     */
    public void reset(T target) {
        target.ivBack = null;
        target.tblCarCondition = null;
        target.rcvCarPrice = null;
        target.tvCarName = null;
        target.tvTime = null;
        target.tvCity = null;
        target.tvDistance = null;
        target.ivCarIcon = null;
        target.tvKnow = null;
        target.tvRevaluation = null;
    }
}
