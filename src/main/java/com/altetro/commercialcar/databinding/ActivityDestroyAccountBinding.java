/*
 * Typed view holder for the activity_destroy_account layout that exposes six views (a check box, a
 * back image, and account, logout service, confirm and title text) as final fields. A subclass
 * supplies these fields through the protected constructor. The static inflate and bind factories
 * pass the layout id and a binding component to ViewDataBinding. Each non-deprecated overload
 * fills in the default component and then calls its deprecated twin.
 */
package com.altetro.commercialcar.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class ActivityDestroyAccountBinding extends ViewDataBinding {

    /**
     * The superclass is set up first and the view fields after it; _localFieldCount is the number
     * of observable fields that the subclass tracks.
     */
    protected ActivityDestroyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cb
            , ImageView ivBack
            , TextView tvAccount
            , TextView tvLogoutService
            , TextView tvOk
            , TextView tvTitleName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.ivBack = ivBack;
        this.tvAccount = tvAccount;
        this.tvLogoutService = tvLogoutService;
        this.tvOk = tvOk;
        this.tvTitleName = tvTitleName;
    }

    public final @NonNull
    CheckBox cb;

    public final @NonNull
    ImageView ivBack;

    public final @NonNull
    TextView tvAccount;

    public final @NonNull
    TextView tvLogoutService;

    public final @NonNull
    TextView tvOk;

    public final @NonNull
    TextView tvTitleName;

    @NonNull
    public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because inflateInternal builds the binding class that was generated
        // for this layout id.
        return (ActivityDestroyAccountBinding) ViewDataBinding.inflateInternal(inflater, com.altetro.commercialcar.R.layout.activity_destroy_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false, so the inflated tree stands alone.
        return (ActivityDestroyAccountBinding) ViewDataBinding.inflateInternal(inflater, com.altetro.commercialcar.R.layout.activity_destroy_account, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout; it reuses the default component and does not
     * inflate again.
     */
    public static ActivityDestroyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDestroyAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast fails if the view came from a different layout.
        return (ActivityDestroyAccountBinding) bind(bindingComponent, view, com.altetro.commercialcar.R.layout.activity_destroy_account);
    }
}
