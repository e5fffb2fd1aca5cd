/*
 * Tests of the connected-car tab against the test backend. Helpers seed users, vehicles, groups,
 * device positions and driving records through server and api, then open the tab. Assertions read
 * the texts shown, the Baidu map's overlays and camera, started intents, dialogs and chart centre
 * texts. fleet builds the shared setup of a manager with two cars, and nextPoll advances the main
 * looper clock so the periodic position refresh runs.
 */
package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarNetCarListActivity;
import com.altetro.commercialcar.activity.DrivingDailyActivity;
import com.altetro.commercialcar.activity.DrivingDataActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.NewWebviewActivity;
import com.altetro.commercialcar.api.MyJsInterface;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** J22-J27: the connected-car tab (map, car list, navigation, H5 pages, driving statistics and daily report). */
public class CarNetJobsTest extends JobSteps {
    /**
     * One device number per car. A and B belong to fleet(), and C is added by the tests that need
     * a third car.
     */
    private static final String IMEI_A = "860000000000001", IMEI_B = "860000000000002", IMEI_C = "860000000000003";

    /** A call of the signed-in user straight to the backend, for data a test sets up. */
    private JsonObject api(String path, String json) throws Exception {
        // Goes through the JobSteps POST helper and returns only the "data" member of the
        // response.
        return api("POST", path, json).getAsJsonObject("data");
    }

    /** A vehicle of the signed-in user with one device. */
    private JsonObject addVehicle(String plate, String imei, String extra) throws Exception {
        // The JSON is built by concatenation, so extra must be empty or start with a comma. For
        // example, ",\"custRelationType\":2" yields
        // {"plateNumber":"浙B20002","devices":[{"deviceNumber":"860000000000002"}],"custRelationType":2}.
        return api("/api/v2/UserVehicle/create", "{\"plateNumber\":\"" + plate + "\",\"devices\":[{\"deviceNumber\":\"" + imei + "\"}]" + extra + "}");
    }

    /** A fleet manager (role 1) whose fleet has 浙A10001 driving (driver 张师傅) and 浙B20002, attached, standing still. */
    private JsonObject fleet() throws Exception {
        // The driver is created before the manager logs in, so the driver's userCenterId can be
        // put on car A.
        JsonObject driver = server.addUser("13900000009", "secret1", 2, "d1");
        driver.addProperty("nickname", "张师傅");
        login("13900000001", 1);
        JsonObject a = addVehicle("浙A10001", IMEI_A, ",\"driverUserCenterId\":\"" + driver.get("userCenterId").getAsString() + "\"");
        // custRelationType 2 is the kind the 挂靠车辆 filter keeps in j23.
        addVehicle("浙B20002", IMEI_B, ",\"custRelationType\":2");
        // Going by this method's own description, state 3 is the driving car at 42 and state 2 the
        // car standing still.
        server.setDevicePosition(IMEI_A, 30.28, 120.16, 3, 42, "杭州市拱墅区莫干山路");
        server.setDevicePosition(IMEI_B, 30.25, 120.21, 2, 0, "杭州市上城区");
        return a;
    }

    private MainActivity openCarNet() throws Exception {
        MainActivity main = openTab(R.id.rlTabCarNet);
        settle(20);
        return main;
    }

    private static BaiduMap map(Activity a) {
        return ((TextureMapView) a.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Every overlay is cast to Marker and written as "lat,lng". Sorting the strings makes the
     * result independent of the order markers were added, so "30.25,120.21" comes before
     * "30.28,120.16".
     */
    private static List<String> markers(Activity a) {
        return map(a).getOverlays().stream().map(o -> ((Marker) o).getPosition().latitude + "," + ((Marker) o).getPosition().longitude)
                .sorted().collect(Collectors.toList());
    }

    /** Lets the 10-second position refresh run once. */
    private static void nextPoll() throws Exception {
        // idleFor advances the main looper's clock by 10 seconds and runs the tasks that fall due,
        // then settle lets the resulting requests finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle(20);
    }

    /** J22: the map tab lists the fleet, marks the cars that are online, shows the selected car with its
     *  driver, and moves the markers on the 10-second refresh. */
    @Test
    public void j22WatchTheFleetOnTheMap() throws Exception {
        fleet();
        MainActivity main = openCarNet();
        List<String> screen = shown(main);
        // Car A, the first of the fleet, is selected: its plate, the driving state, speed 42.0 and
        // its address appear.
        assertTrue(screen.toString(), screen.containsAll(List.of("浙A10001", "行驶中", "42.0", "杭州市拱墅区莫干山路", "当前时间")));
        // The driver's name comes in after the first screen, so the test waits for it.
        waitFor(() -> shown(main).contains("张师傅"));
        assertTrue(shown(main).contains("· 13900000009"));
        assertEquals(List.of("30.25,120.21", "30.28,120.16"), markers(main));
        // The camera is centred on the selected car's latitude, 30.28.
        assertEquals(30.28, map(main).getMapStatus().target.latitude, 1e-9);

        server.setDevicePosition(IMEI_B, 30.31, 120.11, 3, 60, "杭州市西湖区");
        server.setDevicePosition(IMEI_A, 30.29, 120.17, 2, 0, "杭州市拱墅区");
        nextPoll();
        // Both markers follow the new positions after one refresh.
        assertEquals(List.of("30.29,120.17", "30.31,120.11"), markers(main));
        // Car A now reports state 2 at speed 0, so the card switches to 静止 with a standstill time
        // and the new address.
        assertTrue(shown(main).containsAll(List.of("浙A10001", "静止", "静止时间", "杭州市拱墅区")));

        View card = main.findViewById(R.id.rlTop);
        assertFalse(main.findViewById(R.id.llEmpty).isShown());
        assertTrue(card.isShown() && card.getTranslationY() > 0); // folded: the menu lies below the screen
        long t = android.os.SystemClock.uptimeMillis();
        View panel = main.findViewById(R.id.rlCar);
        // Each row is {action, ms after t, y}. The finger goes from y 400 to 100 in 40ms, a fast
        // upward swipe on the car panel. MotionEvent.obtain takes downTime, eventTime, action, x,
        // y and metaState.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0, 400}, {MotionEvent.ACTION_MOVE, 20, 250}, {MotionEvent.ACTION_UP, 40, 100}}) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + e[1], e[0], 100, e[2], 0));
        }
        // 500ms lets the card's movement finish before its translation is read.
        later(500);
        assertEquals(0, card.getTranslationY(), 0); // an upward fling opens it
        click(main.findViewById(R.id.llFold));
        later(500);
        assertTrue(card.getTranslationY() > 0);
    }

    /** J23: 车辆列表 lists the fleet with each car's state; plate search, group and type filter it; a tap
     *  switches the map tab to that car. */
    @Test
    public void j23ChooseACarFromTheListWithSearchGroupAndType() throws Exception {
        fleet();
        // addGroup returns the new group's id. Passing the first id as parent nests 一队A组 under 一队.
        String oneA = addGroup("一队A组", addGroup("一队", null));
        // Only this third car is in a group, and it is an attached car like B.
        addVehicle("浙B20003", IMEI_C, ",\"custRelationType\":2,\"carGroupId\":\"" + oneA + "\"");
        server.setDevicePosition(IMEI_C, 30.26, 120.22, 2, 0, "杭州市滨江区");
        MainActivity main = openCarNet();
        click(main.findViewById(R.id.llCarList));
        CarNetCarListActivity list = next(CarNetCarListActivity.class);
        settle(20);
        View root = list.getWindow().getDecorView();
        // "· 杭州市上城区" is car B's address shown under its plate.
        assertTrue(shown(list).containsAll(List.of("浙A10001", "浙B20002", "浙B20003", "车队自有车辆", "挂靠车辆", "· 杭州市上城区")));

        ((EditText) list.findViewById(R.id.etSearch)).setText("B2");
        // Waiting 600ms and then settling gives the search time to run before the list is read.
        later(600);
        settle(20);
        assertEquals(List.of("浙B20002", "浙B20003"), plates(list));
        ((EditText) list.findViewById(R.id.etSearch)).setText("");
        later(600);
        settle(20);

        click(list.findViewById(R.id.llGroup));
        tap(popup().getContentView(), "一队");
        // Picking the parent and then the subgroup narrows the list to the one car in 一队A组.
        tap(popup().getContentView(), "一队A组");
        assertEquals(List.of("浙B20003"), plates(list));
        click(list.findViewById(R.id.llGroup));
        // 未分组 keeps the two cars with no group.
        tap(popup().getContentView(), "未分组");
        assertEquals(List.of("浙A10001", "浙B20002"), plates(list));
        click(list.findViewById(R.id.llType));
        // With 未分组 still chosen, the type filter leaves only the attached car of the two.
        tap(popup().getContentView(), "挂靠车辆");
        assertEquals(List.of("浙B20002"), plates(list));

        // Tapping a row closes the list and makes that car the selected one on the map tab.
        tap(root, "浙B20002");
        assertTrue(list.isFinishing());
        assertTrue(shown(main).containsAll(List.of("浙B20002", "静止", "杭州市上城区")));
    }

    /** J24: 定位 centres the map on the selected car where it now is; 导航 offers the map apps and, with
     *  the chosen one not installed, its download page. */
    @Test
    public void j24CentreOnAndNavigateToTheCar() throws Exception {
        fleet();
        MainActivity main = openCarNet();
        server.setDevicePosition(IMEI_A, 30.35, 120.10, 3, 50, "杭州市余杭区");
        nextPoll();
        // After the refresh the camera has not followed car A; it is still at the 30.28 it started
        // on.
        assertEquals(30.28, map(main).getMapStatus().target.latitude, 1e-9);
        click(main.findViewById(R.id.ivCurLoc));
        // ivCurLoc moves the camera to the car's latest reported position, 30.35 / 120.10.
        assertEquals(30.35, map(main).getMapStatus().target.latitude, 1e-9);
        assertEquals(120.10, map(main).getMapStatus().target.longitude, 1e-9);

        click(main.findViewById(R.id.llGuide));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The chooser shows exactly MapSelectDialog's four rows in order.
        assertEquals(List.of("百度地图", "高德地图", "腾讯地图", "取消"), texts(chooser.getWindow().getDecorView()));
        tap(chooser.getWindow().getDecorView(), "高德地图");
        // Tapping a map row dismisses the chooser before the listener runs.
        assertFalse(chooser.isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        // That map app is not installed on the test device, so the app offers to download it.
        assertTrue(texts(offer.getWindow().getDecorView()).contains("您还未安装高德地图,下载高德地图？"));
        tap(offer.getWindow().getDecorView(), "下载");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 下载 opens the download page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.autonavi.com/", download.getDataString());
    }

    /** J25: 历史停车 and 历史轨迹 open their H5 pages, which get the selected car through sendCarInfo; a page that
     *  expires has its route (here the e-fence list) opened again. */
    @Test
    public void j25OpenTheCarsH5Pages() throws Exception {
        JsonObject car = fleet();
        MainActivity main = openCarNet();
        click(main.findViewById(R.id.llHistoryStop));
        NewWebviewActivity page = next(NewWebviewActivity.class);
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        assertEquals("http://webapp.example/#/history", shadowOf(web).getLastLoadedUrl());
        // The WebView loads nothing by itself here, so onPageFinished is called by hand to make
        // the page send the car info.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://webapp.example/#/history");
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("sendCarInfo('") && script.endsWith("')"));
        // "sendCarInfo('" is 13 characters and "')" is 2. Cutting both and unescaping turns
        // sendCarInfo('{\"selected\":true}') into {"selected":true}.
        JSONObject info = new JSONObject(script.substring(13, script.length() - 2).replace("\\\"", "\""));
        assertTrue(info.getBoolean("selected"));
        assertEquals(car.get("carCustId").getAsString(), info.getString("carId"));
        assertEquals(car.get("carUserId").getAsString(), info.getString("carUserId"));
        JSONObject device = info.getJSONArray("devices").getJSONObject(0);
        assertEquals(IMEI_A, device.getString("deviceNumber"));
        assertEquals(car.getAsJsonArray("devices").get(0).getAsJsonObject().get("id").getAsString(), device.getString("deviceId"));

        ((MyJsInterface) shadowOf(web).getJavascriptInterface("NativeInterface")).updateWebPage("fencing_list");
        settle(5);
        // The expired page finishes itself, and close then ends it under Robolectric.
        assertTrue(page.isFinishing());
        close(page);
        assertTrue(toasted("很抱歉，当前页面已过期，已自动为您刷新"));
        Intent fences = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://webapp.example/#/fencing_list", fences.getStringExtra("url"));
        // The reopened page carries the same car info that sendCarInfo gave the first page.
        assertEquals(info.toString(), new JSONObject(fences.getStringExtra("carsInfo")).toString());

        click(main.findViewById(R.id.llTrace));
        Intent trace = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 历史轨迹 opens its own route with that same car info.
        assertEquals("http://webapp.example/#/replay_runing", trace.getStringExtra("url"));
        assertEquals(info.toString(), new JSONObject(trace.getStringExtra("carsInfo")).toString());
    }

    /** J26: 行驶数据 shows the months of this year, then of last year (a tapped bar picks the month), and the
     *  weeks of this month, with mileage, time, speed, driver count and the share pies. */
    @Test
    public void j26MonthlyAndWeeklyDrivingStatistics() throws Exception {
        String car = fleet().get("carUserId").getAsString();
        LocalDate now = LocalDate.now();
        // Two records this month, on day 1 and day 15, feed the figures checked below.
        server.putDrivingRecord(car, now.withDayOfMonth(1).toString(), Map.of("mile", 300, "drivingTime", "120", "avgSpeed", "40",
                "driverCount", 3, "similarityRoutePercent", "0.5", "peakDriverPercent", "0.3", "nightDriverPercent", "0.12"));
        server.putDrivingRecord(car, now.withDayOfMonth(15).toString(), Map.of("mile", 100, "drivingTime", "75", "avgSpeed", "72",
                "driverCount", 1, "similarityRoutePercent", "0.1"));
        int last = now.getYear() - 1;
        // Last year has June alone and two September days, so the September bar sums 800 + 200.
        server.putDrivingRecord(car, last + "-06-01", Map.of("mile", 1200.5, "drivingTime", "600", "avgSpeed", "50", "driverCount", 5,
                "similarityRoutePercent", "0.6"));
        server.putDrivingRecord(car, last + "-09-01", Map.of("mile", 800, "drivingTime", "60", "avgSpeed", "38.6", "driverCount", 2,
                "similarityRoutePercent", "0.25"));
        server.putDrivingRecord(car, last + "-09-20", Map.of("mile", 200, "drivingTime", "60", "avgSpeed", "20", "driverCount", 1,
                "similarityRoutePercent", "0.25"));
        MainActivity main = openCarNet();
        click(main.findViewById(R.id.llDrivingData));
        DrivingDataActivity data = next(DrivingDataActivity.class);
        settle(20);
        View root = data.getWindow().getDecorView();
        List<String> screen = shown(data);
        // this month: 400 km in 3 h 15 min, 4 trips, (40 x 120 + 72 x 75) / 195 = 52 km/h, (0.5 x 300 + 0.1 x 100) / 400 = 40%
        assertTrue(screen.toString(), screen.containsAll(List.of(String.valueOf(now.getYear()), String.format("%02d月", now.getMonthValue()),
                "400", "4", "3", "15", "52")));
        assertEquals("40%", ((PieChart) data.findViewById(R.id.pie_chart1)).getCenterText().toString());

        tap(root, "<");
        screen = shown(data);
        // The figures are June's: 1200.5 km shows as 1200, 600 min as 10 hours, 5 drivers and 50
        // km/h.
        assertTrue(screen.toString(), screen.containsAll(List.of(String.valueOf(last), "06月", "09月", "1200", "5", "10", "50")));
        assertEquals(1, screen.stream().filter("09月"::equals).count()); // one bar a month
        // 600 minutes is exactly 10 hours, and no 分钟 text appears.
        assertFalse(screen.contains("分钟"));
        // June's similarity 0.6 is shown as 60%.
        assertEquals("60%", ((PieChart) data.findViewById(R.id.pie_chart1)).getCenterText().toString());
        tap(root, "09月");
        // The two days sum to 800 + 200 = 1000 km, 2 + 1 = 3 drivers and 60 + 60 = 120 min, which
        // is 2 hours. Both days ran 60 minutes, so a time-weighted speed equals the plain mean,
        // 29.3, shown as 29.
        assertTrue(shown(data).containsAll(List.of("1000", "3", "2", "29"))); // two days summed, (38.6 + 20) / 2 km/h
        assertEquals("25%", ((PieChart) data.findViewById(R.id.pie_chart1)).getCenterText().toString());

        tap(root, "周数据");
        screen = shown(data);
        // Day 1 alone makes up 第1周's 300 km, and day 15 falls in 第3周.
        assertTrue(screen.toString(), screen.containsAll(List.of(String.format("%d-%02d", now.getYear(), now.getMonthValue()),
                "第1周", "第3周", "300")));
    }

    /** J27: an own car (role 4): 行驶日报 shows yesterday's report with its time pie and score radar; the day
     *  before has none. */
    @Test
    public void j27DailyDrivingReport() throws Exception {
        // Logs in as role 4, whose own car becomes the selected one without a driver row.
        login("13900000004", 4);
        String car = addVehicle("浙C30003", IMEI_C, "").get("carUserId").getAsString();
        server.setDevicePosition(IMEI_C, 30.20, 120.20, 2, 0, "杭州市滨江区");
        LocalDate day = LocalDate.now().minusDays(1);
        // The four part times add up to the drivingTime: 30 + 20 + 5 + 80 = 135. That is why the
        // pie below has 4 entries.
        server.putDrivingRecord(car, day.toString(), Map.of("drivingTime", "135", "modelScore", "88.2", "morningTime", "30",
                "nightTime", "20", "deepNightTime", "5", "otherTime", "80", "mile", "120.5", "avgSpeed", "45", "maxSpeed", "98",
                "crashWarnScore", "8"));
        MainActivity main = openCarNet();
        assertTrue(shown(main).containsAll(List.of("浙C30003", "静止")));
        // No driver line is shown for an own car.
        assertFalse(main.findViewById(R.id.llCarUser).isShown());
        click(main.findViewById(R.id.llDaily));
        DrivingDailyActivity daily = next(DrivingDailyActivity.class);
        settle(20);
        List<String> screen = shown(daily);
        // substring(5) drops the "yyyy-" prefix, leaving the MM-dd that the screen shows. 88.2
        // shows as 88 and 120.5 km as 121.
        assertTrue(screen.toString(), screen.containsAll(List.of(day.toString().substring(5), "88", "121", "45", "98")));
        PieChart pie = daily.findViewById(R.id.pie_chart);
        assertEquals(4, pie.getData().getDataSet().getEntries().size());
        assertTrue(pie.getCenterText().toString(), pie.getCenterText().toString().endsWith("日用车时长"));

        // The day before has no record, so the page shows 暂无数据 and none of the figures.
        click(daily.findViewById(R.id.date_pre));
        settle(20);
        screen = shown(daily);
        assertTrue(screen.toString(), screen.containsAll(List.of(day.minusDays(1).toString().substring(5), "暂无数据")));
        assertFalse(screen.contains("88"));
        // date_next comes back to the reported day and its score.
        click(daily.findViewById(R.id.date_next));
        settle(20);
        assertTrue(shown(daily).containsAll(List.of(day.toString().substring(5), "88")));
    }

    /** A driver (role 2) whose car's device reports nothing: no car is selected, so the shortcuts only
     *  tell so; in the car list the car can't be chosen. */
    @Test
    public void aCarWhoseDeviceIsOfflineCantBeChosen() throws Exception {
        JsonObject driver = server.addUser("13900000009", "secret1", 2, "d1");
        login("13900000001", 1);
        // The manager adds the car, but no position is ever set for device C, so the device
        // reports nothing.
        addVehicle("浙D40004", IMEI_C, ",\"driverUserCenterId\":\"" + driver.get("userCenterId").getAsString() + "\"");
        // The test then continues as the driver, whose tab has no selected car.
        signIn("13900000009");
        MainActivity main = openCarNet();
        assertTrue(map(main).getOverlays().isEmpty());
        click(main.findViewById(R.id.llHistoryStop));
        assertTrue(toasted("暂未获取到车辆信息"));
        click(main.findViewById(R.id.llDrivingData));
        // Without a selected car, 行驶数据 starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(main.findViewById(R.id.llCarList));
        CarNetCarListActivity list = next(CarNetCarListActivity.class);
        settle(20);
        // The plate search box is hidden for this user.
        assertFalse(list.findViewById(R.id.llSearch).isShown());
        assertEquals(List.of("浙D40004"), plates(list));
        tap(list.getWindow().getDecorView(), "浙D40004");
        assertTrue(toasted("设备未启用，无法获取车联网信息"));
        // A tap on the car only raises the toast and leaves the list open.
        assertFalse(list.isFinishing());
    }

    /** Signed out, the tab asks to sign in; an expired sign-in makes the car list ask again. A search
     *  that finds nothing says so. */
    @Test
    public void signInIsNeededAndAnExpiredOneIsAskedAgain() throws Exception {
        MainActivity guest = openCarNet();
        assertTrue(shown(guest).contains("登录后查看车辆位置"));
        // Signed out, the empty-state menu replaces the car card.
        assertTrue(guest.findViewById(R.id.llEmptyMenu).isShown());
        assertFalse(guest.findViewById(R.id.rlTop).isShown());
        click(guest.findViewById(R.id.llEmptyMenu));
        assertEquals(LoginPwdActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // fleet() logs in as the manager, so the tab is reopened afterwards with data.
        fleet();
        MainActivity main = openCarNet();
        click(main.findViewById(R.id.llCarList));
        CarNetCarListActivity list = next(CarNetCarListActivity.class);
        settle(20);
        ((EditText) list.findViewById(R.id.etSearch)).setText("沪");
        later(600);
        settle(20);
        assertTrue(shown(list).contains("抱歉，暂无搜索结果"));

        // Puts in a token the backend turns down, as the expiry dialog below shows. Clearing the
        // search then makes the next request.
        SharePreferenceUtils.setString(list, "token", "expired");
        ((EditText) list.findViewById(R.id.etSearch)).setText("");
        later(600);
        settle(20);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(texts(expired.getWindow().getDecorView()).contains("很抱歉，当前页面已过期，请重新登录。"));
        tap(expired.getWindow().getDecorView(), "确定");
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPwdActivity.class.getName(), again.getComponent().getClassName());
        // The login screen is told that it was opened because of the rejected token.
        assertTrue(again.getBooleanExtra("tokenErr", false));
        assertTrue(list.isFinishing());
    }

    private static List<String> plates(Activity a) {
        // Keeps the texts that look like plates, for example "浙B20002", and drops lines such as "·
        // 杭州市上城区". Sorting makes the order independent of the list layout.
        return shown(a).stream().filter(t -> t.matches("浙[A-Z]\\d{5}")).sorted().collect(Collectors.toList());
    }

    /**
     * Depth-first search returning the first WebView in the tree, or null if there is none.
     */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
