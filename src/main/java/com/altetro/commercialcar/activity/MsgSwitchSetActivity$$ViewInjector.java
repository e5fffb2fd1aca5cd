/*
 * Binds the tab strip and pager of the message-switch settings screen to a MsgSwitchSetActivity,
 * and routes back-button clicks to its OnClick method. reset clears only the two view fields.
 */
package com.altetro.commercialcar.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MsgSwitchSetActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.MsgSwitchSetActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // The back button has no field; its view is looked up only to receive a debouncing listener
    // that forwards each click to OnClick.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.tabLayout = null;
    target.vp = null;
  }
}
