package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

/**
 * Binds the views by their ids. findRequiredView throws if the layout lacks any of them.
 */
public class NewWebviewActivity$$ViewInjector<T extends NewWebviewActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_webview, "field 'flWebview'");
    target.flWebview = finder.castView(view, R.id.fl_webview, "field 'flWebview'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'llNetError'");
    target.llNetError = finder.castView(view, R.id.ll_net_error, "field 'llNetError'");
    // The debouncing listener drops rapid repeated taps before they reach OnClick.
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the view fields are cleared; the click listener stays on the view.
    target.flWebview = null;
    target.llNetError = null;
  }
}
