/*
 * Stand-in for the support library's FragmentTransaction: records add/show/hide and runs them, in
 * order, when committed (synchronously).
 */
package android.support.v4.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mOps.add(() -> mManager.add(fragment, containerViewId, null));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(() -> setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(() -> setHidden(fragment, true));
        return this;
    }

    /**
     * This runs the recorded operations at once on the calling thread and returns -1; the
     * library's commit schedules them to run later on the main thread.
     */
    public int commit() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    private static void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.mHidden == hidden) {
            return;
        }
        fragment.mHidden = hidden;
        if (fragment.getView() != null) {
            fragment.getView().setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        fragment.onHiddenChanged(hidden);
    }
}
