package com.altetro.commercialcar.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen web page usable while the soft keyboard is up: the activity's content is
 * shrunk to the part of the window the keyboard leaves visible, and restored when it closes.
 */
public class WebviewKeyboardUtil {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The layout listener holds the instance, so it lives as long as the content view.
        new WebviewKeyboardUtil(activity);
    }

    private WebviewKeyboardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        // With no content child no listener is added, so resize never runs against a null view.
        params = content == null ? null : content.getLayoutParams();
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
        }
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // The visible frame leaves out the keyboard and status bar.
        int usableHeight = r.bottom - r.top;
        // Runs on every layout pass; skipping unchanged heights also stops this method's own
        // requestLayout from triggering repeated resizing.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        // Example: root 2000 px, visible 1200 px: 800 hidden is more than 500, so content gets
        // 1200; visible 1900: back to MATCH_PARENT.
        int fullHeight = content.getRootView().getHeight();
        // More than a quarter of the screen hidden means the keyboard is up.
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
