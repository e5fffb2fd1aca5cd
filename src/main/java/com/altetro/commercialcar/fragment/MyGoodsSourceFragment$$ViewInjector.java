/*
 * Looks up the fragment's views by resource id through a ButterKnife Finder, stores five of them
 * in the fragment's fields and attaches click listeners to two of them. Both listeners pass the
 * clicked view to the fragment's OnClick. inject must run before the fragment touches those
 * fields, and reset clears them again.
 */
package com.altetro.commercialcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MyGoodsSourceFragment$$ViewInjector<T extends com.altetro.commercialcar.fragment.MyGoodsSourceFragment> implements ButterKnife.Injector<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // If the layout lacks a required view, the finder fails, and the quoted text names the field
    // it was meant for.
    target.icuEmpty = finder.castView(finder.findRequiredView(source, R.id.icu_empty, "field 'icuEmpty'"), R.id.icu_empty, "field 'icuEmpty'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_operation_empty, "field 'tvOperation' and method 'OnClick'");
    target.tvOperation = finder.castView(view, R.id.tv_operation_empty, "field 'tvOperation'");
    // The debouncing listener drops a click that follows too closely on an earlier one, so OnClick
    // is not reached twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.rcvMyGoodsSource = finder.castView(finder.findRequiredView(source, R.id.rcv_my_goods_source, "field 'rcvMyGoodsSource'"), R.id.rcv_my_goods_source, "field 'rcvMyGoodsSource'");
    target.srlMyGoodsSource = finder.castView(finder.findRequiredView(source, R.id.srl_my_goods_source, "field 'srlMyGoodsSource'"), R.id.srl_my_goods_source, "field 'srlMyGoodsSource'");
    target.llNetError = finder.castView(finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'"), R.id.llNetError, "field 'llNetError'");
    // The reload row only forwards clicks, so it gets no field and reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rlReload, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.icuEmpty = null;
    target.tvOperation = null;
    target.rcvMyGoodsSource = null;
    target.srlMyGoodsSource = null;
    target.llNetError = null;
  }
}
