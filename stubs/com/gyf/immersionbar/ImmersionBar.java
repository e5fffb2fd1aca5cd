/*
 * Stand-in for ImmersionBar: sets the status bar of an activity's window (or a support
 * fragment's activity) from a chain: colour (white unless given) with the given opacity, and
 * dark or light status-bar icons; init() applies it.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private boolean mDarkFont;
    private float mAlpha = 1f;
    private int mColor = Color.WHITE;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Dark icons or light ones; alpha is the bar colour's opacity (0 transparent, 1 opaque). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mColor = mActivity.getResources().getColor(statusBarColorRes, mActivity.getTheme());
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Opacity always applies here; ImmersionBar uses it only where dark icons are unsupported.
        int alpha = Math.round(Color.alpha(mColor) * Math.max(0f, Math.min(1f, mAlpha)));
        window.setStatusBarColor((mColor & 0x00FFFFFF) | (alpha << 24));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
