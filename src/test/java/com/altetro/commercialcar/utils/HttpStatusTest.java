/*
 * Starts a local HttpServer on a free port whose handler answers a path of the form /sNNN with
 * status NNN, points the backend.url system property at it, and drives Http's get and post helpers
 * from Robolectric activities. Each callback writes "ok:" or "err:" plus its text into a one-slot
 * array, which the tests poll with waitFor until it is filled. Requests to the two report paths
 * are also recorded, with their Authorization header and body, so tests can check what a failure
 * report carries.
 */
package com.altetro.commercialcar.utils;

import static com.altetro.commercialcar.jobs.JobSteps.find;
import static com.altetro.commercialcar.jobs.JobSteps.settle;
import static com.altetro.commercialcar.jobs.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altetro.commercialcar.listener.HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** How Http turns statuses, bodies and failures into callbacks, toasts and error reports (the token-expired login:
 *  CarNetJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class HttpStatusTest {
    private HttpServer server;
    private Activity activity;
    /**
     * Synchronized because the server's handler thread adds to it while the test thread polls its
     * size.
     */
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Only the two report endpoints are recorded; every request, these included, still
            // gets a status from the rule below.
            if (path.equals("/api/sendmsg") || path.equals("/app-api/v1/app/error-record")) {
                reports.add(ex.getRequestHeaders().getFirst("Authorization") + " "
                        + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // For example, "/s404" gives substring "404" and status 404, while "/api/sendmsg" does
            // not start with "/s" and gets 200.
            int code = path.startsWith("/s") ? Integer.parseInt(path.substring(2)) : 200;
            byte[] body = (code == 200 ? "{\"ret\":0,\"message\":\"\"}" : code == 400 ? "[\"该编号不存在\"]" : "")
                    .getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so the empty array written next
            // sends nothing.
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
        // Cleared so later test classes do not call into a server that is about to stop.
        System.clearProperty("backend.url");
        server.stop(0);
    }

    @Test
    public void successAndErrorStatusesReachTheirCallbacks() throws Exception {
        assertEquals("ok:{\"ret\":0,\"message\":\"\"}", call("/s200"));
        // The 400 body is a JSON array, and the message inside it reaches onError.
        assertEquals("err:该编号不存在", call("/s400"));
        assertEquals("err:很抱歉，您访问的内容不存在。", call("/s404"));
        assertEquals("err:服务器错误，请稍后重试。", call("/s500"));
        // A 500 also shows its message as a toast, besides reaching onError.
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "服务器错误，请稍后重试。"));
    }

    /** A server that can't be reached (nothing listens on the port): the caller hears of it. */
    @Test
    public void anUnreachableServerIsAnError() throws Exception {
        int closed;
        // Binding port 0 and closing the socket at once leaves a port number with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + closed);
        assertEquals("err:网络出走了，稍后再试", call("/s200"));
    }

    /** A failed call is reported to the log services without the user's token or password. */
    @Test
    public void errorReportsLeaveOutTheUsersCredentials() throws Exception {
        SharePreferenceUtils.setString(activity, "token", "token-of-the-user");
        Http.httpPostString("http://api.example/s400", new JSONObject().put("phone", "13900000001").put("password", "secret1"),
                "test", activity, callback(new String[1]));
        // Two reports are expected, one to each recorded endpoint.
        waitFor(() -> reports.size() == 2);
        for (String report : reports) {
            assertTrue(report, report.contains("13900000001"));
            assertFalse(report, report.contains("token-of-the-user") || report.contains("secret1"));
        }
    }

    /** Each call's answer goes to its own screen while that lives, whatever screen called last. */
    @Test
    public void anAnswerReachesItsOwnLiveScreenOnly() throws Exception {
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        String[] first = send("/s200", activity);
        send("/s200", second.get());
        // The second screen is destroyed before its answer arrives, and the first screen's answer
        // must still land.
        second.pause().stop().destroy();
        waitFor(() -> first[0] != null);

        ActivityController<Activity> third = Robolectric.buildActivity(Activity.class).setup();
        String[] gone = send("/s200", third.get());
        String[] last = send("/s200", activity);
        third.pause().stop().destroy();
        waitFor(() -> last[0] != null);
        // Gives a late answer time to arrive, so the null below means it was dropped, not just
        // slow.
        settle(2);
        assertNull(gone[0]);
    }

    private String call(String path) throws Exception {
        String[] got = send(path, activity);
        waitFor(() -> got[0] != null);
        return got[0];
    }

    private String[] send(String path, Activity caller) {
        // A one-element array lets the anonymous callback store its result where the caller can
        // read it.
        String[] got = new String[1];
        Http.httpGet("http://api.example" + path, null, 0, "test", caller, 1, callback(got));
        return got;
    }

    private static HttpCallback callback(String[] got) {
        return new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                got[0] = "ok:" + response;
            }

            @Override
            public void onError(String error, int id) {
                got[0] = "err:" + error;
            }
        };
    }
}
