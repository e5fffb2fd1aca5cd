// Stand-in for NewbieGuide's GuidePage: one guide page's mask colour and layout.
package com.app.hubert.guide.model;

import android.view.View;

public class GuidePage {
    private int backgroundColor = 0xB0000000;
    private int layoutRes;
    private int[] clickIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** The stand-in does not cut highlights out of the mask. */
    public GuidePage addHighLight(View view) {
        return this;
    }

    /** The page's layout; a tap on a view with one of clickIds (or anywhere) goes on to the next page. */
    public GuidePage setLayoutRes(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        this.clickIds = clickIds;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickIds() {
        return clickIds;
    }
}
