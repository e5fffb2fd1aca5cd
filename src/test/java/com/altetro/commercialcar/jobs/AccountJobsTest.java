package com.altetro.commercialcar.jobs;

import static com.altetro.commercialcar.activity.AppStartTest.settle;
import static com.altetro.commercialcar.activity.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AppStartTest;
import com.altetro.commercialcar.activity.ChooseIdentityActivity;
import com.altetro.commercialcar.activity.CheckCodeActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.SettingPwdActivity;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Account and app-shell jobs (J01-J03, J05-J18), each from the screen its user starts on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "13912345678";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The activity the app started last (checked by class), created with the app's own intent. */
    private static <T extends Activity> T next(Class<T> cls) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(10);
        return activity;
    }

    private static void click(View view) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the fast-click guard
        assertTrue(view.performClick());
        settle(10);
    }

    private static void click(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    private static void click(Activity a, String text) throws Exception {
        click(AppStartTest.find(a.getWindow().getDecorView(), text));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(1);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of the app's last toast (ToastUtils shows it in its own layout). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_common_toast)).getText().toString();
    }

    private static String pref(String key) {
        return SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Opens the app and its Mine tab. */
    private static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(10);
        click(main, R.id.rlTabMine);
        return main;
    }

    /** Logs in through the password login screen as a stored user. */
    private void logIn(String phone, String password) throws Exception {
        LoginPwdActivity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login);
        await(login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    // ---- jobs -------------------------------------------------------------------------------

    /** J05: Mine tab, login header, 注册 with an SMS code: the user is stored and logged in, then asked for a password. */
    @Test
    public void j05RegisterBySmsFromTheMineTab() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.rl_my_noLoginTop);
        LoginPwdActivity login = next(LoginPwdActivity.class);
        click(login, R.id.tv_login_register);
        CheckCodeActivity check = next(CheckCodeActivity.class);
        assertEquals("注册", ((TextView) check.findViewById(R.id.tv_code_title)).getText().toString());
        type(check, R.id.et_code_phone, PHONE);
        click(check, R.id.btn_code_send);
        await(() -> server.smsCode(PHONE) != null);
        type(check, R.id.et_code_code, server.smsCode(PHONE));
        click(check, R.id.btn_code_ok);
        await(check::isFinishing);

        JsonObject user = server.table("users").get(0);
        assertEquals(PHONE, user.get("phone").getAsString());
        assertEquals(user.get("id").getAsString(), pref("id"));
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        next(SettingPwdActivity.class);
    }
}
