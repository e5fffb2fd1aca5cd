package com.altetro.commercialcar.utils;

import static com.altetro.commercialcar.jobs.JobSteps.find;
import static com.altetro.commercialcar.jobs.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.altetro.commercialcar.listener.HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** How Http turns statuses and bodies into callbacks and toasts (the token-expired login: CarNetJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class HttpStatusTest {
    private HttpServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A path such as /s404 sets the reply status; any other path gets 200.
            int code = path.startsWith("/s") ? Integer.parseInt(path.substring(2)) : 200;
            // 200 gets a JSON reply, 400 a JSON array of messages, and any other status an empty
            // body.
            byte[] body = (code == 200 ? "{\"ret\":0,\"message\":\"\"}" : code == 400 ? "[\"该编号不存在\"]" : "")
                    .getBytes(StandardCharsets.UTF_8);
            // −1 declares no body at all, as HttpServer requires when nothing is written.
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
        // Cleared so later tests are not sent to a stopped server.
        System.clearProperty("backend.url");
        server.stop(0);
    }

    @Test
    public void successAndErrorStatusesReachTheirCallbacks() throws Exception {
        assertEquals("ok:{\"ret\":0,\"message\":\"\"}", call("/s200"));
        // The 400 body's array entry becomes the error text.
        assertEquals("err:该编号不存在", call("/s400"));
        // 404 and 500 have no body, so each gets a fixed message.
        assertEquals("err:很抱歉，您访问的内容不存在。", call("/s404"));
        assertEquals("err:服务器错误，请稍后重试。", call("/s500"));
        // A 500 is also toasted, not only passed to the callback.
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "服务器错误，请稍后重试。"));
    }

    private String call(String path) throws Exception {
        // An array so the anonymous callback can write the result.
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
        // The callback comes later, so the call waits for it.
        waitFor(() -> got[0] != null);
        return got[0];
    }
}
