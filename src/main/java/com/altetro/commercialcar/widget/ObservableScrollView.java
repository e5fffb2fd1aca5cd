/*
 * Overrides onScrollChanged. After the superclass runs, it reports each scroll with a bottom flag
 * to the listener set through setScrollViewListener, then calls onTop or onBottom. Nothing is
 * reported while no listener is set.
 */
package com.altetro.commercialcar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A ScrollView that reports each scroll, and whether it has reached the bottom, to a listener. */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(int l, int t, int oldl, int oldt, boolean isBottom);

        void onTop();

        void onBottom();
    }

    private ScrollViewListener listener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            View child = getChildAt(0);
            // At the bottom when the first child's bottom edge is inside the visible range. With a
            // 2000px child, an 800px view and t = 1200, 2000 <= 800 + 1200, so this is true. With
            // no child it is false.
            boolean bottom = child != null && child.getBottom() <= getHeight() + t;
            listener.onScrollChanged(l, t, oldl, oldt, bottom);
            // The top check comes first. When content shorter than the view makes bottom true at t
            // = 0, only onTop fires, though isBottom is still passed as true above.
            if (t == 0) {
                listener.onTop();
            } else if (bottom) {
                listener.onBottom();
            }
        }
    }
}
