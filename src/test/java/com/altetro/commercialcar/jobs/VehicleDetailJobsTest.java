package com.altetro.commercialcar.jobs;

import static com.altetro.commercialcar.activity.AppStartTest.settle;
import static com.altetro.commercialcar.jobs.NewsJobsTest.toasted;
import static com.altetro.commercialcar.jobs.VehicleJobsTest.addGroup;
import static com.altetro.commercialcar.jobs.VehicleJobsTest.api;
import static com.altetro.commercialcar.jobs.VehicleJobsTest.click;
import static com.altetro.commercialcar.jobs.VehicleJobsTest.login;
import static com.altetro.commercialcar.jobs.VehicleJobsTest.root;
import static com.altetro.commercialcar.jobs.VehicleJobsTest.shown;
import static com.altetro.commercialcar.jobs.VehicleJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarDetailsActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageAdminActivity;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** J35-J38: a vehicle's details, adding / editing / authenticating vehicles, vehicle groups and drivers. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
        SharePreferenceUtils.setString(RuntimeEnvironment.getApplication(), "showAgreementAllow", "1");
        java.lang.reflect.Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0); // the fast-click guard is static: forget the taps of earlier tests
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** MainActivity → Mine → the entry with this text: the screen it starts, set up. */
    private <T extends Activity> T fromMine(String entry, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(10);
        click(main.findViewById(R.id.rlTabMine));
        tap(root(main), entry);
        return started(main, screen);
    }

    /** The screen the activity started last, set up and loaded. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        settle(20);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A fleet vehicle with a device, group, driver and insurance, inspection and maintenance dates. */
    private JsonObject addFullVehicle(String groupId, String driverUserCenterId) throws Exception {
        return api(server, "POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"浙A66666\",\"custRelationType\":1,"
                + "\"carModelId\":\"m1\",\"vinNumber\":\"LFWADRJF0K1000001\",\"engineNumber\":\"E7654321\",\"carGroupId\":\""
                + groupId + "\",\"driverUserCenterId\":\"" + driverUserCenterId + "\",\"devices\":[{\"deviceNumber\":"
                + "\"860000000000002\",\"simNumber\":\"1440000000002\"}],\"insuranceEndTime\":\"2025-07-01 00:00:00\","
                + "\"carType\":2,\"registerDate\":\"2023-03-01\",\"firstTravelDate\":\"2023-03-01\","
                + "\"nextMaintainDate\":\"2025-08-30\",\"nextMaintainMile\":60000,\"currentMile\":52000}").getAsJsonObject("data");
    }

    /** J35: Mine → 车辆管理 → tap a vehicle: brand, VIN, engine number, group, type, driver, the device table and
     *  the insurance, inspection and maintenance cards, each as the backend computes them for today. */
    @Test
    public void j35ShowAVehicleWithDevicesGroupDriverAndStatusCards() throws Exception {
        server.setToday("2025-06-01");
        login(server, "13900000001", 1);
        JsonObject driver = server.addUser("13900000002", "secret1", 2, "d1");
        JsonObject car = addFullVehicle(addGroup(server, "一队", null), driver.get("userCenterId").getAsString());

        CarManageAdminActivity list = fromMine("车辆管理", CarManageAdminActivity.class);
        tap(root(list), "浙A66666");
        CarDetailsActivity details = started(list, CarDetailsActivity.class);
        List<String> screen = shown(details);
        assertEquals("解放—J6P—2020款 J6P 6×4牵引车", text(details, R.id.tvBrand));
        assertEquals("LFWADRJF0K1000001", text(details, R.id.tvFrame));
        assertEquals("E7654321", text(details, R.id.tvEngineNo));
        assertEquals("一队", text(details, R.id.tvGroup));
        assertEquals("车队自有车辆", text(details, R.id.tvCarType));
        assertEquals("用户0002", text(details, R.id.tv_driver));
        assertTrue(screen.containsAll(List.of("860000000000002", "北斗双模终端", "有线", "1440000000002", "未认证")));
        assertEquals(List.of("07.01", "2025", "30"), List.of(text(details, R.id.tvInsuranceEnd),
                text(details, R.id.tvInsuranceEndDate), text(details, R.id.tvInsuranceDay)));
        String due = api(server, "GET", "/api/v2/UserVehicle/detail/" + car.get("carUserId").getAsString(), null)
                .getAsJsonObject("data").get("exemptionEnd").getAsString();
        assertEquals(due.substring(5, 7) + "." + due.substring(8, 10), text(details, R.id.tvNextNianjian));
        assertEquals(String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2025, 6, 1),
                java.time.LocalDate.parse(due.substring(0, 10)))), text(details, R.id.tvNianjianDay));
        assertEquals(List.of("8000", "90"), List.of(text(details, R.id.tvNextLicheng), text(details, R.id.tvBaoyangDay)));
    }
}
