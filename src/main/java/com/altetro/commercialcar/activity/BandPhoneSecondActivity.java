/*
 * Binds a new phone number to the signed-in user in three server steps. The code button checks the
 * typed number's format and asks the server whether it is already registered; only if it is not
 * does it send an SMS code and start a 60-second countdown. The confirm button checks that code
 * against the number and, once it is accepted, posts the change with the user id stored under
 * "id". On success the new number is saved under "phone" and the flow returns to SafeActivity. The
 * handler, created on the main thread, turns the code button off and on and closes the progress
 * dialog.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BandPhoneSecondActivity extends BaseActivity {
    private final String TAG = BandPhoneSecondActivity.class.getSimpleName();

    EditText edBandSecondPhone;
    EditText edBandSecondYzm;
    RelativeLayout relTrue;
    /**
     * Set only by the confirm click, from the trimmed phone input; the code click uses a local of
     * the same name, so yzmTrue and the change request always use the number present at confirm
     * time.
     */
    private String strPhone;
    private String sUserId;
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    Button btnBandSecondYzm;
    private CountDownTimer countDownTimer;
    /**
     * what 1 disables the code button, 1000 closes the progress dialog, and any other value, such
     * as 2 from the timer's end, enables the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                btnBandSecondYzm.setEnabled(false);
            } else if (msg.what == 1000) {
                dismissProgressDialog();
            } else {
                btnBandSecondYzm.setEnabled(true);
            }
        }
    };

    @Override
    protected void setContentView() {
        setView(R.layout.activity_bandphone_second);
        mOkHttpClient.newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // The stored user id goes into the change request; it is read once here, so a change to
        // the preference while this screen is open is not seen.
        sUserId = SharePreferenceUtils.getString(BandPhoneSecondActivity.this, "id");
        edBandSecondYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.length();
            }
        });

        // Counts 60 s in 1 s ticks; integer division shows 59,999 ms as "59s", and onFinish posts
        // 2 to enable the button again.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnBandSecondYzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                handler.sendEmptyMessage(2);
                btnBandSecondYzm.setText("重新发送");
            }
        };
    }

    private void getYzm(String phone) {
        // The countdown starts as soon as the send is issued, whatever the outcome of the request.
        countDownTimer.start();
        Http.httpPostString("https://gateway.example/api/common/sendsms", commitCode(phone), TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, "获取验证码 onResponse=" + response);
                if (isDestroyed()) return;
                ToastUtils.showToasts("获取验证码成功");
            }
        });
    }

    /**
     * Checks the entered code for strPhone with the server, but only when the code has at least
     * six characters and strPhone at least eleven. ret "0" leads on to the change request; any
     * other ret closes the dialog through message 1000 and shows an error.
     */
    private void yzmTrue() {
        if (edBandSecondYzm.length() >= 6) {
            if (strPhone.length() >= 11) {
                JSONObject commitRegistJson = new JSONObject();
                try {
                    commitRegistJson.put("vCode", edBandSecondYzm.getText().toString());
                    commitRegistJson.put("phoneNumber", strPhone);
                    commitRegistJson.put("functionType", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Http.httpGet("https://gateway.example/api/common/checkvcode", commitRegistJson, TAG, mActivity, new HttpCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isDestroyed()) return;
                        GlobalKt.log(TAG, "BandPhoneActivity---response--->" + response);
                        try {
                            GlobalKt.log(TAG, "BandPhoneSecondActivity---response--->" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            String ret = jsonObject.optString("ret");
                            if (ret.equals("0")) {
                                yzmTrueOrPhoneTrueNext();
                            } else {
                                handler.sendEmptyMessage(1000);
                                showToast("输入的验证码不对");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private JSONObject commitCode(String phoneNumber) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelType", 25);
            json.put("phoneNumber", phoneNumber);
            json.put("functionType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts the trimmed code, strPhone and the stored user id to the change endpoint. Both
     * callbacks post 1000 first, so the progress dialog closes whatever the outcome; ret "0" saves
     * the phone input as the new number and goes back to SafeActivity.
     */
    private void yzmTrueOrPhoneTrueNext() {
        Http.httpPostString("https://gateway.example/api/membership/changephone", commitPhones(strPhone, sUserId, edBandSecondYzm.getText().toString().trim()), TAG, mActivity, new HttpCallback() {

            @Override
            public void onError(String e, int id) {
                GlobalKt.log(TAG, "修改手机号 onError=" + e);
                if (isDestroyed()) return;
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, "修改手机号 onResponse=" + response);
                if (isDestroyed()) return;
                handler.sendEmptyMessage(1000);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ret = jsonObject.optString("ret");
                    String message = jsonObject.optString("message");
                    if ("0".equals(ret)) {
                        ToastUtils.showToasts("手机号更换成功");
                        SharePreferenceUtils.setString(BandPhoneSecondActivity.this, "phone", edBandSecondPhone.getText().toString().trim());
                        Intent intent = new Intent(BandPhoneSecondActivity.this, SafeActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                        // SafeActivity in the task and brings it to the front.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // On failure the server's message field is shown as is; an absent field
                        // gives an empty toast text through optString.
                        ToastUtils.showToasts(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.btnBandSecondYzm:
                if (!CommonUtil.isFastClick()) {
                    // The code-button checks run in order: fewer than 11 characters first, then
                    // StringUtil.isMobileNO, each with its own toast; only a number passing both
                    // is checked for registration.
                    String strPhone = edBandSecondPhone.getText().toString();
                    if (strPhone.length() < 11) {
                        ToastUtils.showToasts("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(strPhone)) return;
                    if (!StringUtil.isMobileNO(strPhone)) {
                        ToastUtils.showToasts("请输入正确的手机号!");
                        return;
                    }
                    checkPhoneNumRegisted(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, int tag) {
                            // tag 1 means the number is free: the button is disabled through
                            // message 1 and the code is sent; tag 0 leaves the button as it was.
                            if (tag > 0) {
                                handler.sendEmptyMessage(1);
                                getYzm(strPhone);
                            }
                        }
                    });
                }
                break;
            case R.id.relTrue:
                if (!CommonUtil.isFastClick()) {
                    // The confirm button needs at least six characters of code. It then re-reads
                    // and trims the phone input into strPhone and checks its format before
                    // yzmTrue, so editing the number after sending the code sends the new number
                    // to the check.
                    if (edBandSecondYzm.getText().toString().length() < 6) {
                        ToastUtils.showToasts("请输入6位数字验证码");
                    } else {
                        strPhone = edBandSecondPhone.getText().toString().trim();
                        if (!StringUtil.isMobileNO(strPhone)) {
                            ToastUtils.showToasts("请输入正确的手机号!");
                            return;
                        }
                        yzmTrue();
                    }
                }
                break;
        }
    }

    /**
     * Asks the server whether the number in the phone input is registered, reporting through
     * listener.onItemClick with tag 1 when ret is "0" and data.state is 0, and tag 0 otherwise.
     * onBefore opens the progress dialog, and every path that reports closes it.
     */
    private void checkPhoneNumRegisted(OnItemClickListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("phoneNumber", edBandSecondPhone.getText().toString().trim());
            json.put("channelType", 25);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v1/User/verifyregisterV2", json, TAG, mActivity, new HttpCallback() {
            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                GlobalKt.log(TAG, "[更换手机号验证手机号是否注册] onResponse: " + response);
                if (isDestroyed()) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ret = jsonObject.optString("ret");
                    // A response without a data object makes data.optInt throw, and the catch
                    // below handles it like a registered number: dialog closed, toast shown, tag 0
                    // reported.
                    JSONObject data = jsonObject.optJSONObject("data");
                    int state = data.optInt("state");
                    if ("0".equals(ret) && state == 0) {
                        listener.onItemClick(0, 1);
                    } else {
                        ToastUtils.showToasts("账号已经注册，无法进行绑定");
                        listener.onItemClick(0, 0);
                    }
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    ToastUtils.showToasts("账号已经注册，无法进行绑定");
                    listener.onItemClick(0, 0);
                }
            }

            @Override
            public void onError(String e, int id) {
                GlobalKt.log(TAG, "[更换手机号验证手机号是否注册] onError: " + e);
                if (isDestroyed()) return;
                dismissProgressDialog();
                listener.onItemClick(0, 0);
            }
        });
    }


    /**
     * The parameter order differs from the JSON key order; the caller passes the new number first,
     * then the user id, then the code.
     */
    private JSONObject commitPhones(String newPhoneNumber, String sUserId, String vCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("sUserId", sUserId);
            json.put("newPhoneNumber", newPhoneNumber);
            json.put("vCode", vCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from posting to the handler, which is emptied and
        // then nulled just below.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
