/*
 * Lets the user set a login password, in one of two modes chosen by the "forget" intent extra.
 * setContentView reads the phone number and code from Constant, adjusts the title and skip link
 * for the mode, and ties the OK button's enabled state to the password length. OnClick checks the
 * length and calls setPwdSubmit, which posts the password to the gateway. On a "0" ret it records
 * isSetPassword and either returns to LoginPwdActivity (mode "1") or moves on to
 * ChooseIdentityActivity.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.FinishLoginEvent;
import com.altetro.commercialcar.bean.LoginSuccessEvent;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.PasswordEditText;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingPwdActivity extends BaseActivity {


    /**
     * Filled by the view injector; null before injection and again after reset.
     */
    ImageView ivSetpwdBack;
    TextView tvSetpwdJump;
    TextView tvSetpwdTitle;
    PasswordEditText edSetpwdPwd;
    ImageView ivSetpwdNoEnable;
    ImageView ivSetpwdEnable;
    RelativeLayout btnSetpwdOk;

    /**
     * Value of the "forget" extra. "1" retitles the screen, hides the skip link, and sends back
     * and success to LoginPwdActivity.
     */
    private String forget;

    /**
     * Copied once from the static Constant fields in setContentView and sent unchanged with the
     * password, so later changes to Constant are not seen here.
     */
    private String strPhone;
    private String vCode;

    private final String TAG = SettingPwdActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and attaches the click listeners through the view injector;
        // OnClick only receives events after this call.
        ButterKnife.inject(this);
    }

    @Override
    protected void setContentView() {
        setView(R.layout.activity_settingpwd, true, -1);
        strPhone = Constant.phone;
        vCode = Constant.vCode;
        GlobalKt.log(TAG, "SettingPwdActivity----手机号>" + strPhone);


        // getStringExtra returns null when the extra is absent, and "1".equals(...) treats that
        // null as the default mode.
        forget = getIntent().getStringExtra("forget");
        if ("1".equals(forget)) {
            GlobalKt.log(TAG, "forget 1------代表忘记密码过来===" + forget);
            tvSetpwdTitle.setText("设置新密码");
            tvSetpwdJump.setVisibility(View.GONE);
            // Also reports the visibility change to the VdsAgent SDK.
            VdsAgent.onSetViewVisibility(tvSetpwdJump, View.GONE);
        }
        edSetpwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // More than 5 characters (at least 6) shows the enabled image and enables OK. For
                // example, deleting from 6 characters down to 5 swaps the images back and disables
                // OK.
                if (s.length() > 5) {
                    ivSetpwdNoEnable.setVisibility(View.GONE);
                    ivSetpwdEnable.setVisibility(View.VISIBLE);
                    btnSetpwdOk.setEnabled(true);
                } else {
                    ivSetpwdNoEnable.setVisibility(View.VISIBLE);
                    ivSetpwdEnable.setVisibility(View.GONE);
                    btnSetpwdOk.setEnabled(false);
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In mode "1" the back key opens LoginPwdActivity and consumes the event. Otherwise the
        // activity finishes and the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(forget)) {
                startActivity(LoginPwdActivity.class);
                finish();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void OnClick(View view) {

        // Each branch does nothing while CommonUtil.isFastClick() returns true.
        switch (view.getId()) {
            case R.id.iv_setpwd_Back:
                if (!CommonUtil.isFastClick()) {
                    if ("1".equals(forget)) {
                        startActivity(LoginPwdActivity.class);
                    }
                    finish();
                }
                break;
            case R.id.tv_setpwd_Jump:
                if (!CommonUtil.isFastClick()) {
                    // Skip path: opens ChooseIdentityActivity with toMain and jumpPage 1 without
                    // setting a password. It then posts both events as sticky, so subscribers that
                    // register later still receive them.
                    Intent mIntent = new Intent(mContext, ChooseIdentityActivity.class);
                    mIntent.putExtra("toMain", true);
                    mIntent.putExtra("jumpPage", 1);
                    startActivity(mIntent);
                    EventBus.getDefault().postSticky(new LoginSuccessEvent());// 登录成功；
                    EventBus.getDefault().postSticky(new FinishLoginEvent());// 关闭登录页面
                    finish();
                }
                break;
            case R.id.btn_setpwd_ok:
                if (!CommonUtil.isFastClick()) {
                    // The bounds are inclusive. 6 and 18 characters pass, while 5 or 19 show the
                    // 6-18 hint and send nothing.
                    if (edSetpwdPwd.getText().toString().length() < 6 || edSetpwdPwd.getText().toString().length() > 18) {
                        ToastUtils.showToasts("6-18位英文及数字登录密码");
                    } else {
                        // The password is trimmed before sending; the phone number and code are
                        // the values captured in setContentView.
                        setPwdSubmit(edSetpwdPwd.getText().toString().trim(), strPhone, vCode);
                    }

                }
                break;

        }
    }

    /**
     * 设置登录密码
     */
    private void setPwdSubmit(final String pwd, String phone, String vCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("password", pwd);
            params.put("phoneNumber", phone);
            params.put("vCode", vCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String changePwd = "https://gateway.example/api/membership/changepwd";
        Http.httpPostString(changePwd, params, TAG, mActivity, new HttpCallback() {
                    @Override
                    public void onBefore(int id) {
                        showProgressDialog();
                    }

                    @Override
                    public void onError(String error, int id) {
                        GlobalKt.log(TAG, "[修改密码] onError: " + error);
                        // Returns before dismissing the dialog if the activity is already
                        // destroyed, since its window is gone.
                        if (isDestroyed()) return;

                        dismissProgressDialog();

                    }

                    @Override
                    public void onResponse(String json, int id) {
                        GlobalKt.log(TAG, "[修改密码] onResponse: " + json);
                        if (isDestroyed()) return;

                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Only a ret of "0" counts as success; any other value, including a
                            // missing ret, takes the failure branch.
                            String result = jsonObject.optString("ret");
                            jsonObject.optString("message");
                            if ("0".equals(result)) {
                                // Records in preferences that a password is set, then routes by
                                // mode. Mode "1" goes back to LoginPwdActivity; otherwise it goes
                                // to ChooseIdentityActivity with the skip path's extras plus a
                                // sticky LoginSuccessEvent.
                                SharePreferenceUtils.setBoolean(mContext, "isSetPassword", true);
                                showToast("设置成功");
                                if ("1".equals(forget)) {
                                    startActivity(LoginPwdActivity.class);
                                } else {
                                    Intent intent = new Intent(mContext, ChooseIdentityActivity.class);
                                    intent.putExtra("toMain", true);
                                    intent.putExtra("jumpPage", 1);
                                    startActivity(intent);
                                    EventBus.getDefault().postSticky(new LoginSuccessEvent());// 登录成功；
                                }
                                finish();
                            } else {
                                ToastUtils.showToasts("密码格式错误");
                                // Clearing the field fires the TextWatcher, which disables OK
                                // until 6 characters are typed again.
                                edSetpwdPwd.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }

}
