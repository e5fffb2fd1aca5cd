/*
 * Binds the news fragment's layout views onto NewsFragmet's package-private fields and routes taps
 * on three views to its OnClick method; reset later nulls those fields. inject has to run before
 * the fragment touches any bound field. Each lookup goes through findRequiredView, so a missing id
 * fails with the quoted field or method description rather than leaving a null field behind.
 */
package com.altetro.commercialcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragmet$$ViewInjector<T extends NewsFragmet> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each field is bound in two steps: the required lookup by id, then castView, which
		// converts the generic View to the field's declared type and uses the same description if
		// the cast fails.
		view = finder.findRequiredView(source, R.id.ll_fragment_news, "field 'llFragmentNews'");
		target.llFragmentNews = finder.castView(view, R.id.ll_fragment_news, "field 'llFragmentNews'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
		// vDivider is declared as a plain View, so the found view is assigned without a cast.
		target.vDivider = view;
		view = finder.findRequiredView(source, R.id.sv_search_news, "field 'svSearchViewNews'");
		target.svSearchViewNews = finder.castView(view, R.id.sv_search_news, "field 'svSearchViewNews'");
		view = finder.findRequiredView(source, R.id.srl_news, "field 'srlNews'");
		target.srlNews = finder.castView(view, R.id.srl_news, "field 'srlNews'");
		view = finder.findRequiredView(source, R.id.rcv_news, "field 'rcvNews'");
		target.rcvNews = finder.castView(view, R.id.rcv_news, "field 'rcvNews'");
		view = finder.findRequiredView(source, R.id.ll_news_empty, "field 'llNewsEmpty'");
		target.llNewsEmpty = finder.castView(view, R.id.ll_news_empty, "field 'llNewsEmpty'");
		view = finder.findRequiredView(source, R.id.llNetError, "field 'llNetError'");
		target.llNetError = finder.castView(view, R.id.llNetError, "field 'llNetError'");
		view = finder.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
		// The debouncing listener keeps a quick double tap from calling OnClick twice; all three
		// clickable views share the same handler, and OnClick tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rlReload, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.v_search, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
    }

    /**
     * Only the bound fields are cleared here; the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {

		target.llFragmentNews = null;
		target.tvTitle = null;
		target.ivBack = null;
		target.vDivider = null;
		target.svSearchViewNews = null;
		target.srlNews = null;
		target.rcvNews = null;
		target.llNewsEmpty = null;
		target.llNetError = null;
    }

}
