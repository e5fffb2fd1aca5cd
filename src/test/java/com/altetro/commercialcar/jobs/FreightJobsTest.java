package com.altetro.commercialcar.jobs;

import static com.altetro.commercialcar.activity.AppStartTest.settle;
import static com.altetro.commercialcar.activity.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AuthenticationActivity;
import com.altetro.commercialcar.activity.FindActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.AgreementDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** J50-J58, the freight marketplace: goods and car source halls, details, publishing, my sources, map points. */
@RunWith(RobolectricTestRunner.class)
public class FreightJobsTest {
    private static final String PWD = "secret1";
    private static final String ME = "13800001111";
    private static final String SHIPPER = "13900002222";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
        EventBus.getDefault().removeAllStickyEvents();
        Field last = CommonUtil.class.getDeclaredField("lastClickTime"); // static, left over from another test
        last.setAccessible(true);
        last.setLong(null, -10_000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- J50 / J51 ----------------------------------------------------------------------------

    /** J50: a private user opens 找货找车 from Home, filters the hall by origin, passes the real-name gate, opens a row. */
    @Test
    public void j50BrowseGoodsHallWithRegionFilterAndRealNameGate() throws Exception {
        publishGoods(SHIPPER, "330106", "330108", "钢材", "t1", 6.8);
        publishGoods(SHIPPER, "330105", "330102", "水果", "t4", 7.6);
        MainActivity main = startApp();
        signIn(ME, 3, false);
        click(main.findViewById(R.id.tvHomeFind));
        FindActivity find = next(main);
        waitFor(() -> count(find, "浙江省杭州市拱墅区") == 1);
        List<String> rows = texts(find.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(List.of("浙江省杭州市西湖区", "浙江省杭州市滨江区", "普货｜12.5吨", "厢式货车｜6.8米",
                "2030-05-01 08:00 - 09:00 装货", "浙江省杭州市上城区", "厢式货车｜7.6米")));

        click(find.findViewById(R.id.llStartAddr));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        turn(popup.findViewById(R.id.wv1), 1);   // 浙江省
        turn(popup.findViewById(R.id.wv2), 1);   // 杭州市
        waitFor(() -> true);
        turn(popup.findViewById(R.id.wv3), 3);   // 上城区, 拱墅区, 西湖区
        click(popup.findViewById(R.id.tvOk));
        waitFor(() -> count(find, "浙江省杭州市拱墅区") == 0);
        assertEquals("浙江省杭州市西湖区", ((TextView) find.findViewById(R.id.tvStartAddr)).getText().toString());
        assertEquals(2, count(find, "浙江省杭州市西湖区")); // the filter and the row left

        tap(find.getWindow().getDecorView(), "浙江省杭州市滨江区");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(texts(gate.getWindow().getDecorView()).contains("实名认证"));
        tap(gate.getWindow().getDecorView(), "立即认证");
        authenticate(next(find));
        tap(find.getWindow().getDecorView(), "浙江省杭州市滨江区");
        Intent detail = shadowOf(find).getNextStartedActivity();
        assertEquals("找货大厅", detail.getStringExtra("whichPageNeedGoodsSource"));
        assertTrue(user(ME).get("isAuthenticate").getAsBoolean());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The app from MainActivity: the agreement accepted, which caches regions, truck and goods types. */
    private MainActivity startApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) instanceof AgreementDialog);
        tap(d[0].getWindow().getDecorView(), "同意");
        waitFor(() -> String.valueOf(SharePreferenceUtils.getString(main, "GoodsSourceType")).contains("普货"));
        return main;
    }

    /** Signs in through the login screen; a private user is then authenticated by name through AuthenticationActivity. */
    private void signIn(String phone, int role, boolean realName) throws Exception {
        server.addUser(phone, PWD, role, null);
        Activity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, PWD);
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        if (realName) {
            authenticate(Robolectric.buildActivity(AuthenticationActivity.class).setup().get());
        }
    }

    private void authenticate(Activity auth) throws Exception {
        assertTrue(auth instanceof AuthenticationActivity);
        type(auth, R.id.et_auth_name, "张三");
        type(auth, R.id.et_auth_idNumber, "11010519491231002X");
        click(auth.findViewById(R.id.btn_auth_ok));
        waitFor(auth::isFinishing);
        assertTrue(SharePreferenceUtils.getBoolean(auth, "isAuthenticate"));
    }

    /** A goods source another user (a shipper) published through the backend. */
    private JsonObject publishGoods(String phone, String from, String to, String name, String truck, double length) throws Exception {
        JsonObject g = JsonParser.parseString("{\"userName\":\"李四\",\"telNumber\":\"" + phone + "\",\"beginDistCode\":\"" + from
                + "\",\"beginAddress\":\"文三路388号\",\"beginLat\":\"30.2765\",\"beginLng\":\"120.1322\",\"endDistCode\":\"" + to
                + "\",\"endAddress\":\"江南大道3800号\",\"endLat\":\"30.21\",\"endLng\":\"120.21\",\"planBeginTime\":\"2030-05-01 08:00:00\","
                + "\"planEndTime\":\"2030-05-01 09:00:00\",\"goodsType\":[1],\"goodsWeight\":\"12.5\",\"goodsName\":\"" + name
                + "\",\"carTypeId\":\"" + truck + "\",\"carTypeName\":\"厢式货车\",\"carLength\":[" + length + "],\"remark\":\"轻拿轻放\","
                + "\"isPersonal\":true}").getAsJsonObject();
        return call(tokenOf(phone), "POST", "/api/v1/freight/cargo-itineraries", g);
    }

    private JsonObject user(String phone) {
        return server.table("users").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().orElse(null);
    }

    private String tokenOf(String phone) throws Exception {
        if (user(phone) == null) {
            server.addUser(phone, PWD, 4, null);
        }
        JsonObject login = JsonParser.parseString("{\"phoneNumber\":\"" + phone + "\",\"password\":\"" + PWD + "\"}").getAsJsonObject();
        return call(null, "POST", "/api/v1/User/login", login).getAsJsonObject("data").get("token").getAsString();
    }

    private JsonObject call(String token, String method, String path, JsonObject body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + path).header("Authorization", "Bearer " + token);
        b.method(method, body == null ? null : RequestBody.create(MediaType.get("application/json"), body.toString()));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        shown = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        return (T) shown;
    }

    private static Activity shown;

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100)); // delayed posts fall due
            settle(1);
        }
        settle(4);
        assertTrue("timed out; shown: " + (shown == null ? "" : texts(shown.getWindow().getDecorView())), done.getAsBoolean());
    }

    /** A user's tap: some time passes first (the app ignores taps within a short interval). */
    private static void click(View v) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(v.performClick());
        settle(2);
    }

    /** Taps the view showing exactly this text (or the nearest clickable view around it). */
    private static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(Activity a, String text) {
        return (int) texts(a.getWindow().getDecorView()).stream().filter(text::equals).count();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Turns a wheel down by steps, one tap below its centre each. */
    private static void turn(View wheel, int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            long t = SystemClock.uptimeMillis();
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10000, 0));
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 10000, 0));
            settle(2);
        }
    }
}
