/*
 * ButterKnife injector for PoiSearchAdapter.ViewHolder. inject looks up the icon, name and address
 * views by ID in the inflated row and stores them in the holder's fields, and reset clears them.
 * findRequiredView makes each lookup mandatory, so a row layout missing any of these IDs fails at
 * inject time.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class PoiSearchAdapter$ViewHolder$$ViewInjector<T extends PoiSearchAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
  }

  @Override public void reset(T target) {
    target.iv = null;
    target.tvName = null;
    target.tvAddress = null;
  }
}
