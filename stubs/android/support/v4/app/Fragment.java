/*
 * Stand-in for the support library's Fragment: a piece of an activity's screen with its own
 * simple lifecycle, driven by the stand-in FragmentManager (attach/create, view, start, resume and
 * back down again). Written from the app's callers.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    int mContainerId;
    ViewGroup mContainer;
    boolean mHidden;
    boolean mUserVisibleHint = true;
    private View mView;
    private Bundle mArguments;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * When the fragment is not attached, mActivity is null and this throws NullPointerException;
     * the library throws IllegalStateException.
     */
    public final Resources getResources() {
        return mActivity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mActivity != null && mState > INITIALIZING;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.dispatch(mState);
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    /**
     * This stub only stores the flag; the library also uses it to defer starting a fragment that
     * is not visible.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    // Lifecycle steps, run by FragmentManager.moveToState one level at a time.

    void performCreate(FragmentActivity activity) {
        mActivity = activity;
        onAttach(activity);
        onCreate(null);
        mState = CREATED;
        dispatchChildren();
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        mView = onCreateView(LayoutInflater.from(mActivity), container, null);
        mState = VIEW_CREATED;
        dispatchChildren();
        if (mView != null) {
            if (mHidden) {
                mView.setVisibility(View.GONE);
            }
            // Here onViewCreated runs before the view is added to its container; the library adds
            // the view first.
            onViewCreated(mView, null);
            if (container != null) {
                container.addView(mView);
            }
        }
        onActivityCreated(null);
    }

    void performStart() {
        onStart();
        mState = STARTED;
        dispatchChildren();
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        dispatchChildren();
    }

    void performPause() {
        mState = STARTED;
        dispatchChildren();
        onPause();
    }

    void performStop() {
        mState = VIEW_CREATED;
        dispatchChildren();
        onStop();
    }

    void performDestroyView() {
        mState = CREATED;
        dispatchChildren();
        onDestroyView();
        if (mView != null && mContainer != null) {
            mContainer.removeView(mView);
        }
        mView = null;
    }

    void performDestroy() {
        mState = INITIALIZING;
        dispatchChildren();
        onDestroy();
        mActivity = null;
    }

    private void dispatchChildren() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatch(mState);
        }
    }
}
