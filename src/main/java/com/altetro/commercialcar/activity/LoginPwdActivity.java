/*
 * Logs a user in with phone and password and holds the logic shared by every login path.
 * loginCallback wraps a request so that a ret-0 answer with a data object goes to loggedIn, which
 * copies the answer's fields to the prefs under TEXT_KEYS and FLAG_KEYS, stores the role, posts a
 * sticky LoginSuccessEvent, picks a follow-up screen and posts FinishLoginEvent, which closes this
 * activity through onEvent. clearLogin removes the same keys and posts LogoutEvent. The EventBus
 * registration in onCreate is paired with the unregister in onDestroy.
 */
package com.altetro.commercialcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.FinishLoginEvent;
import com.altetro.commercialcar.bean.LoginSuccessEvent;
import com.altetro.commercialcar.bean.LogoutEvent;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password login. Extras: tokenErr (opened after an expired token) and ChooserRoleBack (the first
 * identity choice was abandoned) both drop the stored login. Register and SMS login go through
 * CheckCodeActivity, a forgotten password through ForgetActivity.
 */
public class LoginPwdActivity extends BaseActivity {
    /**
     * Forms part of the request label.
     */
    private static final String TAG = LoginPwdActivity.class.getSimpleName();
    /** Text prefs of the login answer, stored under the answer's own keys (removed again on logout). */
    private static final String[] TEXT_KEYS = {"id", "userCenterId", "token", "refreshToken", "phone", "account",
            "nickname", "photoFile", "linkmanTel", "linkmanName", "proName", "cityName", "address", "birthday",
            "idNumber", "departName", "belongDepartId", "dePartId", "storeId", "merchantId", "roleId"};
    /**
     * Boolean prefs, copied with optBoolean and removed together with the text keys.
     */
    private static final String[] FLAG_KEYS = {"isSetPassword", "isAuthenticate"};

    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_login_pwd, true, R.id.rl_login_top);
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPwd = (EditText) findViewById(R.id.et_login_pwd);
        // The stored phone is read before clearLogin removes it, so the field still shows the last
        // number after an expired token.
        String phone = SharePreferenceUtils.getString(this, "phone");
        if (getIntent().getBooleanExtra("tokenErr", false) || getIntent().getBooleanExtra("ChooserRoleBack", false)) {
            clearLogin(this);
        }
        // Without a stored phone the field falls back to Constant.phone, which loggedIn and the
        // SMS screens set.
        etPhone.setText(Judge.p(phone) ? phone : Constant.phone);
        for (int id : new int[]{R.id.iv_login_back, R.id.btn_login, R.id.tv_login_sms, R.id.tv_login_register, R.id.tv_login_forget}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets a login completed in CheckCodeActivity close this screen too, through
        // onEvent.
        EventBus.getDefault().register(this);
    }

    private void onClick(View view) {
        if (CommonUtil.isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_sms:
            case R.id.tv_login_register:
                intent = new Intent(this, CheckCodeActivity.class);
                // Both links open the same screen; only the type extra differs, and the typed
                // phone is carried over.
                intent.putExtra("type", view.getId() == R.id.tv_login_sms ? CheckCodeActivity.SMS_LOGIN : CheckCodeActivity.REGISTER);
                intent.putExtra("phone", etPhone.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.tv_login_forget:
                startActivity(ForgetActivity.class);
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        // The password is not trimmed, so spaces count toward the 6 to 18 length; e.g. "abc 12"
        // has length 6 and passes.
        String pwd = etPwd.getText().toString();
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToasts("请输入正确的手机号");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 18) {
            ToastUtils.showToasts("请输入6-18位登录密码");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("channelType", 25);
            params.put("phoneNumber", phone);
            params.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPostString("https://gateway.example/api/v1/User/login", params, "密码登录" + TAG, mActivity, loginCallback(this));
    }

    /** Callback of the three login requests (password, SMS, register): a ret-0 answer logs the user in. */
    static HttpCallback loginCallback(final BaseActivity activity) {
        return new HttpCallback() {
            @Override
            public void onBefore(int id) {
                activity.showProgressDialog();
            }

            @Override
            public void onError(String error, int id) {
                activity.dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                activity.dismissProgressDialog();
                // After the dialog is closed, an answer for a destroyed screen is dropped, so
                // nothing is stored.
                if (activity.isDestroyed()) return;
                try {
                    JSONObject obj = new JSONObject(response);
                    // A ret other than 0 has had its message toasted by Http already.
                    if (obj.optInt("ret", -1) == 0 && obj.optJSONObject("data") != null) {
                        // getJSONObject cannot throw here because optJSONObject was just found
                        // non-null.
                        loggedIn(activity, obj.getJSONObject("data"));
                    }
                } catch (JSONException e) {
                    // Reached when the response body is not a JSON object.
                    ToastUtils.showToasts("登录失败，请稍后重试");
                }
            }
        };
    }

    /**
     * Stores the login answer in the prefs, tells the app (sticky LoginSuccessEvent), then leads a user
     * without a password to SettingPwdActivity (which goes on to the identity choice) and a C-side user
     * without a chosen identity to ChooseIdentityActivity; closes the login screens.
     */
    static void loggedIn(Activity activity, JSONObject data) {
        for (String k : TEXT_KEYS) {
            // Only keys present in the answer are written, so a missing key keeps its old pref; a
            // JSON null is stored as null.
            if (data.has(k)) SharePreferenceUtils.setString(activity, k, data.isNull(k) ? null : data.optString(k));
        }
        for (String k : FLAG_KEYS) {
            if (data.has(k)) SharePreferenceUtils.setBoolean(activity, k, data.optBoolean(k));
        }
        // role defaults to 0 when absent; it is kept outside TEXT_KEYS, which is why clearLogin
        // leaves it.
        int role = data.optInt("role");
        SharePreferenceUtils.setInt(activity, "role", role);
        Constant.phone = data.optString("phone");
        EventBus.getDefault().postSticky(new LoginSuccessEvent());
        // && binds tighter than ||: roles 1 and 2 count as chosen outright, roles 3 and 4 only
        // when Judge.p accepts roleId, and any other role, such as 0, does not.
        boolean roleChosen = role == 1 || role == 2 || (role == 3 || role == 4) && Judge.p(data.optString("roleId"));
        // A missing password comes first; for such a user the identity choice is reached later
        // from SettingPwdActivity.
        if (!data.optBoolean("isSetPassword")) {
            activity.startActivity(new Intent(activity, SettingPwdActivity.class));
        } else if (!roleChosen) {
            Intent intent = new Intent(activity, ChooseIdentityActivity.class);
            intent.putExtra("toMain", true);
            intent.putExtra("jumpPage", 1);
            activity.startActivity(intent);
        }
        ToastUtils.showToasts("登录成功");
        // Every registered LoginPwdActivity closes on this event; the calling activity is finished
        // directly on the next line.
        EventBus.getDefault().post(new FinishLoginEvent());
        activity.finish();
    }

    /** Forgets the stored login (the role stays, as on logout). */
    static void clearLogin(Context context) {
        // Removes exactly the keys loggedIn writes, except role.
        for (String k : TEXT_KEYS) SharePreferenceUtils.remove(context, k);
        for (String k : FLAG_KEYS) SharePreferenceUtils.remove(context, k);
        // Removing the sticky event keeps subscribers that register later from seeing a login that
        // no longer exists.
        EventBus.getDefault().removeStickyEvent(LoginSuccessEvent.class);
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishLoginEvent event) {
        // Closes this screen when a login has completed on any screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
