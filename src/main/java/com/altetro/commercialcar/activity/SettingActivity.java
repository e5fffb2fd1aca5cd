/*
 * Shows a settings screen with the app version, a red dot that flags an available update, links to
 * the about, feedback and two agreement pages, and a logout button. setContentView registers the
 * activity with EventBus and onDestroy unregisters it, so the RefreshVersionUpdateStatusEvent
 * handler runs only while the screen exists. That handler, like the first call at creation, reads
 * the stored "VersionUpdate" flag to show or hide the dot. checkVersionNew queries the server,
 * writes that flag, shows an update dialog and hands the download to VersionUpdateService through
 * a sticky event. Logout clears the push alias and the stored user keys, then returns to
 * MainActivity.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.LogoutEvent;
import com.altetro.commercialcar.bean.RefreshVersionUpdateStatusEvent;
import com.altetro.commercialcar.bean.VersionUpdateCancelEvent;
import com.altetro.commercialcar.bean.VersionUpdateEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.service.VersionUpdateService;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.InfoDialog;
import com.altetro.commercialcar.widget.VersionUpdateDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Used as the log tag and as the prefix of the version-check request label.
     */
    private final String TAG = SettingActivity.class.getSimpleName();
    ImageView imgLeft;
    RelativeLayout reltyop;
    TextView tvVersionDes;
    /**
     * Red dot on the version row, visible only while the stored "VersionUpdate" flag is true.
     */
    View vPoint;
    TextView tvVerson;
    RelativeLayout relVerson;
    RelativeLayout rlServiceAgreement;
    RelativeLayout rlPrivacyPolicy;
    RelativeLayout rlFeedBack;
    RelativeLayout relAbout;
    Button btnExit;
    private String phone;
    /**
     * Name of the update APK, built as app name + version + ".apk"; for example, app name "Car"
     * and version "1.2.0" give "Car1.2.0.apk".
     */
    private String mApkName = null;


    /**
     * Login state cached in onResume; the feedback row reads it to choose between the feedback
     * screen and the login screen.
     */
    private boolean mIsLogin = false;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_setting);
        // Registered here and unregistered in onDestroy; without this pair onEvent would never
        // fire, or EventBus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);

        ((TextView) findViewById(R.id.tvVerson)).setText("V1.0.1");

        // Sets the dot from the stored flag at creation; later changes arrive through onEvent.
        refreshVersionUpdateStatus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        phone = SharePreferenceUtils.getString(getActivity(), "phone");
        // Checked again on every resume, so coming back from the login screen updates both
        // mIsLogin and the exit button; INVISIBLE keeps the button's space in the layout.
        if (!isLogin()) {
            mIsLogin = false;
            btnExit.setVisibility(View.INVISIBLE);
        } else {
            mIsLogin = true;
            btnExit.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Dispatches by view id. Each row is ignored when CommonUtil.isFastClick returns true, except
     * that back has no check and logout checks only inside its confirm callback.
     */
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgLeft://返回
                finish();
                break;
            case R.id.relAbout://关于我们
                if (!CommonUtil.isFastClick()) {
                    startActivity(AboutUsActivity.class);
                }
                break;
            case R.id.relVerson://版本更新
                if (!CommonUtil.isFastClick()) {
                    checkVersionNew();
                }
                break;
            case R.id.rlFeedBack://帮助反馈
                if (!CommonUtil.isFastClick()) {
                    // Feedback needs a logged-in user; otherwise the password login screen opens
                    // instead.
                    if (mIsLogin) {
                        startActivity(FeedbackActivity.class);
                    } else {
                        startActivity(LoginPwdActivity.class);
                    }
                }
                break;
            case R.id.rlPrivacyPolicy://隐私政策
                if (!CommonUtil.isFastClick()) {
                    // Both agreement rows open the same web view and differ only in the "title"
                    // extra.
                    intent = new Intent(this, ProtocolsWebviewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }
                break;
            case R.id.rlServiceAgreement://服务协议
                if (!CommonUtil.isFastClick()) {
                    intent = new Intent(this, ProtocolsWebviewActivity.class);
                    intent.putExtra("title", "服务协议");
                    startActivity(intent);
                }
                break;
            case R.id.btnExit://退出登录
                // The confirm callback does all the logout work; returning null satisfies the
                // callback's return type.
                new InfoDialog(mActivity).show("提示", "您确定退出登录吗？", "取消", "确定", () -> {
                    if (!CommonUtil.isFastClick()) {
                        try {
                            String id = SharePreferenceUtils.getString(mContext, "id");
                            // The last six characters of the stored id become the numeric push
                            // sequence, so id "A00123456" gives "123456" and seq 123456. An id
                            // shorter than six characters or a tail that is not all digits throws.
                            // The catch swallows the exception, which skips setAlias and stopPush
                            // while the local logout below still runs.
                            String tag = id.substring(id.length() - 6, id.length());
                            GlobalKt.log(TAG, "deleteAlias seqStr=" + tag);
                            int seq = Integer.parseInt(tag);
                            // The alias is "stopPush" followed by the full id, and it is set
                            // before push is stopped.
                            tag = "stopPush" + id;
                            GlobalKt.log(TAG, "设置极光 tag=" + tag);
                            JPushInterface.setAlias(mContext, seq, tag);
                            JPushInterface.stopPush(mContext);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Clears the stored user, profile, role and module keys one by one; a key
                        // stored elsewhere is cleared on logout only if it is also listed here.
                        SharePreferenceUtils.remove(mContext, "id");
                        SharePreferenceUtils.remove(mContext, "userCenterId");
                        SharePreferenceUtils.remove(mContext, "token");
                        SharePreferenceUtils.remove(mContext, "refreshToken");
                        SharePreferenceUtils.remove(mContext, "isSetPassword");
                        SharePreferenceUtils.remove(mContext, "phone");
                        SharePreferenceUtils.remove(mContext, "account");
                        SharePreferenceUtils.remove(mContext, "nickname");
                        SharePreferenceUtils.remove(mContext, "photoFile");
                        SharePreferenceUtils.remove(mContext, "linkmanTel");
                        SharePreferenceUtils.remove(mContext, "linkmanName");
                        SharePreferenceUtils.remove(mContext, "proName");
                        SharePreferenceUtils.remove(mContext, "cityName");
                        SharePreferenceUtils.remove(mContext, "address");
                        SharePreferenceUtils.remove(mContext, "birthday");
                        SharePreferenceUtils.remove(mContext, "idNumber");
                        SharePreferenceUtils.remove(mContext, "isAuthenticate");
                        SharePreferenceUtils.remove(mContext, "departName");
                        SharePreferenceUtils.remove(mContext, "belongDepartId");
                        SharePreferenceUtils.remove(mContext, "dePartId");
                        SharePreferenceUtils.remove(mContext, "storeId");
                        SharePreferenceUtils.remove(mContext, "merchantId");
                        SharePreferenceUtils.remove(mContext, "roleId");
                        SharePreferenceUtils.remove(mContext, "baoXian");
                        SharePreferenceUtils.remove(mContext, "jiuYuan");
                        SharePreferenceUtils.remove(mContext, "ShouNumber");
                        SharePreferenceUtils.remove(mContext, "baoan");
                        SharePreferenceUtils.remove(mContext, "isBaoxian");
                        SharePreferenceUtils.remove(mContext, "isJiuyuan");
                        SharePreferenceUtils.remove(mContext, "isShouhou");
                        SharePreferenceUtils.remove(mContext, "isShigu");
                        SharePreferenceUtils.remove(mContext, "expresswayName");

                        SharePreferenceUtils.remove(mContext, "SafeId");
                        SharePreferenceUtils.remove(mContext, "FenceId");
                        SharePreferenceUtils.remove(mContext, "ServiceId");
                        SharePreferenceUtils.remove(mContext, "CarLiveId");
                        SharePreferenceUtils.remove(mContext, "SafeMatch");
                        SharePreferenceUtils.remove(mContext, "FenceMatch");
                        SharePreferenceUtils.remove(mContext, "ServiceMatch");
                        SharePreferenceUtils.remove(mContext, "CarLiveMatch");

                        // Posted after the keys are removed, so subscribers that reread
                        // preferences see the cleared state.
                        EventBus.getDefault().post(new LogoutEvent());


                        // The update flags are reset as well. The dot is hidden directly here and
                        // again through the refresh event below, which also reaches this
                        // activity's own onEvent.
                        SharePreferenceUtils.remove(mContext, "VersionUpdate");
                        SharePreferenceUtils.remove(mContext, "VersionUpdateShow");
                        vPoint.setVisibility(View.INVISIBLE);

                        EventBus.getDefault().post(new RefreshVersionUpdateStatusEvent());

                        Intent intent2 = new Intent(getActivity(), MainActivity.class);
                        // NEW_TASK with CLEAR_TOP brings up MainActivity; when MainActivity
                        // already exists in the task, the activities above it are finished, this
                        // screen included.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                    }
                    return null;
                }, null);


                break;
        }

    }

    /**
     * Asks the server for the latest release and compares its versionName with the installed one
     * by plain string equality, so any different name, older or newer, counts as an update.
     */
    private void checkVersionNew() {
        JSONObject params = new JSONObject();
        try {
            params.put("AppKey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback's onBefore and onAfter wrap the request with the progress dialog.
        Http.httpGet("http://app-external-api.example/app-api/v1/app/last-version", null, params,
                0, TAG + " 检测新系统版本更新", mActivity, 1, new HttpCallback() {
                    @Override
                    public void onBefore(int id) {
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(String msg, int id) {

                    }

                    @Override
                    public void onResponse(String json, int id) {
                        try {
                            JSONObject objData = new JSONObject(json);
                            // getJSONObject throws JSONException when "data" is missing or not an
                            // object, so that case ends in the catch at the bottom instead of the
                            // no-update branch.
                            JSONObject data = objData.getJSONObject("data");
                            if (data == null || CommonUtil.GetVersion(mContext).equals(data.getString("versionName"))) {
                                showToast("暂无新版本");
                                SharePreferenceUtils.setBoolean(mContext, "VersionUpdate", false);
                                PackageManager pm = getPackageManager();
                                try {
                                    PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                                    String versionName = pi.versionName;
                                    // Rebuilds the APK name from the installed version and deletes
                                    // that file in the commercialcar folder on external storage,
                                    // which removes a downloaded package once it matches the
                                    // installed version.
                                    mApkName = getString(R.string.app_name) + versionName + ".apk";
                                    String url = Environment.getExternalStorageDirectory().getPath()
                                            + "/" + "commercialcar" + "/" + mApkName;
                                    rmoveFile(url);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Tells subscribers, including onEvent here, to hide the dot now
                                // that the flag is false.
                                EventBus.getDefault().post(new RefreshVersionUpdateStatusEvent());
                                return;
                            }
                            String versionName = data.getString("versionName");
                            String publishAddress = data.getString("publishAddress");
                            String upgradeType = data.getString("upgradeType");
                            String publishTips = data.getString("publishTips");
                            // The flag is set before the dialog opens, so the dot shows even if
                            // the user dismisses the dialog.
                            SharePreferenceUtils.setBoolean(mContext, "VersionUpdate", true);
                            mApkName = getString(R.string.app_name) + versionName + ".apk";
                            // When upgradeType is "1", the dialog gets true, no cancel callback,
                            // and "VersionUpdateShow" is reset. Any other value gives the dialog
                            // false and a cancel callback that posts VersionUpdateCancelEvent.
                            if ("1".equals(upgradeType)) {
                                SharePreferenceUtils.setBoolean(mContext, "VersionUpdateShow", false);
                                VersionUpdateDialog updateDialog = new VersionUpdateDialog(mContext);
                                updateDialog.show("V" + versionName, publishTips, true, () -> {
                                    // The service is started first and the event is then posted
                                    // sticky, so the service still receives the URL and file name
                                    // if it subscribes after the post.
                                    startService(new Intent(mContext, VersionUpdateService.class));
                                    VersionUpdateEvent event = new VersionUpdateEvent();
                                    event.setVersionUrl(publishAddress);
                                    event.setVersionName(mApkName);
                                    event.setShowDownload(true);
                                    EventBus.getDefault().postSticky(event);

                                    ToastUtils.showToasts("新版本正在后台下载，请稍候");
                                    return null;
                                }, null);
                            } else {
                                VersionUpdateDialog updateDialog = new VersionUpdateDialog(mContext);
                                updateDialog.show("V" + versionName, publishTips, false, () -> {
                                    startService(new Intent(mContext, VersionUpdateService.class));

                                    VersionUpdateEvent event = new VersionUpdateEvent();
                                    event.setVersionUrl(publishAddress);
                                    event.setVersionName(mApkName);
                                    event.setShowDownload(true);
                                    EventBus.getDefault().postSticky(event);

                                    ToastUtils.showToasts("新版本正在后台下载，请稍候");
                                    return null;
                                }, () -> {
                                    EventBus.getDefault().post(new VersionUpdateCancelEvent());
                                    return null;
                                });
                            }

                            // Posted once the dialog is shown, so subscribers redraw the dot with
                            // the flag now true.
                            EventBus.getDefault().post(new RefreshVersionUpdateStatusEvent());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            GlobalKt.log(TAG, " 检测版本更新异常：" + e.getMessage());
                        }

                    }
                });

    }


    public File getPathFile(String url) {
        File file = new File(url);
        return file;
    }

    /**
     * Deletes the file at the path only when it exists; the result of delete is ignored.
     */
    public void rmoveFile(String url) {
        File file = getPathFile(url);
        if (file.exists()) {
            file.delete();
        }
    }

    private void refreshVersionUpdateStatus() {
        boolean isVersionUpdate = SharePreferenceUtils.getBoolean(mContext, "VersionUpdate");
        if (isVersionUpdate) {
            vPoint.setVisibility(View.VISIBLE);
        } else {
            vPoint.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Delivered on the main thread because the handler changes vPoint; posts from the logout and
     * version-check code arrive here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVersionUpdateStatusEvent event) {
        refreshVersionUpdateStatus();
    }
}
