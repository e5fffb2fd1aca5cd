/*
 * Binds the fragment's view fields and click handlers to views in an inflated layout, in the style
 * of a ButterKnife injector. inject looks up each view by resource id through the Finder, casts it
 * into the matching field on the target, and attaches debounced click listeners to five views that
 * all call target.OnClick. reset clears the same fields afterwards. The fields must exist on the
 * target with compatible types, because castView assigns straight into them.
 */
package com.altetro.commercialcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of FindGoodsFragment reuse this injector, since only fields
 * declared on FindGoodsFragment are touched.
 */
public class FindGoodsFragment$$ViewInjector<T extends com.altetro.commercialcar.fragment.FindGoodsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails the whole injection rather than
   * leaving a null field. The quoted descriptions exist only to name the field or method in that
   * failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, com.altetro.commercialcar.R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, com.altetro.commercialcar.R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, com.altetro.commercialcar.R.id.llEmpty, "field 'llEmpty'");
    // tvPublish is the one view that is both stored in a field and given a click listener, so its
    // description names both the field and OnClick.
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.tvPublish, "field 'tvPublish' and method 'OnClick'");
    target.tvPublish = finder.castView(view, com.altetro.commercialcar.R.id.tvPublish, "field 'tvPublish'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the view to
    // OnClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, com.altetro.commercialcar.R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = finder.castView(view, com.altetro.commercialcar.R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.ivStartAddr, "field 'ivStartAddr'");
    target.ivStartAddr = finder.castView(view, com.altetro.commercialcar.R.id.ivStartAddr, "field 'ivStartAddr'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = finder.castView(view, com.altetro.commercialcar.R.id.tvEndAddr, "field 'tvEndAddr'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.ivEndAddr, "field 'ivEndAddr'");
    target.ivEndAddr = finder.castView(view, com.altetro.commercialcar.R.id.ivEndAddr, "field 'ivEndAddr'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
    target.tvCarTypeLength = finder.castView(view, com.altetro.commercialcar.R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.ivCarTypeLength, "field 'ivCarTypeLength'");
    target.ivCarTypeLength = finder.castView(view, com.altetro.commercialcar.R.id.ivCarTypeLength, "field 'ivCarTypeLength'");
    // The layout id tv_nodata_empty feeds the field tvSearchEmpty, and iv_nodata_empty feeds
    // ivSearchEmpty below. Field names and ids differ here.
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.tv_nodata_empty, "field 'tvSearchEmpty'");
    target.tvSearchEmpty = finder.castView(view, com.altetro.commercialcar.R.id.tv_nodata_empty, "field 'tvSearchEmpty'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.iv_nodata_empty, "field 'ivSearchEmpty'");
    target.ivSearchEmpty = finder.castView(view, com.altetro.commercialcar.R.id.iv_nodata_empty, "field 'ivSearchEmpty'");
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.llNetError, "field 'llNetError'");
    target.llNetError = finder.castView(view, com.altetro.commercialcar.R.id.llNetError, "field 'llNetError'");
    // llStartAddr, llEndAddr, llCarTypeLength and rlReload only get click listeners and no fields,
    // so OnClick can tell them apart only by getId().
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.llStartAddr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.llEndAddr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.llCarTypeLength, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.altetro.commercialcar.R.id.rlReload, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views and still hold a
   * reference to the target.
   */
  @Override public void reset(T target) {
    target.srl = null;
    target.rv = null;
    target.llEmpty = null;
    target.tvPublish = null;
    target.llTab = null;
    target.tvStartAddr = null;
    target.ivStartAddr = null;
    target.tvEndAddr = null;
    target.ivEndAddr = null;
    target.tvCarTypeLength = null;
    target.ivCarTypeLength = null;
    target.tvSearchEmpty = null;
    target.ivSearchEmpty = null;
    target.llNetError = null;
  }
}
