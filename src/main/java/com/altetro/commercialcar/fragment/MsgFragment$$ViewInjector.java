/*
 * Binds MsgFragment's tab strip and pager by resource id, and routes clicks on tvSet to its
 * OnClick through ButterKnife's debouncing listener, which drops clicks arriving in quick
 * succession.
 */
package com.altetro.commercialcar.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class MsgFragment$$ViewInjector<T extends MsgFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field or method when tabLayout, vp or tvSet is
   * missing from the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
    ((View) finder.findRequiredView(source, R.id.tvSet, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Only the two fields are cleared, and the tvSet listener stays on its view.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.vp = null;
  }
}
