/*
 * Binds the views of a MyCarSourceActivity to its fields and wires its click handlers.
 * ButterKnife's Finder looks up each required view by id and casts it to the field's type. inject
 * must run after the layout is set and before the activity touches those fields. reset nulls the
 * view fields afterward. Three views send their clicks to the one target OnClick method, which
 * switches on the view id: the empty-state operation text, the back icon and the reload row.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MyCarSourceActivity$$ViewInjector<T extends MyCarSourceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.icu_empty, "field 'icuEmpty'");
    target.icuEmpty = finder.castView(view, R.id.icu_empty, "field 'icuEmpty'");
    // This view both fills tvOperation and gets a click listener, so its description names both
    // the field and the method. If the id is absent from the layout, findRequiredView fails with
    // this description.
    view = finder.findRequiredView(source, R.id.tv_operation_empty, "field 'tvOperation' and method 'OnClick'");
    target.tvOperation = finder.castView(view, R.id.tv_operation_empty, "field 'tvOperation'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rcv_my_car_source, "field 'rcvMyCarSource'");
    target.rcvMyCarSource = finder.castView(view, R.id.rcv_my_car_source, "field 'rcvMyCarSource'");
    view = finder.findRequiredView(source, R.id.srl_my_car_source, "field 'srlMyCarSource'");
    target.srlMyCarSource = finder.castView(view, R.id.srl_my_car_source, "field 'srlMyCarSource'");
    view = finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'");
    target.llNetError = finder.castView(view, R.id.llNetError, "field 'llNetError'");
    // ivBack and rlReload are bound only for clicks, with no field, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlReload, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears only the six view fields; the click listeners stay set on their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.icuEmpty = null;
    target.tvOperation = null;
    target.rcvMyCarSource = null;
    target.srlMyCarSource = null;
    target.llNetError = null;
  }
}
