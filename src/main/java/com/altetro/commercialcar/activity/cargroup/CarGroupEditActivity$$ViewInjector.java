/*
 * Binds the views of CarGroupEditActivity's layout to its fields and wires its click handlers.
 * inject looks up each id with findRequiredView, casts it, stores it on the target, and gives the
 * back arrow, the complete button and the add row a listener that forwards to onViewClicked. reset
 * nulls the same eight fields so the activity no longer holds the views.
 */
package com.altetro.commercialcar.activity.cargroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class CarGroupEditActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.cargroup.CarGroupEditActivity> implements ButterKnife.Injector<T> {


    /**
     * Must run after the activity's layout is set, because every lookup is required:
     * findRequiredView fails when an id is absent, and the quoted description names the field and
     * method involved.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_editgroup_back, "field 'ivEditgroupBack' and method 'onViewClicked'");
        target.ivEditgroupBack = finder.castView(view, R.id.iv_editgroup_back, "field 'ivEditgroupBack'");
        (view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View selectedView) {
                target.onViewClicked(selectedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_editgroup_title, "field 'tvEditgroupTitle'");
        target.tvEditgroupTitle = finder.castView(view, R.id.tv_editgroup_title, "field 'tvEditgroupTitle'");
        view = finder.findRequiredView(source, R.id.tv_editgroup_complete, "field 'tvEditgroupComplete' and method 'onViewClicked'");
        target.tvEditgroupComplete = finder.castView(view, R.id.tv_editgroup_complete, "field 'tvEditgroupComplete'");
        (view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View selectedView) {
                target.onViewClicked(selectedView);
            }
        });
        // tvEditgroupAdd gets a field but no listener; the add action is bound to llEditgroupAdd
        // just below.
        view = finder.findRequiredView(source, R.id.tv_editgroup_add, "field 'tvEditgroupAdd'");
        target.tvEditgroupAdd = finder.castView(view, R.id.tv_editgroup_add, "field 'tvEditgroupAdd'");
        view = finder.findRequiredView(source, R.id.ll_editgroup_add, "field 'llEditgroupAdd' and method 'onViewClicked'");
        target.llEditgroupAdd = finder.castView(view, R.id.ll_editgroup_add, "field 'llEditgroupAdd'");
        (view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View selectedView) {
                target.onViewClicked(selectedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_editgroup_list, "field 'rvEditgroupList'");
        target.rvEditgroupList = finder.castView(view, R.id.rv_editgroup_list, "field 'rvEditgroupList'");
        // The one-level label and row are bound without listeners. The activity hides
        // llEditgroupOneLevel as soon as the layout is set.
        view = finder.findRequiredView(source, R.id.tv_editgroup_oneLevel, "field 'tvEditgroupOneLevel'");
        target.tvEditgroupOneLevel = finder.castView(view, R.id.tv_editgroup_oneLevel, "field 'tvEditgroupOneLevel'");
        view = finder.findRequiredView(source, R.id.ll_editgroup_oneLevel, "field 'llEditgroupOneLevel'");
        target.llEditgroupOneLevel = finder.castView(view, R.id.ll_editgroup_oneLevel, "field 'llEditgroupOneLevel'");
    }


    /**
     * Clears the same eight fields inject assigned. Listeners already set on the views are not
     * removed.
     */
    @Override
    public void reset(T activity) {
        activity.ivEditgroupBack = null;
        activity.tvEditgroupTitle = null;
        activity.tvEditgroupComplete = null;
        activity.tvEditgroupAdd = null;
        activity.llEditgroupAdd = null;
        activity.rvEditgroupList = null;
        activity.tvEditgroupOneLevel = null;
        activity.llEditgroupOneLevel = null;

    }
}
