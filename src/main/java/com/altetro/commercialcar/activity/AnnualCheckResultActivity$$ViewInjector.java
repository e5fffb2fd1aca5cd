/*
 * Binds the result screen's views and click handlers onto an AnnualCheckResultActivity. inject
 * looks up each view by id, stores four of them in the activity's fields, and sends clicks on the
 * back icon, save area and cancel view to the activity's OnClick. reset clears the stored fields
 * again.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class AnnualCheckResultActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.AnnualCheckResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source
    // layout, so every listed id must exist there.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.title_tv, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.imgLeft, "field 'mBackIV' and method 'OnClick'");
    target.mBackIV = finder.castView(view, R.id.imgLeft, "field 'mBackIV'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach OnClick, which gets
    // the clicked view and switches on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.exemption_end, "field 'mExemptionEndTV'");
    target.mExemptionEndTV = finder.castView(view, R.id.exemption_end, "field 'mExemptionEndTV'");
    view = finder.findRequiredView(source, R.id.todate, "field 'mCountDayTV'");
    target.mCountDayTV = finder.castView(view, R.id.todate, "field 'mCountDayTV'");
    view = finder.findRequiredView(source, R.id.relSave, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancle, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTitleTV = null;
    target.mBackIV = null;
    target.mExemptionEndTV = null;
    target.mCountDayTV = null;
  }
}
