/*
 * Binds MsgFenceFragment's list, refresh wrapper and empty placeholder by resource id, and clears
 * them on reset.
 */
package com.altetro.commercialcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFenceFragment$$ViewInjector<T extends MsgFenceFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent, so the layout must
   * define rv, srl and llEmpty.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.srl = finder.castView(finder.findRequiredView(source, R.id.srl, "field 'srl'"), R.id.srl, "field 'srl'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Nulls all three fields so the fragment holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.rv = null;
    target.srl = null;
    target.llEmpty = null;
  }
}
