/*
 * Lets a user submit a real name and an 18-character ID number for real-name verification, and
 * shows the stored values read-only once verified. setContentView wires the buttons and, when the
 * isAuthenticate pref is true, fills both fields from the prefs, disables them and hides the
 * submit button. submit checks the input, sends a PUT request, and on a ret of 0 writes the same
 * three prefs that setContentView reads next time, then closes. name and idNumber are captured as
 * final locals before the request, so the values stored are the ones sent, not whatever the fields
 * hold when the answer arrives.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Real-name authentication of a C-side user: real name and 18-character ID number, sent to the
 * backend; success sets the prefs isAuthenticate (true), linkmanName and idNumber. An authenticated
 * user sees the stored name and number and no submit button.
 */
public class AuthenticationActivity extends BaseActivity {
    /**
     * Appended to the request label passed to Http.
     */
    private static final String TAG = AuthenticationActivity.class.getSimpleName();
    private EditText etName;
    private EditText etIdNumber;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_authentication, true, R.id.rl_auth_top);
        etName = (EditText) findViewById(R.id.et_auth_name);
        etIdNumber = (EditText) findViewById(R.id.et_auth_idNumber);
        findViewById(R.id.iv_auth_back).setOnClickListener(v -> finish());
        // The fast-click check stops a double tap from starting two requests.
        findViewById(R.id.btn_auth_ok).setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) submit();
        });
        // With the fields disabled and the button hidden, back is the only action left, so a
        // verified user cannot resubmit from this screen.
        if (SharePreferenceUtils.getBoolean(this, "isAuthenticate")) {
            ((TextView) findViewById(R.id.tv_auth_state)).setText("您已通过实名认证");
            etName.setText(SharePreferenceUtils.getString(this, "linkmanName"));
            etIdNumber.setText(SharePreferenceUtils.getString(this, "idNumber"));
            etName.setEnabled(false);
            etIdNumber.setEnabled(false);
            findViewById(R.id.btn_auth_ok).setVisibility(View.GONE);
        }
    }

    private void submit() {
        final String name = etName.getText().toString().trim();
        // Upper-casing lets a lowercase final letter pass the pattern below; for example, a number
        // ending in "x" becomes one ending in "X".
        final String idNumber = etIdNumber.getText().toString().trim().toUpperCase();
        if (Judge.n(name)) {
            ToastUtils.showToasts("请输入真实姓名");
            return;
        }
        // The pattern needs exactly 17 digits followed by a digit or X, with no checksum test, so
        // a 17- or 19-character input is rejected.
        if (!idNumber.matches("\\d{17}[\\dX]")) {
            ToastUtils.showToasts("请输入正确的18位身份证号码");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("realName", name);
            params.put("idNumber", idNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut("https://gateway.example/api/v1/User/authentication", params, "实名认证" + TAG, mActivity, new HttpCallback() {
            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }

            @Override
            public void onError(String error, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog opened in onBefore is closed on this path as well as in onError.
                dismissProgressDialog();
                // An answer that arrives after the screen is destroyed is dropped, so nothing is
                // stored and no toast is shown.
                if (isDestroyed()) return;
                try {
                    // A ret other than 0 has had its message toasted by Http already.
                    if (new JSONObject(response).optInt("ret", -1) == 0) {
                        // These three writes are what make the next opening of this screen show
                        // the read-only view.
                        SharePreferenceUtils.setBoolean(mContext, "isAuthenticate", true);
                        SharePreferenceUtils.setString(mContext, "linkmanName", name);
                        SharePreferenceUtils.setString(mContext, "idNumber", idNumber);
                        showToast("认证成功");
                        finish();
                    }
                } catch (JSONException e) {
                    // Reached only when the response body is not a JSON object.
                    showToast("认证失败，请稍后重试");
                }
            }
        });
    }
}
