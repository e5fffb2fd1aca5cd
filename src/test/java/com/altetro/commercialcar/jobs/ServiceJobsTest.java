package com.altetro.commercialcar.jobs;

import static com.altetro.commercialcar.activity.AppStartTest.find;
import static com.altetro.commercialcar.activity.AppStartTest.forgetTaps;
import static com.altetro.commercialcar.activity.AppStartTest.settle;
import static com.altetro.commercialcar.activity.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AnnualCheckCalculatorActivity;
import com.altetro.commercialcar.activity.AnnualCheckDetailActivity;
import com.altetro.commercialcar.activity.AnnualCheckResultActivity;
import com.altetro.commercialcar.activity.SelectInsuranceCompanyActivity;
import com.altetro.commercialcar.activity.InsuranceEditActivity;
import com.altetro.commercialcar.activity.InsuranceRemindActivity;
import com.altetro.commercialcar.activity.MaintainCircleTableActivity;
import com.altetro.commercialcar.activity.SelectMaintainProjectActivity;
import com.altetro.commercialcar.activity.AddMaintainRecordActivity;
import com.altetro.commercialcar.activity.MaintainRecordActivity;
import com.altetro.commercialcar.activity.MaintainCenterActivity;
import com.altetro.commercialcar.activity.CalculateMaintainActivity;
import com.altetro.commercialcar.bean.InsuranceRemindBean;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

/** Jobs J39-J49: annual inspection, maintenance and insurance, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private BackendServer server;
    private String token;
    private JsonObject car;

    /** A private owner (role 3) signed in as the login screen leaves the prefs, with one vehicle 京A12345. */
    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("backend.url", server.url());
        server.setToday("2026-06-01");
        forgetTaps();
        server.addUser("13800000001", "pass1234", 3, null);
        JsonObject login = api("POST", "/api/v1/User/login", "{\"phoneNumber\":\"13800000001\",\"password\":\"pass1234\"}");
        JsonObject d = login.getAsJsonObject("data");
        token = d.get("token").getAsString();
        for (String k : new String[]{"id", "userCenterId", "token", "phone", "roleId"}) {
            SharePreferenceUtils.setString(GlobalKt.getAppCtx(), k, d.get(k).getAsString());
        }
        SharePreferenceUtils.setInt(GlobalKt.getAppCtx(), "role", 3);
        car = api("POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"京A12345\",\"carModelId\":\"m3\"}").getAsJsonObject("data");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject api(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject stored() {
        return server.table("vehicles").get(0);
    }

    private CarDataBean carBean() {
        return new Gson().fromJson(car.toString(), CarDataBean.class);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle(10);
        return a;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void click(View v) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        settle(10);
    }

    private static void click(Activity a, String text) throws Exception {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        click(v);
    }

    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Turns the shown date picker (year wheel starting at firstYear) to y-m-d and presses its 完成 button. */
    static void pickDate(Activity a, int firstYear, int y, int m, int d) throws Exception {
        List<WheelView> w = new ArrayList<>();
        wheels(a.getWindow().getDecorView(), w);
        w.get(0).setCurrentItem(y - firstYear);
        w.get(1).setCurrentItem(m - 1);
        w.get(2).setCurrentItem(d - 1);
        click(a.findViewById(R.id.tv_finish));
    }

    private static void dialogClick(String text) throws Exception {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        click(v);
    }

    /** Clicks the row (the nearest clickable parent) that shows the text. */
    static void clickRow(Activity a, String text) throws Exception {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The extras CarDetailsActivity hands the maintenance screens for the vehicle. */
    private Intent carExtras() {
        return new Intent().putExtra("carUserId", car.get("carUserId").getAsString()).putExtra("carModelId", "m3")
                .putExtra("carBrandPicture", "").putExtra("plateNumber", "京A12345").putExtra("carBrandName", "解放")
                .putExtra("carSeriesName", "虎VH").putExtra("carModelName", "2021款 虎VH 4×2厢式载货车");
    }

    private void maintainBase(String firstLoadTime, String currentMile) throws Exception {
        api("PUT", "/api/v1/maintain/CalculateCountDown", "{\"carUserId\":\"" + car.get("carUserId").getAsString()
                + "\",\"firstLoadTime\":\"" + firstLoadTime + "\",\"currentMile\":" + currentMile + "}");
    }

    private void addRecord(String date, String mile, String project) throws Exception {
        api("POST", "/api/v1/maintain/create", "{\"carUserId\":\"" + car.get("carUserId").getAsString() + "\",\"maintainDate\":\""
                + date + "\",\"maintainMile\":\"" + mile + "\",\"maintainProject\":\"" + project + "\",\"maintainPrice\":\"300\",\"maintainPlace\":\"城南站\"}");
    }

    /** The year the insurance expiry picker's year wheel starts at (five years back, a month on). */
    static int insuranceFirstYear() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR) - 5, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return c.get(Calendar.YEAR);
    }

    /** J39: registration date 2020-03-15 (truck) gives the next inspection 2027-03-15, 287 days from 2026-06-01. */
    @Test
    public void j39CalculateTheNextAnnualInspectionDate() throws Exception {
        AnnualCheckCalculatorActivity calc = open(AnnualCheckCalculatorActivity.class, new Intent());
        assertTrue(screen(calc).contains("货车，大中型客车"));
        click(calc.findViewById(R.id.edRegisterDate));
        pickDate(calc, 2000, 2020, 3, 15);
        assertEquals("2020年03月15日", text(calc, R.id.edRegisterDate));
        click(calc.findViewById(R.id.relSave));
        AnnualCheckResultActivity result = next(calc, AnnualCheckResultActivity.class);
        assertTrue(screen(result).contains("2027年03月15日"));
        assertTrue(screen(result).contains("287天"));
    }

    /** J40: the result is saved to the vehicle picked among mine, then the countdown screen shows it. */
    @Test
    public void j40SaveTheInspectionResultToMyVehicle() throws Exception {
        Intent in = new Intent().putExtra("carType", new com.altetro.commercialcar.bean.CarTypeBean("货车，大中型客车", 2))
                .putExtra("accidentType", new com.altetro.commercialcar.bean.CarTypeBean("未发生过致人伤害事故", 1))
                .putExtra("registerDate", "2020-03-15").putExtra("exemptionPeriod", 12)
                .putExtra("exemptionEnd", "2027-03-15 00:00:00").putExtra("countDay", 287);
        AnnualCheckResultActivity result = open(AnnualCheckResultActivity.class, in);
        click(result.findViewById(R.id.relSave)); // the picker offers my one vehicle
        click(result, "确定");
        assertEquals("2020-03-15", stored().get("registerDate").getAsString());
        assertEquals(2, stored().get("carType").getAsInt());
        AnnualCheckDetailActivity detail = next(result, AnnualCheckDetailActivity.class);
        List<String> shown = screen(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("03.15", "2027", "287", "京A12345", "货车，大中型客车", "2020年03月15日")));
    }

    /** J41: from the vehicle (prepage=1) the countdown is fetched from the stand-in. */
    @Test
    public void j41ViewTheInspectionCountdown() throws Exception {
        api("PUT", "/api/v1/UserVehicle/updateinsection", "{\"id\":\"" + car.get("carUserId").getAsString()
                + "\",\"carType\":2,\"accidentType\":1,\"registerDate\":\"2014-08-20\"}");
        AnnualCheckDetailActivity detail = open(AnnualCheckDetailActivity.class,
                new Intent().putExtra("carInfo", carBean()).putExtra("prepage", 1));
        List<String> shown = screen(detail);
        // 12 years old: every 6 months, 2026-08-20 is 80 days after 2026-06-01
        assertTrue(shown.toString(), shown.containsAll(List.of("08.20", "2026", "80", "京A12345", "2014年08月20日")));
    }
    /** J42: first on the road 2026-04-10 at 1200 km; model m3 (first service 3 months / 3000 km) gives 2026-07-10, 39 days, 1800 km. */
    @Test
    public void j42CalculateTheMaintenanceCountdown() throws Exception {
        CalculateMaintainActivity calc = open(CalculateMaintainActivity.class, carExtras());
        assertTrue(screen(calc).contains("京A12345"));
        click(calc.findViewById(R.id.rlFirstDriveDate));
        pickDate(calc, 2000, 2026, 4, 10);
        type(calc, R.id.etCurDistance, "1200");
        click(calc.findViewById(R.id.rlOk));
        assertEquals("2026-04-10", stored().get("firstTravelDate").getAsString());
        assertEquals(1200, stored().get("currentMile").getAsInt());
        assertEquals(3000, stored().get("nextMaintainMile").getAsInt());
        MaintainCenterActivity center = next(calc, MaintainCenterActivity.class);
        assertEquals("1800", text(center, R.id.tvMainTainMileCount));
        assertEquals("39", text(center, R.id.tvMainTainTimeCount));
        assertEquals("3000", text(center, R.id.tvMainTainTotalMileCount));
        assertEquals("2026", text(center, R.id.tvMainTainTotalYearCount));
        assertEquals("07.10", text(center, R.id.tvMainTainTotalDateCount));
    }

    /** J43: the centre counts the records; entering the current mileage 2100 leaves 900 km to the service at 3000. */
    @Test
    public void j43MaintenanceCenterUpdatesTheCurrentMileage() throws Exception {
        maintainBase("2026-04-10", "1200");
        addRecord("2026-05-01", "1500", "101");
        Intent in = carExtras().putExtra("nextMaintainMile", stored().get("nextMaintainMile").getAsString())
                .putExtra("currentMile", "1500").putExtra("firstLoadTime", "2026-04-10");
        MaintainCenterActivity center = open(MaintainCenterActivity.class, in);
        assertEquals("1", text(center, R.id.tvRecordNum));
        assertEquals("9500", text(center, R.id.tvMainTainTotalMileCount)); // 1500 + 8000
        click(center.findViewById(R.id.llMainTainMileCount));
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.etCurDis);
        assertEquals("1500", field.getText().toString());
        field.setText("2100");
        dialogClick("确定");
        assertEquals("7400", text(center, R.id.tvMainTainMileCount));
        assertEquals(2100, stored().get("currentMile").getAsInt());
    }

    /** J44: two records listed newest first with their projects; deleting one leaves the other in the stand-in. */
    @Test
    public void j44ListAndDeleteMaintenanceRecords() throws Exception {
        maintainBase("2026-01-10", "500");
        addRecord("2026-03-01", "2800", "101,106");
        addRecord("2026-05-20", "9000", "102");
        MaintainRecordActivity list = open(MaintainRecordActivity.class, carExtras());
        List<String> shown = screen(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("2800km", "9000km", "更换机油;轮胎维护", "冷却液液面位置", "¥300", "城南站")));
        assertTrue(shown.indexOf("9000km") < shown.indexOf("2800km"));
        View firstRow = ((ViewGroup) list.findViewById(R.id.rv)).getChildAt(0);
        click(firstRow.findViewById(R.id.llDel));
        dialogClick("确定");
        assertEquals(1, server.table("maintain").size());
        assertEquals("2800", server.table("maintain").get(0).get("maintainMile").getAsString());
        assertTrue(screen(list).contains("2800km"));
        assertTrue(!screen(list).contains("9000km"));
    }

    /** J45: 添加 from the record list: 6200 km on 2026-05-15, 300 yuan, two projects; back at the centre with the next service. */
    @Test
    public void j45AddAMaintenanceRecordWithItsProjects() throws Exception {
        maintainBase("2026-01-10", "500");
        addRecord("2026-03-01", "2800", "101");
        MaintainRecordActivity list = open(MaintainRecordActivity.class, carExtras().putExtra("firstLoadTime", "2026-01-10"));
        click(list.findViewById(R.id.rlAddRecord1));
        AddMaintainRecordActivity add = next(list, AddMaintainRecordActivity.class);
        type(add, R.id.etMile, "6200");
        click(add.findViewById(R.id.rlDate));
        pickDate(add, 2000, 2026, 5, 15);
        type(add, R.id.etMoney, "350.5");
        type(add, R.id.etAddress, "城北修理厂");
        click(add.findViewById(R.id.rlProject));
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectMaintainProjectActivity select = next(add, SelectMaintainProjectActivity.class);
        clickRow(select, "轮胎维护");
        clickRow(select, "更换机油");
        click(select.findViewById(R.id.rlOk));
        shadowOf(add).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("更换机油;轮胎维护", text(add, R.id.tvProject));
        click(add.findViewById(R.id.rlOk));
        JsonObject rec = server.table("maintain").get(1);
        assertEquals("2026-05-15", rec.get("maintainDate").getAsString());
        assertEquals("101,106", rec.get("maintainProject").getAsString());
        assertEquals("350.5", rec.get("maintainPrice").getAsString());
        MaintainCenterActivity center = next(add, MaintainCenterActivity.class);
        assertEquals("14200", text(center, R.id.tvMainTainTotalMileCount)); // 6200 + 8000
        assertEquals("11.15", text(center, R.id.tvMainTainTotalDateCount)); // + 6 months
        assertEquals("2", text(center, R.id.tvRecordNum));
    }

    /** J46: the schedule of model m3: interval text and a project x mileage table. */
    @Test
    public void j46ViewTheModelMaintenanceScheduleTable() throws Exception {
        MaintainCircleTableActivity table = open(MaintainCircleTableActivity.class, carExtras());
        List<String> shown = screen(table);
        assertTrue(shown.toString(), shown.contains("保养间隔8000公里或6个月"));
        assertTrue(shown.toString(), shown.containsAll(List.of("保养项目", "更换机油", "轮胎维护")));
    }

    /** J47: the reminder shows expiry, days left and company; 拨打 dials the insurer. */
    @Test
    public void j47ViewTheInsuranceReminderAndCallTheInsurer() throws Exception {
        api("POST", "/api/v2/UserVehicle/insuranceReminder", "{\"carUserId\":\"" + car.get("carUserId").getAsString()
                + "\",\"insuranceCompanyId\":\"ic2\",\"insuranceCompanyName\":\"平安产险\",\"insuranceCompanyTel\":\"95511\",\"insuranceEndTime\":\"2026-09-30\"}");
        InsuranceRemindActivity remind = open(InsuranceRemindActivity.class,
                new Intent().putExtra("carUserId", car.get("carUserId").getAsString()));
        assertEquals("2026", text(remind, R.id.tvYear));
        assertEquals("09.30", text(remind, R.id.tvDate));
        assertEquals("121", text(remind, R.id.tvDay));
        assertEquals("平安产险", text(remind, R.id.tvCompany));
        click(remind.findViewById(R.id.llCall));
        dialogClick("确定");
        Intent dial = shadowOf(remind).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95511", dial.getData().toString());
        click(remind.findViewById(R.id.tvEdit));
        InsuranceEditActivity edit = next(remind, InsuranceEditActivity.class);
        assertEquals("2026-09-30", text(edit, R.id.tvExpirationDate));
        assertEquals("平安产险", text(edit, R.id.tvInsuranceCompany));
    }

    /** J48: a new reminder: expiry 2027-05-20 and a company from the list; the reminder screen then shows it. */
    @Test
    public void j48AddAnInsuranceReminderWithItsCompany() throws Exception {
        InsuranceEditActivity edit = open(InsuranceEditActivity.class,
                new Intent().putExtra("carUserId", car.get("carUserId").getAsString()));
        click(edit.findViewById(R.id.tvExpirationDate));
        pickDate(edit, insuranceFirstYear(), 2027, 5, 20);
        assertEquals("2027-05-20", text(edit, R.id.tvExpirationDate));
        click(edit.findViewById(R.id.rlInsuranceCompany));
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        SelectInsuranceCompanyActivity select = next(edit, SelectInsuranceCompanyActivity.class);
        clickRow(select, "太平洋产险");
        shadowOf(edit).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("太平洋产险", text(edit, R.id.tvInsuranceCompany));
        click(edit.findViewById(R.id.rlSave));
        assertEquals("2027-05-20 00:00:00", stored().get("insuranceEndTime").getAsString());
        assertEquals("95500", stored().get("insuranceCompanyTel").getAsString());
        InsuranceRemindActivity remind = next(edit, InsuranceRemindActivity.class);
        assertEquals("05.20", text(remind, R.id.tvDate));
        assertEquals("353", text(remind, R.id.tvDay));
        assertEquals("太平洋产险", text(remind, R.id.tvCompany));
    }

    /** J49: 删除 on an existing reminder clears the form and the stand-in's insurance fields. */
    @Test
    public void j49DeleteAnInsuranceRecord() throws Exception {
        JsonObject bean = api("POST", "/api/v2/UserVehicle/insuranceReminder", "{\"carUserId\":\"" + car.get("carUserId").getAsString()
                + "\",\"insuranceCompanyId\":\"ic1\",\"insuranceCompanyName\":\"中国人保财险\",\"insuranceCompanyTel\":\"95518\",\"insuranceEndTime\":\"2026-12-31\"}");
        InsuranceEditActivity edit = open(InsuranceEditActivity.class, new Intent()
                .putExtra("beanEdit", new Gson().fromJson(bean.get("data").toString(), InsuranceRemindBean.class)));
        assertEquals("2026-12-31", text(edit, R.id.tvExpirationDate));
        click(edit.findViewById(R.id.tvDel));
        dialogClick("确定");
        assertTrue(stored().get("insuranceEndTime").isJsonNull());
        assertEquals("", text(edit, R.id.tvExpirationDate));
        assertEquals("", text(edit, R.id.tvInsuranceCompany));
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.tvDel).getVisibility());
    }

    /** The maintenance calculator asks for its fields in order; a vehicle without a model gets the stand-in's refusal. */
    @Test
    public void maintenanceCalculatorRulesAndTheServersRefusal() throws Exception {
        CalculateMaintainActivity calc = open(CalculateMaintainActivity.class, carExtras().putExtra("carModelId", ""));
        click(calc.findViewById(R.id.rlOk));
        assertTrue(NewsJobsTest.toasted("请选择初次上路日期"));
        click(calc.findViewById(R.id.rlFirstDriveDate));
        pickDate(calc, 2000, 2026, 4, 10);
        click(calc.findViewById(R.id.rlOk));
        assertTrue(NewsJobsTest.toasted("请填写当前车辆仪表里程值"));
        type(calc, R.id.etCurDistance, "1200");
        click(calc.findViewById(R.id.rlOk));
        assertTrue(NewsJobsTest.toasted("该车型暂无保养数据，请先完善车型"));
        assertFalse(stored().has("nextMaintainMile") && !stored().get("nextMaintainMile").isJsonNull());
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    /** Inspection and insurance forms stop without their input, and a result can't be saved with no vehicle of mine. */
    @Test
    public void inspectionAndInsuranceFormsNeedTheirInput() throws Exception {
        AnnualCheckCalculatorActivity calc = open(AnnualCheckCalculatorActivity.class, new Intent());
        click(calc.findViewById(R.id.relSave));
        assertTrue(NewsJobsTest.toasted("请先选择注册日期!"));
        assertNull(shadowOf(calc).getNextStartedActivity());

        InsuranceEditActivity edit = open(InsuranceEditActivity.class,
                new Intent().putExtra("carUserId", car.get("carUserId").getAsString()));
        click(edit.findViewById(R.id.rlSave));
        assertTrue(NewsJobsTest.toasted("请选择保险到期时间"));
        click(edit.findViewById(R.id.tvExpirationDate));
        pickDate(edit, insuranceFirstYear(), 2027, 5, 20);
        click(edit.findViewById(R.id.rlSave));
        assertTrue(NewsJobsTest.toasted("请选择保险公司"));
        assertFalse(stored().has("insuranceEndTime") && !stored().get("insuranceEndTime").isJsonNull());

        server.table("vehicles").clear();
        AnnualCheckResultActivity result = open(AnnualCheckResultActivity.class, new Intent()
                .putExtra("registerDate", "2020-03-15").putExtra("exemptionEnd", "2027-03-15 00:00:00").putExtra("countDay", 287));
        click(result.findViewById(R.id.relSave));
        assertTrue(NewsJobsTest.toasted("暂无可选车辆,请先新增车辆!"));
    }
}
