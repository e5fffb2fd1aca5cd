/*
 * Stand-in for SmartRefreshLayout 1.0: hosts its content and an optional ClassicsFooter child.
 * A downward drag (or autoRefresh) starts a refresh and calls the refresh listener; an upward drag
 * starts a load-more and calls the load-more listener, unless disabled or all data is loaded.
 * The finish and no-more-data calls end those states; the footer shows while loading or once all
 * data is loaded.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private ClassicsFooter mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ClassicsFooter) {
            mFooter = (ClassicsFooter) child;
            ((LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
            updateFooter();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                if (dy > 0) {
                    // Any vertical drag past the touch slop counts here, whatever the content's
                    // scroll position; the library starts a refresh only when the content cannot
                    // scroll further up, and load-more only when it cannot scroll further down.
                    autoRefresh();
                } else {
                    startLoadmore();
                }
                // A drag is no tap: the content sees it cancelled.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        updateFooter();
    }

    /** Kept as asked; load-more starts from the upward drag either way. */
    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    public void autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return;
        }
        // This stub calls the listener at once and shows no header; the library's autoRefresh
        // first animates its header open.
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (!mEnableLoadmore || mNoMoreData || mRefreshing || mLoading) {
            return;
        }
        mLoading = true;
        updateFooter();
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadmore() {
        mLoading = false;
        updateFooter();
    }

    public void finishLoadmoreWithNoMoreData() {
        mLoading = false;
        setNoMoreData(true);
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setLoadmoreFinished(noMoreData);
        }
        updateFooter();
    }

    private void updateFooter() {
        if (mFooter != null) {
            mFooter.setVisibility(mEnableLoadmore && (mLoading || mNoMoreData) ? VISIBLE : GONE);
        }
    }
}
