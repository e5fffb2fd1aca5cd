package com.altetro.commercialcar.jobs;

import static com.altetro.commercialcar.activity.AppStartTest.find;
import static com.altetro.commercialcar.activity.AppStartTest.settle;
import static com.altetro.commercialcar.activity.AppStartTest.texts;
import static com.altetro.commercialcar.jobs.NewsJobsTest.toasted;
import static com.altetro.commercialcar.jobs.NewsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarModelActivity;
import com.altetro.commercialcar.activity.CityPickerActivity;
import com.altetro.commercialcar.activity.DrivingActivity;
import com.altetro.commercialcar.activity.DrivingDetailsActivity;
import com.altetro.commercialcar.activity.DrivingEditActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.NearByActivity;
import com.altetro.commercialcar.activity.POIActivity;
import com.altetro.commercialcar.activity.VehicleValuationActivity;
import com.altetro.commercialcar.activity.VehicleValuationDetailActivity;
import com.altetro.commercialcar.activity.ViolationDetailActivity;
import com.altetro.commercialcar.activity.ViolationNoteActivity;
import com.altetro.commercialcar.activity.ViolationQueryActivity;
import com.altetro.commercialcar.activity.WebviewActivity;
import com.altetro.commercialcar.api.MyJsInterface;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.WebViewPool;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J59-J64: the tools reached from the Home tab (valuation, nearby services, licences, violations, the H5 portal). */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
        for (String asked : new String[]{"showAgreementAllow", "showNotificationAllow", "showLocationAllow"}) {
            SharePreferenceUtils.setString(RuntimeEnvironment.getApplication(), asked, "1");
        }
        // static state of earlier tests: the fast-click guards and the pool of WebViews made for another application
        reset(CommonUtil.class, "lastClickTime", 0L);
        reset(VehicleValuationActivity.class, "lastClickTime", 0L);
        reset(WebViewPool.class, "instance", null);
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void reset(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Signs in through LoginPwdActivity as the user would. */
    private JsonObject login(String phone, int role) throws Exception {
        JsonObject user = server.addUser(phone, "secret1", role, role < 3 ? "d1" : null);
        LoginPwdActivity login = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> SharePreferenceUtils.getString(login, "token") != null);
        return user;
    }

    /** A call of the signed-in user straight to the backend, for data a test sets up. */
    private JsonObject api(String method, String path, String json) throws Exception {
        String token = SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token");
        Request request = new Request.Builder().url(server.url() + path).header("Authorization", "Bearer " + token)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Taps a view a second after the last tap (the screens drop fast repeats). */
    private static void click(View view) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertNotNull(view);
        view.performClick();
        settle(10);
    }

    /** Taps the clickable view (or its nearest clickable parent) showing the text. */
    private static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** Taps the row of a ListView (or ExpandableListView) that shows the text. */
    private static void pick(AdapterView<?> list, String text) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                settle(10);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static List<String> shown(Activity a) {
        return texts(root(a));
    }

    /** The next screen the app started, checked and built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started after " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        Intent started = callee.getIntent();
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<WheelView> wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Opens the Home tab of a fresh MainActivity and taps one of its entries. */
    private static MainActivity home(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(5);
        click(main.findViewById(entry));
        return main;
    }

    /** J59: Home → 车辆估值: city from the picker, model from the catalogue, first registration 2020-06 and
     *  12.5 (10k km) give three price cards computed by the stand-in; 知道了 closes both screens. */
    @Test
    public void j59EstimateAUsedVehiclesValue() throws Exception {
        server.setToday("2025-06-15");
        MainActivity main = home(R.id.tvHomeValuation);
        VehicleValuationActivity form = next(main, VehicleValuationActivity.class);
        EditText city = form.findViewById(R.id.et_choose_address);
        waitFor(() -> "杭州市".equals(city.getText().toString())); // located

        click(city);
        CityPickerActivity cities = next(form, CityPickerActivity.class);
        waitFor(() -> find(root(cities), "青岛市") != null);
        assertTrue(shown(cities).contains("杭州市"));
        tap(root(cities), "青岛市");
        returnResult(form, cities);
        assertEquals("青岛市", city.getText().toString());

        click(form.findViewById(R.id.et_car_type));
        CarModelActivity models = next(form, CarModelActivity.class);
        AdapterView<?> brands = models.findViewById(R.id.mLvFirst);
        waitFor(() -> brands.getChildCount() == 3);
        pick(brands, "解放");
        AdapterView<?> series = models.findViewById(R.id.mLvSecond);
        waitFor(() -> find(series, "J6P") != null);
        pick(series, "J6P");
        AdapterView<?> third = models.findViewById(R.id.mLvThird);
        waitFor(() -> find(third, "2020款 J6P 6×4牵引车") != null);
        pick(third, "2020款 J6P 6×4牵引车");
        returnResult(form, models);
        assertEquals("解放 J6P 2020款 J6P 6×4牵引车", ((EditText) form.findViewById(R.id.et_car_type)).getText().toString());

        click(form.findViewById(R.id.et_listing_date));
        List<WheelView> w = wheels(root(form), new ArrayList<>());
        w.get(0).setCurrentItem(2020 - (Calendar.getInstance().get(Calendar.YEAR) - 25));
        w.get(1).setCurrentItem(5);
        tap(root(form), "确定");
        assertEquals("2020-06", ((EditText) form.findViewById(R.id.et_listing_date)).getText().toString());
        View go = form.findViewById(R.id.rl_valuation);
        assertFalse(go.isEnabled());
        ((EditText) form.findViewById(R.id.et_driven_distance)).setText("12.5");
        assertTrue(go.isEnabled());

        click(go);
        VehicleValuationDetailActivity result = next(form, VehicleValuationDetailActivity.class);
        settle(20);
        List<String> screen = shown(result);
        assertTrue(screen.toString(), screen.containsAll(List.of("解放 J6P 2020款 J6P 6×4牵引车", "2020-06", "青岛市", "12.5万公里",
                "车况优秀", "车况良好", "车况一般")));
        // 42.8 x 0.85^5 years x (1 - 0.8% x 12.5) x 1.0 (青岛) = 17.09: dealers 90-95%, private 97-103%; good 92%, normal 84%
        assertTrue(screen.containsAll(List.of("15.38", " - 16.24", "16.58", " - 17.6", "14.15", " - 14.94", "12.92", " - 14.79")));
        click(result.findViewById(R.id.tv_know));
        assertTrue(result.isFinishing());
        assertTrue(form.isFinishing());
    }
}
