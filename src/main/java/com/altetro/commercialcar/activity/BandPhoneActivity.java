/*
 * Lets the user confirm the phone number passed in by the caller before moving on to bind a new
 * one. A code button sends an SMS code to that number and starts a 60-second countdown, while the
 * handler keeps the button disabled until the countdown ends. The next button checks the entered
 * code against the server and opens BandPhoneSecondActivity once it is accepted. setContentView
 * must run first, since it reads the phone extra and builds the timer that getYzm and OnClick rely
 * on.
 */
package com.altetro.commercialcar.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BandPhoneActivity extends BaseActivity {
    private final String TAG = BandPhoneActivity.class.getSimpleName();

    TextView tvBandPhone;
    EditText edBandYzm;
    Button btnBandYzm;
    RelativeLayout relNext;

    private String phone;

    private OkHttpClient mOkHttpClient = new OkHttpClient();
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private CountDownTimer countDownTimer;

    /**
     * Created with the activity, so its messages run on the main thread: what 1 disables the code
     * button, and any other value, such as 2 from the timer's end, enables it again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                btnBandYzm.setEnabled(false);
            } else {
                btnBandYzm.setEnabled(true);
            }
        }
    };

    @Override
    protected void setContentView() {
        setView(R.layout.activity_bandphone);
        mOkHttpClient = mOkHttpClient.newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            tvBandPhone.setText(phone);
        }
        // Counts 60000 ms in steps of 1000 ms; onTick truncates, so 59,999 ms left shows as "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnBandYzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Message 2 re-enables the code button through the handler, and the label switches
                // to the resend text.
                handler.sendEmptyMessage(2);
                btnBandYzm.setText("重新发送");
            }
        };

    }

    private void getYzm(String phone) {
        // The countdown starts before the request, whatever its outcome; only the success callback
        // shows a toast.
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
     * channelType 25 and functionType "0" are sent as given; a JSONException is only printed, and
     * the object is returned either way.
     */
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

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.btnBandYzm:
                // The send runs on a new thread: message 1 reaches the main-thread handler to
                // disable the button, then getYzm starts the timer and the request. Nothing
                // happens if no phone extra was given.
                if (!CommonUtil.isFastClick()) {
                    if (!TextUtils.isEmpty(phone)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(1);
                                getYzm(phone);
                            }
                        }).start();
                    }
                }
                break;
            case R.id.relNext:
                if (!CommonUtil.isFastClick()) {
                    // Only the length is checked here, so six or more characters of any kind pass
                    // on to verifyCode.
                    if (edBandYzm.getText().toString().length() < 6) {
                        ToastUtils.showToasts("请输入6位数字验证码");
                    } else {
                        verifyCode();
                    }
                }
                break;
        }
    }

    /**
     * Sends the code, the phone extra and functionType "0" to the check endpoint; the request goes
     * out only when the code has at least six characters and the phone at least eleven.
     */
    private void verifyCode() {
        if (edBandYzm.getText().toString().length() >= 6) {
            if (phone.length() >= 11) {
                JSONObject commitRegistJson = new JSONObject();
                try {
                    commitRegistJson.put("vCode", edBandYzm.getText().toString());
                    commitRegistJson.put("phoneNumber", phone);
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
                            JSONObject jsonObject = new JSONObject(response);
                            String ret = jsonObject.optString("ret");
                            // ret "0" means the server accepted the code. Any other ret only shows
                            // an error toast, and a body that is not JSON is printed and ignored.
                            if ("0".equals(ret)) {
                                dismissProgressDialog();
                                ToastUtils.showToasts("验证码输入成功！");
                                relNext.setEnabled(true);
                                startActivity(BandPhoneSecondActivity.class);
                            } else {
                                showToast("请输入正确的验证码");
                                relNext.setEnabled(true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first keeps onFinish from posting to the handler, which is emptied
        // and nulled just after.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
