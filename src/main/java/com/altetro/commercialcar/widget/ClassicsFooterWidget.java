/*
 * A pull-to-refresh footer from the SmartRefresh library that shows its own end-of-list message
 * once loading more is finished. The override acts only when the finished flag changes: it sets
 * the title, stops the progress animation and hides the progress and arrow icons.
 */
package com.altetro.commercialcar.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ClassicsFooterWidget extends ClassicsFooter {
    private static String REFRESH_FOOTER_ALLLOADED = "已经到底了，不要再滑了";

    public ClassicsFooterWidget(Context context) {
        super(context);
    }

    public ClassicsFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished;
            if (finished) {
                mTitleText.setText(REFRESH_FOOTER_ALLLOADED);
            } else {
                mTitleText.setText(REFRESH_FOOTER_PULLUP);
            }
            //停止进度动画
            if (mProgressDrawable != null) {
                mProgressDrawable.stop();
            }else {
                mProgressView.animate().rotation(0);
                mProgressView.animate().setDuration(300);
            }
            //隐藏图标
            mProgressView.setVisibility(GONE);
            mArrowView.setVisibility(GONE);

        }
        // Returns true whether or not the flag changed; on a change back to false the standard
        // pull-up text returns but both icons stay hidden.
        return true;
    }
}
