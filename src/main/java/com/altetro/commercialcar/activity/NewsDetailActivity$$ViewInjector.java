/*
 * Binds NewsDetailActivity's layout views to its fields and routes the back button's click to its
 * OnClick method, acting as the ButterKnife injector for that activity. inject finds each id in
 * the source through the Finder, casts the view to the field's type and assigns it. reset later
 * clears those same fields to null. The description string passed with each lookup names the field
 * or method, and it appears in the error raised when a required view is absent.
 */
package com.altetro.commercialcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;

public class NewsDetailActivity$$ViewInjector<T extends NewsDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icu_title, "field 'icuTitle'");
    target.icuTitle = finder.castView(view, R.id.icu_title, "field 'icuTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // vDivider is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.obscv_news, "field 'obscvNews'");
    target.obscvNews = finder.castView(view, R.id.obscv_news, "field 'obscvNews'");
    view = finder.findRequiredView(source, R.id.tv_news_detail_title, "field 'tvNewsDetailTitle'");
    target.tvNewsDetailTitle = finder.castView(view, R.id.tv_news_detail_title, "field 'tvNewsDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_detail_time, "field 'tvNewsDetailTime'");
    target.tvNewsDetailTime = finder.castView(view, R.id.tv_news_detail_time, "field 'tvNewsDetailTime'");
    view = finder.findRequiredView(source, R.id.iv_news_detail, "field 'ivNewsDetail'");
    target.ivNewsDetail = finder.castView(view, R.id.iv_news_detail, "field 'ivNewsDetail'");
    view = finder.findRequiredView(source, R.id.mWebview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.mWebview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.fl_video_container, "field 'flVideoContainer'");
    target.flVideoContainer = finder.castView(view, R.id.fl_video_container, "field 'flVideoContainer'");
    // iv_back has no field of its own; it is looked up only to attach the listener.
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it forwards
    // one to target.OnClick.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Nulls each field that inject set; the click listener stays attached to the iv_back view.
   */
  @Override public void reset(T target) {
    target.icuTitle = null;
    target.tvTitle = null;
    target.vDivider = null;
    target.obscvNews = null;
    target.tvNewsDetailTitle = null;
    target.tvNewsDetailTime = null;
    target.ivNewsDetail = null;
    target.mWebview = null;
    target.flVideoContainer = null;
  }
}
