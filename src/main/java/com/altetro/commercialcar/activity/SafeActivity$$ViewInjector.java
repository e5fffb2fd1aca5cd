/*
 * Binds the views of SafeActivity's layout to its fields and sends clicks on four views to its
 * OnClick method; reset later clears those fields. inject looks up each id in source through the
 * finder, which fails when a required view is absent. The rlDestroy view both fills a field and
 * gets a listener, while relPhone, relUpdatePwd and imgLeft only get listeners.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class SafeActivity$$ViewInjector<T extends SafeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvSafePhone = finder.castView(finder.findRequiredView(source, R.id.tvSafePhone, "field 'tvSafePhone'"), R.id.tvSafePhone, "field 'tvSafePhone'");
    target.tvPwdUpdate = finder.castView(finder.findRequiredView(source, R.id.tvPwdUpdate, "field 'tvPwdUpdate'"), R.id.tvPwdUpdate, "field 'tvPwdUpdate'");
    target.tvSafePwd = finder.castView(finder.findRequiredView(source, R.id.tvSafePwd, "field 'tvSafePwd'"), R.id.tvSafePwd, "field 'tvSafePwd'");
    view = finder.findRequiredView(source, R.id.rlDestroy, "field 'rlDestroy' and method 'OnClick'");
    target.rlDestroy = finder.castView(view, R.id.rlDestroy, "field 'rlDestroy'");
    // ButterKnife's debouncing listener ignores a click that arrives before the main loop has run
    // again after the previous one. Every listener here then hands the tapped view to the same
    // target.OnClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // relPhone is looked up only to attach a listener, since no field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.relPhone, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relUpdatePwd, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four fields that inject assigned are nulled here; the click listeners stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.tvSafePhone = null;
    target.tvPwdUpdate = null;
    target.tvSafePwd = null;
    target.rlDestroy = null;
  }
}
