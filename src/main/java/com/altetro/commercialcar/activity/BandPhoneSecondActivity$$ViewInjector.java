/*
 * Binds BandPhoneSecondActivity's phone and code inputs and its confirm and code buttons into the
 * activity's fields through ButterKnife, and routes clicks on both buttons and the back image to
 * OnClick. reset clears the four fields, leaving out the back image, which has no field.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class BandPhoneSecondActivity$$ViewInjector<T extends BandPhoneSecondActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain all five ids used here.
    view = finder.findRequiredView(source, R.id.edBandSecondPhone, "field 'edBandSecondPhone'");
    target.edBandSecondPhone = finder.castView(view, R.id.edBandSecondPhone, "field 'edBandSecondPhone'");
    view = finder.findRequiredView(source, R.id.edBandSecondYzm, "field 'edBandSecondYzm'");
    target.edBandSecondYzm = finder.castView(view, R.id.edBandSecondYzm, "field 'edBandSecondYzm'");
    view = finder.findRequiredView(source, R.id.relTrue, "field 'relTrue' and method 'OnClick'");
    target.relTrue = finder.castView(view, R.id.relTrue, "field 'relTrue'");
    // The debouncing listener drops repeat clicks that arrive in quick succession before they
    // reach OnClick, on top of the activity's own isFastClick check.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBandSecondYzm, "field 'btnBandSecondYzm' and method 'OnClick'");
    target.btnBandSecondYzm = finder.castView(view, R.id.btnBandSecondYzm, "field 'btnBandSecondYzm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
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
    target.edBandSecondPhone = null;
    target.edBandSecondYzm = null;
    target.relTrue = null;
    target.btnBandSecondYzm = null;
  }
}
