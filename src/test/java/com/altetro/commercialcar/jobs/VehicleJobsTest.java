package com.altetro.commercialcar.jobs;

import static com.altetro.commercialcar.activity.AppStartTest.find;
import static com.altetro.commercialcar.activity.AppStartTest.forgetTaps;
import static com.altetro.commercialcar.activity.AppStartTest.settle;
import static com.altetro.commercialcar.activity.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageAdminActivity;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J34-J38: vehicles, vehicle groups and drivers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
        forgetTaps();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Signs in through LoginPwdActivity as the user would; users of roles 1 and 2 belong to fleet d1. */
    public static JsonObject login(BackendServer server, String phone, int role) throws Exception {
        JsonObject user = server.addUser(phone, "secret1", role, role < 3 ? "d1" : null);
        LoginPwdActivity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        for (int i = 0; i < 100 && SharePreferenceUtils.getString(login, "token") == null; i++) settle(1);
        assertEquals(role, SharePreferenceUtils.getInt(login, "role"));
        return user;
    }

    /** A call of the signed-in user straight to the backend, for data a test sets up. */
    public static JsonObject api(BackendServer server, String method, String path, String json) throws Exception {
        String token = SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token");
        Request request = new Request.Builder().url(server.url() + path).header("Authorization", "Bearer " + token)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    public static String addGroup(BackendServer server, String name, String parentId) throws Exception {
        return api(server, "POST", "/api/v2/vehicle/createVehicleGroup", "{\"channelType\":25,\"groupName\":\"" + name + "\""
                + (parentId == null ? "" : ",\"parentId\":\"" + parentId + "\"") + "}").getAsJsonObject("data").get("id").getAsString();
    }

    public static JsonObject addVehicle(BackendServer server, String plate, int custRelationType, String groupId) throws Exception {
        return api(server, "POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"" + plate + "\",\"custRelationType\":" + custRelationType
                + (groupId == null ? "" : ",\"carGroupId\":\"" + groupId + "\"") + "}").getAsJsonObject("data");
    }

    /** Taps a view as a user would: a second apart from the last tap (the screens drop fast repeats). */
    public static void click(View view) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertNotNull(view);
        view.performClick();
        settle(10);
    }

    /** Taps the row (or other clickable view) that shows this text. */
    public static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static List<String> shown(Activity a) {
        return texts(root(a));
    }

    /** An upward drag on a view (the refresh layout loads more). */
    private static void dragUp(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        settle(10);
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static long count(List<String> texts, String prefix) {
        return texts.stream().filter(t -> t.startsWith(prefix)).count();
    }

    /** J34: Mine → 车辆管理 opens the fleet list for role 1; 10 a page, more on an upward drag, then plate search,
     *  the group popup (a second-level group) and the type popup filter it. */
    @Test
    public void j34ListTheFleetVehiclesWithSearchGroupTypeAndPaging() throws Exception {
        login(server, "13900000001", 1);
        String one = addGroup(server, "一队", null);
        String oneA = addGroup(server, "一队A组", one);
        for (int i = 1; i <= 11; i++) addVehicle(server, String.format("浙A1%04d", i), 1, null);
        addVehicle(server, "浙B20001", 2, oneA);

        SharePreferenceUtils.setString(RuntimeEnvironment.getApplication(), "showAgreementAllow", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(10);
        click(main.findViewById(R.id.rlTabMine));
        tap(root(main), "车辆管理");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CarManageAdminActivity.class.getName(), next.getComponent().getClassName());

        CarManageAdminActivity list = Robolectric.buildActivity(CarManageAdminActivity.class, next).setup().get();
        settle(20);
        assertEquals(10, count(shown(list), "浙"));
        dragUp(list.findViewById(R.id.srl_carmanage));
        assertEquals(12, count(shown(list), "浙"));
        assertTrue(SharePreferenceUtils.getString(list, "TagCarList").contains("浙B20001"));

        ((EditText) list.findViewById(R.id.ed_carmanage_search)).setText("A10011");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(10);
        assertEquals(List.of("浙A10011"), shown(list).stream().filter(t -> t.startsWith("浙")).toList());
        ((EditText) list.findViewById(R.id.ed_carmanage_search)).setText("");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(10);

        click(list.findViewById(R.id.ll_carmanage_group));
        View groups = popup().getContentView();
        tap(groups, "一队");
        tap(groups, "一队A组");
        List<String> screen = shown(list);
        assertEquals(List.of("浙B20001"), screen.stream().filter(t -> t.startsWith("浙")).toList());
        assertTrue(screen.contains("挂靠"));

        click(list.findViewById(R.id.ll_carmanage_group));
        tap(popup().getContentView(), "全部");
        click(list.findViewById(R.id.ll_carmanage_type));
        tap(popup().getContentView(), "车队自有车辆");
        screen = shown(list);
        assertEquals(10, count(screen, "浙A"));
        assertEquals(0, count(screen, "浙B"));
        assertTrue(screen.contains("未认证"));
    }
}
