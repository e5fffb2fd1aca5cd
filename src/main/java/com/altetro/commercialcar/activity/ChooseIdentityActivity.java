/*
 * Lets the user pick or switch between a driver identity and a cargo-owner identity, and saves the
 * choice on the server. The intent extra jumpPage picks the mode: a value of 1 shows the
 * first-choice layout, and any other value shows the switch layout with the current role. Both
 * modes first fetch the role list, which caches the two role ids in shared preferences under
 * roleDriver and roleCargoOwner. Submitting sends a PUT with the chosen id. On success the role
 * code and roleId are stored and the screen closes, and in the first-choice mode MainActivity is
 * also opened. One HttpCallback handles both requests by request code, and the identity field
 * carries the current choice from the click handlers through to the response.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.LoginSuccessEvent;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are package-private so the ButterKnife injector can assign them when
 * onCreate calls ButterKnife.inject.
 */
public class ChooseIdentityActivity extends BaseActivity {
    private static final String TAG = ChooseIdentityActivity.class.getSimpleName();
    public static final int GET_C_ROLE = 3;//C端 角色
    private static final int GETROLE = 208;//获取角色
    private static final int PUTUSERROLE = 209;//切换角色
    ImageView ivChangeIdBack;
    RelativeLayout rlChangeIdTop;
    TextView tvChangeIdTitle;
    TextView tvChangeIdDriver;
    TextView tvChangeIdDriverTips;
    RelativeLayout rlChangeIdDriver;
    TextView tvChangeIdCargoOwner;
    TextView tvChangeIdCargoOwnerTips;
    RelativeLayout rlChangeIdCargoOwner;
    ImageView ivChangeIdNoEnable;
    ImageView ivChangeIdEnable;
    RelativeLayout btnChangeIdOk;
    ImageView ivChangeIdDriverNoCheck;
    ImageView ivChangeIdDriverCheck;
    ImageView ivChangeIdCargoNoCheck;
    ImageView ivChangeIdCargoCheck;
    TextView tvChangeIdCurRole;
    ImageView ivChangeIdCurDriverRole;
    ImageView ivChangeIdCurCargoRole;
    Button btnChangeIdCurRole;
    Button btnChangeIdBack;
    private int identity = 0;//1 司机 2 货主
    /**
     * This is only read from preferences in switch mode, and it is compared against the cached
     * driver and cargo-owner ids.
     */
    private String roleId;
    private LinearLayout layoutChangeIdFirst, layoutChangeIdSecond;
    /**
     * This is true only when jumpPage is 1. It decides which layout shows, whether changeRoleShow
     * runs, and whether a successful submit opens MainActivity.
     */
    private boolean isFistChangeRole = true;
    /**
     * This holds -1 when the extra is absent, and that value leads to switch mode.
     */
    private int jumpPage;
    @Override
    protected void setContentView() {
        setView(R.layout.activity_chooseidentity, true, -1);
        layoutChangeIdFirst = (LinearLayout) findViewById(R.id.layout_changeId_first);
        layoutChangeIdSecond = (LinearLayout) findViewById(R.id.layout_changeId_second);
        jumpPage = getIntent().getIntExtra("jumpPage", -1);
        if (jumpPage == 1) {
            isFistChangeRole = true;
        } else {
            isFistChangeRole = false;
        }
        initView();
        // The role list is requested in both modes because submitRole and changeRoleShow both
        // depend on the cached role ids.
        getRoleData();
    }

    /**
     * Each VdsAgent call reports the same visibility change to the GrowingIO SDK, so the two calls
     * stay in pairs.
     */
    private void initView() {
        if (isFistChangeRole) {
            layoutChangeIdFirst.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutChangeIdFirst, View.VISIBLE);
            layoutChangeIdSecond.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutChangeIdSecond, View.GONE);
        } else {
            layoutChangeIdFirst.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutChangeIdFirst, View.GONE);
            layoutChangeIdSecond.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutChangeIdSecond, View.VISIBLE);
            // roleId is loaded before changeRoleShow, which compares it with the cached ids.
            roleId = SharePreferenceUtils.getString(this, "roleId");
            changeRoleShow();
        }

    }

    /**
     * This is a GET with no body, and its response is handled in the GETROLE branch of
     * httpCallback.
     */
    private void getRoleData() {
        String url = "https://gateway.example/api/v1/QueryApolloSettings?spaceName=ZCS.Setting&key=SycClientUserSecureRole";
        Http.httpGet(url, null, GETROLE, "获取C端角色" + TAG, this, httpCallback);

    }

    /**
     * 切换身份设置当前身份
     */
    private void changeRoleShow() {
        // Runs with the ids cached by an earlier visit, and again once this visit's role list has
        // come. If roleId matches neither cached id, identity stays 0, and the switch button then
        // only shows the "choose an identity" toast.
        if (roleId.equals(SharePreferenceUtils.getString(this, "roleCargoOwner"))) {
            // Here identity records the current role, and it is what the switch button flips
            // before submitting.
            identity = 2;
            tvChangeIdCurRole.setText("您当前的身份为“货主”");
            ivChangeIdCurDriverRole.setVisibility(View.GONE);
            ivChangeIdCurCargoRole.setVisibility(View.VISIBLE);
            btnChangeIdCurRole.setText("切换为“司机”身份");
        } else if (roleId.equals(SharePreferenceUtils.getString(this, "roleDriver"))) {
            identity = 1;
            tvChangeIdCurRole.setText("您当前的身份为“司机”");
            ivChangeIdCurDriverRole.setVisibility(View.VISIBLE);
            ivChangeIdCurCargoRole.setVisibility(View.GONE);
            btnChangeIdCurRole.setText("切换为“货主”身份");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Only the image back button, the switch button and the confirm button are checked with
     * isFastClick. Tapping a role row only marks it and submits nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_changeId_back:
                if (!CommonUtil.isFastClick()) {
                    goBack();
                }
                break;
            case R.id.rl_changeId_driver:
                // The row choice is kept in identity for the confirm button, and changeIdentity
                // redraws the check marks.
                identity = 1;
                changeIdentity(identity);
                break;
            case R.id.rl_changeId_cargoOwner:
                identity = 2;
                changeIdentity(identity);
                break;
            case R.id.btn_changeId_curRole:
                if (CommonUtil.isFastClick()) {
                    break;
                }
                // A worked case: when the current role is driver, identity goes from 1 to 2 and
                // the cargo-owner id is sent. When identity is 0 nothing flips, and submitRole
                // only shows a toast.
                if (identity == 1) {
                    identity = 2;
                } else if (identity == 2) {
                    identity = 1;
                }
                // submits the switched identity
                submitRole();
                break;
            case R.id.btn_changeId_ok:
                if (!CommonUtil.isFastClick()) {
                    submitRole();
                }
                break;
            case R.id.btn_changeId_back:
                // The second layout's back button closes the screen without returning to the login
                // screen, unlike goBack.
                finish();
                break;
        }
    }

    /**
     * An identity of 1 sends the cached driver id, and any other non-zero value sends the cached
     * cargo-owner id. The progress dialog is closed in httpCallback.
     */
    private void submitRole() {
        if (identity == 0) {
            ToastUtils.showToasts("请选择身份");
            return;
        }
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            if (identity == 1) {
                jsonObject.put("roleId", SharePreferenceUtils.getString(this, "roleDriver"));
            } else {
                jsonObject.put("roleId", SharePreferenceUtils.getString(this, "roleCargoOwner"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
        String putUserRole = "https://gateway.example/api/v2/User/userrole";
        Http.httpPut(putUserRole, jsonObject, PUTUSERROLE, "切换身份" + TAG, mActivity, httpCallback);
    }

    /**
     * The progress dialog is closed before the isDestroyed check, so it is closed even when the
     * response comes after the activity is gone.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onResponse(String s, int requestCode) {
            super.onResponse(s, requestCode);
            dismissProgressDialog();
            if (isDestroyed()) {
                return;
            }
            switch (requestCode) {
                case GETROLE:
                    try {
                        // A role named exactly 货主 is cached as roleCargoOwner, and any other name,
                        // including an empty one, is cached as roleDriver, so the last such entry
                        // wins. For example, [{RoleId:a,RoleName:司机},{RoleId:b,RoleName:货主}] gives
                        // roleDriver=a and roleCargoOwner=b.
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject myJsonObject = jsonArray.getJSONObject(i);
                            String role = myJsonObject.optString("RoleId");
                            String roleName = myJsonObject.optString("RoleName");
                            if (Judge.p(roleName) && roleName.equals("货主")) {
                                SharePreferenceUtils.setString(ChooseIdentityActivity.this, "roleCargoOwner", role);
                            } else {
                                SharePreferenceUtils.setString(ChooseIdentityActivity.this, "roleDriver", role);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This still runs after a parse error, so the display then relies on any ids
                    // cached earlier.
                    if (!isFistChangeRole) changeRoleShow();
                    break;
                case PUTUSERROLE:
                    if (s != null) {
                        JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                        // A ret of 0 means success. Any other value takes the message branch
                        // below.
                        if (jsonObject.get("ret").getAsInt() == 0) {
                            if (identity == 1) {//司机
                                // The role code is 3 for driver and 4 for cargo owner. roleId is
                                // set to the same cached id that submitRole sent.
                                SharePreferenceUtils.setInt(ChooseIdentityActivity.this, "role", 3);
                                SharePreferenceUtils.setString(ChooseIdentityActivity.this, "roleId", SharePreferenceUtils.getString(ChooseIdentityActivity.this, "roleDriver"));
                            } else {//货主
                                SharePreferenceUtils.setInt(ChooseIdentityActivity.this, "role", 4);
                                SharePreferenceUtils.setString(ChooseIdentityActivity.this, "roleId", SharePreferenceUtils.getString(ChooseIdentityActivity.this, "roleCargoOwner"));
                            }

                            if (isFistChangeRole) {
                                startActivity(MainActivity.class);
                                // postSticky keeps the event so that subscribers which register
                                // after MainActivity starts still receive it.
                                EventBus.getDefault().postSticky(new LoginSuccessEvent());
                            }
                            finish();
                        } else {
                            if (Judge.p(jsonObject.get("message").getAsString())) {
                                ToastUtils.showToasts(jsonObject.get("message").getAsString());
                            }
                            // In switch mode this puts identity back to the role stored in roleId,
                            // which undoes the flip the switch button made before submitting.
                            if (!isFistChangeRole) changeRoleShow();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(String s, int i) {
            dismissProgressDialog();
            if (isDestroyed()) {
                return;
            }
            super.onError(s, i);
            ToastUtils.showToasts(s);
            // Only a failed PUT in switch mode restores identity and the labels. A failed GET only
            // shows the error.
            if (i == PUTUSERROLE && !isFistChangeRole) changeRoleShow();
        }
    };

    /**
     * In first-choice mode this goes back to LoginPwdActivity with ChooserRoleBack set to true.
     * Otherwise it only closes this screen.
     */
    private void goBack() {
        if (jumpPage == 1) {
            Intent intent = new Intent(this, LoginPwdActivity.class);
            intent.putExtra("ChooserRoleBack", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The parameter hides the field of the same name. For 2, the driver row is unchecked and drawn
     * in #FF232437 with tips in #66232437, while the cargo-owner row is checked and blue, with its
     * tips at 0x66 alpha, about 40%.
     */
    private void changeIdentity(int identity) {
        switch (identity) {
            case 1:
                ivChangeIdDriverNoCheck.setVisibility(View.GONE);
                ivChangeIdDriverCheck.setVisibility(View.VISIBLE);
                ivChangeIdCargoCheck.setVisibility(View.GONE);
                ivChangeIdCargoNoCheck.setVisibility(View.VISIBLE);
                tvChangeIdCargoOwner.setTextColor(Color.parseColor("#FF232437"));
                tvChangeIdCargoOwnerTips.setTextColor(Color.parseColor("#66232437"));
                tvChangeIdDriver.setTextColor(Color.parseColor("#FF007AFF"));
                tvChangeIdDriverTips.setTextColor(Color.parseColor("#66007AFF"));
                break;
            case 2:
                ivChangeIdDriverNoCheck.setVisibility(View.VISIBLE);
                ivChangeIdDriverCheck.setVisibility(View.GONE);
                ivChangeIdCargoCheck.setVisibility(View.VISIBLE);
                ivChangeIdCargoNoCheck.setVisibility(View.GONE);
                tvChangeIdDriver.setTextColor(Color.parseColor("#FF232437"));
                tvChangeIdDriverTips.setTextColor(Color.parseColor("#66232437"));
                tvChangeIdCargoOwner.setTextColor(Color.parseColor("#FF007AFF"));
                tvChangeIdCargoOwnerTips.setTextColor(Color.parseColor("#66007AFF"));
                break;
        }
        // The confirm button's enabled image shows only for a non-zero identity, and this method's
        // callers only pass 1 or 2.
        if (identity != 0) {
            ivChangeIdNoEnable.setVisibility(View.GONE);
            ivChangeIdEnable.setVisibility(View.VISIBLE);
        } else {
            ivChangeIdNoEnable.setVisibility(View.VISIBLE);
            ivChangeIdEnable.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so that super does not also handle it after the
            // login screen is started.
            if (jumpPage == 1) {
                Intent intent = new Intent(this, LoginPwdActivity.class);
                intent.putExtra("ChooserRoleBack", true);
                startActivity(intent);
                finish();
                return true;
            } else {
                finish();
            }
        }
        // Any other key, and back in switch mode after finish, still goes to super.onKeyDown.
        return super.onKeyDown(keyCode, event);
    }
}
