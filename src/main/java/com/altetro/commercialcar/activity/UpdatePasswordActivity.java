/*
 * Runs a screen that sends a verification code to the stored phone number and sets a new password
 * for it. A code request is a POST whose response starts a 60-second countdown, and when the
 * countdown ends it re-enables the send button through the handler. Confirming first sends the
 * typed code to a check endpoint with GET. Only a ret of "0" leads to changePwd, which posts the
 * phone, the trimmed password and the code, records isSetPassword and closes the screen. A text
 * watcher keeps the confirm button disabled until the password has six characters, and each
 * network callback returns early once the activity is destroyed.
 */
package com.altetro.commercialcar.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.PasswordEditText;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowMedium;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity {
    private final String TAG = UpdatePasswordActivity.class.getSimpleName();
    TextView tvUpdatePhone;
    Button btnBandSecondYzm;
    EditText edBandSecondYzm;
    ImageView ivOk1;
    ImageView ivOk2;
    /**
     * A RelativeLayout used as the confirm button; canEnabled toggles its enabled state.
     */
    RelativeLayout btnOk;
    TextViewBarlowMedium tvUpdateTitle;
    private CountDownTimer countDownTimer;
    /**
     * Read once from preferences in setContentView. When it is empty the code button does nothing;
     * otherwise it is sent as phoneNumber in all three requests.
     */
    private String phone;
    private PasswordEditText edUpdatePwd;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_update_password);

        // The password field is not in the injector, so it is looked up here after setView.
        edUpdatePwd = findViewById(R.id.edUpdatePwd);
        // Starts disabled because the password field is empty; the watcher below updates it on
        // each edit.
        canEnabled(false);
        edUpdatePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // With no extra the default false applies, so the second title is shown.
        boolean isUpdatePwd = getIntent().getBooleanExtra("isUpdatePwd", false);
        if (isUpdatePwd){
            tvUpdateTitle.setText("修改密码");
        }else{
            tvUpdateTitle.setText("设置密码");
        }
        phone = SharePreferenceUtils.getString(this,"phone");
        if (!TextUtils.isEmpty(phone)){
            tvUpdatePhone.setText(phone);
        }
        // Runs 60 000 ms in total with 1 000 ms ticks. onTick uses integer division, so 59 400 ms
        // remaining shows "59s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnBandSecondYzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnBandSecondYzm.setText("重新发送");
                // Message 2 is a what other than 1, which the handler treats as enable.
                handler.sendEmptyMessage(2);
            }

        };

        edUpdatePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length above 5, meaning six or more characters, enables the button. The
                // 18-character limit is checked only in OnClick, so a 19-character password
                // enables the button but is rejected there.
                if (editable.length() > 5) {
                    canEnabled(true);
                } else {
                    canEnabled(false);
                }
            }
        });
    }

    /**
     * Swaps the two check icons so exactly one is visible, and sets btnOk's enabled state to
     * match.
     */
    private void canEnabled(boolean isEnable) {
        if (isEnable) {
            ivOk1.setVisibility(View.GONE);
            ivOk2.setVisibility(View.VISIBLE);
            btnOk.setEnabled(true);
        } else {
            ivOk1.setVisibility(View.VISIBLE);
            ivOk2.setVisibility(View.GONE);
            btnOk.setEnabled(false);
        }

    }

    /**
     * Shared by the three listeners from the injector; the clicked view's id picks the branch.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnBandSecondYzm://获取验证码
                // isFastClick drops double taps in addition to the debounce. Without a stored
                // phone nothing is sent and the button stays enabled.
                if (CommonUtil.isFastClick() || TextUtils.isEmpty(phone)) {
                    return;
                }
                // The code button is disabled before the request goes out. It is re-enabled by the
                // countdown's onFinish, or by onError if the request fails.
                handler.sendEmptyMessage(1);
                getCode();
                break;
            case R.id.btnOk://确认修改
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Inputs shorter than six characters are stopped here; longer input passes this
                // check.
                if (edBandSecondYzm.getText().toString().length() < 6) {
                    showToast("请输入6位数验证码");
                } else {
                    // Accepts 6 to 18 characters inclusive, and only then is the code checked on
                    // the server.
                    if (edUpdatePwd.getText().toString().length() >= 6 && edUpdatePwd.getText().toString().length() <= 18) {
                        checkCode();
                    } else {
                        ToastUtils.showToasts("6-18位英文及数字登录密码");
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Controls the code button through message codes: 1 disables it and any other what enables it.
     * The handler is created with the activity and handles messages on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                btnBandSecondYzm.setEnabled(false);
            } else {
                btnBandSecondYzm.setEnabled(true);
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getCode() {
        JSONObject json = new JSONObject();
        try {
            json.put("channelType", 25);
            json.put("phoneNumber", phone);
            json.put("functionType","0");  //获取验证码的功能类别
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onBefore shows the progress dialog, and both onError and onResponse dismiss it.
        Http.httpPostString("https://app-gateway.example/api/common/sendsms", json, TAG, mActivity, new HttpCallback() {

            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onError(String e, int id) {
                GlobalKt.log(TAG, "[更改密码发送验证码] onError: " + e);
                if (isDestroyed())
                    return;
                dismissProgressDialog();
                // Re-enables the code button, since no countdown was started on this path.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(String json, int id) {
                GlobalKt.log(TAG, "[更改密码发送验证码] onResponse: " + json);
                if (isDestroyed())
                    return;
                dismissProgressDialog();
                // The countdown starts for any response that arrives, before ret is read, so the
                // button stays disabled for 60 seconds even when ret is not "0".
                countDownTimer.start();
                try {
                    // A missing ret does not equal "0", so it falls to the failure toast, as does
                    // a body that fails to parse.
                    if ("0".equals(new JSONObject(json).optString("ret"))) {
                        ToastUtils.showToasts("获取验证码成功");
                    } else {
                        ToastUtils.showToasts("获取验证码失败，请重新获取");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToasts("获取验证码失败，请重新获取");
                }
            }
        });
    }

    /**
     * 验证验证码
     */
    private void checkCode() {
        JSONObject json = new JSONObject();
        try {
            json.put("vCode", edBandSecondYzm.getText().toString());
            json.put("phoneNumber", phone);
            json.put("functionType","0");  //获取验证码的功能类别
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the dialog shown in onBefore is not dismissed here. It stays up while
        // changePwd runs, and changePwd's callbacks dismiss it.
        Http.httpGet("https://app-gateway.example/api/common/checkvcode", json, TAG, mActivity, new HttpCallback() {
            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onError(String e, int id) {
                GlobalKt.log(TAG, "[验证验证码] onError: " + e);
                if (isDestroyed())
                    return;
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String json, int id) {
                GlobalKt.log(TAG, "[验证验证码] onResponse: " + json);
                if (isDestroyed())
                    return;
                try {
                    if ("0".equals(new JSONObject(json).optString("ret"))) {
                        changePwd();
                    } else {
                        dismissProgressDialog();
                        // Clears the code so the user must type it again; a parse failure below
                        // takes the same path.
                        edBandSecondYzm.setText("");
                        ToastUtils.showToasts("验证码不正确，请重新输入");
                    }
                } catch (JSONException e) {
                    dismissProgressDialog();
                    edBandSecondYzm.setText("");
                    ToastUtils.showToasts("验证码不正确，请重新输入");
                }
            }
        });
    }

    /**
     * 修改密码
     */
    private void changePwd() {
        JSONObject json = new JSONObject();
        try {
            json.put("phoneNumber", phone);
            json.put("password", edUpdatePwd.getText().toString().trim());
            json.put("vCode", edBandSecondYzm.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No onBefore is given, because the dialog from checkCode is still showing.
        Http.httpPostString("https://app-gateway.example/api/membership/changepwd", json, TAG, mActivity, new HttpCallback() {

            @Override
            public void onError(String e, int id) {
                GlobalKt.log(TAG, "[验证验证码] onError: " + e);
                if (isDestroyed())
                    return;
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String json, int id) {
                GlobalKt.log(TAG, "[验证验证码] onResponse: " + json);
                if (isDestroyed())
                    return;
                dismissProgressDialog();
                try {
                    if ("0".equals(new JSONObject(json).optString("ret"))) {
                        // Records isSetPassword as true in preferences before closing the screen.
                        SharePreferenceUtils.setBoolean(mContext,"isSetPassword",true);
                        showToast("密码修改成功");
                        finish();
                    } else {
                        ToastUtils.showToasts("密码格式错误");
                        // Clearing the password fires the watcher, which disables btnOk again.
                        edUpdatePwd.setText("");
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that onTick and onFinish stop touching views and posting to the
        // handler after the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView has already injected the views; this binds them again.
        ButterKnife.inject(this);
    }

}
