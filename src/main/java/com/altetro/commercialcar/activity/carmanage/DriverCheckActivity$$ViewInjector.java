/*
 * Binds DriverCheckActivity's view fields to views from `source` and wires its back button.
 * `inject` looks up each required view by ID, casts it to the field's declared type and assigns it
 * to the target. It then attaches a debounced click listener to `iv_back` that forwards to
 * `target.OnClick`. `reset` later clears the same six fields.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverCheckActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.carmanage.DriverCheckActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    // `findRequiredView` gets the view for the ID, and `castView` converts it to the field type;
    // the quoted text names the field being bound.
    target.tvTitle = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'"));
    // `vDivider` is stored as a plain View, so no cast step is needed.
    target.vDivider = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.srlDriver = ((SmartRefreshLayout)finder.castView(finder.findRequiredView(source, R.id.srl_driver, "field 'srlDriver'"), R.id.srl_driver, "field 'srlDriver'"));
    target.cetSearch = ((ClearEditText)finder.castView(finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'"), R.id.cet_search, "field 'cetSearch'"));
    target.rcvDriver = ((RecyclerView)finder.castView(finder.findRequiredView(source, R.id.rcv_driver, "field 'rcvDriver'"), R.id.rcv_driver, "field 'rcvDriver'"));
    target.llDriverEmpty = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_driver_empty, "field 'llDriverEmpty'"), R.id.ll_driver_empty, "field 'llDriverEmpty'"));
    ((View)finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // Clicks reach the activity through `DebouncingOnClickListener`, so rapid repeated taps
        // are filtered before `OnClick` runs.
        target.OnClick(view);
      }
    });
  }

  @Override
  public void reset(T target)
  {
    // Only the six view fields are cleared here; the back button's listener set in `inject` is
    // left attached.
    target.tvTitle = null;
    target.vDivider = null;
    target.srlDriver = null;
    target.cetSearch = null;
    target.rcvDriver = null;
    target.llDriverEmpty = null;
  }
}
