/*
 * Base for the app's fragments. onAttach captures the activity, the context and the status bar
 * height. onCreateView clears isViewDestroy, calls the subclass's abstract
 * onCreateView(container), which must call setView to set rootView, and returns that view.
 * onDestroyView sets isViewDestroy and closes the lazily created progress dialog.
 */
package com.altetro.commercialcar.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the subclass lays itself out in onCreateView(container) through
 * setView, which inflates the layout, optionally pads it below the status bar, and injects the views.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context mContext;
    /**
     * Set while the view is gone, so asynchronous callbacks can check it before touching views.
     */
    protected boolean isViewDestroy;
    protected int statusBarHeight;
    private View rootView;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mContext = context;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Measured once per attach, and added by setView when asked for status-bar padding.
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared each time the view is created again, for example when the fragment returns from
        // the back stack.
        isViewDestroy = false;
        onCreateView(container);
        // If the subclass never calls setView, this returns the previous rootView, or null on the
        // first creation.
        return rootView;
    }

    public abstract void onCreateView(ViewGroup container);

    public View setView(int layoutResId, ViewGroup container, boolean attach) {
        return setView(layoutResId, container, attach, false);
    }

    public View setView(int layoutResId, ViewGroup container, boolean attach, boolean statusBarPadding) {
        // The container gives the root its layout parameters. attach must be false when the view
        // is returned to the fragment framework, which adds it itself.
        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, container, attach);
        if (statusBarPadding) {
            // Unlike the activity helper, only the padding grows and the height is left unchanged.
            // Each creation inflates a new view, so the padding does not build up.
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + statusBarHeight,
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        isViewDestroy = true;
        dismissProgressDialog();
        super.onDestroyView();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Unlike BaseActivity, there is no isFinishing check before showing.
        if (!progressDialog.isShowing()) {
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
        return SharePreferenceUtils.getInt(getContext(), "role");
    }

    public boolean isLogin() {
        return Judge.p(SharePreferenceUtils.getString(getContext(), "id"));
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
