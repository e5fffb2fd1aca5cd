/*
 * Binds the search screen's views to the fields of a PoiSearchActivity and routes its events back
 * into it. inject looks up each required view in the source, casts it and stores it in the target.
 * It then attaches debounced click listeners that all call the target's single onClick, plus a
 * text watcher on the input that calls afterChanged. reset sets every bound field back to null, so
 * it is meant to follow inject once the views are no longer needed.
 */
package com.altetro.commercialcar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class PoiSearchActivity$$ViewInjector<T extends com.altetro.commercialcar.activity.PoiSearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with an error naming the field or method when the id is absent from the
   * layout, so every id used here must exist. The view variable is reused for each lookup, so each
   * listener must be attached before the next assignment.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPoint, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.ivPoint, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    // tvCity, et, tvCancel and ivCity all share target.onClick, which tells them apart by view id.
    // The debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et, "field 'et', method 'onClick', and method 'afterChanged'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.rvHistory, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.rvHistory, "field 'rvHistory'");
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.llTop, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.iv_nodata_empty, "field 'ivNodataEmpty'");
    target.ivNodataEmpty = finder.castView(view, R.id.iv_nodata_empty, "field 'ivNodataEmpty'");
    view = finder.findRequiredView(source, R.id.tv_nodata_empty, "field 'tvNodataEmpty'");
    target.tvNodataEmpty = finder.castView(view, R.id.tv_nodata_empty, "field 'tvNodataEmpty'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    // ivCity has no field in the target; only its click is wired.
    view = finder.findRequiredView(source, R.id.ivCity, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * ivCity is left out here because inject never stored it.
   */
  @Override public void reset(T target) {
    target.ivPoint = null;
    target.tvCity = null;
    target.et = null;
    target.srl = null;
    target.rv = null;
    target.rvHistory = null;
    target.indexableLayout = null;
    target.tvCancel = null;
    target.llTop = null;
    target.ivNodataEmpty = null;
    target.tvNodataEmpty = null;
    target.llEmpty = null;
  }
}
