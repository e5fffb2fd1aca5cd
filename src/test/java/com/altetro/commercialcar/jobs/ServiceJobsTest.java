/*
 * Checks annual inspection, maintenance and insurance through the app's own screens, asserting
 * both what each screen shows and what lands in the server's "vehicles" and "maintain" tables. The
 * @Before signs in a role-3 owner, adds one vehicle through the add form and the three-column
 * model picker, and keeps the vehicle-management screen in `list`; tests reach their screens from
 * there through details(). Setup that isn't under test is posted straight to the API with the
 * stored vehicle's carUserId, and the screens are then expected to reflect it. The pinned server
 * date fixes every day count asserted here.
 */
package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AddMaintainRecordActivity;
import com.altetro.commercialcar.activity.AnnualCheckCalculatorActivity;
import com.altetro.commercialcar.activity.AnnualCheckDetailActivity;
import com.altetro.commercialcar.activity.AnnualCheckResultActivity;
import com.altetro.commercialcar.activity.CalculateMaintainActivity;
import com.altetro.commercialcar.activity.CarDetailsActivity;
import com.altetro.commercialcar.activity.CarModelActivity;
import com.altetro.commercialcar.activity.InsuranceEditActivity;
import com.altetro.commercialcar.activity.InsuranceRemindActivity;
import com.altetro.commercialcar.activity.MaintainCenterActivity;
import com.altetro.commercialcar.activity.MaintainCircleTableActivity;
import com.altetro.commercialcar.activity.MaintainRecordActivity;
import com.altetro.commercialcar.activity.SelectInsuranceCompanyActivity;
import com.altetro.commercialcar.activity.SelectMaintainProjectActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageCActivity;
import com.altetro.commercialcar.activity.carmanage.NewCarCActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** J39-J49: annual inspection, maintenance and insurance, each reached as its user does: Mine → 车辆管理 → the vehicle
 *  added through the app → the entries and cards of its details, then the buttons of each screen. */
public class ServiceJobsTest extends JobSteps {
    /**
     * The vehicle-management screen tests return to; re-opened and reassigned by the
     * calculator-refusal test to see its second vehicle.
     */
    private CarManageCActivity list;

    /** A private owner (role 3) signs in and adds 京A12345, a 解放 虎VH (model m3), through 车辆管理 → 添加车辆. */
    @Before
    public void addTheVehicle() throws Exception {
        // Pins the server's date: from 2026-06-01, 2027-03-15 is 30 + 31 + 31 + 30 + 31 + 30 + 31
        // + 31 + 28 + 14 = 287 days away.
        server.setToday("2026-06-01");
        login("13800000001", 3);
        list = fromMine("车辆管理", CarManageCActivity.class);
        click(list, R.id.btn_carmanageC_addNew);
        NewCarCActivity form = next(NewCarCActivity.class);
        type(form, R.id.ced_newCarC_plateNumber, "京A12345");
        click(form, R.id.ll_newCarC_brand);
        CarModelActivity models = next(CarModelActivity.class);
        String[] choice = {"解放", "虎VH", "2021款 虎VH 4×2厢式载货车"};
        int[] columns = {R.id.mLvFirst, R.id.mLvSecond, R.id.mLvThird};
        // Brand, series and model columns are filled in that order. Each column is waited on
        // before picking, since its entries only appear once loaded.
        for (int i = 0; i < 3; i++) {
            AdapterView<?> column = models.findViewById(columns[i]);
            String name = choice[i];
            waitFor(() -> find(column, name) != null);
            pick(column, name);
        }
        // Delivers the picker's result to the form, so the save below carries the chosen model.
        returnResult(form, models);
        click(form, R.id.btn_newCarC_save);
        click(form, R.id.btn_carAuth_skip);
        // The server's carModelId "m3" shows the chosen model reached the saved vehicle.
        assertEquals("m3", stored().get("carModelId").getAsString());
        // Waits until the vehicle list shows the new plate, so each test starts from a refreshed
        // list.
        waitFor(() -> find(root(list), "京A12345") != null);
    }

    private JsonObject stored() {
        // Assumes the vehicle added in the @Before is the table's first row; the refusal test adds
        // a second row and reads it at index 1.
        return server.table("vehicles").get(0);
    }

    private String carUserId() {
        // The id every API shortcut below sends to tie its data to this vehicle.
        return stored().get("carUserId").getAsString();
    }

    /** 车辆管理 → the vehicle: its details. */
    private CarDetailsActivity details() throws Exception {
        tap(root(list), "京A12345");
        return next(CarDetailsActivity.class);
    }

    /** Taps an entry or card of the details, which must show. */
    private static void tapShown(Activity details, int id) throws Exception {
        // Asserting visibility first makes a hidden card fail plainly, instead of a click landing
        // on a view the user could not reach.
        assertTrue(details.findViewById(id).isShown());
        click(details, id);
    }

    /** Details → 新增年检: a truck registered on this date, calculated. */
    private static AnnualCheckResultActivity inspectionResult(CarDetailsActivity details, int y, int m, int d) throws Exception {
        tapShown(details, R.id.llNianjianText);
        AnnualCheckCalculatorActivity calc = next(AnnualCheckCalculatorActivity.class);
        assertTrue(shown(calc).contains("货车，大中型客车"));
        click(calc, R.id.edRegisterDate);
        // 2000 is the first year of the date wheel, passed the same way insuranceFirstYear() is
        // for the insurance picker.
        pickDate(calc, 2000, y, m, d);
        click(calc, R.id.relSave);
        return next(AnnualCheckResultActivity.class);
    }

    private void maintainBase(String firstLoadTime, String currentMile) throws Exception {
        // The body is built by concatenation with currentMile left unquoted, so it must be numeric
        // text.
        api("PUT", "/api/v1/maintain/CalculateCountDown", "{\"carUserId\":\"" + carUserId() + "\",\"firstLoadTime\":\""
                + firstLoadTime + "\",\"currentMile\":" + currentMile + "}");
    }

    private void addRecord(String date, String mile, String project) throws Exception {
        // maintainProject is a comma-separated list of project codes; j44 expects "101,106" shown
        // as "更换机油;轮胎维护". Price and place are fixed at 300 and 城南站.
        api("POST", "/api/v1/maintain/create", "{\"carUserId\":\"" + carUserId() + "\",\"maintainDate\":\"" + date
                + "\",\"maintainMile\":\"" + mile + "\",\"maintainProject\":\"" + project + "\",\"maintainPrice\":\"300\",\"maintainPlace\":\"城南站\"}");
    }

    /** Details → the maintenance card: the maintenance centre. */
    private MaintainCenterActivity maintenanceCentre() throws Exception {
        tapShown(details(), R.id.llbaoyang);
        return next(MaintainCenterActivity.class);
    }

    private void insuranceOf(String companyId, String company, String tel, String end) throws Exception {
        api("POST", "/api/v2/UserVehicle/insuranceReminder", "{\"carUserId\":\"" + carUserId() + "\",\"insuranceCompanyId\":\""
                + companyId + "\",\"insuranceCompanyName\":\"" + company + "\",\"insuranceCompanyTel\":\"" + tel
                + "\",\"insuranceEndTime\":\"" + end + "\"}");
    }

    /** The year the insurance expiry picker's year wheel starts at (five years back, a month on). */
    private static int insuranceFirstYear() {
        Calendar c = Calendar.getInstance();
        // Calendar is lenient, so adding one to December's month rolls into January: run in
        // December 2026 this gives 2022, not 2021.
        c.set(c.get(Calendar.YEAR) - 5, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return c.get(Calendar.YEAR);
    }

    /** J39: details → 新增年检: registration 2020-03-15 (truck) gives the next inspection 2027-03-15, 287 days from 2026-06-01. */
    @Test
    public void j39CalculateTheNextAnnualInspectionDate() throws Exception {
        CarDetailsActivity details = details();
        // Before any inspection data exists, the inspection card is hidden and only the add entry
        // shows.
        assertFalse(details.findViewById(R.id.llnianjian).isShown());
        AnnualCheckResultActivity result = inspectionResult(details, 2020, 3, 15);
        assertTrue(shown(result).containsAll(List.of("2027年03月15日", "287天")));
    }

    /** J40: 保存 keeps the result on the vehicle: the countdown screen shows it, and so does the details' inspection card. */
    @Test
    public void j40SaveTheInspectionResultToMyVehicle() throws Exception {
        CarDetailsActivity details = details();
        click(inspectionResult(details, 2020, 3, 15), R.id.relSave);
        assertEquals("2020-03-15", stored().get("registerDate").getAsString());
        // carType 2 is the truck and large or medium bus category picked on the calculator.
        assertEquals(2, stored().get("carType").getAsInt());
        AnnualCheckDetailActivity countdown = next(AnnualCheckDetailActivity.class);
        List<String> screen = shown(countdown);
        assertTrue(screen.toString(), screen.containsAll(List.of("03.15", "2027", "287", "京A12345", "货车，大中型客车", "2020年03月15日")));
        assertTrue(details.findViewById(R.id.llnianjian).isShown());
        // Once saved, the card replaces the add entry.
        assertFalse(details.findViewById(R.id.llNianjianText).isShown());
        assertEquals(List.of("2027", "03.15", "287"), List.of(text(details, R.id.tvNextNianjianDate),
                text(details, R.id.tvNextNianjian), text(details, R.id.tvNianjianDay)));
    }

    /** J41: the details' inspection card opens the countdown the stand-in computes. */
    @Test
    public void j41ViewTheInspectionCountdown() throws Exception {
        // Sets the registration date directly, with no calculator involved.
        api("PUT", "/api/v1/UserVehicle/updateinsection", "{\"id\":\"" + carUserId()
                + "\",\"carType\":2,\"accidentType\":1,\"registerDate\":\"2014-08-20\"}");
        tapShown(details(), R.id.llnianjian);
        AnnualCheckDetailActivity countdown = next(AnnualCheckDetailActivity.class);
        List<String> screen = shown(countdown);
        // 12 years old: every 6 months, 2026-08-20 is 80 days after 2026-06-01
        assertTrue(screen.toString(), screen.containsAll(List.of("08.20", "2026", "80", "京A12345", "2014年08月20日")));
    }

    /** J42: details → 新增保养: first on the road 2026-04-10 at 1200 km; model m3 (first service at 3 months / 3000 km)
     *  gives 2026-07-10, 39 days, 1800 km, in the centre and on the details' maintenance card. */
    @Test
    public void j42CalculateTheMaintenanceCountdown() throws Exception {
        CarDetailsActivity details = details();
        // Before a maintenance base exists, only the add entry is shown.
        tapShown(details, R.id.llBaoyangText);
        CalculateMaintainActivity calc = next(CalculateMaintainActivity.class);
        assertTrue(shown(calc).contains("京A12345"));
        click(calc, R.id.rlFirstDriveDate);
        pickDate(calc, 2000, 2026, 4, 10);
        type(calc, R.id.etCurDistance, "1200");
        click(calc, R.id.rlOk);
        assertEquals("2026-04-10", stored().get("firstTravelDate").getAsString());
        assertEquals(1200, stored().get("currentMile").getAsInt());
        // 3000 is model m3's first-service mileage, stored as the next service mileage.
        assertEquals(3000, stored().get("nextMaintainMile").getAsInt());
        MaintainCenterActivity centre = next(MaintainCenterActivity.class);
        // Remaining km, days left, next service mileage, then the next service date split into
        // year and day part; 1800 = 3000 − 1200.
        assertEquals(List.of("1800", "39", "3000", "2026", "07.10"), List.of(text(centre, R.id.tvMainTainMileCount),
                text(centre, R.id.tvMainTainTimeCount), text(centre, R.id.tvMainTainTotalMileCount),
                text(centre, R.id.tvMainTainTotalYearCount), text(centre, R.id.tvMainTainTotalDateCount)));
        assertTrue(details.findViewById(R.id.llbaoyang).isShown());
        assertEquals(List.of("1800", "39"), List.of(text(details, R.id.tvNextLicheng), text(details, R.id.tvBaoyangDay)));
    }

    /** J43: the centre counts the records; entering the current mileage 2100 leaves 900 km to the next service. */
    @Test
    public void j43MaintenanceCenterUpdatesTheCurrentMileage() throws Exception {
        maintainBase("2026-04-10", "1200");
        addRecord("2026-05-01", "1500", "101");
        MaintainCenterActivity centre = maintenanceCentre();
        // One record so far: the one posted above.
        assertEquals("1", text(centre, R.id.tvRecordNum));
        // Read off the screen, so the remaining-distance check holds whatever mileage the next
        // service is due at: remaining = total − 2100.
        String total = text(centre, R.id.tvMainTainTotalMileCount);
        click(centre, R.id.llMainTainMileCount);
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.etCurDis);
        field.setText("2100");
        dialogTap("确定");
        assertEquals(String.valueOf(Integer.parseInt(total) - 2100), text(centre, R.id.tvMainTainMileCount));
        // The mileage entered in the dialog is saved on the server vehicle, not just shown.
        assertEquals(2100, stored().get("currentMile").getAsInt());
    }

    /** J44: the centre's 保养记录: two records newest first with their projects; deleting one leaves the other. */
    @Test
    public void j44ListAndDeleteMaintenanceRecords() throws Exception {
        maintainBase("2026-01-10", "500");
        // Two codes, shown on the record as two project names joined by ";".
        addRecord("2026-03-01", "2800", "101,106");
        addRecord("2026-05-20", "9000", "102");
        click(maintenanceCentre(), R.id.rlMaintainRecord);
        MaintainRecordActivity records = next(MaintainRecordActivity.class);
        List<String> screen = shown(records);
        assertTrue(screen.toString(), screen.containsAll(List.of("2800km", "9000km", "更换机油;轮胎维护", "冷却液液面位置", "¥300", "城南站")));
        // The 9000 km record, dated later, is listed before the 2800 km one.
        assertTrue(screen.indexOf("9000km") < screen.indexOf("2800km"));
        // The first row is the newest record, so this deletes the 9000 km one.
        click(((ViewGroup) records.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.llDel));
        dialogTap("确定");
        assertEquals(1, server.table("maintain").size());
        assertEquals("2800", server.table("maintain").get(0).get("maintainMile").getAsString());
        assertTrue(shown(records).contains("2800km") && !shown(records).contains("9000km"));
    }

    /** J45: 保养记录 → 添加: 6200 km on 2026-05-15, 350.5 yuan, two projects; back at the centre with the next service. */
    @Test
    public void j45AddAMaintenanceRecordWithItsProjects() throws Exception {
        maintainBase("2026-01-10", "500");
        addRecord("2026-03-01", "2800", "101");
        click(maintenanceCentre(), R.id.rlMaintainRecord);
        click(next(MaintainRecordActivity.class), R.id.rlAddRecord1);
        AddMaintainRecordActivity add = next(AddMaintainRecordActivity.class);
        type(add, R.id.etMile, "6200");
        click(add, R.id.rlDate);
        pickDate(add, 2000, 2026, 5, 15);
        type(add, R.id.etMoney, "350.5");
        type(add, R.id.etAddress, "城北修理厂");
        click(add, R.id.rlProject);
        SelectMaintainProjectActivity select = next(SelectMaintainProjectActivity.class);
        // Tapped in reverse order, yet the text and the saved codes follow code order, 101 before
        // 106.
        tap(root(select), "轮胎维护");
        tap(root(select), "更换机油");
        click(select, R.id.rlOk);
        returnResult(add, select);
        assertEquals("更换机油;轮胎维护", text(add, R.id.tvProject));
        click(add, R.id.rlOk);
        // Index 1: the record added here comes after the one posted in setup.
        JsonObject record = server.table("maintain").get(1);
        assertEquals(List.of("2026-05-15", "101,106", "350.5"), List.of(record.get("maintainDate").getAsString(),
                record.get("maintainProject").getAsString(), record.get("maintainPrice").getAsString()));
        MaintainCenterActivity centre = next(MaintainCenterActivity.class);
        assertEquals("14200", text(centre, R.id.tvMainTainTotalMileCount)); // 6200 + 8000
        assertEquals("11.15", text(centre, R.id.tvMainTainTotalDateCount)); // + 6 months
        // Two records: the posted one and the one just added.
        assertEquals("2", text(centre, R.id.tvRecordNum));
    }

    /** J46: the centre's 保养周期表 for model m3: the interval and a project x mileage table. */
    @Test
    public void j46ViewTheModelMaintenanceScheduleTable() throws Exception {
        maintainBase("2026-04-10", "1200");
        click(maintenanceCentre(), R.id.rlMaintainCircle);
        List<String> screen = shown(next(MaintainCircleTableActivity.class));
        // The table header "保养项目" and project rows come from model m3's schedule.
        assertTrue(screen.toString(), screen.containsAll(List.of("保养间隔8000公里或6个月", "保养项目", "更换机油", "轮胎维护")));
    }

    /** J47: the details' insurance card: expiry, days left and company; 拨打 dials the insurer; 编辑 opens the form filled. */
    @Test
    public void j47ViewTheInsuranceReminderAndCallTheInsurer() throws Exception {
        insuranceOf("ic2", "平安产险", "95511", "2026-09-30");
        tapShown(details(), R.id.llInsurance);
        InsuranceRemindActivity remind = next(InsuranceRemindActivity.class);
        // 121 days from 2026-06-01 to 2026-09-30: 29 + 31 + 31 + 30.
        assertEquals(List.of("2026", "09.30", "121", "平安产险"), List.of(text(remind, R.id.tvYear), text(remind, R.id.tvDate),
                text(remind, R.id.tvDay), text(remind, R.id.tvCompany)));
        click(remind, R.id.llCall);
        // Dialing waits for this confirmation dialog; only then is the ACTION_DIAL intent started.
        dialogTap("确定");
        Intent dial = shadowOf(remind).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_DIAL, "tel:95511"), List.of(dial.getAction(), dial.getData().toString()));
        click(remind, R.id.tvEdit);
        InsuranceEditActivity edit = next(InsuranceEditActivity.class);
        // The edit form opens filled with the stored expiry and company.
        assertEquals(List.of("2026-09-30", "平安产险"), List.of(text(edit, R.id.tvExpirationDate), text(edit, R.id.tvInsuranceCompany)));
    }

    /** J48: details → 新增保险: expiry 2027-05-20 and a company from the list; the reminder shows it, the details' card too. */
    @Test
    public void j48AddAnInsuranceReminderWithItsCompany() throws Exception {
        CarDetailsActivity details = details();
        tapShown(details, R.id.llBaoxianText);
        InsuranceEditActivity edit = next(InsuranceEditActivity.class);
        click(edit, R.id.tvExpirationDate);
        pickDate(edit, insuranceFirstYear(), 2027, 5, 20);
        assertEquals("2027-05-20", text(edit, R.id.tvExpirationDate));
        click(edit, R.id.rlInsuranceCompany);
        SelectInsuranceCompanyActivity select = next(SelectInsuranceCompanyActivity.class);
        tap(root(select), "太平洋产险");
        returnResult(edit, select);
        assertEquals("太平洋产险", text(edit, R.id.tvInsuranceCompany));
        click(edit, R.id.rlSave);
        assertEquals("2027-05-20 00:00:00", stored().get("insuranceEndTime").getAsString());
        // The phone number is not typed anywhere; it comes from the server's record of the chosen
        // company.
        assertEquals("95500", stored().get("insuranceCompanyTel").getAsString());
        InsuranceRemindActivity remind = next(InsuranceRemindActivity.class);
        // 353 days: 2027-06-01 would be 365 days on, and 2027-05-20 is 12 days earlier.
        assertEquals(List.of("05.20", "353", "太平洋产险"), List.of(text(remind, R.id.tvDate), text(remind, R.id.tvDay),
                text(remind, R.id.tvCompany)));
        assertTrue(details.findViewById(R.id.llInsurance).isShown());
        assertEquals(List.of("2027", "05.20", "353"), List.of(text(details, R.id.tvInsuranceEndDate),
                text(details, R.id.tvInsuranceEnd), text(details, R.id.tvInsuranceDay)));
    }

    /** J49: the reminder's 编辑 → 删除 clears the form and the stand-in's insurance fields. */
    @Test
    public void j49DeleteAnInsuranceRecord() throws Exception {
        insuranceOf("ic1", "中国人保财险", "95518", "2026-12-31");
        tapShown(details(), R.id.llInsurance);
        click(next(InsuranceRemindActivity.class), R.id.tvEdit);
        InsuranceEditActivity edit = next(InsuranceEditActivity.class);
        assertEquals("2026-12-31", text(edit, R.id.tvExpirationDate));
        click(edit, R.id.tvDel);
        dialogTap("确定");
        // Deleting sets the server's insuranceEndTime to JSON null rather than removing the field.
        assertTrue(stored().get("insuranceEndTime").isJsonNull());
        assertEquals(List.of("", ""), List.of(text(edit, R.id.tvExpirationDate), text(edit, R.id.tvInsuranceCompany)));
        // With nothing left to delete, the delete action is hidden.
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.tvDel).getVisibility());
    }

    /** The maintenance calculator asks for its fields in order; a vehicle without a model gets the stand-in's refusal. */
    @Test
    public void maintenanceCalculatorRulesAndTheServersRefusal() throws Exception {
        // A second vehicle with only a plate and no model, so no maintenance data can be computed
        // for it.
        api("POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"京B54321\"}");
        list = fromMine("车辆管理", CarManageCActivity.class);
        tap(root(list), "京B54321");
        tapShown(next(CarDetailsActivity.class), R.id.llBaoyangText);
        CalculateMaintainActivity calc = next(CalculateMaintainActivity.class);
        // The checks run in order: first drive date, then mileage, then the model's data; each
        // toast is asserted one step at a time.
        click(calc, R.id.rlOk);
        assertTrue(toasted("请选择初次上路日期"));
        click(calc, R.id.rlFirstDriveDate);
        pickDate(calc, 2000, 2026, 4, 10);
        click(calc, R.id.rlOk);
        assertTrue(toasted("请填写当前车辆仪表里程值"));
        type(calc, R.id.etCurDistance, "1200");
        click(calc, R.id.rlOk);
        assertTrue(toasted("该车型暂无保养数据，请先完善车型"));
        // Passes whether the field is absent or null; either way, no next service mileage was
        // stored.
        assertFalse(server.table("vehicles").get(1).has("nextMaintainMile") && !server.table("vehicles").get(1).get("nextMaintainMile").isJsonNull());
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    /** The inspection and insurance forms stop without their input, and a result can't be saved once I have no vehicle. */
    @Test
    public void inspectionAndInsuranceFormsNeedTheirInput() throws Exception {
        CarDetailsActivity details = details();
        tapShown(details, R.id.llNianjianText);
        AnnualCheckCalculatorActivity calc = next(AnnualCheckCalculatorActivity.class);
        click(calc, R.id.relSave);
        assertTrue(toasted("请先选择注册日期!"));
        // Without a registration date, no result screen is started.
        assertNull(shadowOf(calc).getNextStartedActivity());

        tapShown(details, R.id.llBaoxianText);
        InsuranceEditActivity edit = next(InsuranceEditActivity.class);
        click(edit, R.id.rlSave);
        assertTrue(toasted("请选择保险到期时间"));
        click(edit, R.id.tvExpirationDate);
        pickDate(edit, insuranceFirstYear(), 2027, 5, 20);
        click(edit, R.id.rlSave);
        assertTrue(toasted("请选择保险公司"));
        // Neither refused save stored an insurance expiry on the server.
        assertFalse(stored().has("insuranceEndTime") && !stored().get("insuranceEndTime").isJsonNull());

        // Empties the server's vehicle table while the details screen from the start stays open,
        // so the result can no longer be saved to any vehicle.
        server.table("vehicles").clear();
        click(inspectionResult(details, 2020, 3, 15), R.id.relSave);
        assertTrue(toasted("暂无可选车辆,请先新增车辆!"));
    }
}
