/*
 * Binds the map-point screen's views from its layout into the target's fields and routes clicks on
 * three of them to the activity's onClick. inject needs the layout already present, because every
 * lookup is required and fails when an id is missing. reset clears the same fields afterwards.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.view.ClearEditText;

/**
 * Typed on the activity, so one injector serves SelectMapPointActivity and any subclass of it.
 */
public class SelectMapPointActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.SelectMapPointActivity> implements ButterKnife.Injector<T> {

  public SelectMapPointActivity$$ViewInjector() {
  }

  /**
   * finder looks up each id in source and casts the view to the field's type. The description
   * strings name the field or method in the error raised when a view is missing or has the wrong
   * type.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field \'mapView\'"), R.id.mapView, "field \'mapView\'");
    target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tvCity, "field \'tvCity\'"), R.id.tvCity, "field \'tvCity\'");
    target.ivPoint = finder.castView(finder.findRequiredView(source, R.id.ivPoint, "field \'ivPoint\'"), R.id.ivPoint, "field \'ivPoint\'");
    target.tvSearchTip = finder.castView(finder.findRequiredView(source, R.id.tvSearchTip, "field \'tvSearchTip\'"), R.id.tvSearchTip, "field \'tvSearchTip\'");
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tvTip, "field \'tvTip\'"), R.id.tvTip, "field \'tvTip\'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field \'tvAddress\'"), R.id.tvAddress, "field \'tvAddress\'");
    target.etRemark = finder.castView(finder.findRequiredView(source, R.id.etRemark, "field \'etRemark\'"), R.id.etRemark, "field \'etRemark\'");
    // The found view is kept in view so it can be stored in tvOk and also given a listener. Its
    // description names the click method too, so a missing view reports both bindings.
    View view = finder.findRequiredView(source, R.id.tvOk, "field \'tvOk\' and method \'onClick\'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field \'tvOk\'");
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards the
    // view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.llTop, "field \'llTop\' and method \'onClick\'");
    target.llTop = finder.castView(view, R.id.llTop, "field \'llTop\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.ivCenterMarker = finder.castView(finder.findRequiredView(source, R.id.ivCenterMarker, "field \'ivCenterMarker\'"), R.id.ivCenterMarker, "field \'ivCenterMarker\'");
    target.llCenterMarker = finder.castView(finder.findRequiredView(source, R.id.llCenterMarker, "field \'llCenterMarker\'"), R.id.llCenterMarker, "field \'llCenterMarker\'");
    // ivBack has no field and is looked up only to attach the click listener, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ivBack, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Nulls every field that inject set, so the activity stops holding those views; the click
   * listeners stay attached to the views themselves.
   */
  public void reset(T target) {
    target.mapView = null;
    target.tvCity = null;
    target.ivPoint = null;
    target.tvSearchTip = null;
    target.tvTip = null;
    target.tvAddress = null;
    target.etRemark = null;
    target.tvOk = null;
    target.llTop = null;
    target.ivCenterMarker = null;
    target.llCenterMarker = null;
  }
}
