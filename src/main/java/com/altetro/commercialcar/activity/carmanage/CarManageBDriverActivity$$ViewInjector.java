/*
 * Binds views of CarManageBDriverActivity by resource id into its package-visible fields, and
 * routes two click targets to onViewClicked. inject looks up each view with findRequiredView,
 * which fails with the quoted field or method text when the id is missing from the layout, then
 * casts it to the field's type. reset sets the same seven fields back to null.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class CarManageBDriverActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.carmanage.CarManageBDriverActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_carmanage_b_back, "field 'imgCarmanageBBack' and method 'onViewClicked'");
        target.imgCarmanageBBack = finder.castView(view, R.id.img_carmanage_b_back, "field 'imgCarmanageBBack'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
            target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_carmanage_b_top, "field 'rlCarmanageBTop'");
        target.rlCarmanageBTop = finder.castView(view, R.id.rl_carmanage_b_top, "field 'rlCarmanageBTop'");
        view = finder.findRequiredView(source, R.id.rcv_carmanage_b_carlist, "field 'rcvCarmanageBCarlist'");
        target.rcvCarmanageBCarlist = finder.castView(view, R.id.rcv_carmanage_b_carlist, "field 'rcvCarmanageBCarlist'");
        view = finder.findRequiredView(source, R.id.ll_carmanage_empty, "field 'llCarmanageEmpty'");
        target.llCarmanageEmpty = finder.castView(view, R.id.ll_carmanage_empty, "field 'llCarmanageEmpty'");
        view = finder.findRequiredView(source, R.id.rl_carmanage_b, "field 'rlCarmanageB'");
        target.rlCarmanageB = finder.castView(view, R.id.rl_carmanage_b, "field 'rlCarmanageB'");
        view = finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'");
        target.llNetError = finder.castView(view, R.id.llNetError, "field 'llNetError'");
        view = finder.findRequiredView(source, R.id.srl_cardriver_b, "field 'srlCardriverB'");
        target.srlCardriverB = finder.castView(view, R.id.srl_cardriver_b, "field 'srlCardriverB'");
        // The reload area only gets a listener and is not stored in a field, so reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.rlReload, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View v
            ) {
            target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls exactly the fields that inject assigned, which drops the activity's references to its
     * views.
     */
    @Override public void reset(T target) {
        target.imgCarmanageBBack = null;
        target.rlCarmanageBTop = null;
        target.rcvCarmanageBCarlist = null;
        target.llCarmanageEmpty = null;
        target.rlCarmanageB = null;
        target.llNetError = null;
        target.srlCardriverB = null;
    }
}
