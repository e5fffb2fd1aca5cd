/*
 * Binds PublishCarSourceActivity's views to its fields and routes their events back to it. inject
 * looks up each required view in source by resource id, casts it into the matching target field,
 * and attaches a listener. Clicks on eight views go to target.OnClick, and text edits on seven
 * views go to a numbered target.afterChangedN method. reset later clears the 18 view fields that
 * inject assigned.
 */
package com.altetro.commercialcar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowCondensedSemiBold;

/**
 * The bound fields are package-private on the activity, which is why this class sits in the same
 * package and can write them directly.
 */
public class PublishCarSourceActivity$$ViewInjector<T extends PublishCarSourceActivity> implements ButterKnife.Injector<T> {

    /**
     * Runs the same steps for each view: find it, cast it into the field, then register its
     * listener. It fails on the first view that is missing or of the wrong type, so the fields
     * bound before that point stay set. The local view and view2 variables are only reused holders
     * for each lookup's result.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method being bound. ButterKnife's finder
        // includes it in the exception it throws when the id is not in the layout.
        view = finder.findRequiredView(source, R.id.llNoCar, "field 'llNoCar' and method 'OnClick'");
        target.llNoCar = finder.castView(view, R.id.llNoCar, "field 'llNoCar'");
        // DebouncingOnClickListener swallows clicks that arrive straight after an accepted one and
        // forwards the rest to doClick. All eight click bindings share the single OnClick, which
        // tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // tvPlateNum is typed with a custom font class, so the view is cast to TextView to reach
        // addTextChangedListener. A TextWatcher also fires for text set in code, so the activity's
        // own setText calls re-run the matching afterChanged method.
        View view2 = finder.findRequiredView(source, R.id.tvPlateNum, "field 'tvPlateNum' and method 'afterChanged0'");
        target.tvPlateNum = finder.castView(view2, R.id.tvPlateNum, "field 'tvPlateNum'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only the after-change callback does any work; the before-change and on-change
            // callbacks stay empty for every watcher here. The activity receives the final
            // Editable.
            public void afterTextChanged(Editable editable) {
                target.afterChanged0(editable);
            }
        });
        view = finder.findRequiredView(source, R.id.llCar, "field 'llCar' and method 'OnClick'");
        target.llCar = finder.castView(view, R.id.llCar, "field 'llCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // etCarWeight goes to afterChanged5, the one handler that also clamps what was typed
        // before updating the publish button.
        view2 = finder.findRequiredView(source, R.id.etCarWeight, "field 'etCarWeight' and method 'afterChanged5'");
        target.etCarWeight = finder.castView(view2, R.id.etCarWeight, "field 'etCarWeight'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
                target.afterChanged5(editable);
            }
        });
        view2 = finder.findRequiredView(source, R.id.tvAddrStart, "field 'tvAddrStart' and method 'afterChanged1'");
        target.tvAddrStart = finder.castView(view2, R.id.tvAddrStart, "field 'tvAddrStart'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
                target.afterChanged1(editable);
            }
        });
        view2 = finder.findRequiredView(source, R.id.tvAddrEnd, "field 'tvAddrEnd' and method 'afterChanged2'");
        target.tvAddrEnd = finder.castView(view2, R.id.tvAddrEnd, "field 'tvAddrEnd'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
                target.afterChanged2(editable);
            }
        });
        view2 = finder.findRequiredView(source, R.id.tvCarTypeLength, "field 'tvCarTypeLength' and method 'afterChanged6'");
        target.tvCarTypeLength = finder.castView(view2, R.id.tvCarTypeLength, "field 'tvCarTypeLength'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
                target.afterChanged6(editable);
            }
        });
        // tvCarType gets a field but no listener. The activity shows, hides and restyles it
        // itself.
        view2 = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
        target.tvCarType = finder.castView(view2, R.id.tvCarType, "field 'tvCarType'");
        view2 = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername' and method 'afterChanged7'");
        target.etUsername = finder.castView(view2, R.id.etUsername, "field 'etUsername'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
                target.afterChanged7(editable);
            }
        });
        view2 = finder.findRequiredView(source, R.id.etUserTel, "field 'etUserTel' and method 'afterChanged8'");
        target.etUserTel = finder.castView(view2, R.id.etUserTel, "field 'etUserTel'");
        ((TextView) view2).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
                target.afterChanged8(editable);
            }
        });
        // etRemark gets no watcher, so editing the remark never changes whether publishing is
        // enabled.
        view2 = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
        target.etRemark = finder.castView(view2, R.id.etRemark, "field 'etRemark'");
        view2 = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'OnClick'");
        target.tvCancel = finder.castView(view2, R.id.tvCancel, "field 'tvCancel'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view2 = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'OnClick'");
        target.tvPublish = finder.castView(view2, R.id.tvPublish, "field 'tvPublish'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view2 = finder.findRequiredView(source, R.id.llAddrStart, "field 'llAddrStart' and method 'OnClick'");
        target.llAddrStart = finder.castView(view2, R.id.llAddrStart, "field 'llAddrStart'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llAddrEnd, "field 'llAddrEnd' and method 'OnClick'");
        target.llAddrEnd = finder.castView(view, R.id.llAddrEnd, "field 'llAddrEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view2 = finder.findRequiredView(source, R.id.llCarTypeLength, "field 'llCarTypeLength' and method 'OnClick'");
        target.llCarTypeLength = finder.castView(view2, R.id.llCarTypeLength, "field 'llCarTypeLength'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // tvTitle and ivCarArrow are bound only so the activity can change their text or
        // visibility.
        view2 = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view2, R.id.tvTitle, "field 'tvTitle'");
        view2 = finder.findRequiredView(source, R.id.iv_car_arrow, "field 'ivCarArrow'");
        target.ivCarArrow = finder.castView(view2, R.id.iv_car_arrow, "field 'ivCarArrow'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Sets every field that inject assigned back to null so the target no longer holds its views.
     * The listeners attached to those views are left in place.
     */
    public void reset(T target) {
        target.llNoCar = null;
        target.tvPlateNum = null;
        target.llCar = null;
        target.etCarWeight = null;
        target.tvAddrStart = null;
        target.tvAddrEnd = null;
        target.tvCarTypeLength = null;
        target.tvCarType = null;
        target.etUsername = null;
        target.etUserTel = null;
        target.etRemark = null;
        target.tvCancel = null;
        target.tvPublish = null;
        target.llAddrStart = null;
        target.llAddrEnd = null;
        target.llCarTypeLength = null;
        target.tvTitle = null;
        target.ivCarArrow = null;
    }
}
