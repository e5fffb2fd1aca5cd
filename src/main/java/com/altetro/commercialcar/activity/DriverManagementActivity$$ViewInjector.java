/*
 * Finds the activity's views by id, casts them and stores them in the target's fields, and wires
 * the back button to the target's OnClick method. The inject method must run after the layout is
 * set, so that every required id can be found. The reset method nulls the same six fields but
 * leaves the back button's click listener in place.
 */
package com.altetro.commercialcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverManagementActivity$$ViewInjector<T extends DriverManagementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so a layout without any of these
    // ids breaks injection rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // vDivider is declared as a plain View, so it is assigned directly without castView.
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    view = finder.findRequiredView(source, R.id.srl_driver, "field 'srlDriver'");
    target.srlDriver = finder.castView(view, R.id.srl_driver, "field 'srlDriver'");
    view = finder.findRequiredView(source, R.id.rcv_driver, "field 'rcvDriver'");
    target.rcvDriver = finder.castView(view, R.id.rcv_driver, "field 'rcvDriver'");
    view = finder.findRequiredView(source, R.id.ll_driver_empty, "field 'llDriverEmpty'");
    target.llDriverEmpty = finder.castView(view, R.id.ll_driver_empty, "field 'llDriverEmpty'");
    // This view calls OnClick; the debounced listener drops clicks that come too close together.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * The back button's listener is not removed here and still refers to target.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.vDivider = null;
    target.cetSearch = null;
    target.srlDriver = null;
    target.rcvDriver = null;
    target.llDriverEmpty = null;
  }
}
