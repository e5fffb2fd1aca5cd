/*
 * Binds the five view fields of CarNetCarSelectAdapter.ViewHolder from a row view and clears them
 * in reset; ButterKnife.inject on the holder triggers it. The Finder fails with the quoted field
 * description if an id is missing, and castView casts each view to its field's type.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class CarNetCarSelectAdapter$ViewHolder$$ViewInjector<T extends CarNetCarSelectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPlateNum, "field 'tvPlateNum'");
    target.tvPlateNum = finder.castView(view, R.id.tvPlateNum, "field 'tvPlateNum'");
    // The tvCarModel field is bound from the id tvCarTypeLength, which matches the annotation on
    // the holder.
    view = finder.findRequiredView(source, R.id.tvCarTypeLength, "field 'tvCarModel'");
    target.tvCarModel = finder.castView(view, R.id.tvCarTypeLength, "field 'tvCarModel'");
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
  }

  @Override public void reset(T target) {
    // Setting the fields to null drops the holder's references to the views.
    target.tvPlateNum = null;
    target.tvCarModel = null;
    target.ivStatus = null;
    target.tvAddress = null;
    target.tvCarType = null;
  }
}
