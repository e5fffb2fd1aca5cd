/*
 * Binds the activity's views and click handlers. inject looks up each required view by id in the
 * source and casts it into the matching field of the target. It also attaches a debouncing click
 * listener to the back icon, the edit text and the reload layout, and each listener forwards to
 * the target's onViewClicked. reset sets every bound field back to null. The quoted strings name
 * the field and method for each binding and are passed to findRequiredView and castView along with
 * the id.
 */
package com.altetro.commercialcar.activity.cargroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class CarGroupListCheckActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.cargroup.CarGroupListCheckActivity> implements ButterKnife.Injector<T> {
  /**
   * The local view variable is reused for each view that also gets a listener, so each lookup is
   * paired with the listener attached right after it; every listed id must be present in the
   * source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cargroup_back, "field 'ivCargroupBack' and method 'onViewClicked'");
    target.ivCargroupBack = finder.castView(view, R.id.iv_cargroup_back, "field 'ivCargroupBack'");
    // All three listeners call the same onViewClicked, which tells the clicks apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvCargroupTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cargroup_title, "field 'tvCargroupTitle'"), R.id.tv_cargroup_title, "field 'tvCargroupTitle'");
    view = finder.findRequiredView(source, R.id.tv_cargroup_edit, "field 'tvCargroupEdit' and method 'onViewClicked'");
    target.tvCargroupEdit = finder.castView(view, R.id.tv_cargroup_edit, "field 'tvCargroupEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rvCargroupOneType = finder.castView(finder.findRequiredView(source, R.id.rv_cargroup_oneType, "field 'rvCargroupOneType'"), R.id.rv_cargroup_oneType, "field 'rvCargroupOneType'");
    target.rvCargroupTwoType = finder.castView(finder.findRequiredView(source, R.id.rv_cargroup_twoType, "field 'rvCargroupTwoType'"), R.id.rv_cargroup_twoType, "field 'rvCargroupTwoType'");
    target.tvCardroupNo = finder.castView(finder.findRequiredView(source, R.id.tv_cardroup_no, "field 'tvCardroupNo'"), R.id.tv_cardroup_no, "field 'tvCardroupNo'");
    target.llCargroupNodata = finder.castView(finder.findRequiredView(source, R.id.ll_cargroup_nodata, "field 'llCargroupNodata'"), R.id.ll_cargroup_nodata, "field 'llCargroupNodata'");
    target.llCargroupContent = finder.castView(finder.findRequiredView(source, R.id.ll_cargroup_content, "field 'llCargroupContent'"), R.id.ll_cargroup_content, "field 'llCargroupContent'");
    view = finder.findRequiredView(source, R.id.rlReload, "field 'rlReload' and method 'onViewClicked'");
    target.rlReload = finder.castView(view, R.id.rlReload, "field 'rlReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llNetError = finder.castView(finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'"), R.id.llNetError, "field 'llNetError'");
  }

  /**
   * Only the ten view fields are cleared; the click listeners attached in inject are not removed
   * here.
   */
  @Override public void reset(T target) {
    target.ivCargroupBack = null;
    target.tvCargroupTitle = null;
    target.tvCargroupEdit = null;
    target.rvCargroupOneType = null;
    target.rvCargroupTwoType = null;
    target.tvCardroupNo = null;
    target.llCargroupNodata = null;
    target.llCargroupContent = null;
    target.rlReload = null;
    target.llNetError = null;
  }
}
