/*
 * Binds the activity's view fields to the views in its layout and wires up its click handling.
 * inject looks up each required view by resource id and stores it in the matching field on the
 * target. It puts debounced click listeners on four views, and all of them forward to the target's
 * single OnClick method. reset nulls the same fields again, so the fields can only be used between
 * inject and reset.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import com.altetro.commercialcar.R;

public class PublishSelectCarActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.PublishSelectCarActivity>
        implements butterknife.ButterKnife.Injector<T> {
    /**
     * The third argument of each findRequiredView call only describes the binding. ButterKnife
     * puts it in the exception message when the id is missing from source, so a layout without any
     * of these ids fails here rather than later with a null field.
     */
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.llTab = finder
                .castView(finder.findRequiredView(source, R.id.llTab, "field 'llTab'"),
                        R.id.llTab, "field 'llTab'");
        // This is the only binding that casts explicitly before castView. The result is still
        // checked against the RecyclerView field type.
        target.rv = finder.castView(
                (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv,
                "field 'rv'");
        target.llEmpty = finder
                .castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"),
                        R.id.llEmpty, "field 'llEmpty'");
        target.srl = finder
                .castView(finder.findRequiredView(source, R.id.srl, "field 'srl'"),
                        R.id.srl, "field 'srl'");
        target.etSearch = finder
                .castView(finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"),
                        R.id.etSearch, "field 'etSearch'");
        target.llSearch = finder
                .castView(finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'"),
                        R.id.llSearch, "field 'llSearch'");
        target.tvGroupTab = finder
                .castView(finder.findRequiredView(source, R.id.tvGroupTab, "field 'tvGroupTab'"),
                        R.id.tvGroupTab, "field 'tvGroupTab'");
        target.ivGroupTab = finder
                .castView(finder.findRequiredView(source, R.id.ivGroupTab, "field 'ivGroupTab'"),
                        R.id.ivGroupTab, "field 'ivGroupTab'");
        // One lookup serves both the field and the click binding, so the description names both. A
        // missing view fails once and reports both uses.
        View view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'OnClick'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
        // The debouncing listener drops a second click that arrives before its re-enable runs on
        // the main thread. Only then does doClick reach target.OnClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        target.tvCarTypeTab = finder
                .castView(finder.findRequiredView(source, R.id.tvCarTypeTab, "field 'tvCarTypeTab'"),
                        R.id.tvCarTypeTab, "field 'tvCarTypeTab'");
        target.ivCarTypeTab = finder
                .castView(finder.findRequiredView(source, R.id.ivCarTypeTab, "field 'ivCarTypeTab'"),
                        R.id.ivCarTypeTab, "field 'ivCarTypeTab'");
        View view1 = finder.findRequiredView(source, R.id.llType, "field 'llType' and method 'OnClick'");
        target.llType = finder.castView(view1, R.id.llType, "field 'llType'");
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        // The field name differs from the id it binds. The text and image come from the shared
        // tv_nodata_empty and iv_nodata_empty views.
        target.tvSearchEmpty = finder
                .castView(finder.findRequiredView(source, R.id.tv_nodata_empty, "field 'tvSearchEmpty'"),
                        R.id.tv_nodata_empty, "field 'tvSearchEmpty'");
        target.ivSearchEmpty = finder
                .castView(finder.findRequiredView(source, R.id.iv_nodata_empty, "field 'ivSearchEmpty'"),
                        R.id.iv_nodata_empty, "field 'ivSearchEmpty'");
        target.llNetError = finder
                .castView(finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'"),
                        R.id.llNetError, "field 'llNetError'");
        // The back and rlReload views get only a click listener and no field, so the activity
        // tells them apart in OnClick by id alone.
        View view2 = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.rlReload, "method 'OnClick'");
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners set in inject stay on the views and still hold
     * the target.
     */
    public void reset(T target) {
        target.llTab = null;
        target.rv = null;
        target.llEmpty = null;
        target.srl = null;
        target.etSearch = null;
        target.llSearch = null;
        target.tvGroupTab = null;
        target.ivGroupTab = null;
        target.llGroup = null;
        target.tvCarTypeTab = null;
        target.ivCarTypeTab = null;
        target.llType = null;
        target.tvSearchEmpty = null;
        target.ivSearchEmpty = null;
        target.llNetError = null;
    }
}
