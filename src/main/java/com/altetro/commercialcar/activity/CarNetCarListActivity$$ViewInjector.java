/*
 * Binds the views of a CarNetCarListActivity layout into the activity's fields and sends clicks on
 * four of those views to the activity's OnClick method. inject looks up each view by resource id
 * in source, casts it to the field's type and assigns it. The description string names the field
 * or method in the failure raised when a required view is missing. Click handling goes through a
 * debouncing listener, so a second tap that lands right after the first is dropped before OnClick
 * is reached. reset undoes the field half of inject.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class CarNetCarListActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.CarNetCarListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent from source, so
    // every id bound here must exist in the activity layout or inject throws.
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.srl = finder.castView(finder.findRequiredView(source, R.id.srl, "field 'srl'"), R.id.srl, "field 'srl'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'"), R.id.llSearch, "field 'llSearch'");
    target.tvGroupTab = finder.castView(finder.findRequiredView(source, R.id.tvGroupTab, "field 'tvGroupTab'"), R.id.tvGroupTab, "field 'tvGroupTab'");
    target.ivGroupTab = finder.castView(finder.findRequiredView(source, R.id.ivGroupTab, "field 'ivGroupTab'"), R.id.ivGroupTab, "field 'ivGroupTab'");
    // One local is reused for views that need both a field and a listener, so each such view is
    // looked up once.
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'OnClick'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All four listeners call the same target.OnClick, and the activity branches on
          // p0.getId(), so the clicked view itself must be passed through.
          target.OnClick(p0);
        }
      });
    target.tvCarTypeTab = finder.castView(finder.findRequiredView(source, R.id.tvCarTypeTab, "field 'tvCarTypeTab'"), R.id.tvCarTypeTab, "field 'tvCarTypeTab'");
    target.ivCarTypeTab = finder.castView(finder.findRequiredView(source, R.id.ivCarTypeTab, "field 'ivCarTypeTab'"), R.id.ivCarTypeTab, "field 'ivCarTypeTab'");
    view = finder.findRequiredView(source, R.id.llType, "field 'llType' and method 'OnClick'");
    target.llType = finder.castView(view, R.id.llType, "field 'llType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The field name differs from the id here: tvSearchEmpty is bound to tv_nodata_empty, and
    // ivSearchEmpty below to iv_nodata_empty.
    target.tvSearchEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_nodata_empty, "field 'tvSearchEmpty'"), R.id.tv_nodata_empty, "field 'tvSearchEmpty'");
    target.ivSearchEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_nodata_empty, "field 'ivSearchEmpty'"), R.id.iv_nodata_empty, "field 'ivSearchEmpty'");
    target.llNetError = finder.castView(finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'"), R.id.llNetError, "field 'llNetError'");
    // llBack and rlReload are bound only for clicks; no field holds them, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.llBack, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlReload, "method 'OnClick'");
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
   * Clears every field that inject assigned, but the click listeners stay attached to their views
   * and still hold target.
   */
  @Override public void reset(T target) {
    target.llTab = null;
    target.rv = null;
    target.llEmpty = null;
    target.srl = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvGroupTab = null;
    target.ivGroupTab = null;
    target.llGroup = null;
    target.tvCarTypeTab = null;
    target.ivCarTypeTab = null;
    target.llType = null;
    target.tvSearchEmpty = null;
    target.ivSearchEmpty = null;
    target.llNetError = null;
  }
}
