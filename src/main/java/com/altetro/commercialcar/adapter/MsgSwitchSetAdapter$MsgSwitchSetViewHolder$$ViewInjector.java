/*
 * Connects the tv, tb and vSplit fields of a MsgSwitchSetViewHolder to their views, failing with
 * the field description if one is absent. vSplit is stored as a plain View with no cast, and reset
 * clears all three fields.
 */
package com.altetro.commercialcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

/**
 * Binds tv, tb and vSplit in item_msg_switch_set.
 */
public class MsgSwitchSetAdapter$MsgSwitchSetViewHolder$$ViewInjector<T extends MsgSwitchSetAdapter.MsgSwitchSetViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.vSplit, "field 'vSplit'");
    target.vSplit = view;
  }

  @Override public void reset(T target) {
    target.tv = null;
    target.tb = null;
    target.vSplit = null;
  }
}
