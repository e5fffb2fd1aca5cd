/*
 * Binds the views of SettingPwdActivity's layout to its fields and wires up click handling. inject
 * looks up seven views by resource id and stores each in the matching target field. It gives the
 * back image, the skip text and the OK button a DebouncingOnClickListener that forwards to
 * target.OnClick, which branches on the view id. reset sets the same seven fields back to null.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.utils.PasswordEditText;

public class SettingPwdActivity$$ViewInjector<T extends SettingPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not found in source, so
    // every id used here must exist in the layout. castView then casts the same view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.iv_setpwd_Back, "field 'ivSetpwdBack' and method 'OnClick'");
    target.ivSetpwdBack = finder.castView(view, R.id.iv_setpwd_Back, "field 'ivSetpwdBack'");
    // Passes the clicked view itself to OnClick so it can branch on getId(). The skip text and the
    // OK button below use the same pattern.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_setpwd_Jump, "field 'tvSetpwdJump' and method 'OnClick'");
    target.tvSetpwdJump = finder.castView(view, R.id.tv_setpwd_Jump, "field 'tvSetpwdJump'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    // These four views are only stored in fields and get no listener, so clicks on them never
    // reach OnClick.
    view = finder.findRequiredView(source, R.id.tv_setpwd_title, "field 'tvSetpwdTitle'");
    target.tvSetpwdTitle = finder.castView(view, R.id.tv_setpwd_title, "field 'tvSetpwdTitle'");
    view = finder.findRequiredView(source, R.id.ed_setpwd_pwd, "field 'edSetpwdPwd'");
    target.edSetpwdPwd = finder.castView(view, R.id.ed_setpwd_pwd, "field 'edSetpwdPwd'");
    view = finder.findRequiredView(source, R.id.iv_setpwd_noEnable, "field 'ivSetpwdNoEnable'");
    target.ivSetpwdNoEnable = finder.castView(view, R.id.iv_setpwd_noEnable, "field 'ivSetpwdNoEnable'");
    view = finder.findRequiredView(source, R.id.iv_setpwd_enable, "field 'ivSetpwdEnable'");
    target.ivSetpwdEnable = finder.castView(view, R.id.iv_setpwd_enable, "field 'ivSetpwdEnable'");
    view = finder.findRequiredView(source, R.id.btn_setpwd_ok, "field 'btnSetpwdOk' and method 'OnClick'");
    target.btnSetpwdOk = finder.castView(view, R.id.btn_setpwd_ok, "field 'btnSetpwdOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  /**
   * Clears exactly the fields that inject sets, dropping the activity's references to the views.
   * The listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.ivSetpwdBack = null;
    target.tvSetpwdJump = null;
    target.tvSetpwdTitle = null;
    target.edSetpwdPwd = null;
    target.ivSetpwdNoEnable = null;
    target.ivSetpwdEnable = null;
    target.btnSetpwdOk = null;
  }
}
