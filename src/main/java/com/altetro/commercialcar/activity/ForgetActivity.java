/*
 * Implements the forgot-password screen: the user enters a phone number, and the send-code button
 * stays disabled until the field holds text. A tap runs a local format check, then a GET that asks
 * whether the number is registered, and only on a positive answer a POST that requests an SMS
 * code. On success it opens CheckCodeActivity and closes itself. The progress dialog opens in the
 * registration check's onBefore and, on the success path, stays open until the SMS request
 * answers, so it covers both requests.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the tag passed with each HTTP request.
     */
    private final String TAG = ForgetActivity.class.getSimpleName();
    ImageView ivForgetBack;
    RelativeLayout rlForgetTop;
    ClearEditText edForgetCetLoginName;
    ImageView ivForgetNoEnable;
    ImageView ivForgetEnable;
    RelativeLayout btnForgetSendCode;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_forget, true, -1);
        // This dereferences an injected field, so it relies on ButterKnife.inject having already
        // run when setContentView is called.
        edForgetCetLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This tests the untrimmed length, so a lone space enables the button; check later
                // trims and rejects it.
                if (s.length() > 0) {
                    ivForgetNoEnable.setVisibility(View.GONE);
                    ivForgetEnable.setVisibility(View.VISIBLE);
                    btnForgetSendCode.setEnabled(true);
                } else {
                    ivForgetNoEnable.setVisibility(View.VISIBLE);
                    ivForgetEnable.setVisibility(View.GONE);
                    btnForgetSendCode.setEnabled(false);
                }
            }
        });
    }

    /**
     * Only reached through the listeners the injector attaches to the back image and the send-code
     * button.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_back:
                finish();
                break;
            case R.id.btn_forget_sendCode:
                if (check()){
                    // The send-code request is chained behind the registration check, so no SMS is
                    // requested for an unregistered number or when the check fails.
                    checkPhoneNumRegisted(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, int result) {
                            // The registration check reports 1 only when the server confirms the
                            // number; every other outcome reports 0.
                            if (result > 0){
                                getCode();
                            }
                        }
                    });
                }
                break;
        }
    }

    private boolean check(){
        String phoneNum = edForgetCetLoginName.getText().toString().trim();

        // Passes only when the trimmed text has at least 11 characters and both Judge.n calls
        // return false; for example, a 10-digit entry fails on length alone.
        if (!Judge.n(phoneNum) && phoneNum.length() >= 11 && !Judge.n(StringUtil.isMobileNO(phoneNum))){

            return true;
        }else {
            ToastUtils.showToasts("您输入的手机号码错误，请重新输入");
            // Clearing the field fires the text watcher, which disables the send-code button
            // again.
            edForgetCetLoginName.setText("");
            return false;
        }
    }

    private void getCode() {
        // The trimmed number is written to the shared static Constant.phone before the request,
        // even if the SMS request then fails.
        Constant.phone = edForgetCetLoginName.getText().toString().trim();
        JSONObject param = new JSONObject();
        try {
            param.put("channelType", 25);
            param.put("phoneNumber", edForgetCetLoginName.getText().toString().trim());
            param.put("functionType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPostString("https://gateway.example/api/common/sendsms", param, TAG, mActivity, new HttpCallback() {
            @Override
            public void onError(String e, int id) {
                GlobalKt.log(TAG, "[忘记密码发送验证码] onError: " + e);
                // After destruction the callback returns before touching the dialog or the UI.
                if (isDestroyed()) return;
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, "[忘记密码发送验证码] onResponse: " + response);
                if (isDestroyed()) return;
                dismissProgressDialog();
                try {
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.optString("ret");
                    // Only ret "0" counts as success; any other value, or an unparsable body
                    // caught below, shows the same retry toast.
                    if ("0".equals(ret)) {
                        Intent intent = new Intent(ForgetActivity.this, CheckCodeActivity.class);
                        intent.putExtra("forget", "1");
                        intent.putExtra("type", "找回密码");
                        startActivity(intent);
                        // Finishing here takes this screen off the back stack, so going back from
                        // the code screen skips it.
                        finish();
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
     * Calls lsn.onItemClick with position 0 and result 1 when the number is registered, and with
     * result 0 on a network error, a negative answer or a bad body.
     */
    private void checkPhoneNumRegisted(final OnItemClickListener lsn) {
        JSONObject param = new JSONObject();
        try {
            param.put("phoneNumber", edForgetCetLoginName.getText().toString().trim());
            param.put("channelType", 25);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v1/User/verifyregisterV2", param, TAG, mActivity, new HttpCallback() {
            @Override
            public void onBefore(int id) {
                // This dialog is dismissed in this method only on failure paths; on success
                // getCode's callback closes it.
                showProgressDialog();
            }

            @Override
            public void onError(String e, int id) {
                GlobalKt.log(TAG, "[忘记密码验证手机号是否注册] onError: " + e);
                if (isDestroyed()) return;
                dismissProgressDialog();
                lsn.onItemClick(0,0);
            }

            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, "[忘记密码验证手机号是否注册] onResponse: " + response);
                // If the activity is destroyed, lsn is never called and nothing further happens.
                if (isDestroyed()) return;
                try {
                    JSONObject obj = new JSONObject(response);
                    String ret = obj.optString("ret");
                    JSONObject data = obj.optJSONObject("data");
                    // A response without a "data" object throws here, and the catch below treats
                    // that as "not registered".
                    int state = data.optInt("state");
                    // Both the ret "0" and a state of 1 are needed; state 0 or a missing value
                    // takes the else branch.
                    if ("0".equals(ret) && state == 1) {
                        lsn.onItemClick(0,1);
                    } else {
                        dismissProgressDialog();
                        ToastUtils.showToasts("账号不存在，请先注册");
                        lsn.onItemClick(0,0);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtils.showToasts("账号不存在，请先注册");
                    lsn.onItemClick(0,0);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so field access in setContentView depends on the base
        // class calling it only after this point.
        ButterKnife.inject(this);
    }


}
