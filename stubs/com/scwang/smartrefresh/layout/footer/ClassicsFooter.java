/*
 * Stand-in for SmartRefreshLayout 1.0's ClassicsFooter: the "pull up to load more" bar shown at
 * the bottom of a SmartRefreshLayout, with an arrow, a spinner (turning while it loads) and a
 * title. The layout shows it and tells it whether all data has been loaded.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Unlike the library's footer, this one implements no RefreshFooter callbacks; its spinner follows
 * the view's own visibility instead.
 */
public class ClassicsFooter extends LinearLayout {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected ProgressDrawable mProgressDrawable;
    protected boolean mLoadmoreFinished;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_up_float);
        mProgressDrawable = new ProgressDrawable();
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
        addView(mArrowView);
        addView(mProgressView);
        addView(mTitleText);
    }

    /** The layout shows the footer while loading (then the spinner turns) or once all is loaded. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && mProgressDrawable != null && !mLoadmoreFinished) {
            boolean loading = visibility == VISIBLE;
            mArrowView.setVisibility(loading ? GONE : VISIBLE);
            mProgressView.setVisibility(loading ? VISIBLE : GONE);
            if (loading) {
                mProgressDrawable.start();
            } else {
                mProgressDrawable.stop();
            }
        }
    }

    /** All data loaded (true) or more may come (false); returns true as it handles it. */
    public boolean setLoadmoreFinished(boolean finished) {
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished;
            mProgressDrawable.stop();
            mProgressView.setVisibility(GONE);
            mArrowView.setVisibility(finished ? GONE : VISIBLE);
            mTitleText.setText(finished ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
        }
        return true;
    }
}
