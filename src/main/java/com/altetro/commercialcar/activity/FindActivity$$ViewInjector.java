/*
 * Binds FindActivity's pager and its two tab groups of image, text and container into fields.
 * Clicks on both tab containers and on the back button are routed to `target.OnClick` through
 * ButterKnife's DebouncingOnClickListener. The back button is bound only for its click and gets no
 * field, so `reset` clears seven fields.
 */
package com.altetro.commercialcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class FindActivity$$ViewInjector<T extends FindActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ivTab0, "field 'ivTab0'");
    target.ivTab0 = finder.castView(view, R.id.ivTab0, "field 'ivTab0'");
    view = finder.findRequiredView(source, R.id.tvTab0, "field 'tvTab0'");
    target.tvTab0 = finder.castView(view, R.id.tvTab0, "field 'tvTab0'");
    view = finder.findRequiredView(source, R.id.llTab0, "field 'llTab0' and method 'OnClick'");
    target.llTab0 = finder.castView(view, R.id.llTab0, "field 'llTab0'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so one tap calls `OnClick` once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ivTab1, "field 'ivTab1'");
    target.ivTab1 = finder.castView(view, R.id.ivTab1, "field 'ivTab1'");
    view = finder.findRequiredView(source, R.id.tvTab1, "field 'tvTab1'");
    target.tvTab1 = finder.castView(view, R.id.tvTab1, "field 'tvTab1'");
    // The second tab container gets the same wiring as the first. `OnClick` tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.llTab1, "field 'llTab1' and method 'OnClick'");
    target.llTab1 = finder.castView(view, R.id.llTab1, "field 'llTab1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    // The back view is looked up only to attach the click listener. It is not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  /**
   * Nulls the seven stored views. The click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.vp = null;
    target.ivTab0 = null;
    target.tvTab0 = null;
    target.llTab0 = null;
    target.ivTab1 = null;
    target.tvTab1 = null;
    target.llTab1 = null;
  }
}
