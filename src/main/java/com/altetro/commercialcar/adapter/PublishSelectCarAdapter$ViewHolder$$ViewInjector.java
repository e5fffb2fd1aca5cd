/*
 * ButterKnife injector for PublishSelectCarAdapter.ViewHolder. inject finds the plate number, car
 * type and selected-mark views by ID and casts each to its field's type. So tvPlateNum must be a
 * TextViewBarlowBold in the layout, and a missing ID or wrong type fails during inject. reset sets
 * all three fields back to null.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowBold;

public class PublishSelectCarAdapter$ViewHolder$$ViewInjector<T extends PublishSelectCarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPlateNum, "field 'tvPlateNum'");
    target.tvPlateNum = finder.castView(view, R.id.tvPlateNum, "field 'tvPlateNum'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.ivSelected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.ivSelected, "field 'ivSelected'");
  }

  @Override public void reset(T target) {
    target.tvPlateNum = null;
    target.tvCarType = null;
    target.ivSelected = null;
  }
}
