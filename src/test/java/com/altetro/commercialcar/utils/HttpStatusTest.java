package com.altetro.commercialcar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.listener.HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** How Http turns statuses and bodies into callbacks, toasts and the token-expired login. */
@RunWith(RobolectricTestRunner.class)
public class HttpStatusTest {
    private HttpServer server;
    private Activity activity;

    /** Http keeps its token-expired dialog in a static field; a dialog left showing by an earlier test's
     *  screen would stop a new one from opening. */
    public static void forgetLoginDialog() throws Exception {
        java.lang.reflect.Field dialog = Http.class.getDeclaredField("loginInfoDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    @Before
    public void start() throws Exception {
        forgetLoginDialog();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            int code = path.startsWith("/s") ? Integer.parseInt(path.substring(2)) : 200;
            byte[] body = (code == 200 ? "{\"ret\":0,\"message\":\"\"}" : code == 400 ? "[\"该编号不存在\"]" : "")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("backend.url");
        server.stop(0);
    }

    @Test
    public void successAndErrorStatusesReachTheirCallbacks() throws Exception {
        assertEquals("ok:{\"ret\":0,\"message\":\"\"}", call("/s200"));
        assertEquals("err:该编号不存在", call("/s400"));
        assertEquals("err:很抱歉，您访问的内容不存在。", call("/s404"));
        assertEquals("err:服务器错误，请稍后重试。", call("/s500"));
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "服务器错误，请稍后重试。"));
    }

    @Test
    public void anExpiredTokenAsksToLogInAgain() throws Exception {
        assertEquals("err:token过期", call("/s401"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "很抱歉，当前页面已过期，请重新登录。"));
        find(dialog, "确定").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tokenErr", false));
        assertTrue(activity.isFinishing());
    }

    private String call(String path) throws Exception {
        String[] got = new String[1];
        Http.httpGet("http://api.example" + path, null, 0, "test", activity, 1, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                got[0] = "ok:" + response;
            }

            @Override
            public void onError(String error, int id) {
                got[0] = "err:" + error;
            }
        });
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got[0];
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
