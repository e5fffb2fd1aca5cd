/*
 * Binds eight driver-detail views from the layout into the activity's fields by id, and puts a
 * debounced click listener on the back view that calls the activity's OnClick. The back view gets
 * no field, so reset clears only the eight fields and leaves the listener in place.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class DriverDetailActivity$$ViewInjector<T extends DriverDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView throws when its id is missing from the layout, with the quoted text
   * naming the field in the message; castView casts to the field's declared view type.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
    target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_name_two, "field 'tvDriverNameTwo'");
    target.tvDriverNameTwo = finder.castView(view, R.id.tv_driver_name_two, "field 'tvDriverNameTwo'");
    view = finder.findRequiredView(source, R.id.tv_driver_account, "field 'tvDriverAccount'");
    target.tvDriverAccount = finder.castView(view, R.id.tv_driver_account, "field 'tvDriverAccount'");
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view = finder.findRequiredView(source, R.id.tv_driver_no, "field 'tvDriverNo'");
    target.tvDriverNo = finder.castView(view, R.id.tv_driver_no, "field 'tvDriverNo'");
    view = finder.findRequiredView(source, R.id.tv_driver_date, "field 'tvDriverDate'");
    target.tvDriverDate = finder.castView(view, R.id.tv_driver_date, "field 'tvDriverDate'");
    // OnClick only finishes the activity when the clicked view's id equals R.id.iv_back.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // looper, so a fast double tap on back reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.tvTitle = null;
    target.ivDriver = null;
    target.tvDriverName = null;
    target.tvDriverNameTwo = null;
    target.tvDriverAccount = null;
    target.tvDriverPhone = null;
    target.tvDriverNo = null;
    target.tvDriverDate = null;
  }
}
