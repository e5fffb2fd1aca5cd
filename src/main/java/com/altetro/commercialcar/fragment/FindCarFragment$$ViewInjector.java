/*
 * Binds the views of FindCarFragment's layout to the fragment's fields and wires its click
 * handlers, using ButterKnife's generated-injector contract. inject looks up each view by resource
 * id in source, casts it to the field's type and assigns it directly to the target, so the
 * fragment's fields must be reachable from this package. Five views route their clicks to the
 * single target.OnClick method, which switches on the view id. reset clears the view fields again
 * but leaves the click listeners on the views.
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

public class FindCarFragment$$ViewInjector<T extends com.altetro.commercialcar.fragment.FindCarFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted description
   * names the field or method in that failure. Lookup and assignment run in a fixed order, so a
   * missing view stops binding at that point and leaves later fields unassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    // tvPublish is both stored in a field and given a click listener, which is why its description
    // mentions both the field and the OnClick method.
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'OnClick'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // forwards the clicked view so OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, R.id.ivStartAddr, "field 'ivStartAddr'");
    target.ivStartAddr = finder.castView(view, R.id.ivStartAddr, "field 'ivStartAddr'");
    view = finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'");
    view = finder.findRequiredView(source, R.id.ivEndAddr, "field 'ivEndAddr'");
    target.ivEndAddr = finder.castView(view, R.id.ivEndAddr, "field 'ivEndAddr'");
    view = finder.findRequiredView(source, R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
    target.tvCarTypeLength = finder.castView(view, R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
    view = finder.findRequiredView(source, R.id.ivCarTypeLength, "field 'ivCarTypeLength'");
    target.ivCarTypeLength = finder.castView(view, R.id.ivCarTypeLength, "field 'ivCarTypeLength'");
    // The field names differ from the layout ids here: tvSearchEmpty and ivSearchEmpty bind to the
    // tv_nodata_empty and iv_nodata_empty views of the empty-state layout.
    view = finder.findRequiredView(source, R.id.tv_nodata_empty, "field 'tvSearchEmpty'");
    target.tvSearchEmpty = finder.castView(view, R.id.tv_nodata_empty, "field 'tvSearchEmpty'");
    view = finder.findRequiredView(source, R.id.iv_nodata_empty, "field 'ivSearchEmpty'");
    target.ivSearchEmpty = finder.castView(view, R.id.iv_nodata_empty, "field 'ivSearchEmpty'");
    view = finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'");
    target.llNetError = finder.castView(view, R.id.llNetError, "field 'llNetError'");
    // The next four views get only a click listener and no field, because the fragment never reads
    // them directly.
    view = finder.findRequiredView(source, R.id.llStartAddr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llEndAddr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCarTypeLength, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlReload, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in inject are nulled; listeners registered on the views are not
   * removed.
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
