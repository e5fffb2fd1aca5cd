/*
 * Binds the city list view from the activity's layout into its listview_city field on inject, and
 * clears that field on reset so the view is no longer held.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class DrivingCityActivity$$ViewInjector<T extends DrivingCityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_city, "field 'listview_city'");
    target.listview_city = finder.castView(view, R.id.listview_city, "field 'listview_city'");
  }

  /**
   * Called when the binding is torn down; after this the field is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.listview_city = null;
  }
}
