/*
 * Binds AnnualCheckCalculatorActivity's view fields and click handlers from a layout source
 * through ButterKnife. inject looks up each view by id with findRequiredView, which throws if the
 * view is missing, then casts and stores it in the matching field. Four views, the back icon, the
 * registration date field, the save row and the date icon, send clicks to the activity's single
 * OnClick method through DebouncingOnClickListener, which drops repeated clicks that arrive too
 * close together. reset clears the stored fields.
 */
package com.altetro.commercialcar.activity;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class AnnualCheckCalculatorActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.AnnualCheckCalculatorActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleTV = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTV'"), R.id.title_tv, "field 'mTitleTV'");
    android.view.View view;
    view = finder.findRequiredView(source, R.id.imgLeft, "field 'mBackIV' and method 'OnClick'");
    target.mBackIV = finder.castView(view, R.id.imgLeft, "field 'mBackIV'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.mSelectCarTypeTV = finder.castView(finder.findRequiredView(source, R.id.edSelectCarType, "field 'mSelectCarTypeTV'"), R.id.edSelectCarType, "field 'mSelectCarTypeTV'");
    view = finder.findRequiredView(source, R.id.edRegisterDate, "field 'mRegisterDateTV' and method 'OnClick'");
    target.mRegisterDateTV = finder.castView(view, R.id.edRegisterDate, "field 'mRegisterDateTV'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.mAccidentInfoTV = finder.castView(finder.findRequiredView(source, R.id.edAccidentInfo, "field 'mAccidentInfoTV'"), R.id.edAccidentInfo, "field 'mAccidentInfoTV'");
    // The save row and the date icon get only a click listener and no field, so the activity never
    // holds them.
    view = finder.findRequiredView(source, R.id.relSave, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iconRegisterDatec, "method 'OnClick'");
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
   * Only the five fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTitleTV = null;
    target.mBackIV = null;
    target.mSelectCarTypeTV = null;
    target.mRegisterDateTV = null;
    target.mAccidentInfoTV = null;
  }
}
