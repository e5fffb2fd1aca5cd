/*
 * Connects each widget field of a FindGoodsViewHolder to the view with the matching id inside one
 * row, and clears those fields again. inject looks up each id with findRequiredView, which fails
 * with the given field description if the row lacks that view, then casts the view to the field's
 * declared type. reset nulls the same seven fields so the holder drops its view references.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class FindGoodsAdapter$FindGoodsViewHolder$$ViewInjector<T extends FindGoodsAdapter.FindGoodsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    // The field tvCarModel is bound to the view whose id is tvCarTypeLength; the quoted
    // description names the field, not the id.
    view = finder.findRequiredView(source, R.id.tvCarTypeLength, "field 'tvCarModel'");
    target.tvCarModel = finder.castView(view, R.id.tvCarTypeLength, "field 'tvCarModel'");
    view = finder.findRequiredView(source, R.id.tvShipment, "field 'tvShipment'");
    target.tvShipment = finder.castView(view, R.id.tvShipment, "field 'tvShipment'");
    view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.ivCall, "field 'ivCall'");
  }

  @Override public void reset(T target) {
    target.tvStartAddr = null;
    target.tvTime = null;
    target.tvEndAddr = null;
    target.tvGoods = null;
    target.tvCarModel = null;
    target.tvShipment = null;
    target.ivCall = null;
  }
}
