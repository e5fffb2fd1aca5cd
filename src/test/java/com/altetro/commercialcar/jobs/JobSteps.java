package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the job tests share: the backend stand-in for each test (the app reaches it through backend.url), and the
 * user's steps on the app's screens: taps, typing, waiting for answers, the next screen the app starts, signing in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSteps {
    public static final String PASSWORD = "secret1";
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port. backend.url is set before any screen opens.
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
        skipFirstRunPrompts();
        forgetTaps();
        forgetStatic(Http.class, "loginInfoDialog", null);
        unregisterAll();
    }

    /** EventBus is static: screens an earlier test left open would still get this test's events. */
    private static void unregisterAll() throws Exception {
        // typesBySubscriber is private to EventBus, reached by reflection; if the field is
        // renamed, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first because unregister removes the subscriber from this same map,
        // and iterating the live key set while it shrinks would throw
        // ConcurrentModificationException.
        for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @After
    public void stopBackend() {
        // The list is static and emptied so close() in the next test cannot match a controller of
        // this one. Screens left open are not destroyed here.
        opened.clear();
        server.stop();
        // Sticky events are held by the static default bus and would be delivered to this test's
        // subscribers as they register.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A backend that answers every call with 503, set as the app's backend in place of the stand-in. */
    public static HttpServer failingBackend() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 means no body; close() ends the exchange so the client sees the 503
            // at once.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + failing.getAddress().getPort());
        return failing;
    }

    // ---- the app's static state ---------------------------------------------------------------

    /** Marks the first-run agreement, notification and location prompts as answered, so the app starts without them. */
    public static void skipFirstRunPrompts() {
        for (String asked : new String[]{"showAgreementAllow", "showNotificationAllow", "showLocationAllow"}) {
            SharePreferenceUtils.setString(RuntimeEnvironment.getApplication(), asked, "1");
        }
    }

    /** The fast-click guard is static while each test's clock starts anew: forget the taps of earlier tests. */
    public static void forgetTaps() throws Exception {
        // Robolectric's clock restarts with each test, but this static keeps the last test's tap
        // time, which may lie ahead of the new clock and make the first tap look like a repeat.
        // -10 s lies well before where a fresh clock starts.
        forgetStatic(CommonUtil.class, "lastClickTime", -10_000L);
    }

    /** Sets a static field that an earlier test's screens left behind. */
    public static void forgetStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    // ---- time -----------------------------------------------------------------------------------

    /** Lets the backend's answers, which arrive on OkHttp's threads, reach the main looper. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // OkHttp's threads run on real time, not on Robolectric's clock, so only a real sleep
            // gives them time; idle() then runs what they posted. settle(10) waits at least 500
            // ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits as the user would: time passes (delayed posts fall due) and answers arrive, until it is done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms on the app's clock, 10 s in all, each also sleeping 50 ms
        // of real time. The last check runs after the loop, so a condition met in the final round
        // still passes.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            settle(1);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets this much time pass on the main looper (delayed posts fall due). */
    public static void later(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(2);
    }

    // ---- what the user sees -------------------------------------------------------------------

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown view with exactly this text. */
    public static View find(View view, String text) {
        // A hidden or gone view hides its whole subtree, so a VISIBLE child of a GONE parent is
        // not found. The first match, depth first, wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // EditTexts and Buttons count as TextViews, and an empty one adds "".
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static List<String> shown(Activity a) {
        return texts(root(a));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list row (the item view of a RecyclerView or ListView) that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("no row " + text, view);
        // The text must sit inside a list row. Above the decor view the parent is no longer a
        // View, so the cast fails with ClassCastException.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text of the app's last toast (ToastUtils shows it in its own layout); "" when none. */
    public static String toast() {
        // A toast without its own view, or without tv_common_toast, gives "".
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return "";
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_common_toast);
        return shown == null ? "" : shown.getText().toString();
    }

    /** Whether the latest toast shows the text. */
    public static boolean toasted(String text) {
        // This searches the toast's whole view, not only tv_common_toast as toast() does.
        return ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && find(ShadowToast.getLatestToast().getView(), text) != null;
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static List<WheelView> wheels(View view) {
        List<WheelView> found = new ArrayList<>();
        // Unlike find(), there is no visibility check, so hidden wheels count too. Results come in
        // layout order, which pickDate relies on.
        if (view instanceof WheelView) found.add((WheelView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    // ---- what the user does -------------------------------------------------------------------

    /** Taps a view as a user would: a second apart from the last tap (the screens drop fast repeats). */
    public static void click(View view) throws Exception {
        assertNotNull(view);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        settle(10);
    }

    public static void click(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    /** Taps the shown view with this text: the nearest clickable view around it, or its row of a list. */
    public static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull(text, view);
        // The walk stops at a list's row: rows answer through performItemClick, not an
        // OnClickListener, so pick() handles them.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            pick((AdapterView<?>) view.getParent(), text);
        } else {
            click(view);
        }
    }

    /** Taps the view with this text on the latest dialog. */
    public static void dialogTap(String text) throws Exception {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the row of a ListView (or ExpandableListView) that shows the text. */
    public static void pick(AdapterView<?> list, String text) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // Child i counts from the first row on screen, while performItemClick wants the
                // adapter position: with row 3 first on screen, child 2 is position 5.
                int position = list.getFirstVisiblePosition() + i;
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                settle(10);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A vertical finger drag over a view: dy > 0 pulls down, dy < 0 pushes up. */
    public static void drag(View view, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Only down and up, 200 ms apart, with no move events between. y starts at 600 in the
        // view's coordinates, so dy -300 ends at 300.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
        settle(10);
    }

    /** Turns the shown date picker (year wheel starting at firstYear) to y-m-d and presses its 完成 button. */
    public static void pickDate(Activity a, int firstYear, int y, int m, int d) throws Exception {
        List<WheelView> w = wheels(root(a));
        // Wheels are 0-based and taken as year, month, day in layout order: firstYear 2000 and
        // 2003-5-9 set items 3, 4 and 8.
        w.get(0).setCurrentItem(y - firstYear);
        w.get(1).setCurrentItem(m - 1);
        w.get(2).setCurrentItem(d - 1);
        click(a, R.id.tv_finish);
    }

    // ---- screens --------------------------------------------------------------------------------

    /** A screen started with this intent and shown. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // setup() takes the screen through create, start, resume and making it visible; the
        // controller is kept for close().
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        settle(10);
        return controller.get();
    }

    /** Ends a screen as the system does after it finishes. */
    public static void close(Activity screen) throws Exception {
        for (ActivityController<?> controller : opened) {
            // Only the lifecycle is run down here; isFinishing() is not set by this.
            if (controller.get() == screen) controller.pause().stop().destroy();
        }
        opened.removeIf(controller -> controller.get() == screen);
        settle(5);
    }

    /** The screen the app started last, which must be of this class, shown from the app's own intent. */
    public static <T extends Activity> T next(Class<T> screen) throws Exception {
        // This takes the intent off Robolectric's queue; a second call returns the screen started
        // after it, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Hands what a finished screen set as its result back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity callee) throws Exception {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle(2);
    }

    /** The stand-in (OCR camera, image selector) that the caller just started asks the system for a picture: the
     *  system answers with a new JPEG as content, and the stand-in's own answer goes back to the caller. */
    public static <T extends Activity> T choosePicture(Activity caller, Class<T> standIn) throws Exception {
        T asking = next(standIn);
        Intent system = shadowOf(asking).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_GET_CONTENT, "image/*"), List.of(system.getAction(), system.getType()));
        // nanoTime keeps each picture's file name apart within a run.
        File photo = new File(caller.getFilesDir(), "picture-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(asking).receiveResult(system, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(caller, "com.altetro.commercialcar.fileprovider", photo)));
        returnResult(caller, asking);
        return asking;
    }

    /** The app as it starts, on its Home tab. */
    public static MainActivity openApp() throws Exception {
        return open(MainActivity.class, null);
    }

    /** MainActivity → Mine → the entry with this text: the screen it starts. */
    public static <T extends Activity> T fromMine(String entry, Class<T> screen) throws Exception {
        // Each call opens a new MainActivity.
        tap(root(openTab(R.id.rlTabMine)), entry);
        return next(screen);
    }

    /** The app, on the bottom tab with this id. */
    public static MainActivity openTab(int tab) throws Exception {
        MainActivity main = openApp();
        click(main, tab);
        return main;
    }

    // ---- the user's account and data -----------------------------------------------------------

    /** A new user of this role (roles 1 and 2 belong to fleet d1), signed in through LoginPwdActivity. */
    public JsonObject login(String phone, int role) throws Exception {
        // Any role below 3, 0 included, gets fleet d1; roles 3 and above get none.
        JsonObject user = server.addUser(phone, PASSWORD, role, role < 3 ? "d1" : null);
        signIn(phone);
        return user;
    }

    /** Signs in a stored user through LoginPwdActivity, as the user would. */
    public static void signIn(String phone) throws Exception {
        LoginPwdActivity login = open(LoginPwdActivity.class, null);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Drops the screens the login started, so the next call of next() sees only what the test
        // itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A call of the signed-in user straight to the backend, for data a test sets up or reads. */
    public JsonObject api(String method, String path, String json) throws Exception {
        return call(SharePreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token"), method, path, json);
    }

    public String addGroup(String name, String parentId) throws Exception {
        // The values go into the JSON unescaped, so names and ids must not contain quotes or
        // backslashes.
        return api("POST", "/api/v2/vehicle/createVehicleGroup", "{\"channelType\":25,\"groupName\":\"" + name + "\""
                + (parentId == null ? "" : ",\"parentId\":\"" + parentId + "\"") + "}").getAsJsonObject("data").get("id").getAsString();
    }

    public JsonObject addVehicle(String plate, int custRelationType, String groupId) throws Exception {
        return api("POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"" + plate + "\",\"custRelationType\":" + custRelationType
                + (groupId == null ? "" : ",\"carGroupId\":\"" + groupId + "\"") + "}").getAsJsonObject("data");
    }

    /** A call to the backend with this user's token. */
    public JsonObject call(String token, String method, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.url() + path).header("Authorization", "Bearer " + token)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is parsed whatever the status code; a body that is not a JSON object
            // throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
