/*
 * Shows the account security screen: the stored phone number and whether a password is set, both
 * read from shared preferences. It also links to screens that bind a phone, set or change the
 * password, and close the account. initView refreshes the labels and the phone and isSetPassword
 * fields, and onResume runs it again so changes made on the opened screens show on return.
 * OnClick, wired up by the generated injector, reads those two fields when it builds the Intent
 * for the next screen.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

public class SafeActivity extends BaseActivity {

    @InjectView(R.id.tvSafePhone)
    TextView tvSafePhone;
    @InjectView(R.id.tvPwdUpdate)
    TextView tvPwdUpdate;
    @InjectView(R.id.tvSafePwd)
    TextView tvSafePwd;
    @InjectView(R.id.rlDestroy)
    RelativeLayout rlDestroy;
    private String phone;
    private boolean isSetPassword;


    @Override
    protected void setContentView() {
        setView(R.layout.activity_safe);
        initView();
    }

    private void initView() {
        phone = SharePreferenceUtils.getString(this, "phone");
        SharePreferenceUtils.getString(this, "phone");
        // An empty or missing stored phone leaves the label's layout text unchanged.
        if (!TextUtils.isEmpty(phone)) {
            tvSafePhone.setText(phone);
        }
        // Defaults to false when the key was never written, so a new account shows the
        // set-password wording.
        isSetPassword = SharePreferenceUtils.getBoolean(this, "isSetPassword", false);
        if (isSetPassword) {
            tvPwdUpdate.setText("更改密码");
            tvSafePwd.setText("已设置");
        } else {
            tvPwdUpdate.setText("设置密码");
            tvSafePwd.setText("未设置");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    public void OnClick(View view) {
        Intent intent = new Intent();
        // Rapid repeated taps return here without opening a second screen.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgLeft:     //返回按钮
                finish();
                break;
            case R.id.relPhone:    //绑定手机
                intent.setClass(this, BandPhoneActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.relUpdatePwd:  //修改密码
                // Passes the stored flag on, so the password screen knows whether to change an
                // existing password or set a new one.
                if (isSetPassword) {
                    intent.putExtra("isUpdatePwd", true);
                } else {
                    intent.putExtra("isUpdatePwd", false);
                }
                intent.setClass(this, UpdatePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rlDestroy:
                // No extras are sent to the close-account screen.
                startActivity(DestroyAccountActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate is expected to call setContentView, where views are injected before
        // initView runs.
        ButterKnife.inject(this);
    }
}
