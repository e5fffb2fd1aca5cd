package com.altetro.commercialcar.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Narrows the tabs of a TabLayout by giving each tab view left and right margins (in dp), so the
 * selected-tab line under it is shorter. Used where the indicator drawable is not available.
 */
public class IndicatorLineUtil {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        float density = tabs.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel: 10 dp at density 3 gives 30 px.
        int left = (int) (leftDip * density + 0.5f);
        int right = (int) (rightDip * density + 0.5f);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            // Children with other layout params are left as they are.
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                params.leftMargin = left;
                params.rightMargin = right;
                tab.setLayoutParams(params);
            }
        }
        // Asks for a new layout so the changed margins take effect on the next pass.
        tabs.requestLayout();
    }
}
