/*
 * Concrete binding for the destroy-account layout, with no variables and no expressions. The
 * constructor maps the layout tree into a seven-slot array, with slot 0 for the root LinearLayout
 * and slots 1 to 6 for the views listed in sViewsWithIds, and passes the typed views to the base
 * class. Dirty flags are guarded by synchronized blocks. invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings only clears the flags.
 */
package com.altetro.commercialcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.altetro.commercialcar.R;

public class ActivityDestroyAccountBindingImpl extends ActivityDestroyAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array; these indexes must match the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitleName, 2);
        sViewsWithIds.put(R.id.tvAccount, 3);
        sViewsWithIds.put(R.id.tvOk, 4);
        sViewsWithIds.put(R.id.cb, 5);
        sViewsWithIds.put(R.id.tv_logout_Service, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDestroyAccountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 7: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityDestroyAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then tags it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables, so it stores nothing for any id and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed fields exist to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind only resets the flags and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by 0x1 when the constructor calls invalidateAll after
     * this initializer runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
