/*
 * Drives the app's message features under Robolectric against the shared server from JobSteps: the
 * car-life reminder list and its detail screens, the unread dot on the messages tab, the four
 * push-switch tabs, and tapped push notifications routed to their screens. The @Before creates a
 * role-3 user. Most tests then call signInWithCar, which adds one vehicle through the API and
 * starts MainActivity; carId is only set there. Reminders are planted with server.pushMessage, and
 * a tapped notification is simulated by broadcasting JPush's opened action. Switch changes are
 * checked in the server's "switches" table rather than on screen.
 */
package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AnnualCheckDetailActivity;
import com.altetro.commercialcar.activity.InsuranceRemindActivity;
import com.altetro.commercialcar.activity.LicenseScoreZeroActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.MsgMaintainRemindDetailActivity;
import com.altetro.commercialcar.activity.MsgSafeRemindDetailActivity;
import com.altetro.commercialcar.activity.MsgSwitchSetActivity;
import com.altetro.commercialcar.activity.TextActivity;
import com.altetro.commercialcar.adapter.MsgCarLiveRemindAdapter;
import com.altetro.commercialcar.api.JSInterface;
import com.altetro.commercialcar.fragment.MsgSwitchSetCarLiveFragment;
import com.altetro.commercialcar.fragment.MsgSwitchSetFenceFragment;
import com.altetro.commercialcar.fragment.MsgSwitchSetSafeFragment;
import com.altetro.commercialcar.fragment.MsgSwitchSetServiceFragment;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/** J28-J33: car-life reminders, the unread badge, push switches, opened notifications and alarm/maintenance pages. */
public class MessageJobsTest extends JobSteps {
    private static final String PHONE = "13900002222";
    private Application app;
    /**
     * Server id of the added user, used as the push target and as the prefix of switch keys in the
     * form userId + "/" + type.
     */
    private String userId;
    /**
     * Assigned only inside signInWithCar, so a test that reads it must call that first.
     */
    private String carId; // a private (role 3) user's vehicle: its id is its carUserId

    @Before
    public void addTheUser() throws Exception {
        // Pins the server's date so day counts are fixed: the insurance ending 2025-04-20 is 31 +
        // 19 = 50 days away, which j28 asserts.
        server.setToday("2025-03-01");
        app = RuntimeEnvironment.getApplication();
        // The role argument 3 makes this a private user, so a vehicle's create id doubles as its
        // carUserId.
        userId = server.addUser(PHONE, PASSWORD, 3, null).get("id").getAsString();
    }

    /** Signs in on the password login screen, adds a vehicle, then starts the app (which caches the vehicle list). */
    private ActivityController<MainActivity> signInWithCar() throws Exception {
        signIn(PHONE);
        // The vehicle carries every field the detail screens are checked for: carType 2, next
        // maintenance at 25000 and 2025-04-30, insurance end and company, and brand, series and
        // model joined as "解放 J6P 6x4牵引车".
        JSONObject car = new JSONObject().put("plateNumber", "浙A12345").put("carType", 2).put("accidentType", 1)
                .put("registerDate", "2022-05-10 00:00:00").put("carBrandName", "解放").put("carSeriesName", "J6P")
                .put("carModelName", "6x4牵引车").put("currentMile", 18000).put("nextMaintainMile", 25000)
                .put("nextMaintainDate", "2025-04-30 00:00:00").put("insuranceEndTime", "2025-04-20 00:00:00")
                .put("insuranceCompanyName", "平安保险");
        // The create call's data.id becomes carId, which pushMessage and the notification payloads
        // use to point at this vehicle.
        carId = api("POST", "/api/v2/UserVehicle/create", car.toString()).getAsJsonObject("data").get("id").getAsString();
        // MainActivity is started only after the vehicle exists, so the list it caches already
        // contains it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // String.valueOf turns a not-yet-written preference into "null", so the check simply stays
        // false instead of throwing while it waits.
        waitFor(() -> String.valueOf(SharePreferenceUtils.getString(app, "TagCarList")).contains("浙A12345"));
        return main;
    }

    /** What the JPush service does when the user taps a notification: hands it to the app's receiver. */
    private void openNotification(String title, String content, String index, Object payload) throws Exception {
        // The kind goes under "extras_index" and the payload sits under a key equal to that kind.
        // The payload may be a JSONObject or, as j32 passes it, a JSON string nested as text.
        JSONObject extras = new JSONObject().put("extras_index", index).put(index, payload);
        // setPackage confines the broadcast to this app's receiver. The message id takes the kind
        // as its suffix, so each kind opened in one test has its own id.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, "20250301" + index).putExtra(JPushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, content).putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras.toString()));
        // Called so the receiver's work, and any activity it starts, has run before the caller
        // looks for it with next().
        settle(2);
    }

    private static void selectTab(TabLayout tabs, int index) throws Exception {
        // Tabs here hold custom views, so the tab's own view, the custom view's parent, is what
        // gets clicked. getTabAt returns null past the last tab, which throws here.
        click((View) tabs.getTabAt(index).getCustomView().getParent());
        later(300); // the messages tab asks its page to load 200 ms after a tab is chosen
    }

    /**
     * Bottom messages tab, then page tab 1 (car life), then a wait until the list has exactly
     * `expected` rows; a longer list keeps the wait going just like a shorter one.
     */
    private ViewGroup openCarLife(MainActivity main, int expected) throws Exception {
        click(main.findViewById(R.id.rlTabMsg));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        selectTab(tabs, 1);
        // Searched from the decor view after the tab switch, because the same list id exists on
        // every built page.
        ViewGroup list = carLifeList(main.getWindow().getDecorView());
        waitFor(() -> list.getChildCount() == expected);
        return list;
    }

    /** The car-life page's list (the pager builds every page, and each page has a list of the same id). */
    private static ViewGroup carLifeList(View view) {
        // The adapter type, not the id, identifies the car-life list. The search is depth first,
        // returns the first match and gives null when no view matches.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MsgCarLiveRemindAdapter) {
            return (ViewGroup) view;
        }
        // The instanceof check in the loop condition makes leaf views end the loop at once and
        // fall through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = carLifeList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Fragment page(MsgSwitchSetActivity set, Class<?> type) throws Exception {
        Field pages = MsgSwitchSetActivity.class.getDeclaredField("fragmentList");
        pages.setAccessible(true);
        for (Fragment f : (List<Fragment>) pages.get(set)) {
            if (type.isInstance(f)) return f;
        }
        // Failing with AssertionError makes a missing page show up as a test failure naming the
        // class.
        throw new AssertionError("no page " + type);
    }

    /**
     * Returns the server-side open flag of one switch, found by the row key userId/type and then
     * by name within that row's "list" array.
     */
    private boolean switchOpen(String type, String name) {
        for (JsonObject row : server.table("switches")) {
            if (!row.get("key").getAsString().equals(userId + "/" + type)) continue;
            for (JsonElement e : row.getAsJsonArray("list")) {
                JsonObject sw = e.getAsJsonObject(); // a service switch is named by its store
                // Whichever name field the entry has decides the match; for example, an entry
                // holding only storeName is matched by its store's name.
                if (sw.get(sw.has("buttonName") ? "buttonName" : "storeName").getAsString().equals(name)) return sw.get("open").getAsBoolean();
            }
        }
        throw new AssertionError("no switch " + type + " " + name);
    }

    @Test
    public void j28ReadCarLifeRemindersAndOpenEachDetail() throws Exception {
        MainActivity main = signInWithCar().get();
        // Kinds 1, 2 and 3 are the three car-life reminder kinds; they are pushed in this order,
        // so the insurance one is the newest.
        server.pushMessage(userId, "1", carId, "您的车辆浙A12345年检即将到期");
        server.pushMessage(userId, "2", carId, "您的车辆浙A12345即将到达保养时间");
        String newest = server.pushMessage(userId, "3", carId, "您的车辆浙A12345保险即将到期").get("id").getAsString();
        // Three rows: one per reminder, all for the cached vehicle.
        ViewGroup list = openCarLife(main, 3);
        assertTrue(texts(list).containsAll(List.of("浙A12345", "年检到期提醒", "保养到期提醒", "保险到期提醒",
                "您的车辆浙A12345保险即将到期")));
        // Reading the list stores the newest reminder's id under "CarLiveId"; j29's unread dot is
        // judged against it.
        assertEquals(newest, SharePreferenceUtils.getString(app, "CarLiveId"));

        click(row(list, "年检到期提醒"));
        AnnualCheckDetailActivity annual = next(AnnualCheckDetailActivity.class);
        waitFor(() -> texts(annual.findViewById(R.id.days).getRootView()).contains("浙A12345"));
        // carType 2 from the created vehicle is expected as this truck label.
        assertEquals("货车、大中型客车", ((TextView) annual.findViewById(R.id.carType)).getText().toString());

        click(row(list, "保养到期提醒"));
        MsgMaintainRemindDetailActivity maintain = next(MsgMaintainRemindDetailActivity.class);
        // The next maintenance date is split on screen into a year "2025" and a day part "04.30".
        assertTrue(texts(maintain.getWindow().getDecorView()).containsAll(List.of("浙A12345", "解放 J6P 6x4牵引车", "25000", "2025", "04.30")));

        click(row(list, "保险到期提醒"));
        InsuranceRemindActivity insurance = next(InsuranceRemindActivity.class);
        waitFor(() -> texts(insurance.getWindow().getDecorView()).contains("平安保险"));
        assertTrue(texts(insurance.getWindow().getDecorView()).containsAll(List.of("2025", "04.20", "50")));
        // Opened from a reminder, the insurance screen offers no edit action.
        assertEquals(View.INVISIBLE, insurance.findViewById(R.id.tvEdit).getVisibility());
    }

    @Test
    public void j29UnreadBadgeOnTheMessagesTab() throws Exception {
        ActivityController<MainActivity> controller = signInWithCar();
        MainActivity main = controller.get();
        View tabDot = main.findViewById(R.id.rlTabMsg).findViewById(R.id.vPoint); // the bottom bar's, not the page tab's
        server.pushMessage(userId, "2", carId, "保养提醒一");
        openCarLife(main, 1); // seen: the newest id is kept
        // The bottom-bar dot stays hidden because the newest id was just stored.
        assertEquals(View.INVISIBLE, tabDot.getVisibility());

        // This reminder is newer than the stored "CarLiveId", so the next check finds unread mail.
        server.pushMessage(userId, "3", carId, "保险提醒二");
        controller.pause().resume(); // back in the app: it asks for the newest message
        waitFor(() -> tabDot.getVisibility() == View.VISIBLE);
        // The preference "CarLiveMatch" is expected true whenever this dot is shown.
        assertTrue(SharePreferenceUtils.getBoolean(app, "CarLiveMatch"));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        View carLifeDot = tabs.getTabAt(1).getCustomView().findViewById(R.id.vPoint);
        // Leaving the messages tab and returning makes it redraw its page tabs with their dots.
        click(main.findViewById(R.id.rlTabNews));
        click(main.findViewById(R.id.rlTabMsg)); // the messages tab shown again: the car-life tab has the dot
        assertEquals(View.VISIBLE, carLifeDot.getVisibility());

        selectTab(tabs, 1); // reading the list clears it
        // Two rows: both reminders pushed in this test.
        waitFor(() -> carLifeList(main.getWindow().getDecorView()).getChildCount() == 2);
        assertEquals(View.INVISIBLE, carLifeDot.getVisibility());
        controller.pause().resume();
        // Resuming again asks for the newest message, which now matches the stored id, so the dot
        // hides.
        waitFor(() -> tabDot.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void j30PushSwitchesInTheirFourTabs() throws Exception {
        MainActivity main = signInWithCar().get();
        click(main.findViewById(R.id.rlTabMsg));
        click(((TabLayout) main.findViewById(R.id.tabLayout)).getChildAt(1)); // 用车生活
        click(main.findViewById(R.id.tvSet));
        MsgSwitchSetActivity set = next(MsgSwitchSetActivity.class);
        TabLayout tabs = set.findViewById(R.id.tabLayout);
        assertEquals(3, ((android.support.v4.view.ViewPager) set.findViewById(R.id.vp)).getCurrentItem()); // its own 用车生活
        String[] types = {"1", "2", "4", "3"}; // configureType of each tab
        // Indexed like `types`: position i holds the page class behind tab i.
        Class<?>[] pages = {MsgSwitchSetSafeFragment.class, MsgSwitchSetFenceFragment.class,
                MsgSwitchSetServiceFragment.class, MsgSwitchSetCarLiveFragment.class};
        later(600); // the first tab loads half a second after the screen opens
        for (int tab = 0; tab < 4; tab++) {
            click(tabs.getChildAt(tab));
            // Each tab's page is found by class, because every page's list shares the id rv.
            ViewGroup list = page(set, pages[tab]).getView().findViewById(R.id.rv);
            waitFor(() -> list.getChildCount() > 0);
            String type = types[tab];
            String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString();
            // The state is read from the server before the toggle, so the later wait proves the
            // click reached the server whichever way the switch started.
            boolean before = switchOpen(type, name);
            click(list.getChildAt(0).findViewById(R.id.tb));
            waitFor(() -> switchOpen(type, name) != before);
        }
        // The four tab titles, in the same order as types and pages above.
        assertTrue(texts(tabs).containsAll(List.of("安全提醒", "围栏提醒", "服务通知", "用车生活")));
    }

    /** A switch the server refuses (here: one it no longer has) flips back. */
    @Test
    public void switchRefusedByTheServerFlipsBack() throws Exception {
        MainActivity main = signInWithCar().get();
        click(main.findViewById(R.id.rlTabMsg));
        click(main.findViewById(R.id.tvSet));
        MsgSwitchSetActivity set = next(MsgSwitchSetActivity.class);
        later(600);
        MsgSwitchSetSafeFragment safe = (MsgSwitchSetSafeFragment) page(set, MsgSwitchSetSafeFragment.class);
        ViewGroup list = safe.getView().findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() > 0);
        // Taken from the page's data list, which the assertion below compares after the refused
        // call.
        boolean before = safe.dataList.get(0).isOpen();
        for (JsonObject row : server.table("switches")) {
            // Empties the server's list of type-1 (safety) switches, so the toggle names a switch
            // the server no longer has.
            if (row.get("key").getAsString().equals(userId + "/1")) row.add("list", new com.google.gson.JsonArray());
        }
        click(list.getChildAt(0).findViewById(R.id.tb));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the server has answered 开关不存在
        // After the refusal, the page's data holds the state it had before the tap.
        assertEquals(before, safe.dataList.get(0).isOpen());
    }

    @Test
    public void j31OpenPushNotificationsRoutedByKind() throws Exception {
        signInWithCar();
        // Service notices open the plain text page with the notice's title and content.
        openNotification("4S店服务通知", "您预约的保养已确认，请于3月5日到店", "zcs_4s_service_noti", new JSONObject().put("storeName", "一汽解放杭州4S店"));
        TextActivity text = next(TextActivity.class);
        assertTrue(texts(text.getWindow().getDecorView()).containsAll(List.of("服务通知", "4S店服务通知", "您预约的保养已确认，请于3月5日到店")));

        // The license kind carries the driver's license number, which the screen prefixes with
        // "驾驶证号：".
        openNotification("驾照扣分清零", "您的驾驶证记分已清零", "zcs_license_noti", new JSONObject().put("driverLicenseNumber", "330106199001011234"));
        LicenseScoreZeroActivity license = next(LicenseScoreZeroActivity.class);
        assertTrue(texts(license.getWindow().getDecorView()).containsAll(List.of("驾驶证号：330106199001011234", "您的驾驶证记分已清零")));

        // The insurance kind carries only CarUserId; the screen loads the company name itself,
        // hence the wait.
        openNotification("保险到期", "您的车辆保险即将到期", "zcs_insurance_noti", new JSONObject().put("CarUserId", carId));
        InsuranceRemindActivity insurance = next(InsuranceRemindActivity.class);
        waitFor(() -> texts(insurance.getWindow().getDecorView()).contains("平安保险"));

        // A kind with no page of its own lands on MainActivity.
        openNotification("活动", "新功能上线", "zcs_other_noti", new JSONObject());
        next(MainActivity.class);
    }

    @Test
    public void j32SafetyAndFenceAlarmWithTrajectory() throws Exception {
        signInWithCar();
        // index 3 is a safety alarm kind, passed on to the web page unchanged.
        JSONObject alarm = new JSONObject().put("index", 3).put("date", "2025-03-01").put("time", "08:30:00")
                .put("deviceLng", 120.1322).put("deviceLat", 30.2765).put("address", "杭州市西湖区文三路388号");
        openNotification("安全提醒", "浙A12345急加速", "zcs_safe_noti", alarm.toString());
        MsgSafeRemindDetailActivity page = next(MsgSafeRemindDetailActivity.class);
        // The Tencent WebView wraps a platform WebView; getView returns the platform one, which
        // Robolectric shadows.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        assertEquals("http://h5.example/#/alarm_trajectory", shadowOf(web).getLastLoadedUrl());
        // The app exposes this bridge to the page as "NativeInterface".
        JSInterface bridge = (JSInterface) shadowOf(web).getJavascriptInterface("NativeInterface");
        assertEquals(userId, bridge.GetUserId()); // what the page asks the app
        // Page load is simulated by calling the client's onPageFinished, which is when the app
        // hands the alarm to the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://h5.example/#/alarm_trajectory");
        // The alarm goes in as a single quoted JavaScript string argument, not as an object
        // literal.
        assertEquals("GetWarningInfo(" + JSONObject.quote(alarm.toString()) + ")", shadowOf(web).getLastEvaluatedJavascript());

        alarm.put("index", 1); // a fence alarm: fence kinds 0/1 become 98/99
        openNotification("围栏提醒", "浙A12345驶出围栏", "zcs_fencing_noti", alarm.toString());
        page = next(MsgSafeRemindDetailActivity.class);
        web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://h5.example/#/alarm_trajectory");
        // Strips the GetWarningInfo( ) wrapper and wraps what is left as {"a": ...}, so JSONObject
        // unquotes the string literal; the inner JSON is then parsed from that string.
        JSONObject shown = new JSONObject(new JSONObject("{\"a\":" + shadowOf(web).getLastEvaluatedJavascript()
                .replaceFirst("^GetWarningInfo\\(", "").replaceFirst("\\)$", "") + "}").getString("a"));
        assertEquals(99, shown.getInt("index"));
        assertEquals("杭州市西湖区文三路388号", shown.getString("address"));
    }

    @Test
    public void j33MaintenanceReminderFromAPush() throws Exception {
        signInWithCar();
        // The payload names this vehicle by carUserId but gives a different plate; the screen is
        // expected to use the cached vehicle.
        JSONObject remind = new JSONObject().put("Id", "mr1").put("carUserId", carId).put("plateNumber", "浙A00000")
                .put("NextMaintainDate", "2025-04-30").put("NextMaintainMile", 25000).put("Msg", "即将到达保养时间");
        openNotification("保养提醒", "浙A12345即将到达保养时间", "zcs_maintain_noti", remind);
        MsgMaintainRemindDetailActivity page = next(MsgMaintainRemindDetailActivity.class);
        List<String> screen = texts(page.getWindow().getDecorView());
        // screen.toString() becomes the failure message, listing everything that was on screen.
        assertTrue(screen.toString(), screen.containsAll(List.of("浙A12345", "解放 J6P 6x4牵引车", "25000", "2025", "04.30")));
        assertFalse(screen.contains("浙A00000")); // the plate of the cached vehicle wins
    }

    /** Car-life list rules: pages of 10; a reminder about a vehicle no longer in the list can't be opened. */
    @Test
    public void carLifePagingAndDeletedVehicle() throws Exception {
        MainActivity main = signInWithCar().get();
        List<String> ids = new ArrayList<>();
        // Eleven maintenance reminders fill one page of 10 with one left over; the ids are kept in
        // `ids`.
        for (int i = 1; i <= 11; i++) ids.add(server.pushMessage(userId, "2", carId, "保养提醒" + i).get("id").getAsString());
        // "v999" is a carUserId not in the cached vehicle list, which stands for a deleted
        // vehicle.
        server.pushMessage(userId, "1", "v999", "已删除车辆的年检提醒");
        server.pushMessage(userId, "4", carId, "驾照扣分清零"); // not a car-life kind: not listed
        // The first page shows 10 of the 12 listed reminders.
        ViewGroup list = openCarLife(main, 10);
        View refresh = list;
        while (refresh.getId() != R.id.srl) refresh = (View) refresh.getParent();
        // A negative drag pulls up to load the next page.
        drag(refresh, -200);
        // 12 = 11 maintenance reminders + the one about v999; the kind-4 message is left out.
        waitFor(() -> list.getChildCount() == 12);
        assertFalse(texts(list).contains("驾照扣分清零"));
        drag(refresh, -200);
        settle(5);
        // Two pages already cover all 12, so a further drag adds no rows.
        assertEquals(12, list.getChildCount());

        click(row(list, "已删除车辆的年检提醒"));
        assertTrue(toasted("该车辆已被删除，无法查看消息详情"));
        // Tapping the v999 row only shows the toast and starts no activity.
        assertTrue(ids.size() == 11 && shadowOf(app).getNextStartedActivity() == null);
    }
}
