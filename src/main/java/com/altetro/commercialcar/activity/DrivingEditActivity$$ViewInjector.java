/*
 * Binds DrivingEditActivity's views and click handling to the fields and OnClick method of a
 * target activity. inject looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on the target. For six of the ids it also attaches a
 * DebouncingOnClickListener that forwards the click to target.OnClick, which tells them apart by
 * view id. reset clears the seven stored fields. inject must run before the activity reads those
 * fields.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class DrivingEditActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.DrivingEditActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup is required, so a layout missing one of these ids fails inside the Finder, and the
   * quoted string names the field or method in that error. The layout id myToptwo is stored in the
   * field rlToptwo.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edDriJsz, "field 'edDriJsz'");
    target.edDriJsz = finder.castView(view, R.id.edDriJsz, "field 'edDriJsz'");
    
    view = finder.findRequiredView(source, R.id.edDriDangan, "field 'edDriDangan'");
    target.edDriDangan = finder.castView(view, R.id.edDriDangan, "field 'edDriDangan'");
    
    view = finder.findRequiredView(source, R.id.edDriBeizhu, "field 'edDriBeizhu'");
    target.edDriBeizhu = finder.castView(view, R.id.edDriBeizhu, "field 'edDriBeizhu'");
    
    view = finder.findRequiredView(source, R.id.edCity, "field 'edCity' and method 'OnClick'");
    target.edCity = finder.castView(view, R.id.edCity, "field 'edCity'");
    // Every click binding routes to the same target method, so adding a clickable view only needs
    // a new case in OnClick. The debouncing base class drops repeat clicks that arrive too
    // quickly.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.OnClick(p0
            );
          }
        });
    
    view = finder.findRequiredView(source, R.id.myToptwo, "field 'rlToptwo'");
    target.rlToptwo = finder.castView(view, R.id.myToptwo, "field 'rlToptwo'");
    
    view = finder.findRequiredView(source, R.id.edDriTime, "field 'edDriTime' and method 'OnClick'");
    target.edDriTime = finder.castView(view, R.id.edDriTime, "field 'edDriTime'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.OnClick(p0
            );
          }
        });
    
    view = finder.findRequiredView(source, R.id.imgJiantou, "field 'imgJiantou' and method 'OnClick'");
    target.imgJiantou = finder.castView(view, R.id.imgJiantou, "field 'imgJiantou'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.OnClick(p0
            );
          }
        });
    
    // relEditSave, relEditSetting and tvEditDel get click handlers but are not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.relEditSave, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.OnClick(p0
            );
          }
        });
    
    view = finder.findRequiredView(source, R.id.relEditSetting, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.OnClick(p0
            );
          }
        });
    
    view = finder.findRequiredView(source, R.id.tvEditDel, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.OnClick(p0
            );
          }
        });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.edDriJsz = null;
    target.edDriDangan = null;
    target.edDriBeizhu = null;
    target.edCity = null;
    target.rlToptwo = null;
    target.edDriTime = null;
    target.imgJiantou = null;
  }
}
