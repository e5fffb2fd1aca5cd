/*
 * Robolectric tests that walk the app's account and settings screens from end to end. Each test
 * opens a screen, types and taps through helpers inherited from JobSteps, and follows the chain by
 * taking the activity started next, so the order of taps decides which screen a later call
 * receives. Results are checked in three places: rows in the server's tables, values kept by
 * SharePreferenceUtils, and the toasts, dialogs and intents the app produces. The tests after the
 * jobs cover the refusals those jobs depend on. A nested shadow lets a download be queued into a
 * public external folder under the storage rule of an app that targets SDK 28.
 */
package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AboutUsActivity;
import com.altetro.commercialcar.activity.AuthenticationActivity;
import com.altetro.commercialcar.activity.BandPhoneActivity;
import com.altetro.commercialcar.activity.BandPhoneSecondActivity;
import com.altetro.commercialcar.activity.CheckCodeActivity;
import com.altetro.commercialcar.activity.ChooseIdentityActivity;
import com.altetro.commercialcar.activity.DestroyAccountActivity;
import com.altetro.commercialcar.activity.FeedbackActivity;
import com.altetro.commercialcar.activity.ForgetActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.MyOrganizationActivity;
import com.altetro.commercialcar.activity.PersonalActivity;
import com.altetro.commercialcar.activity.PersonalCityActivity;
import com.altetro.commercialcar.activity.ProtocolsWebviewActivity;
import com.altetro.commercialcar.activity.SafeActivity;
import com.altetro.commercialcar.activity.SettingActivity;
import com.altetro.commercialcar.activity.SettingPwdActivity;
import com.altetro.commercialcar.activity.UpdatePasswordActivity;
import com.altetro.commercialcar.activity.UseDirectActivity;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.service.VersionUpdateService;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.AgreementDialog;
import com.altetro.commercialcar.widget.BlueBtnDialog;
import com.altetro.commercialcar.widget.NumberEditText;
import com.altetro.commercialcar.widget.VersionUpdateDialog;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import cn.jpush.android.api.JPushInterface;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.List;

/** Account and app-shell jobs (J01-J03, J05-J18), each from the screen its user starts on, against the backend stand-in. */
public class AccountJobsTest extends JobSteps {
    /**
     * The phone number that most tests register or log in with, and that they pass to
     * server.smsCode to read the code sent to it.
     */
    private static final String PHONE = "13912345678";

    /**
     * Reads a string preference through the application context, so it sees what any screen
     * stored. The tests compare the result with null to show that a key was never written or was
     * cleared, as after logout.
     */
    private static String pref(String key) {
        return SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    // ---- jobs -------------------------------------------------------------------------------

    /** J05: Mine tab, login header, 注册 with an SMS code: the user is stored and logged in, then asked for a password. */
    @Test
    public void j05RegisterBySmsFromTheMineTab() throws Exception {
        // The Mine tab is the starting point. With nobody logged in, its header is the
        // not-logged-in block that the next tap opens.
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.rl_my_noLoginTop);
        LoginPwdActivity login = next(LoginPwdActivity.class);
        click(login, R.id.tv_login_register);
        CheckCodeActivity check = next(CheckCodeActivity.class);
        // The same CheckCodeActivity serves registration, SMS login and password recovery, so its
        // title is what shows which flow was started.
        assertEquals("注册", ((TextView) check.findViewById(R.id.tv_code_title)).getText().toString());
        type(check, R.id.et_code_phone, PHONE);
        click(check, R.id.btn_code_send);
        // The code is sent in the background, so the test waits until the server holds a code for
        // this phone before it reads that code and types it back.
        waitFor(() -> server.smsCode(PHONE) != null);
        type(check, R.id.et_code_code, server.smsCode(PHONE));
        click(check, R.id.btn_code_ok);
        waitFor(check::isFinishing);

        // The first row of the users table is taken as the account just registered, and its id
        // must equal the id that the app stored locally, which shows that registration also logged
        // the user in.
        JsonObject user = server.table("users").get(0);
        assertEquals(PHONE, user.get("phone").getAsString());
        assertEquals(user.get("id").getAsString(), pref("id"));
        // Finishing the code screen also closed the login screen underneath, so going back does
        // not show the login again.
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        // The call is the final check: the set-password screen must be the one started next.
        next(SettingPwdActivity.class);
    }

    /** J07: SMS login of a new phone, then a password on the set-password screen; it leads on to the identity choice. */
    @Test
    public void j07SetPasswordAfterFirstSmsLogin() throws Exception {
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        type(login, R.id.et_login_phone, PHONE);
        click(login, R.id.tv_login_sms);
        CheckCodeActivity check = next(CheckCodeActivity.class);
        // The phone typed on the login screen is handed on to the code screen, so it is not typed
        // a second time.
        assertEquals(PHONE, ((TextView) check.findViewById(R.id.et_code_phone)).getText().toString());
        click(check, R.id.btn_code_send);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(check, R.id.et_code_code, server.smsCode(PHONE));
        click(check, R.id.btn_code_ok);
        waitFor(check::isFinishing);

        SettingPwdActivity setPwd = next(SettingPwdActivity.class);
        // The hint gives the allowed length of 6 to 18 characters. The six-character password
        // "abc123" typed next sits at the lower bound.
        assertEquals("请输入6-18位密码", ((TextView) setPwd.findViewById(R.id.ed_setpwd_pwd)).getHint().toString());
        type(setPwd, R.id.ed_setpwd_pwd, "abc123");
        click(setPwd, R.id.btn_setpwd_ok);
        waitFor(setPwd::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("abc123", server.table("users").get(0).get("password").getAsString());
        // The local flag that a password is set is written together with the server's password
        // column.
        assertTrue(SharePreferenceUtils.getBoolean(setPwd, "isSetPassword"));
        // The application's queue of started activities gives the screen that follows. jumpPage 1
        // marks the identity choice that comes right after login, the same value that J08 and the
        // identity rule test pass in by hand.
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseIdentityActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(1, choose.getIntExtra("jumpPage", 0));
    }

    /** J08: the first identity choice after login: 货主, 确定; the role is stored and the main screen opens. */
    @Test
    public void j08ChooseCargoOwnerAfterLogin() throws Exception {
        // Role 3 is the one whose label the Mine tab shows as 司机 in J09. Here it is the role held
        // before the choice, which must become 4.
        login(PHONE, 3);
        // Builds the intent that the set-password step sends, with toMain added so that a
        // confirmed choice leads to MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseIdentityActivity.class)
                .putExtra("toMain", true).putExtra("jumpPage", 1);
        ChooseIdentityActivity choose = open(ChooseIdentityActivity.class, intent);
        settle(10);
        click(choose, R.id.rl_changeId_cargoOwner);
        click(choose, R.id.btn_changeId_ok);
        waitFor(choose::isFinishing);
        // Role 4 is 货主: the server row, the local int preference and the label asserted below all
        // agree on it.
        assertEquals(4, server.table("users").get(0).get("role").getAsInt());
        assertEquals(4, SharePreferenceUtils.getInt(choose, "role"));
        // The roleId string comes back from the server with the role change and is stored beside
        // the numeric role.
        assertEquals("r-owner", pref("roleId"));
        MainActivity main = next(MainActivity.class);
        click(main, R.id.rlTabMine);
        assertEquals("货主", ((TextView) main.findViewById(R.id.tv_my_idName)).getText().toString());
    }

    /** J09: Mine tab, identity label: the switch screen shows the current identity and switches to the other. */
    @Test
    public void j09SwitchFromDriverToCargoOwner() throws Exception {
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        // A user logged in with role 3 is labelled 司机 on the Mine tab, and tapping that label
        // opens the identity screen.
        assertEquals("司机", ((TextView) main.findViewById(R.id.tv_my_idName)).getText().toString());
        click(main, R.id.tv_my_idName);
        ChooseIdentityActivity choose = next(ChooseIdentityActivity.class);
        assertEquals("您当前的身份为“司机”", ((TextView) choose.findViewById(R.id.tv_changeId_curRole)).getText().toString());
        // The button beside the current identity switches straight to the other one, with no
        // separate confirm step: role 3 becomes 4 on the server and in the preferences.
        click(choose, R.id.btn_changeId_curRole);
        waitFor(choose::isFinishing);
        assertEquals(4, server.table("users").get(0).get("role").getAsInt());
        assertEquals(4, SharePreferenceUtils.getInt(choose, "role"));
    }

    /** J14: Mine tab, 实名认证: name and ID number are sent; the account is authenticated and the screen says so next time. */
    @Test
    public void j14RealNameAuthentication() throws Exception {
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.tv_my_realName);
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        type(auth, R.id.et_auth_name, "王大力");
        // The ID number ends in a lowercase x. The server row must hold it with an uppercase X, so
        // the case is normalized before it is saved.
        type(auth, R.id.et_auth_idNumber, "11010519491231002x");
        click(auth, R.id.btn_auth_ok);
        waitFor(auth::isFinishing);
        assertEquals("认证成功", toast());
        JsonObject user = server.table("users").get(0);
        assertTrue(user.get("isAuthenticate").getAsBoolean());
        assertEquals("11010519491231002X", user.get("idNumber").getAsString());
        assertTrue(SharePreferenceUtils.getBoolean(auth, "isAuthenticate"));
        // A freshly opened screen must show the authenticated state and the stored name, so the
        // result outlives the screen that produced it.
        AuthenticationActivity again = open(AuthenticationActivity.class, null);
        assertEquals("您已通过实名认证", ((TextView) again.findViewById(R.id.tv_auth_state)).getText().toString());
        assertEquals("王大力", ((TextView) again.findViewById(R.id.et_auth_name)).getText().toString());
    }

    /** J12: Mine tab, 账号安全, 修改密码: an SMS code (asked again after a failed request) and a new password; the new
     *  password logs in. */
    @Test
    public void j12ChangePasswordBySms() throws Exception {
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.ll_my_account_safe);
        SafeActivity safe = next(SafeActivity.class);
        assertEquals("已设置", ((TextView) safe.findViewById(R.id.tvSafePwd)).getText().toString());
        click(safe, R.id.relUpdatePwd);
        UpdatePasswordActivity update = next(UpdatePasswordActivity.class);
        assertEquals("修改密码", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("请输入6-18位新密码", ((TextView) update.findViewById(R.id.edUpdatePwd)).getHint().toString());
        // The code request is first made against a server that fails, and the button must become
        // enabled again so the request can be repeated.
        HttpServer failing = failingBackend();
        click(update, R.id.btnBandSecondYzm);
        waitFor(() -> update.findViewById(R.id.btnBandSecondYzm).isEnabled()); // a failed request can be asked again
        // HttpServer.stop(0) stops the failing server without waiting. backend.url is then pointed
        // at the working server so the second tap reaches it.
        failing.stop(0);
        System.setProperty("backend.url", server.url());
        click(update, R.id.btnBandSecondYzm);
        waitFor(() -> server.smsCode(PHONE) != null);
        // The code that the server generated for the logged-in phone is typed together with the
        // new password, and the server row must then hold that password.
        type(update, R.id.edBandSecondYzm, server.smsCode(PHONE));
        type(update, R.id.edUpdatePwd, "newpass9");
        click(update, R.id.btnOk);
        waitFor(update::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("newpass9", server.table("users").get(0).get("password").getAsString());
    }

    /** J10: Mine tab, the user header: nickname, name, avatar (through the OSS stand-in), city and birthday, saved. */
    @Test
    public void j10EditProfile() throws Exception {
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.rl_my_userInfo);
        PersonalActivity personal = next(PersonalActivity.class);
        type(personal, R.id.edPersonNicheng, "老王");
        type(personal, R.id.edPersonName, "王大力");

        click(personal, R.id.tvPersonAddress);
        // Peeking leaves the intent in the queue for next, and keeps the request intent so the
        // city result can be delivered back against it by hand.
        Intent cityRequest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        PersonalCityActivity city = next(PersonalCityActivity.class);
        // The province list loads asynchronously, so the test waits for rows before it picks a
        // province and then a city. After the second pick the city screen finishes itself.
        waitFor(() -> ((ListView) city.findViewById(R.id.lv_city)).getCount() > 0);
        pick((ListView) city.findViewById(R.id.lv_city), "浙江省");
        pick((ListView) city.findViewById(R.id.lv_city), "杭州市");
        assertTrue(city.isFinishing());
        // Robolectric does not pass a finished activity's result on by itself, so the city
        // screen's result intent is handed to PersonalActivity here, with result code 2.
        shadowOf(personal).receiveResult(cityRequest, 2, shadowOf(city).getResultIntent());
        // The address field shows province and city joined, while the server keeps only the city
        // name, as the save checks below show.
        assertEquals("浙江省杭州市", ((TextView) personal.findViewById(R.id.tvPersonAddress)).getText().toString());

        click(personal, R.id.tvPersonBirthday);
        // Confirming the date picker without scrolling keeps its starting date, so the expected
        // birthday is today's date in yyyy-MM-dd.
        click(personal, R.id.tv_finish);
        String birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(birthday, ((TextView) personal.findViewById(R.id.tvPersonBirthday)).getText().toString());

        // The camera and storage permissions are granted up front, so tapping the avatar goes
        // straight to choosing a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(personal, R.id.imageHeade);
        choosePicture(personal, MultiImageSelectorActivity.class);
        // A dialog is shown while the picture is handled and uploaded. The test waits until it
        // closes before it saves.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle(5);

        click(personal, R.id.relPersonSave);
        waitFor(personal::isFinishing);
        JsonObject user = server.table("users").get(0);
        assertEquals("老王", user.get("nickname").getAsString());
        assertEquals("王大力", user.get("linkmanName").getAsString());
        assertEquals("杭州市", user.get("cityName").getAsString());
        assertEquals(birthday, user.get("birthday").getAsString());
        String url = user.get("photoFile").getAsString();
        // The avatar URL must contain the folder zcs_mobile_avatar followed by the user's id, and
        // the URL is given as the assertion message if it does not.
        assertTrue(url, url.contains("/zcs_mobile_avatar/" + user.get("id").getAsString()));
        // The key is the part of the URL from zcs_mobile_avatar/ onward, so
        // ".../zcs_mobile_avatar/<id>..." becomes "zcs_mobile_avatar/<id>...", which must name an
        // object stored under the given bucket.
        assertNotNull(OSSClient.getStoredObject("zhichepinhz", url.substring(url.indexOf("zcs_mobile_avatar/"))));
        assertEquals("老王", pref("nickname"));
    }

    /** J15: Mine tab, 设置, 退出登录, 确定: the login is forgotten and the Mine tab offers 登录/注册 again. */
    @Test
    public void j15LogOut() throws Exception {
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        // The id is read before logout because logout clears it, and the push alias checked
        // afterwards is built from it.
        String id = pref("id");
        click(main, R.id.ll_my_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.btnExit);
        dialogTap("确定");
        assertEquals("stopPush" + id, JPushInterface.getAlias(main));
        assertTrue(JPushInterface.isPushStopped(main)); // the push alias is taken off with the account's number
        // Both id and token must be gone locally, which is what makes the Mine tab fall back to
        // 登录/注册.
        assertEquals(null, pref("id"));
        assertEquals(null, pref("token"));
        MainActivity home = next(MainActivity.class);
        click(home, R.id.rlTabMine);
        assertTrue(texts(home.getWindow().getDecorView()).contains("登录/注册"));
    }

    /** J06: login screen, 忘记密码: the registered phone gets a code, the code is checked, a new password is set. */
    @Test
    public void j06ResetForgottenPasswordBySms() throws Exception {
        // The account exists before the test starts, so the recovery flow has a registered phone
        // to send a code to.
        server.addUser(PHONE, "secret1", 3, null);
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        click(login, R.id.tv_login_forget);
        ForgetActivity forget = next(ForgetActivity.class);
        type(forget, R.id.ed_forget_cetLoginName, PHONE);
        click(forget, R.id.btn_forget_sendCode);
        // The forget screen sends the code and closes itself. The code is already on the server,
        // so the test reads it without waiting.
        waitFor(forget::isFinishing);
        CheckCodeActivity check = next(CheckCodeActivity.class);
        assertEquals("找回密码", ((TextView) check.findViewById(R.id.tv_code_title)).getText().toString());
        type(check, R.id.et_code_code, server.smsCode(PHONE));
        click(check, R.id.btn_code_ok);
        waitFor(check::isFinishing);
        SettingPwdActivity setPwd = next(SettingPwdActivity.class);
        assertEquals("请输入6-18位密码", ((TextView) setPwd.findViewById(R.id.ed_setpwd_pwd)).getHint().toString());
        assertEquals("设置新密码", ((TextView) setPwd.findViewById(R.id.tv_setpwd_title)).getText().toString());
        type(setPwd, R.id.ed_setpwd_pwd, "fresh77");
        click(setPwd, R.id.btn_setpwd_ok);
        waitFor(setPwd::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("fresh77", server.table("users").get(0).get("password").getAsString());
        LoginPwdActivity again = next(LoginPwdActivity.class);
        // After the reset the login screen opens again with the phone already filled in.
        assertEquals(PHONE, ((TextView) again.findViewById(R.id.et_login_phone)).getText().toString());
    }

    /** J11: 账号安全, 绑定手机: a code to the old phone, then the new phone and its code; the account has the new phone. */
    @Test
    public void j11ChangeBoundPhone() throws Exception {
        String newPhone = "13700001234";
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.ll_my_account_safe);
        SafeActivity safe = next(SafeActivity.class);
        click(safe, R.id.relPhone);
        BandPhoneActivity first = next(BandPhoneActivity.class);
        // The first bind screen shows the currently bound phone, and its code goes to that phone.
        assertEquals(PHONE, ((TextView) first.findViewById(R.id.tvBandPhone)).getText().toString());
        click(first, R.id.btnBandYzm);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(first, R.id.edBandYzm, server.smsCode(PHONE));
        click(first, R.id.relNext);
        BandPhoneSecondActivity second = next(BandPhoneSecondActivity.class);
        type(second, R.id.edBandSecondPhone, newPhone);
        click(second, R.id.btnBandSecondYzm);
        // The second code goes to the new phone, so it is read under newPhone, not under PHONE.
        waitFor(() -> server.smsCode(newPhone) != null);
        type(second, R.id.edBandSecondYzm, server.smsCode(newPhone));
        click(second, R.id.relTrue);
        waitFor(second::isFinishing);
        assertEquals("手机号更换成功", toast());
        assertEquals(newPhone, server.table("users").get(0).get("phone").getAsString());
        // The phone is replaced both in the server row and in the local preference, and the flow
        // then returns to SafeActivity.
        assertEquals(newPhone, pref("phone"));
        assertEquals(SafeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** J13: 账号安全, 注销账号: tick the box, 确认: a notice gives the service phone; nothing is sent. */
    @Test
    public void j13AccountCancellationNotice() throws Exception {
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.ll_my_account_safe);
        click(next(SafeActivity.class), R.id.rlDestroy);
        DestroyAccountActivity destroy = next(DestroyAccountActivity.class);
        assertEquals("当前账号：" + PHONE, ((TextView) destroy.findViewById(R.id.tvAccount)).getText().toString());
        // The newest dialog is remembered by reference. If tapping without the box ticked opened
        // nothing, the same object is still the newest.
        Object before = ShadowDialog.getLatestDialog();
        click(destroy, R.id.tvOk); // not ticked: nothing happens
        assertTrue(before == ShadowDialog.getLatestDialog());
        click(destroy, R.id.cb);
        click(destroy, R.id.tvOk);
        // The notice text, with its line break, must appear among the dialog's texts, and the
        // users table must still have exactly one row, so nothing was deleted.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("如需注销账号，请联系客服电话\n0000-00000000"));
        assertEquals(1, server.table("users").size());
    }

    /** J16: Mine tab, 我的组织: the organization's name and, from the backend, its address. */
    @Test
    public void j16MyOrganization() throws Exception {
        // A fleet manager whose organization is a store (E27), then a fleet driver whose organization has none (E28).
        String[][] users = {{PHONE, "1", "d1", "杭州顺达物流车队", "浙江省杭州市拱墅区莫干山路1180号"},
                {"13800002222", "2", "d2", "青岛远航运输公司", "山东省青岛市黄岛区长江中路88号"}};
        // Each row holds a phone, a number parsed for addUser's third argument, the value for
        // addUser's fourth argument, and the organization name and address the screen must show.
        for (String[] u : users) {
            server.addUser(u[0], "secret1", Integer.parseInt(u[1]), u[2]);
            signIn(u[0]);
            MainActivity main = openTab(R.id.rlTabMine);
            click(main, R.id.ll_my_organization);
            MyOrganizationActivity org = next(MyOrganizationActivity.class);
            TextView address = (TextView) org.findViewById(R.id.tv_organization_addr);
            // The address arrives from the server after the screen opens, so the test waits for
            // it. The name is checked only afterwards.
            waitFor(() -> address.getText().toString().equals(u[4]));
            assertEquals(u[3], ((TextView) org.findViewById(R.id.tv_organization_name)).getText().toString());
        }
    }

    /** J17: 设置, 帮助反馈: opinion, name and e-mail; the thank-you step shows and the backend keeps the feedback. */
    @Test
    public void j17SendFeedback() throws Exception {
        login(PHONE, 3);
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.ll_my_setting);
        click(next(SettingActivity.class), R.id.rlFeedBack);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        assertFalse(feedback.findViewById(R.id.ll_step2).isShown());
        ((NumberEditText) feedback.findViewById(R.id.net_opinion)).getText().append("地图加载有点慢");
        type(feedback, R.id.et_name, "王师傅");
        type(feedback, R.id.et_phone, "wang@example.com");
        click(feedback, R.id.rl_commit);
        // A successful submit shows the second step and hides the commit button, and the saved
        // feedback row is linked to the logged-in user's id.
        waitFor(() -> feedback.findViewById(R.id.ll_step2).isShown());
        assertFalse(feedback.findViewById(R.id.rl_commit).isShown());
        JsonObject saved = server.table("feedback").get(0);
        assertEquals("地图加载有点慢", saved.get("remark").getAsString());
        assertEquals("wang@example.com", saved.get("email").getAsString());
        assertEquals(server.table("users").get(0).get("id").getAsString(), saved.get("userId").getAsString());
    }

    /** J18: 设置, 关于我们 shows the version; the guide icon on the Mine tab opens the user guide. */
    @Test
    public void j18AboutUsAndUserGuide() throws Exception {
        MainActivity main = openTab(R.id.rlTabMine);
        // The guide icon works without a login, and the Mine tab is tapped again afterwards to
        // reach the settings.
        click(main, R.id.iv_my_userGuide);
        UseDirectActivity guide = next(UseDirectActivity.class);
        assertEquals("商车智行使用指南", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        click(main, R.id.ll_my_setting);
        click(next(SettingActivity.class), R.id.relAbout);
        AboutUsActivity about = next(AboutUsActivity.class);
        // The version text is the expected V1.0.1. J02 later sets the installed versionName to
        // 1.0.2 to stand for a newer installed build.
        assertEquals("V1.0.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }

    /** J01: first launch: 不同意 closes the app; on the next launch 服务协议 opens the agreement, 同意 stores the choice, then the location prompt leads to the settings. */
    @Test
    public void j01FirstLaunchAgreementAndPrompts() throws Exception {
        // Both stored answers are removed, so MainActivity behaves as on a first launch and shows
        // the agreement dialog.
        for (String asked : new String[]{"showAgreementAllow", "showLocationAllow"}) {
            SharePreferenceUtils.remove(RuntimeEnvironment.getApplication(), asked);
        }
        MainActivity first = open(MainActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvNo));
        assertTrue(first.isFinishing());
        // Refusing the agreement stores no answer, so the dialog must come back on the next
        // launch.
        assertEquals(null, pref("showAgreementAllow"));

        Application app = RuntimeEnvironment.getApplication();
        // Location and storage permissions are granted so that the second launch can continue past
        // the agreement.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // With the device location mode set to off, agreeing leads to the location prompt, whose
        // button opens the system location settings.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // Resetting clears the newest dialog, so the wait below cannot be met by the dialog left
        // over from the first launch.
        ShadowDialog.reset();
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.tvServiceAgreement)); // the dialog's link opens the agreement, the dialog stays
        ProtocolsWebviewActivity protocol = next(ProtocolsWebviewActivity.class);
        assertEquals("服务协议", text(protocol, R.id.tvTitleName));
        close(protocol);
        assertTrue(agreement.isShowing());
        click(agreement.findViewById(R.id.tvYes));
        assertFalse(agreement.isShowing());
        // Each dialog stores "1" under its own key once it is accepted, which is how it is skipped
        // on later launches.
        assertEquals("1", pref("showAgreementAllow"));
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(location instanceof BlueBtnDialog);
        // The first text in the prompt's view tree carries the location question.
        assertTrue(texts(location.getWindow().getDecorView()).get(0).contains("访问您的位置"));
        click(location.findViewById(R.id.tvYes));
        assertEquals("1", pref("showLocationAllow"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** J02: 设置, 版本更新 with a newer version on the backend: the update dialog, 立即更新, the download of its APK queued
     *  in the app's folder, and once it is complete the installer opened on it through the FileProvider; once that
     *  version is installed, nothing newer. */
    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void j02CheckForUpdateAndDownload() throws Exception {
        server.setLatestVersion("1.0.2", false);
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.ll_my_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.relVerson);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.0.2", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        click(dialog.findViewById(R.id.tvOk));
        assertEquals("新版本正在后台下载，请稍候", toast());
        assertTrue(SharePreferenceUtils.getBoolean(setting, "VersionUpdate"));
        Intent service = shadowOf(setting).getNextStartedService();
        assertEquals(VersionUpdateService.class.getName(), service.getComponent().getClassName());
        // isVersionUpdating is a static flag that outlives a single test. Clearing it first means
        // the assertion below shows that creating the service set it.
        Constant.isVersionUpdating = false;
        // Robolectric does not run a service from startService, so the captured service intent is
        // used to build the service and its onCreate is run by hand.
        VersionUpdateService update = Robolectric.buildService(VersionUpdateService.class, service).create().get();
        assertTrue(Constant.isVersionUpdating);
        DownloadManager downloads = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        ShadowDownloadManager.ShadowRequest queued = shadowOf(shadowOf(downloads).getRequest(0)); // the first id after a reset
        File apk = new File(queued.getDestination().getPath());
        // The APK is queued into the public external folder named commercialcar, a path that only
        // LegacyStorageRequest allows.
        assertEquals(Environment.getExternalStoragePublicDirectory("commercialcar"), apk.getParentFile());

        // Marking the request successful and sending the completion broadcast from the service
        // stands in for the download manager finishing.
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        update.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle(2);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.altetro.commercialcar.fileprovider", install.getData().getAuthority());
        // Querying the content URI through the FileProvider must report the queued APK's file
        // name, which ties the installer intent to the downloaded file.
        try (Cursor shared = setting.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(apk.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }

        // a later build, installed and already the latest, is told there is nothing newer
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "1.0.2";
        later(1000);
        click(setting, R.id.relVerson);
        // With the installed version equal to the latest, the check ends in the 暂无新版本 toast and no
        // update dialog.
        waitFor(() -> "暂无新版本".equals(toast()));
    }

    /** The framework's rule for an app that targets SDK 28 (legacy storage): a download may go to any folder of the
     *  external storage. Robolectric's own shadow applies the rule of SDK 29 and later whatever the app targets. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real request being shadowed. It is returned so that callers can keep chaining
         * builder calls.
         */
        @RealObject private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
            // Apps that target SDK 29 or later keep Robolectric's own rule unchanged.
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 29) {
                return super.setDestinationInExternalPublicDir(dirType, subPath);
            }
            File folder = Environment.getExternalStoragePublicDirectory(dirType);
            // The folder is created when it is missing, and the assertion fails the test if it
            // neither exists nor can be created.
            assertTrue(folder.isDirectory() || folder.mkdirs());
            // Sets the destination to subPath under the public folder for dirType, as the
            // framework does for legacy storage.
            setDestinationFromBase(folder, subPath);
            return request;
        }
    }

    /** J03: 设置 → 隐私政策 and 服务协议 show the backend's protocols under their titles. */
    @Test
    public void j03ReadPrivacyPolicyAndServiceAgreement() throws Exception {
        MainActivity main = openTab(R.id.rlTabMine);
        click(main, R.id.ll_my_setting);
        SettingActivity setting = next(SettingActivity.class);
        // The view ids are kept as strings in the table and parsed back with Integer.parseInt, so
        // each row pairs a title with the entry that opens it.
        String[][] pages = {{"隐私政策", String.valueOf(R.id.rlPrivacyPolicy)}, {"服务协议", String.valueOf(R.id.rlServiceAgreement)}};
        for (String[] page : pages) {
            click(setting, Integer.parseInt(page[1]));
            ProtocolsWebviewActivity protocol = next(ProtocolsWebviewActivity.class);
            TextView text = (TextView) protocol.findViewById(R.id.tv);
            // The protocol text arrives from the server. After it loads, its start must repeat the
            // page title and the text view must be visible.
            waitFor(() -> text.getText().length() > 0);
            assertEquals(page[0], ((TextView) protocol.findViewById(R.id.tvTitleName)).getText().toString());
            assertTrue(text.isShown() && text.getText().toString().startsWith(page[0]));
        }
    }

    // ---- rules and error paths the jobs rest on ---------------------------------------------

    /** Login: the local checks on phone and password, then the backend's answers for a wrong password and an unknown phone. */
    @Test
    public void loginRejectsBadInputWrongPasswordAndUnknownPhone() throws Exception {
        server.addUser(PHONE, "secret1", 3, null);
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        // Each row is phone, password and expected toast: "1391234" has 7 digits and "12345" has 5
        // characters, so both are refused locally, and the last two pass those checks and are
        // refused by the server.
        String[][] cases = {{"1391234", "secret1", "请输入正确的手机号"}, {PHONE, "12345", "请输入6-18位登录密码"},
                {PHONE, "wrong99", "账号或密码错误"}, {"13500000000", "secret1", "账号不存在，请先注册"}};
        for (String[] c : cases) {
            type(login, R.id.et_login_phone, c[0]);
            type(login, R.id.et_login_pwd, c[1]);
            click(login, R.id.btn_login);
            waitFor(() -> c[2].equals(toast()));
        }
        // After every refusal the login screen is still open and no token was stored.
        assertFalse(login.isFinishing());
        assertEquals(null, pref("token"));
    }

    /** SMS codes: a short code is refused locally, a wrong one by the backend; a registered phone can't register again,
     *  reset a password for an unknown phone, or be bound as a new phone. */
    @Test
    public void smsCodeAndPhoneRegistrationRules() throws Exception {
        server.addUser(PHONE, "secret1", 3, null);
        // The REGISTER extra selects the registration flow, so the phone is already registered by
        // the time the correct code is checked.
        Intent register = new Intent(RuntimeEnvironment.getApplication(), CheckCodeActivity.class).putExtra("type", CheckCodeActivity.REGISTER);
        CheckCodeActivity check = open(CheckCodeActivity.class, register);
        type(check, R.id.et_code_phone, PHONE);
        type(check, R.id.et_code_code, "123");
        click(check, R.id.btn_code_ok);
        assertEquals("请输入6位数字验证码", toast());
        click(check, R.id.btn_code_send);
        waitFor(() -> server.smsCode(PHONE) != null);
        String code = server.smsCode(PHONE);
        // The wrong code is chosen to differ from the real one: if the server sent 000000, 111111
        // is typed, and otherwise 000000.
        type(check, R.id.et_code_code, code.equals("000000") ? "111111" : "000000");
        click(check, R.id.btn_code_ok);
        waitFor(() -> "验证码不正确".equals(toast()));
        type(check, R.id.et_code_code, code);
        click(check, R.id.btn_code_ok);
        // The correct code still fails because the phone already has an account, and the users
        // table keeps its single row.
        waitFor(() -> "账号已经注册".equals(toast()));
        assertEquals(1, server.table("users").size());

        ForgetActivity forget = open(ForgetActivity.class, null);
        type(forget, R.id.ed_forget_cetLoginName, "13500000000");
        click(forget, R.id.btn_forget_sendCode);
        waitFor(() -> "账号不存在，请先注册".equals(toast()));
        // An unknown phone gets no code, so server.smsCode stays null for it.
        assertEquals(null, server.smsCode("13500000000"));

        signIn(PHONE);
        BandPhoneSecondActivity bind = open(BandPhoneSecondActivity.class, null);
        type(bind, R.id.edBandSecondPhone, PHONE);
        click(bind, R.id.btnBandSecondYzm);
        // Binding the logged-in phone as a new phone is refused because that phone already has an
        // account.
        waitFor(() -> "账号已经注册，无法进行绑定".equals(toast()));
    }

    /** Passwords and profile: a short new password, a wrong SMS code on the change screen, an empty nickname, and an ID
     *  number whose check character is wrong (the backend refuses it; the user stays unauthenticated). */
    @Test
    public void passwordProfileAndIdNumberRules() throws Exception {
        login(PHONE, 3);
        SettingPwdActivity setPwd = open(SettingPwdActivity.class, null);
        type(setPwd, R.id.ed_setpwd_pwd, "abcde");
        // "abcde" has 5 characters, one fewer than the minimum of 6, so the confirm button stays
        // disabled.
        assertFalse(setPwd.findViewById(R.id.btn_setpwd_ok).isEnabled());

        UpdatePasswordActivity update = open(UpdatePasswordActivity.class, null);
        click(update, R.id.btnBandSecondYzm);
        waitFor(() -> server.smsCode(PHONE) != null);
        type(update, R.id.edBandSecondYzm, server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        type(update, R.id.edUpdatePwd, "newpass9");
        click(update, R.id.btnOk);
        waitFor(() -> "验证码不正确，请重新输入".equals(toast()));
        // A wrong code leaves the password set up by login untouched on the server.
        assertEquals("secret1", server.table("users").get(0).get("password").getAsString());

        PersonalActivity personal = open(PersonalActivity.class, null);
        // A nickname of a single space is refused like an empty one, and the screen stays open.
        type(personal, R.id.edPersonNicheng, " ");
        click(personal, R.id.relPersonSave);
        assertEquals("请输入您的昵称", toast());
        assertFalse(personal.isFinishing());

        AuthenticationActivity auth = open(AuthenticationActivity.class, null);
        type(auth, R.id.et_auth_name, "王大力");
        type(auth, R.id.et_auth_idNumber, "110105194912310021");
        click(auth, R.id.btn_auth_ok);
        waitFor(() -> "身份证号码不正确".equals(toast()));
        // After the server refuses the ID number, neither the server row nor the local flag marks
        // the user as authenticated.
        assertFalse(server.table("users").get(0).get("isAuthenticate").getAsBoolean());
        assertFalse(SharePreferenceUtils.getBoolean(auth, "isAuthenticate"));
    }

    /** Identity: 确定 with nothing chosen asks for a choice; back from the first choice returns to a login screen that
     *  forgets the login, as an expired token does. */
    @Test
    public void identityChoiceNeedsAChoiceAndBackForgetsTheLogin() throws Exception {
        login(PHONE, 3);
        // Unlike J08 the intent has no toMain extra, only the jumpPage 1 used for the choice right
        // after login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseIdentityActivity.class).putExtra("jumpPage", 1);
        ChooseIdentityActivity choose = open(ChooseIdentityActivity.class, intent);
        click(choose, R.id.btn_changeId_ok);
        assertEquals("请选择身份", toast());
        click(choose, R.id.iv_changeId_back);
        assertTrue(choose.isFinishing());
        LoginPwdActivity login = next(LoginPwdActivity.class);
        // The login screen receives ChooserRoleBack, and both token and id are cleared, so the
        // user has to log in again.
        assertTrue(login.getIntent().getBooleanExtra("ChooserRoleBack", false));
        assertEquals(null, pref("token"));
        assertEquals(null, pref("id"));
    }
}
