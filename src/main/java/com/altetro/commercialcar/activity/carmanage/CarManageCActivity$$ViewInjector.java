/*
 * Binds the car-list screen's layout views into the fields of a CarManageCActivity and routes four
 * of them to its click handler. inject looks up each id in the given source, casts the view into
 * the matching field and, for the back, add, add-new and reload views, attaches a listener that
 * forwards to target.onViewClicked. reset undoes only the field assignments, and the reload view
 * has no field to clear.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class CarManageCActivity$$ViewInjector<T extends CarManageCActivity> implements ButterKnife.Injector<T> {

    /**
     * Each findRequiredView call fails with an error naming the quoted description if the id is
     * absent from the source, so every id listed here must exist in the layout the activity
     * inflates before injection.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error message, so it mentions both the field and
        // the click method this one view serves.
        view = finder.findRequiredView(source, R.id.img_carmanageC_back, "field 'imgCarmanageBack' and method 'onViewClicked'");
        target.imgCarmanageBack = finder.castView(view, R.id.img_carmanageC_back, "field 'imgCarmanageBack'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
        // back or add triggers onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // Views from here on without a listener are bound to fields only and get their behaviour
        // from code in the activity.
        view = finder.findRequiredView(source, R.id.rl_carmanageC_top, "field 'rlCarmanageTop'");
        target.rlCarmanageTop = finder.castView(view, R.id.rl_carmanageC_top, "field 'rlCarmanageTop'");
        view = finder.findRequiredView(source, R.id.rcv_carmanageC_carlist, "field 'rcvCarmanageCarlist'");
        target.rcvCarmanageCarlist = finder.castView(view, R.id.rcv_carmanageC_carlist, "field 'rcvCarmanageCarlist'");
        view = finder.findRequiredView(source, R.id.btn_carmanageC_add, "field 'btnCarmanageAdd' and method 'onViewClicked'");
        target.btnCarmanageAdd = finder.castView(view, R.id.btn_carmanageC_add, "field 'btnCarmanageAdd'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_carmanageC_empty, "field 'llCarmanageEmpty'");
        target.llCarmanageEmpty = finder.castView(view, R.id.ll_carmanageC_empty, "field 'llCarmanageEmpty'");
        view = finder.findRequiredView(source, R.id.btn_carmanageC_addNew, "field 'btnCarmanageAddNew' and method 'onViewClicked'");
        target.btnCarmanageAddNew = finder.castView(view, R.id.btn_carmanageC_addNew, "field 'btnCarmanageAddNew'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.shadow_carmanageC_add, "field 'shadowCarmanageAdd'");
        target.shadowCarmanageAdd = finder.castView(view, R.id.shadow_carmanageC_add, "field 'shadowCarmanageAdd'");
        view = finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'");
        target.llNetError = finder.castView(view, R.id.llNetError, "field 'llNetError'");
        view = finder.findRequiredView(source, R.id.srl_carmanage_c, "field 'srlCarmanageC'");
        target.srlCarmanageC = finder.castView(view, R.id.srl_carmanage_c, "field 'srlCarmanageC'");
        // The reload view is looked up only to attach the click listener and is never stored on
        // the target, which is why reset has no line for it.
        view = finder.findRequiredView(source, R.id.rlReload, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Clears the nine field references; the listeners already attached to the views are left in
     * place.
     */
    @Override public void reset(T target) {
        target.imgCarmanageBack = null;
        target.rlCarmanageTop = null;
        target.rcvCarmanageCarlist = null;
        target.btnCarmanageAdd = null;
        target.llCarmanageEmpty = null;
        target.btnCarmanageAddNew = null;
        target.shadowCarmanageAdd = null;
        target.llNetError = null;
        target.srlCarmanageC = null;
    }
}
