/*
 * Binds MyOrganizationActivity's three text views and sends taps on gotoLL to its OnClick method.
 * inject must run after the layout is inflated, because each findRequiredView lookup fails when
 * its id is absent. reset later clears the same three fields so the activity no longer holds those
 * views.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

// Generated code from Butter Knife. Do not modify!
public class MyOrganizationActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.MyOrganizationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_organization_name, "field 'tvMyOrganizationName'");
    target.tvMyOrganizationName = finder.castView(view, R.id.tv_organization_name, "field 'tvMyOrganizationName'");
    view = finder.findRequiredView(source, R.id.tv_organization_addr, "field 'tvOrganizationAddr'");
    target.tvOrganizationAddr = finder.castView(view, R.id.tv_organization_addr, "field 'tvOrganizationAddr'");
    // gotoLL is never stored in a field and only gets a listener, so reset has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.gotoLL, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvMyOrganizationName = null;
    target.tvOrganizationAddr = null;
  }
}
