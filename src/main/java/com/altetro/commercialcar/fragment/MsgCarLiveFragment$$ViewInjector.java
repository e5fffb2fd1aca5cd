/*
 * Binds MsgCarLiveFragment's four view fields and its reload button click to views found by id in
 * the given source, and clears those fields again on reset. Every lookup is required, so a layout
 * lacking any of these ids fails during inject.
 */
package com.altetro.commercialcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCarLiveFragment$$ViewInjector<T extends MsgCarLiveFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'");
    target.llNetError = finder.castView(view, R.id.llNetError, "field 'llNetError'");
    view = finder.findRequiredView(source, R.id.rlReload, "method 'OnClick'");
    // The debouncing listener forwards rlReload clicks to target.OnClick, which runs its own
    // fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the four fields are nulled; the click listener set during inject is left on the view.
    target.rv = null;
    target.srl = null;
    target.llEmpty = null;
    target.llNetError = null;
  }
}
