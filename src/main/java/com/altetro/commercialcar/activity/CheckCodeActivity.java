/*
 * Collects a phone number and an SMS code, asks the server to send the code, and then either logs
 * in or registers, or in the forgotten-password flow checks the code and hands on to
 * SettingPwdActivity. setContentView reads the extras into type and forget, and these decide the
 * button text, the body that params builds and whether onClick calls checkCode or login. A
 * 60-second CountDownTimer locks the send button between sends: sendCode starts it before the
 * request, stopCountDown reverts it on failure and onDestroy cancels it. Phone and code reach
 * later screens through the static Constant.phone and Constant.vCode.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the SMS code sent to a phone. Extra "type" names the purpose and is the title:
 * REGISTER and SMS_LOGIN (from LoginPwdActivity, optional extra "phone") log the user in; "forget" =
 * "1" (from ForgetActivity, which has sent the code to Constant.phone) checks the code and
 * goes on to SettingPwdActivity to set a new password.
 */
public class CheckCodeActivity extends BaseActivity {
    private static final String TAG = CheckCodeActivity.class.getSimpleName();
    /**
     * Each constant is both the title text and the type value compared in setContentView and
     * login; LoginPwdActivity passes one of them as the type extra.
     */
    public static final String REGISTER = "注册";
    public static final String SMS_LOGIN = "验证码登录";

    private EditText etPhone;
    private EditText etCode;
    private Button btnSend;
    private String type;
    private boolean forget;
    private CountDownTimer countDownTimer;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_check_code, true, R.id.rl_code_top);
        etPhone = (EditText) findViewById(R.id.et_code_phone);
        etCode = (EditText) findViewById(R.id.et_code_code);
        btnSend = (Button) findViewById(R.id.btn_code_send);
        // Only the exact string "1" turns on the forgotten-password mode; a missing extra leaves
        // it false.
        forget = "1".equals(getIntent().getStringExtra("forget"));
        type = getIntent().getStringExtra("type");
        // This fallback keeps type non-null for the title, the request label and login's choice of
        // path.
        if (Judge.n(type)) type = SMS_LOGIN;
        ((TextView) findViewById(R.id.tv_code_title)).setText(type);
        ((Button) findViewById(R.id.btn_code_ok)).setText(forget ? "下一步" : REGISTER.equals(type) ? "注册" : "登录");
        // The timer runs 60000 ms and ticks every 1000 ms; onTick shows whole seconds left, e.g.
        // 45300 ms left shows "45s" because integer division drops the fraction.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSend.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnSend.setEnabled(true);
                btnSend.setText("重新发送");
            }
        };
        String phone = getIntent().getStringExtra("phone");
        // In forget mode, or when no phone extra came, the field shows Constant.phone, the number
        // ForgetActivity sent the code to; otherwise it shows the number typed on the login
        // screen.
        etPhone.setText(forget || Judge.n(phone) ? Constant.phone : phone);
        if (forget) {
            // ForgetActivity has just sent the code to this number.
            etPhone.setEnabled(false);
            btnSend.setEnabled(false);
            // The button stays disabled until onFinish, so no second code can be requested within
            // the first 60 seconds.
            countDownTimer.start();
        }
        for (int id : new int[]{R.id.iv_code_back, R.id.btn_code_send, R.id.btn_code_ok}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
    }

    private void onClick(View view) {
        // Phone and code are read at tap time, so edits made after a send are the ones used.
        if (CommonUtil.isFastClick()) return;
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_code_back:
                finish();
                break;
            case R.id.btn_code_send:
                if (StringUtil.isMobileNO(phone)) {
                    sendCode(phone);
                } else {
                    ToastUtils.showToasts("您输入的手机号码错误，请重新输入");
                }
                break;
            case R.id.btn_code_ok:
                if (!StringUtil.isMobileNO(phone)) {
                    ToastUtils.showToasts("您输入的手机号码错误，请重新输入");
                } else if (code.length() < 6) {
                    ToastUtils.showToasts("请输入6位数字验证码");
                } else if (forget) {
                    checkCode(phone, code);
                } else {
                    login(phone, code);
                }
                break;
        }
    }

    /**
     * Builds the body for all three requests. A null code means the send request, which gets
     * functionType "0" and no vCode; in forget mode the check request carries both vCode and
     * functionType "0"; login and register carry vCode only. Example: forget off with code
     * "123456" gives channelType 25, phoneNumber and vCode.
     */
    private JSONObject params(String phone, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelType", 25);
            json.put("phoneNumber", phone);
            if (code != null) json.put("vCode", code);
            if (code == null || forget) json.put("functionType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void sendCode(String phone) {
        // The countdown starts before the answer arrives, so taps during a slow send are blocked;
        // onError and a ret other than "0" undo it through stopCountDown.
        btnSend.setEnabled(false);
        countDownTimer.start();
        Http.httpPostString("https://gateway.example/api/common/sendsms", params(phone, null), "发送验证码" + TAG, mActivity, new HttpCallback() {
            @Override
            public void onError(String error, int id) {
                stopCountDown();
            }

            @Override
            public void onResponse(String response, int id) {
                if (isDestroyed()) return;
                if ("0".equals(opt(response, "ret"))) {
                    ToastUtils.showToasts("获取验证码成功");
                } else {
                    stopCountDown();
                }
            }
        });
    }

    private void stopCountDown() {
        // Both send callbacks can arrive after the screen has closed; returning here leaves the
        // button alone then, and onDestroy has already cancelled the timer.
        if (isDestroyed()) return;
        countDownTimer.cancel();
        btnSend.setEnabled(true);
        btnSend.setText("重新发送");
    }

    /** Forgotten password: the code is checked, then the new password is set with it. */
    private void checkCode(final String phone, final String code) {
        Http.httpGet("https://gateway.example/api/common/checkvcode", params(phone, code), "校验验证码" + TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isDestroyed()) return;
                // A ret other than "0", or a body that is not JSON (opt gives ""), leaves the user
                // on this screen with the fields intact.
                if ("0".equals(opt(response, "ret"))) {
                    // SettingPwdActivity reads these statics, so they are set before it starts.
                    Constant.phone = phone;
                    Constant.vCode = code;
                    Intent intent = new Intent(mContext, SettingPwdActivity.class);
                    intent.putExtra("forget", "1");
                    startActivity(intent);
                    // Finishing means back from the password screen does not return here.
                    finish();
                }
            }
        });
    }

    /** Register or SMS login; SettingPwdActivity reads the phone and code from Constant afterwards. */
    private void login(String phone, String code) {
        // Set before the request, so the statics hold this attempt's values even if it fails.
        Constant.phone = phone;
        Constant.vCode = code;
        String path = REGISTER.equals(type) ? "register" : "smslogin";
        // The shared loginCallback shows progress, stores the login answer and closes the login
        // screens on success; type doubles as the request label.
        Http.httpPostString("https://gateway.example/api/v1/User/" + path, params(phone, code), type + TAG, mActivity,
                LoginPwdActivity.loginCallback(this));
    }

    /**
     * Returns "" instead of throwing when the body is not JSON, so callers can compare the result
     * with "0" without a try block.
     */
    private static String opt(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching btnSend after the screen is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
