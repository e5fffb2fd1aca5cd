package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTabHomepage, "field 'mTabHomepage'");
    target.mTabHomepage = finder.castView(view, R.id.mTabHomepage, "field 'mTabHomepage'");
    view = finder.findRequiredView(source, R.id.rlTabNews, "field 'rlTabNews'");
    target.rlTabNews = finder.castView(view, R.id.rlTabNews, "field 'rlTabNews'");
    view = finder.findRequiredView(source, R.id.rlTabCarNet, "field 'rlTabCarNet'");
    target.rlTabCarNet = finder.castView(view, R.id.rlTabCarNet, "field 'rlTabCarNet'");
    view = finder.findRequiredView(source, R.id.rlTabMsg, "field 'rlTabMsg'");
    target.rlTabMsg = finder.castView(view, R.id.rlTabMsg, "field 'rlTabMsg'");
    view = finder.findRequiredView(source, R.id.rlTabMine, "field 'rlTabMine'");
    target.rlTabMine = finder.castView(view, R.id.rlTabMine, "field 'rlTabMine'");
    view = finder.findRequiredView(source, R.id.ivHomepage, "field 'ivHomepage'");
    target.ivHomepage = finder.castView(view, R.id.ivHomepage, "field 'ivHomepage'");
    view = finder.findRequiredView(source, R.id.ivNews, "field 'ivNews'");
    target.ivNews = finder.castView(view, R.id.ivNews, "field 'ivNews'");
    view = finder.findRequiredView(source, R.id.ivCarNet, "field 'ivCarNet'");
    target.ivCarNet = finder.castView(view, R.id.ivCarNet, "field 'ivCarNet'");
    view = finder.findRequiredView(source, R.id.ivMsg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.ivMsg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.ivMine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.ivMine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.tvHomepage, "field 'tvHomepage'");
    target.tvHomepage = finder.castView(view, R.id.tvHomepage, "field 'tvHomepage'");
    view = finder.findRequiredView(source, R.id.tvNews, "field 'tvNews'");
    target.tvNews = finder.castView(view, R.id.tvNews, "field 'tvNews'");
    view = finder.findRequiredView(source, R.id.tvCarNet, "field 'tvCarNet'");
    target.tvCarNet = finder.castView(view, R.id.tvCarNet, "field 'tvCarNet'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tvMine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tvMine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.vPoint, "field 'vPoint'");
    target.vPoint = view;
    view = finder.findRequiredView(source, R.id.vPointMine, "field 'vPointMine'");
    target.vPointMine = view;
  }

  @Override public void reset(T target) {
    target.mTabHomepage = null;
    target.rlTabNews = null;
    target.rlTabCarNet = null;
    target.rlTabMsg = null;
    target.rlTabMine = null;
    target.ivHomepage = null;
    target.ivNews = null;
    target.ivCarNet = null;
    target.ivMsg = null;
    target.ivMine = null;
    target.tvHomepage = null;
    target.tvNews = null;
    target.tvCarNet = null;
    target.tvMsg = null;
    target.tvMine = null;
    target.vPoint = null;
    target.vPointMine = null;
  }
}
