/*
 * Base for the app's activities. onCreate fills mContext and mActivity, then calls the subclass's
 * setContentView(), which is expected to call a setView form. The setView overloads all end in the
 * four-argument one. It inflates the layout, sets it as content and, when immersive, draws under a
 * transparent status bar and pads the top view. It then injects views with ButterKnife. One lazily
 * created progress dialog is shared by the show and dismiss helpers and is closed in onDestroy.
 */
package com.altetro.commercialcar.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the subclass lays itself out in setContentView() through one of the
 * setView forms, which inflate the layout, optionally draw it under a transparent status bar (padding
 * the view topViewId down), and inject the views.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before the layout hook runs, so subclass code in setContentView()
        // can already use them.
        mContext = this;
        mActivity = this;
        setContentView();
    }

    protected abstract void setContentView();

    public View setView(int layoutResId) {
        // Defaults: not immersive and no top view (-1). The three-argument form below adds dark
        // status-bar icons.
        return setView(layoutResId, false, -1);
    }

    public View setView(int layoutResId, boolean immersive) {
        return setView(layoutResId, immersive, -1);
    }

    public View setView(int layoutResId, boolean immersive, int topViewId) {
        return setView(layoutResId, immersive, true, topViewId);
    }

    public View setView(int layoutResId, boolean immersive, boolean darkFont, int topViewId) {
        View view = LayoutInflater.from(this).inflate(layoutResId, null);
        setContentView(view);
        if (immersive) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content extend behind the status bar; LIGHT_STATUS_BAR makes
            // the bar's icons dark for light backgrounds.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | (darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
            // topViewId -1 means none; an id absent from this layout is skipped without padding.
            if (topViewId != -1 && view.findViewById(topViewId) != null) {
                updateRootViewTopPadding(view.findViewById(topViewId), true);
            }
        }
        // Injection comes after setContentView so the bound views already exist.
        ButterKnife.inject(this);
        return view;
    }

    /** Adds (or takes off again) the status bar's height above the view's content; a bar of fixed height grows by
     *  it, so that its content keeps its room. */
    public void updateRootViewTopPadding(View view, boolean add) {
        // For example, with a 72 px status bar, adding turns top padding 16 into 88 and a fixed
        // height 120 into 192. Removing subtracts the same amount, and both results are clamped at
        // 0.
        int change = (add ? 1 : -1) * statusBarHeight();
        view.setPadding(view.getPaddingLeft(), Math.max(0, view.getPaddingTop() + change), view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only fixed heights are adjusted. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative
        // and stay as they are.
        if (params != null && params.height > 0) {
            params.height = Math.max(0, params.height + change);
            view.setLayoutParams(params);
        }
    }

    public void setStatusBarPadding(ViewDataBinding binding) {
        updateRootViewTopPadding(binding.getRoot(), true);
    }

    private int statusBarHeight() {
        // Looks up the platform's own dimen by name; if the lookup fails, the height is 0 and
        // padding does not change.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public Activity getActivity() {
        return this;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is not shown while the activity is finishing, and it is not shown a second
        // time when already visible.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToasts(msg);
    }

    public int getRole() {
        return SharePreferenceUtils.getInt(this, "role");
    }

    public boolean isLogin() {
        return Judge.p(SharePreferenceUtils.getString(this, "id"));
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it does not outlive the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}
