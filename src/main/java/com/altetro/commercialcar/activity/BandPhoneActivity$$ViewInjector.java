/*
 * Binds the views of BandPhoneActivity's layout into its fields and routes clicks to its OnClick
 * method, using ButterKnife's finder to look each view up by id in source. inject must run after
 * the layout is set and before the fields are read; reset nulls the fields again.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class BandPhoneActivity$$ViewInjector<T extends BandPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.tvBandPhone, "field 'tvBandPhone'");
    target.tvBandPhone = finder.castView(view, R.id.tvBandPhone, "field 'tvBandPhone'");
    view = finder.findRequiredView(source, R.id.edBandYzm, "field 'edBandYzm'");
    target.edBandYzm = finder.castView(view, R.id.edBandYzm, "field 'edBandYzm'");
    view = finder.findRequiredView(source, R.id.btnBandYzm, "field 'btnBandYzm' and method 'OnClick'");
    target.btnBandYzm = finder.castView(view, R.id.btnBandYzm, "field 'btnBandYzm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relNext, "field 'relNext' and method 'OnClick'");
    target.relNext = finder.castView(view, R.id.relNext, "field 'relNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The back image gets only a click listener and no field, so reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvBandPhone = null;
    target.edBandYzm = null;
    target.btnBandYzm = null;
    target.relNext = null;
  }
}
