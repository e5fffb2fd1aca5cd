/*
 * Binds POIActivity's view fields to their layout ids. inject fills each field from the source,
 * and reset clears them again.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

// Generated code from Butter Knife.Do not modify!
public class POIActivity$$ViewInjector<T extends POIActivity> implements butterknife.ButterKnife.Injector<T> {

    /**
     * Each field is looked up in source by id. findRequiredView fails, using the quoted field name
     * in its message, when the id is absent. castView then converts the view to the field's
     * declared type, so a layout whose view has a different type fails here.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPoiDetail = finder.castView(finder.findRequiredView(source, R.id.poi_detail, "field 'mPoiDetail'"), R.id.poi_detail, "field 'mPoiDetail'");
        target.tvMakerName = finder.castView(finder.findRequiredView(source, R.id.tv_poi_name, "field 'tvMakerName'"), R.id.tv_poi_name, "field 'tvMakerName'");
        target.llDaohang = finder.castView(finder.findRequiredView(source, R.id.llDaohang, "field 'llDaohang'"), R.id.llDaohang, "field 'llDaohang'");
        target.tvTitleName = finder.castView(finder.findRequiredView(source, R.id.tvTitleName, "field 'tvTitleName'"), R.id.tvTitleName, "field 'tvTitleName'");
        target.poi_address = finder.castView(finder.findRequiredView(source, R.id.tv_poi_address, "field 'poi_address'"), R.id.tv_poi_address, "field 'poi_address'");
        target.poi_dis = finder.castView(finder.findRequiredView(source, R.id.tv_poi_distance, "field 'poi_dis'"), R.id.tv_poi_distance, "field 'poi_dis'");
        target.imgLeft = finder.castView(finder.findRequiredView(source, R.id.imgLeft, "field 'imgLeft'"), R.id.imgLeft, "field 'imgLeft'");
    }

    /**
     * Clears every field bound in inject, in the same order, so the target no longer holds those
     * views.
     */
    @Override
    public void reset(T target) {
        target.mPoiDetail = null;
        target.tvMakerName = null;
        target.llDaohang = null;
        target.tvTitleName = null;
        target.poi_address = null;
        target.poi_dis = null;
        target.imgLeft = null;
    }
}
