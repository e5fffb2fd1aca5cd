package com.altetro.commercialcar.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.altetro.commercialcar.bean.MsgSwitchSetBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.HttpStatusTest;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;

/** The backend stand-in as the app reaches it: through utils.Http and api.InterfaceImpl. */
@RunWith(RobolectricTestRunner.class)
public class BackendThroughHttpTest {
    private static final String GW = "https://gateway.example";
    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        HttpStatusTest.forgetLoginDialog();
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs one request; returns {response, error} once a callback has fired (fails after ~5 s). */
    private String[] call(Consumer<HttpCallback> request) throws Exception {
        String[] out = new String[2];
        boolean[] done = new boolean[1];
        request.accept(new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                out[0] = response;
                done[0] = true;
            }

            @Override
            public void onError(String error, int id) {
                out[1] = error;
                done[0] = true;
            }
        });
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done[0]) throw new AssertionError("no callback");
        return out;
    }

    private JSONObject post(String path, Object... kv) throws Exception {
        JSONObject p = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        String[] r = call(cb -> Http.httpPostString(GW + path, p, "test", activity, cb));
        assertNull(r[1]);
        return new JSONObject(r[0]);
    }

    private String[] switches() throws Exception {
        return call(cb -> InterfaceImpl.getInstance().getMsgSwitchList(3, "test", activity, cb));
    }

    private void signIn() throws Exception {
        String phone = "13800001111";
        assertEquals(0, post("/api/common/sendsms", "phoneNumber", phone).getInt("ret"));
        String code = server.smsCode(phone);
        assertNotNull(code);
        assertEquals(1, post("/api/v1/User/register", "phoneNumber", phone, "vCode", "000000x", "password", "secret1").getInt("ret"));
        assertEquals(0, post("/api/v1/User/register", "phoneNumber", phone, "vCode", code, "password", "secret1").getInt("ret"));
        assertEquals(1, post("/api/v1/User/login", "phoneNumber", phone, "password", "wrong99").getInt("ret"));
        JSONObject data = post("/api/v1/User/login", "phoneNumber", phone, "password", "secret1").getJSONObject("data");
        assertFalse(data.getString("token").isEmpty());
        SharePreferenceUtils.setString(GlobalKt.getAppCtx(), "token", data.getString("token"));
        SharePreferenceUtils.setString(GlobalKt.getAppCtx(), "id", data.getString("id"));
    }

    /** (a) register/login with the SMS code gives a token; without it a call gets 401, with it the call works;
     *  (b) a message switch put through InterfaceImpl is read back changed. */
    @Test
    public void signInTokenAndStoredSwitch() throws Exception {
        String[] denied = switches();
        assertNull(denied[0]);
        assertEquals("token过期", denied[1]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // Http's "please sign in again" dialog

        signIn();
        List<MsgSwitchSetBean> before = JsonUtil.getJsonList(switches()[0], MsgSwitchSetBean.class, "data");
        MsgSwitchSetBean sw = before.get(3);
        assertEquals("驾照扣分清零提醒", sw.getButtonName());
        assertFalse(sw.isOpen());
        sw.setOpen(true);
        String[] put = call(cb -> InterfaceImpl.getInstance().putMsgSwitch(3, sw, "test", activity, cb));
        assertEquals(0, new JSONObject(put[0]).getInt("ret"));
        List<MsgSwitchSetBean> after = JsonUtil.getJsonList(switches()[0], MsgSwitchSetBean.class, "data");
        assertEquals(true, after.get(3).isOpen());
        assertEquals(true, after.get(0).isOpen());
    }

    /** (c) the annual-inspection date follows the registration date and the truck rule (12 months, 6 from age 10). */
    @Test
    public void annualInspectionDate() throws Exception {
        server.setToday("2024-06-15");
        JSONObject young = post("/api/v1/UserVehicle/calulate", "carType", 2, "registerDate", "2020-03-10", "accidentType", 1)
                .getJSONObject("data");
        assertEquals("2025-03-10 00:00:00", young.getString("exemptionEnd"));
        assertEquals(12, young.getInt("exemptionPeriod"));
        JSONObject old = post("/api/v1/UserVehicle/calulate", "carType", 2, "registerDate", "2012-03-10", "accidentType", 1)
                .getJSONObject("data");
        assertEquals("2024-09-10 00:00:00", old.getString("exemptionEnd"));
        assertEquals(6, old.getInt("exemptionPeriod"));
        assertEquals(87, old.getInt("countDay"));
    }

    /** (d) an unknown IMEI answers 400 ["该编号不存在"], which Http hands to onError as the message. */
    @Test
    public void unknownImeiMessageReachesOnError() throws Exception {
        signIn();
        JSONObject p = new JSONObject().put("imei", "000000000000");
        String[] r = call(cb -> Http.httpGet(GW + "/api/v1/device/finddeviceinfobyimei", p, 0, "test", activity, 2, cb));
        assertNull(r[0]);
        assertEquals("该编号不存在", r[1]);
    }
}
