/*
 * Exposes methods to a web page's JavaScript through @JavascriptInterface and carries each page
 * call over to the hosting Activity. The Activity is held through a WeakReference set at
 * construction, and each method reads it at call time to use shared preferences, start screens,
 * show dialogs, request permissions or finish the screen. Values go back to the page only as
 * strings: the user id, the token and a JSON string of profile fields. The other methods only act:
 * they open driver screens from JSON arguments, offer map navigation, ask for a new login, pick a
 * head image, post a status-bar event, open the dialer and save a base64 image. The static
 * loginInfoDialog is shared by all instances, so repeated expiry calls show one login prompt at a
 * time.
 */
package com.altetro.commercialcar.api;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.altetro.commercialcar.activity.DrivingDailyActivity;
import com.altetro.commercialcar.activity.DrivingDataActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.StatusBarSuspensionEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.GPS;
import com.altetro.commercialcar.utils.GPSConverterUtils;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.MapNaviUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.InfoDialog;
import com.altetro.commercialcar.widget.MapSelectDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供给网页js调用的方法
 */
public class JSInterface {

    private static final String TAG = "JSInterface";
    /**
     * Held weakly so the bridge does not keep a closed Activity alive; get() returns null once the
     * Activity has been collected.
     */
    WeakReference<Activity> referenceActivity;

    public JSInterface(Activity activity) {
        referenceActivity = new WeakReference<>(activity);
    }

    /**
     * Static, so it outlives any single bridge or Activity; startRegisterActivity checks it to
     * avoid stacking prompts.
     */
    private static InfoDialog loginInfoDialog;

    /**
     * 获取用户id
     */
    @JavascriptInterface
    public String GetUserId() {
        // The literal string "null" is given as the fallback for a missing id.
        String userId = SharePreferenceUtils.getString(referenceActivity.get(), "id", "null");
        GlobalKt.log(TAG, "GetUserId: " + userId);
        return userId;
    }

    /**
     * 获取用户token
     */
    @JavascriptInterface
    public String GetToken() {
        // Despite the local's name, the value read and returned is the one stored under "token";
        // the log entry records only the call, not the token.
        String userId = SharePreferenceUtils.getString(referenceActivity.get(), "token", "null");
        GlobalKt.log(TAG, "GetToken");
        return userId;
    }

    /**
     * 打开司机管理详情页
     */
    @JavascriptInterface
    public void startDrivingDataActivity(String user, String store) {
        GlobalKt.log(TAG, "startDrivingDataActivity: " + user + "store " + store);
        // Both arguments must be JSON object text: non-object input makes getAsJsonObject throw,
        // and a missing key makes get return null. For example, user {"carUserId":"12"} and store
        // {"merchantId":"7"} give extras carUserId "12" and merchantId "7".
        JsonObject userObject = new JsonParser().parse(user).getAsJsonObject();
        JsonObject storeObject = new JsonParser().parse(store).getAsJsonObject();

        Intent intent = new Intent(referenceActivity.get(), DrivingDataActivity.class);
        intent.putExtra("carUserId", userObject.get("carUserId").getAsString());
        intent.putExtra("merchantId", storeObject.get("merchantId").getAsString());
        referenceActivity.get().startActivity(intent);
    }

    /**
     * 打开司机管理日报
     */
    @JavascriptInterface
    public void startDrivingDailyActivity(String user, String store) {
        GlobalKt.log(TAG, "startDrivingDailyActivity: " + user + " store " + store);
        // Same argument rules as startDrivingDataActivity; only the target screen differs.
        JsonObject userObject = new JsonParser().parse(user).getAsJsonObject();
        JsonObject storeObject = new JsonParser().parse(store).getAsJsonObject();

        Intent intent = new Intent(referenceActivity.get(), DrivingDailyActivity.class);
        intent.putExtra("carUserId", userObject.get("carUserId").getAsString());
        intent.putExtra("merchantId", storeObject.get("merchantId").getAsString());
        referenceActivity.get().startActivity(intent);
    }

    /**
     * 显示导航弹出窗，参数为需要导航地点的经纬度
     */
    @JavascriptInterface
    public void showNavSheetPop(final double longitude, final double latitude) {
        GlobalKt.log(TAG, "showNavSheetPop: " + "end---->" + longitude + "," +
                latitude);
        MapSelectDialog mapSelectDialog = new MapSelectDialog(referenceActivity.get());
        // The callback runs with whichever map the user picks in MapSelectDialog; each choice
        // either launches that app or offers its download page.
        mapSelectDialog.show(map -> {
            switch (map) {
                case BaiDu: {
                    if (MapNaviUtils.isBaiduMapInstalled()) {
                        // Note the order: the page passes longitude first, but the helpers take
                        // latitude first. This choice uses the coordinates unchanged, while the
                        // other two choices convert them first.
                        MapNaviUtils.openBaiDuNavi1(referenceActivity.get(), 0,
                                0, null, latitude, longitude, "");
                    } else {
                        // The confirm lambda opens the download page with ACTION_VIEW; it returns
                        // null because the dialog's callback has to yield a value.
                        InfoDialog dialog = new InfoDialog(referenceActivity.get());
                        dialog.show("您还未安装百度地图,是否下载百度地图？",
                                "", "取消", "下载",
                                () -> {
                                    referenceActivity.get().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://map.baidu.com/zt/client/index/")));
                                    return null;
                                }, null);
                    }
                }
                break;
                case GaoDe:
                    if (MapNaviUtils.isGdMapInstalled()) {

                        // The point goes through GPSConverterUtils.bd09_To_Gcj02, and the
                        // converted getLat/getLon are used as the destination.
                        GPS gps = GPSConverterUtils.bd09_To_Gcj02(latitude, longitude);
                        MapNaviUtils.openGaoDeNavi(referenceActivity.get(), 0, 0, null, gps.getLat(),
                                gps.getLon(), "车辆位置");
                    } else {
                        InfoDialog dialog = new InfoDialog(referenceActivity.get());
                        dialog.show("您还未安装高德地图,下载高德地图？",
                                "", "取消", "下载",
                                () -> {
                                    referenceActivity.get().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://www.autonavi.com/")));
                                    return null;
                                }, null);
                    }
                    break;
                case Tencent:
                    if (MapNaviUtils.isTecentMapInstalled()) {

                        // Same conversion as the GaoDe case before the Tencent launch.
                        GPS gps = GPSConverterUtils.bd09_To_Gcj02(latitude, longitude);
                        MapNaviUtils.openTencentMap(referenceActivity.get(), 0, 0, null, gps.getLat(),
                                gps.getLon(), "车辆位置");

                    } else {
                        InfoDialog dialog = new InfoDialog(referenceActivity.get());
                        dialog.show("您还未安装腾讯地图,是否下载腾讯地图？",
                                "", "取消", "下载",
                                () -> {
                                    referenceActivity.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://map.qq.com/mobile/")));
                                    return null;
                                }, null);
                    }
                    break;
            }
        });
    }

    /**
     * 关闭加载
     */
    @JavascriptInterface
    public void dismissProgressDialog() {
        // Any exception is swallowed, including a ClassCastException when the host is not a
        // BaseActivity, so this page call has no effect rather than failing.
        try {
            ((BaseActivity) referenceActivity.get()).dismissProgressDialog();
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到登录页
     */
    @JavascriptInterface
    public void startRegisterActivity() {
        GlobalKt.log(TAG, "startRegisterActivity: ");
        // If a prompt from any instance is still showing, the call does nothing, so repeated
        // expiry calls from the page do not stack dialogs.
        if (Judge.p(loginInfoDialog) && loginInfoDialog.isShowing()) {
            return;
        }
        // Replaces the shared static reference, so later calls check this newest dialog.
        loginInfoDialog = new InfoDialog(referenceActivity.get());
        // On confirm, login opens first, then the dialog is dismissed and the host finishes, so
        // the back stack no longer holds the expired page.
        loginInfoDialog.show("很抱歉，当前页面已过期，请重新登录。", "确定", () -> {
            Intent intent = new Intent(referenceActivity.get(), LoginPwdActivity.class);
            referenceActivity.get().startActivity(intent);
            if (loginInfoDialog != null) {
                loginInfoDialog.dismiss();
            }
            referenceActivity.get().finish();
            return null;
        });
    }

    /**
     * 上传头像
     */
    @JavascriptInterface
    public void uploadHeadImage() {
        // Camera and storage are requested together; the picker opens only when isAll reports that
        // both were granted.
        XXPermissions.with(referenceActivity.get()).permission(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    MultiImageSelector selector = MultiImageSelector.create(referenceActivity.get());
                    selector.showCamera(true);
                    // The selector is set to a single image with a camera entry and started with
                    // request code 666.
                    selector.single();
                    selector.start(referenceActivity.get(), 666);
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // When quick is true, the loop prompts for the first denied permission it
                // recognises, storage or camera, and breaks after that one dialog; otherwise only
                // a toast is shown.
                if (quick) {
                    for (int i = 0; i < denied.size(); i++) {
                        GlobalKt.log(TAG, denied.get(i));
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(denied.get(i))) {
                            InfoDialog dialog = new InfoDialog(referenceActivity.get());
                            dialog.show("提示", "您的文件存储文件权限未打开，请手动授予", "稍后",
                                    "前往设置", () -> {
                                        XXPermissions.gotoPermissionSettings(referenceActivity.get());
                                        return null;
                                    }, null);
                            break;
                        } else if (Manifest.permission.CAMERA.equals(denied.get(i))) {
                            InfoDialog dialog = new InfoDialog(referenceActivity.get());
                            dialog.show("提示", "您的相机权限未打开，请手动授予", "稍后",
                                    "前往设置", () -> {
                                        XXPermissions.gotoPermissionSettings(referenceActivity.get());
                                        return null;
                                    }, null);
                            break;
                        }
                    }
                } else {
                    ToastUtils.showToasts("获取权限失败");
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Empty or missing preferences are copied as stored; if a put throws, the keys added so
        // far are still returned.
        JSONObject user = new JSONObject();
        try {
            user.put("linkmanTel", SharePreferenceUtils.getString(referenceActivity.get(), "linkmanTel"));
            user.put("nickname", SharePreferenceUtils.getString(referenceActivity.get(), "nickname"));
            user.put("photoFile", SharePreferenceUtils.getString(referenceActivity.get(), "photoFile"));
            user.put("address", SharePreferenceUtils.getString(referenceActivity.get(), "address"));
            user.put("providerId", SharePreferenceUtils.getString(referenceActivity.get(), "providerId"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The page receives text such as
        // {"linkmanTel":...,"nickname":...,"photoFile":...,"address":...,"providerId":...}, not a
        // JavaScript object.
        return user.toString();
    }

    /**
     * 更新用户名称
     */
    @JavascriptInterface
    public void updateNickname(String nickname) {
        try {
            // Later getUserInfo calls return this value under "nickname".
            SharePreferenceUtils.setString(referenceActivity.get(), "nickname", nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void goBack() {
        Log.e(TAG, "goBack: ");
        // Finishes the host Activity itself, not a history step inside the web page.
        referenceActivity.get().finish();
    }

    /**
     * 状态栏悬浮
     */

    @JavascriptInterface
    public void statusBarSuspension(boolean isSuspension) {
        // Sent on the default EventBus, so only subscribers registered there receive the flag.
        EventBus.getDefault().post(new StatusBarSuspensionEvent(isSuspension));
    }

    /**
     * 跳转拨打电话界面
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        referenceActivity.get().startActivity(intent);
    }

    @JavascriptInterface
    public void saveImg(String base64) {
        // Strips a data-URL prefix: "data:image/png;base64,AAAA" becomes "AAAA", and input with no
        // comma is decoded as it is.
        String tempBase64Str = base64.contains(",") ? base64.split(",")[1] : base64;
        byte[] bytes = Base64.decode(tempBase64Str, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // The file name is the current time to the second with a .jpg suffix, and it goes into a
        // commercialcar folder at the root of external storage.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_hhmmss", Locale.SIMPLIFIED_CHINESE);
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "commercialcar";
        String filename = format.format(new Date()) + ".jpg";

        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // An existing file with the same name is deleted first, so a second save within the same
        // second replaces the earlier one.
        File file = new File(cachePath + File.separator + filename);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream os = new FileOutputStream(file);
            // Quality 100 is passed, but the PNG format ignores the quality value.
            Boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            if (result) {
                os.flush();
                os.close();
            }
            ToastUtils.showToasts("图片保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToasts("图片保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToasts("图片保存失败");
        }
    }
}
