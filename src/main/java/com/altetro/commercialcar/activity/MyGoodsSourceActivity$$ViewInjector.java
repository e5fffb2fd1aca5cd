/*
 * Binds the title text, tab layout and view pager of a MyGoodsSourceActivity into its fields,
 * looking each up by id through ButterKnife's Finder and casting it. It also sends back-icon
 * clicks through a debouncing listener to the activity's OnClick. inject must run after the layout
 * is set, and reset nulls the three fields.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MyGoodsSourceActivity$$ViewInjector<T extends MyGoodsSourceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The ids carry goods-source names while the fields keep car-source names. The description
    // strings follow the field names.
    view = finder.findRequiredView(source, R.id.tbl_my_goods_source, "field 'tblMyCarSource'");
    target.tblMyCarSource = finder.castView(view, R.id.tbl_my_goods_source, "field 'tblMyCarSource'");
    view = finder.findRequiredView(source, R.id.vp_my_goods_source, "field 'vpMyCarSource'");
    target.vpMyCarSource = finder.castView(view, R.id.vp_my_goods_source, "field 'vpMyCarSource'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tblMyCarSource = null;
    target.vpMyCarSource = null;
  }
}
