/*
 * Binds the views of DrivingActivity's layout to its fields and wires their clicks, for use by
 * ButterKnife. inject looks up each id in source, casts it into the matching field, and for eight
 * of the ids routes clicks to target.OnClick; four of those eight have no field at all. reset
 * later clears the eight fields that inject filled.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class DrivingActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.DrivingActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails with an error that quotes the description
   * string when the id is absent from source. A layout change that drops one of these ids
   * therefore breaks injection instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edDriJsz, "field 'edDriJsz'");
    target.edDriJsz = finder.castView(view, R.id.edDriJsz, "field 'edDriJsz'");
    view = finder.findRequiredView(source, R.id.edDriDangan, "field 'edDriDangan'");
    target.edDriDangan = finder.castView(view, R.id.edDriDangan, "field 'edDriDangan'");
    view = finder.findRequiredView(source, R.id.edDriBeizhu, "field 'edDriBeizhu'");
    target.edDriBeizhu = finder.castView(view, R.id.edDriBeizhu, "field 'edDriBeizhu'");
    view = finder.findRequiredView(source, R.id.edCity, "field 'edCity' and method 'OnClick'");
    target.edCity = finder.castView(view, R.id.edCity, "field 'edCity'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches OnClick once. Each listener passes the clicked view, and OnClick switches on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgJiantou, "field 'imgJiantou' and method 'OnClick'");
    target.imgJiantou = finder.castView(view, R.id.imgJiantou, "field 'imgJiantou'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relSelectNow, "field 'relSelectNow' and method 'OnClick'");
    target.relSelectNow = finder.castView(view, R.id.relSelectNow, "field 'relSelectNow'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field rlToptwo is filled from the id myToptwo. Its click handling is set by the activity
    // itself, not here.
    view = finder.findRequiredView(source, R.id.myToptwo, "field 'rlToptwo'");
    target.rlToptwo = finder.castView(view, R.id.myToptwo, "field 'rlToptwo'");
    view = finder.findRequiredView(source, R.id.edDriTime, "field 'edDriTime' and method 'OnClick'");
    target.edDriTime = finder.castView(view, R.id.edDriTime, "field 'edDriTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the views only get a click listener. No field holds them, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.imgright, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgright2, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgJiashizheng2, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBianhao, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the eight injected fields. The click listeners that inject set stay on the views.
   */
  @Override public void reset(T target) {
    target.edDriJsz = null;
    target.edDriDangan = null;
    target.edDriBeizhu = null;
    target.edCity = null;
    target.imgJiantou = null;
    target.relSelectNow = null;
    target.rlToptwo = null;
    target.edDriTime = null;
  }
}
