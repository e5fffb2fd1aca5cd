/*
 * Binds the forgot-password screen's view fields to the views found by id in the source, and sends
 * clicks on the back image and the send-code button to target.OnClick. inject looks up all six
 * views and assigns them; reset clears them again. Each lookup passes a text naming the field,
 * which appears in the error ButterKnife reports when a required id is missing from the layout.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.view.ClearEditText;

public class ForgetActivity$$ViewInjector<T extends ForgetActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The looked-up view is kept in a local so the same instance gets both the field cast and
        // the click listener.
        view = finder.findRequiredView(source, R.id.iv_forget_back, "field 'ivForgetBack' and method 'OnClick'");
        target.ivForgetBack = finder.castView(view, R.id.iv_forget_back, "field 'ivForgetBack'");
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.rlForgetTop = finder.castView(finder.findRequiredView(source, R.id.rl_forget_top, "field 'rlForgetTop'"), R.id.rl_forget_top, "field 'rlForgetTop'");
        target.edForgetCetLoginName = finder.castView(finder.findRequiredView(source, R.id.ed_forget_cetLoginName, "field 'edForgetCetLoginName'"), R.id.ed_forget_cetLoginName, "field 'edForgetCetLoginName'");
        target.ivForgetNoEnable = finder.castView(finder.findRequiredView(source, R.id.iv_forget_noEnable, "field 'ivForgetNoEnable'"), R.id.iv_forget_noEnable, "field 'ivForgetNoEnable'");
        target.ivForgetEnable = finder.castView(finder.findRequiredView(source, R.id.iv_forget_enable, "field 'ivForgetEnable'"), R.id.iv_forget_enable, "field 'ivForgetEnable'");
        view = finder.findRequiredView(source, R.id.btn_forget_sendCode, "field 'btnForgetSendCode' and method 'OnClick'");
        target.btnForgetSendCode = finder.castView(view, R.id.btn_forget_sendCode, "field 'btnForgetSendCode'");
        // Same routing as the back button; OnClick tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the activity's references to the views; the click listeners set
        // in inject stay attached to the views.
        target.ivForgetBack = null;
        target.rlForgetTop = null;
        target.edForgetCetLoginName = null;
        target.ivForgetNoEnable = null;
        target.ivForgetEnable = null;
        target.btnForgetSendCode = null;
    }
}
