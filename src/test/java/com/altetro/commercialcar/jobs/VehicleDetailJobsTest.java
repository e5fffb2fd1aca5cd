/*
 * UI job tests that walk the app's vehicle, group and driver screens against the in-test `server`,
 * using steps inherited from JobSteps such as login, fromMine, tap, next, settle and api. Each
 * test first seeds users, groups and vehicles through `server` or `api`, then drives screens with
 * clicks, typed text and returned results. It checks both the texts on screen and the backend's
 * tables. Helpers in this class cover the group-name dialog, row lookup in the group editor and
 * photographing a licence page through the OCR camera.
 */
package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarDetailsActivity;
import com.altetro.commercialcar.activity.DriverDetailActivity;
import com.altetro.commercialcar.activity.DriverManagementActivity;
import com.altetro.commercialcar.activity.cargroup.CarGroupEditActivity;
import com.altetro.commercialcar.activity.cargroup.CarGroupEditTwoActivity;
import com.altetro.commercialcar.activity.cargroup.CarGroupListActivity;
import com.altetro.commercialcar.activity.cargroup.CarGroupListCheckActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageAdminActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageBDriverActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageCActivity;
import com.altetro.commercialcar.activity.carmanage.DriverCheckActivity;
import com.altetro.commercialcar.activity.carmanage.NewCarActivity;
import com.altetro.commercialcar.activity.carmanage.NewCarCActivity;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** J35-J38: a vehicle's details, adding / editing / authenticating vehicles, vehicle groups and drivers. */
public class VehicleDetailJobsTest extends JobSteps {

    /** Types a name into the group dialog on top and confirms it. */
    private static void nameGroup(String name) throws Exception {
        // The dialog is taken as the latest one shown, so this must run right after the tap that
        // opens the group-name dialog; if another dialog appears in between, that dialog is filled
        // instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCurDis)).setText(name);
        // Confirming sends the name to the screen's checks; the dialog does not always close,
        // since the blank-name test finds it still showing.
        click(dialog.findViewById(R.id.tvOk));
    }

    /** In the group edit list, the view with this id in the row showing the group. */
    private static View inRow(Activity edit, String group, int id) {
        // The row is located by the group's shown name, and the view is then looked up inside that
        // row, so each row's own second-level and delete controls are reached rather than the
        // first match on screen.
        return row(edit.findViewById(R.id.rv_editgroup_list), group).findViewById(id);
    }

    /** Taps a licence page: the OCR camera opens with a file to write, which holds the chosen picture once it answers,
     *  and the page shows it. */
    private static void photograph(Activity form, int page) throws Exception {
        // Tapping the page image starts the camera; choosePicture answers it with a picture and
        // returns the camera activity so its intent can be inspected.
        click(form.findViewById(page));
        CameraActivity camera = choosePicture(form, CameraActivity.class);
        // The camera intent carries the path the picture must be written to; a non-empty file
        // there shows the picture arrived before the form reads it.
        assertTrue(new File(camera.getIntent().getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)).length() > 0);
        // A drawable on the page's ImageView shows the form loaded that file, which needs native
        // graphics on the calling test.
        assertNotNull(((ImageView) form.findViewById(page)).getDrawable());
    }

    /** A fleet vehicle with a device, group, driver and insurance, inspection and maintenance dates. */
    private JsonObject addFullVehicle(String groupId, String driverUserCenterId) throws Exception {
        // Creates the vehicle through the create endpoint and returns its `data` object. The
        // numbers drive J35's cards: next maintenance mileage 60000 less current 52000 gives the
        // 8000 shown, and the insurance end and maintenance dates lie 30 and 90 days after J35's
        // fixed today.
        return api("POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"浙A66666\",\"custRelationType\":1,"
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
        // Fixing the backend's today keeps the day counts on the cards stable from run to run.
        server.setToday("2025-06-01");
        // Role 1 is the fleet admin, whose Mine entry opens CarManageAdminActivity.
        login("13900000001", 1);
        // The driver's userCenterId is what links the vehicle to this driver.
        JsonObject driver = server.addUser("13900000002", "secret1", 2, "d1");
        JsonObject car = addFullVehicle(addGroup("一队", null), driver.get("userCenterId").getAsString());

        CarManageAdminActivity list = fromMine("车辆管理", CarManageAdminActivity.class);
        tap(root(list), "浙A66666");
        CarDetailsActivity details = next(CarDetailsActivity.class);
        // The visible texts are collected once here; the device table checks below read this
        // snapshot.
        List<String> screen = shown(details);
        // The brand line comes from the model the backend resolves for carModelId m1, since no
        // brand text is posted.
        assertEquals("解放—J6P—2020款 J6P 6×4牵引车", text(details, R.id.tvBrand));
        assertEquals("LFWADRJF0K1000001", text(details, R.id.tvFrame));
        assertEquals("E7654321", text(details, R.id.tvEngineNo));
        assertEquals("一队", text(details, R.id.tvGroup));
        assertEquals("车队自有车辆", text(details, R.id.tvCarType));
        assertEquals("用户0002", text(details, R.id.tv_driver));
        assertTrue(screen.containsAll(List.of("860000000000002", "北斗双模终端", "有线", "1440000000002", "未认证")));
        // The insurance card splits the end date into month.day, year and days remaining, here 30.
        assertEquals(List.of("07.01", "2025", "30"), List.of(text(details, R.id.tvInsuranceEnd),
                text(details, R.id.tvInsuranceEndDate), text(details, R.id.tvInsuranceDay)));
        // The inspection due date is not posted but computed by the backend as exemptionEnd, so
        // the test reads it back instead of hard-coding it.
        String due = api("GET", "/api/v2/UserVehicle/detail/" + car.get("carUserId").getAsString(), null)
                .getAsJsonObject("data").get("exemptionEnd").getAsString();
        // The card shows month.day taken from the date string's characters 5–7 and 8–10.
        assertEquals(due.substring(5, 7) + "." + due.substring(8, 10), text(details, R.id.tvNextNianjian));
        // Days remaining are counted from the fixed today to the date part of exemptionEnd, the
        // way the card must count them.
        assertEquals(String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2025, 6, 1),
                java.time.LocalDate.parse(due.substring(0, 10)))), text(details, R.id.tvNianjianDay));
        assertEquals(List.of("8000", "90"), List.of(text(details, R.id.tvNextLicheng), text(details, R.id.tvBaoyangDay)));
        // With insurance, inspection and maintenance data present, the three cards show and their
        // empty-state entries stay hidden.
        for (int card : new int[]{R.id.llInsurance, R.id.llnianjian, R.id.llbaoyang}) assertTrue(details.findViewById(card).isShown());
        for (int entry : new int[]{R.id.llBaoxianText, R.id.llNianjianText, R.id.llBaoyangText}) assertFalse(details.findViewById(entry).isShown());
    }

    /** J35 for a driver (role 2): Mine → 车辆管理 → the vehicle they drive: no editing, and the insurance, inspection
     *  and maintenance sections are titled 暂无…信息. */
    @Test
    public void j35ADriverSeesTheVehicleWithoutItsReminderTitles() throws Exception {
        // The admin session seeds the group, driver and vehicle, and signIn then switches to the
        // driver's account.
        login("13900000001", 1);
        JsonObject driver = server.addUser("13900000002", PASSWORD, 2, "d1");
        addFullVehicle(addGroup("一队", null), driver.get("userCenterId").getAsString());
        signIn("13900000002");

        // For a driver, the same Mine entry opens the driver's vehicle list instead of the admin
        // list.
        CarManageBDriverActivity list = fromMine("车辆管理", CarManageBDriverActivity.class);
        // Lets the list load before its plate is tapped.
        settle(5);
        tap(root(list), "浙A66666");
        CarDetailsActivity details = next(CarDetailsActivity.class);
        settle(5);
        // The order of the title ids matches the expected texts below.
        int[] titles = {R.id.tv_insurance, R.id.tv_annual_inspection, R.id.tv_maintain};
        assertEquals(List.of("暂无保险信息", "暂无年检信息", "暂无保养信息"),
                List.of(text(details, titles[0]), text(details, titles[1]), text(details, titles[2])));
        for (int title : titles) assertTrue(details.findViewById(title).isShown());
        // A driver gets no edit entry on the details screen.
        assertFalse(details.findViewById(R.id.tvEdit).isShown());
    }

    /** J36: 车辆管理 → 添加车辆: plate, VIN and engine number typed, a second-level group and a driver picked, a device
     *  looked up by its number (E74) with a SIM typed; 保存 stores it all and the list shows it. Then its details →
     *  认证 → 保存 authenticates it, and the details show 已认证. */
    @Test
    public void j36AddAFleetVehicleWithGroupDriverAndDeviceThenAuthenticateIt() throws Exception {
        login("13900000001", 1);
        JsonObject driver = server.addUser("13900000002", "secret1", 2, "d1");
        // addGroup returns the new group's id and takes a parent id, so oneA is a second-level
        // group under 一队; the saved vehicle must carry this child id, not the parent's.
        String oneA = addGroup("一队A组", addGroup("一队", null));

        CarManageAdminActivity list = fromMine("车辆管理", CarManageAdminActivity.class);
        click(list.findViewById(R.id.btn_carmanage_addNew));
        NewCarActivity form = next(NewCarActivity.class);
        type(form, R.id.etPlate, "浙A77777");
        type(form, R.id.etVin, "LFWADRJF0K1000009");
        type(form, R.id.etEngine, "E1111111");
        // The group field opens a picking list, and returnResult carries the tapped group back
        // into the form.
        click(form.findViewById(R.id.tvGroup));
        CarGroupListCheckActivity groups = next(CarGroupListCheckActivity.class);
        tap(root(groups), "一队A组");
        returnResult(form, groups);
        click(form.findViewById(R.id.tvDriver));
        DriverCheckActivity drivers = next(DriverCheckActivity.class);
        tap(root(drivers), "用户0002");
        returnResult(form, drivers);
        // The driver field shows the name followed by the phone number.
        assertEquals(List.of("一队A组", "用户0002 13900000002"), List.of(text(form, R.id.tvGroup), text(form, R.id.tvDriver)));
        // Adding a device gives an empty row, whose number is then searched.
        click(form.findViewById(R.id.tvAddDevice));
        type(form, R.id.ced_newCarItem_deviceNum, "860000000000001");
        ((EditText) form.findViewById(R.id.ced_newCarItem_deviceNum)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action starts the device lookup (E74); settle waits for the
        // answer, after which the row shows the device type and connection.
        settle(10);
        assertTrue(shown(form).containsAll(List.of("GPS定位终端", "有线")));
        type(form, R.id.ced_newCarItem_sim, "1440000000001");
        click(form.findViewById(R.id.btnSave));
        assertTrue(toasted("保存成功"));
        assertTrue(form.isFinishing());

        // The vehicles table starts empty in this test, so row 0 is the vehicle just saved.
        JsonObject car = server.table("vehicles").get(0);
        assertEquals(List.of("浙A77777", "LFWADRJF0K1000009", oneA, driver.get("userCenterId").getAsString()),
                List.of(car.get("plateNumber").getAsString(), car.get("vinNumber").getAsString(),
                        car.get("carGroupId").getAsString(), car.get("driverUserCenterId").getAsString()));
        // The device entry stores the number, the typed SIM and the type name that the lookup
        // filled in.
        JsonObject device = car.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(List.of("860000000000001", "1440000000001", "GPS定位终端"), List.of(device.get("deviceNumber").getAsString(),
                device.get("simNumber").getAsString(), device.get("deviceTypeName").getAsString()));
        // Lets the list refresh after the form finishes, before the new plate is tapped.
        settle(10);
        tap(root(list), "浙A77777");
        CarDetailsActivity details = next(CarDetailsActivity.class);
        assertEquals("未认证", text(details, R.id.tvAuthStatus));
        // 认证 reopens NewCarActivity in authentication mode, prefilled with the saved plate and
        // group.
        click(details.findViewById(R.id.llAuth));
        NewCarActivity auth = next(NewCarActivity.class);
        assertEquals(List.of("车辆认证", "浙A77777", "一队A组"), List.of(text(auth, R.id.tvTitle), text(auth, R.id.etPlate), text(auth, R.id.tvGroup)));
        click(auth.findViewById(R.id.btnSave));
        assertTrue(toasted("认证成功"));
        assertTrue(car.get("isAuthenticate").getAsBoolean());
        settle(10);
        // After the form closes, the details reload and show the new status.
        assertEquals("已认证", text(details, R.id.tvAuthStatus));
    }

    /** J37: Mine → 车辆分组 (车组管理) shows both levels; 编辑: a first-level group added and renamed, a second-level group added
     *  under it, another first-level group deleted with its child; back on the list the changes show. */
    @Test
    public void j37ManageTwoLevelsOfVehicleGroups() throws Exception {
        login("13900000001", 1);
        // Seeds one first-level group with one child, so the list can show both levels.
        addGroup("一队A组", addGroup("一队", null));

        CarGroupListActivity list = fromMine("车辆分组", CarGroupListActivity.class);
        assertTrue(shown(list).containsAll(List.of("车组管理", "一队", "一队A组")));
        click(list.findViewById(R.id.tv_cargroup_edit));
        CarGroupEditActivity edit = next(CarGroupEditActivity.class);
        // Add opens the name dialog, and nameGroup fills and confirms it.
        click(edit.findViewById(R.id.ll_editgroup_add));
        nameGroup("二队");
        // Tapping a group's name opens the rename dialog, so 二队 becomes 三队 and no 二队 is left.
        click(find(root(edit), "二队"));
        nameGroup("三队");
        assertTrue(shown(edit).contains("三队"));
        // groupRank 1 marks 三队 as a first-level group.
        JsonObject three = server.table("groups").stream().filter(g -> g.get("groupName").getAsString().equals("三队")).findFirst().get();
        assertEquals(1, three.get("groupRank").getAsInt());

        // The row's second-level control opens the child editor for that group, headed by the
        // parent's name.
        click(inRow(edit, "三队", R.id.ll_editGroup_item_secondLevel));
        CarGroupEditTwoActivity two = next(CarGroupEditTwoActivity.class);
        assertEquals("三队", text(two, R.id.tv_editgroup_oneLevel));
        click(two.findViewById(R.id.ll_editgroup_add));
        nameGroup("三队A组");
        assertTrue(shown(two).contains("三队A组"));
        // Completing the child editor hands its result back to the first-level editor.
        click(two.findViewById(R.id.tv_editgroup_complete));
        returnResult(edit, two);

        // Deleting takes two taps: the row's delete icon shows a delete text, which performs the
        // delete.
        click(inRow(edit, "一队", R.id.iv_editGroup_item_del));
        click(inRow(edit, "一队", R.id.tv_editGroup_item_del));
        assertFalse(shown(edit).contains("一队"));
        // Deleting 一队 removes its child 一队A组 too, leaving only the new parent and child in the
        // order they were added.
        assertEquals(List.of("三队", "三队A组"), server.table("groups").stream().map(g -> g.get("groupName").getAsString()).toList());
        // The child at index 1 points to 三队 through parentId.
        assertEquals(three.get("id"), server.table("groups").get(1).get("parentId"));
        click(edit.findViewById(R.id.tv_editgroup_complete));
        returnResult(list, edit);
        // The group list reloads after the editor's result comes back.
        settle(10);
        List<String> screen = shown(list);
        assertTrue(screen.containsAll(List.of("三队", "三队A组")));
        assertFalse(screen.contains("一队"));
    }

    /** J38: Mine → 司机管理 lists the fleet's drivers (not its admin), 10 a page and more on an upward drag, with
     *  account and, unfolded, their plates; a search on the keyboard's search key narrows the list; a tap opens the
     *  driver's details. */
    @Test
    public void j38ListSearchAndOpenTheFleetDrivers() throws Exception {
        server.setToday("2025-06-01");
        login("13900000001", 1);
        JsonObject driver = server.addUser("13900000002", "secret1", 2, "d1");
        // The %02d format gives drivers 0002 to 0012, eleven in all, so a page of 10 leaves 0012
        // for the second page.
        for (int i = 3; i <= 12; i++) server.addUser(String.format("139000000%02d", i), "secret1", 2, "d1");
        // A vehicle with only a plate and a driver gives the driver's folded row a plate to
        // reveal.
        api("POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"浙A88888\",\"driverUserCenterId\":\""
                + driver.get("userCenterId").getAsString() + "\"}");

        DriverManagementActivity drivers = fromMine("司机管理", DriverManagementActivity.class);
        List<String> screen = shown(drivers);
        assertTrue(screen.containsAll(List.of("司机管理", "用户0002", "13900000002", "用户0003", "13900000003")));
        // The admin (0001) is a fleet user but not listed as a driver.
        assertFalse(screen.contains("用户0001"));
        assertEquals(10, screen.stream().filter(t -> t.startsWith("用户")).count());
        // An upward drag of 500 on the refresh layout loads the next page.
        drag(drivers.findViewById(R.id.srl_driver), -500);
        settle(10);
        assertTrue(shown(drivers).contains("用户0012"));
        RecyclerView rows = drivers.findViewById(R.id.rcv_driver);
        // The row's arrow unfolds it to show the driver's plates.
        click(row(rows, "用户0002").findViewById(R.id.rl_arrow_container));
        assertTrue(shown(drivers).contains("浙A88888"));

        EditText search = drivers.findViewById(R.id.cet_search);
        // The search runs on the keyboard's search action, not on each typed character.
        search.setText("0003");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(10);
        screen = shown(drivers);
        assertTrue(screen.contains("用户0003"));
        assertFalse(screen.contains("用户0002"));
        // Clearing the text brings the full list back without a search action, since 0002 is
        // tapped next.
        search.setText("");
        settle(10);
        click(row(rows, "用户0002"));
        DriverDetailActivity detail = next(DriverDetailActivity.class);
        assertTrue(shown(detail).containsAll(List.of("司机详情", "账号：", "工号", "入职日期")));
        // The account and phone both show the login number, an unset work number shows "- -", and
        // the entry date matches the fixed today.
        assertEquals(List.of("用户0002", "13900000002", "13900000002", "- -", "2025-06-01"), List.of(text(detail, R.id.tv_driver_name_two), text(detail, R.id.tv_driver_account), text(detail, R.id.tv_driver_phone),
                text(detail, R.id.tv_driver_no), text(detail, R.id.tv_driver_date)));
        click(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    /** J36, a private driver's vehicle (role 3): Mine → 车辆管理 → 添加车辆, the form saved, then step 2 wants both
     *  licence pages photographed through the OCR camera before 提交认证 authenticates it; its details then say so. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pages show the photo files, which only native graphics decode
    public void j36AddAPrivateVehicleAndAuthenticateItWithTheLicencePhotos() throws Exception {
        // login returns the user, whose id must match the vehicle's userId.
        JsonObject me = login("13900000005", 3);
        CarManageCActivity list = fromMine("车辆管理", CarManageCActivity.class);
        click(list.findViewById(R.id.btn_carmanageC_addNew));
        NewCarCActivity form = next(NewCarCActivity.class);
        type(form, R.id.ced_newCarC_plateNumber, "浙B12345");
        type(form, R.id.ced_newCarC_frameNumber, "LFWADRJF0K1000005");
        type(form, R.id.ced_newCarC_engineNumber, "E5555555");
        // Saving step 1 creates the vehicle, and the same form moves to step 2 instead of
        // finishing.
        click(form.findViewById(R.id.btn_newCarC_save));
        JsonObject car = server.table("vehicles").get(0);
        // The private list shows the plate without the fleet-only type labels.
        assertTrue(find(root(list), "浙B12345") != null && find(root(list), "自营") == null && find(root(list), "挂靠") == null);
        assertEquals(List.of("浙B12345", me.get("id").getAsString()), List.of(car.get("plateNumber").getAsString(), car.get("userId").getAsString()));
        // Step 2 shows the title and the saved plate and engine number beside the OCR pages.
        assertEquals(List.of("车辆认证", "车牌号：浙B12345", "发动机号：E5555555"), List.of(text(form, R.id.tv_newCarC_title),
                text(form, R.id.tv_ocr_platenum), text(form, R.id.tv_ocr_enginenum)));

        // Submitting without photos asks for the front page first, then the back page, and the
        // vehicle stays unauthenticated until both are given.
        click(form.findViewById(R.id.btn_carAuth_save));
        assertTrue(toasted("请拍摄行驶证正页"));
        photograph(form, R.id.iv_carpositive);
        click(form.findViewById(R.id.btn_carAuth_save));
        assertTrue(toasted("请拍摄行驶证副页"));
        assertFalse(car.get("isAuthenticate").getAsBoolean());
        photograph(form, R.id.iv_iv_carback);
        // Once the back page holds a photo, its retake label shows.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_reload_back).getVisibility());
        click(form.findViewById(R.id.btn_carAuth_save));
        assertTrue(toasted("认证成功"));
        assertTrue(form.isFinishing());
        assertTrue(car.get("isAuthenticate").getAsBoolean());
        settle(10);
        tap(root(list), "浙B12345");
        CarDetailsActivity details = next(CarDetailsActivity.class);
        assertEquals(List.of("已认证", "LFWADRJF0K1000005", "E5555555"), List.of(text(details, R.id.tvAuthStatus),
                text(details, R.id.tvFrame), text(details, R.id.tvEngineNo)));
        // Private vehicles have no group row on the details screen.
        assertEquals(View.GONE, details.findViewById(R.id.llGroup).getVisibility());
    }

    /** The fleet vehicle form's checks: an empty device row is refused before sending, an unknown device number keeps
     *  what was typed (E74 answers 400), the backend refuses a plate another vehicle has and authenticates no bad VIN. */
    @Test
    public void j36FleetVehicleFormRefusesAnEmptyDeviceATakenPlateAndABadVin() throws Exception {
        login("13900000001", 1);
        // addVehicle takes the plate, the type and an optional group id.
        addVehicle("浙A10001", 1, null);
        addVehicle("浙A10002", 1, null);
        // Index 1 is the second vehicle added, 浙A10002, which is the one edited.
        JsonObject car = server.table("vehicles").get(1);
        CarManageAdminActivity list = fromMine("车辆管理", CarManageAdminActivity.class);
        tap(root(list), "浙A10002");
        CarDetailsActivity details = next(CarDetailsActivity.class);
        click(details.findViewById(R.id.tvEdit));
        NewCarActivity edit = next(NewCarActivity.class);
        assertEquals(List.of("编辑车辆", "浙A10002"), List.of(text(edit, R.id.tvTitle), text(edit, R.id.etPlate)));
        click(edit.findViewById(R.id.tvAddDevice));
        // A device row whose number was never searched is refused before anything is sent.
        click(edit.findViewById(R.id.btnSave));
        assertTrue(toasted("请输入设备号并点击搜索"));
        type(edit, R.id.ced_newCarItem_deviceNum, "869999999999999");
        ((EditText) edit.findViewById(R.id.ced_newCarItem_deviceNum)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(10);
        // An unknown number gets a failure toast, and the typed number stays so it can be
        // corrected.
        assertTrue(toasted("获取设备信息失败，该编号不存在"));
        assertEquals("869999999999999", text(edit, R.id.ced_newCarItem_deviceNum));
        // The plate typed here belongs to the other vehicle.
        type(edit, R.id.etPlate, "浙A10001");
        click(edit.findViewById(R.id.btnSave));
        assertTrue(toasted("该车牌号已存在"));
        assertFalse(edit.isFinishing());
        // The refused save leaves the stored plate unchanged.
        assertEquals("浙A10002", car.get("plateNumber").getAsString());

        // The authentication form is opened from the same details screen that is still under the
        // edit form.
        click(details.findViewById(R.id.llAuth));
        NewCarActivity auth = next(NewCarActivity.class);
        // A six-character VIN is refused by the backend, which answers with the format toast.
        type(auth, R.id.etVin, "LFW123");
        click(auth.findViewById(R.id.btnSave));
        assertTrue(toasted("车架号格式不正确"));
        assertFalse(auth.isFinishing());
        assertFalse(car.get("isAuthenticate").getAsBoolean());
    }

    /** Group names: a blank one keeps the dialog open with a toast; a taken one is refused by the backend, whose
     *  allErrors the screen toasts, and a rename to a taken name leaves the group as it was. */
    @Test
    public void j37GroupNamesMustBeGivenAndUnique() throws Exception {
        login("13900000001", 1);
        addGroup("一队", null);
        addGroup("二队", null);
        CarGroupListActivity list = fromMine("车辆分组", CarGroupListActivity.class);
        click(list.findViewById(R.id.tv_cargroup_edit));
        CarGroupEditActivity edit = next(CarGroupEditActivity.class);
        click(edit.findViewById(R.id.ll_editgroup_add));
        // A name of spaces only counts as blank.
        nameGroup("  ");
        assertTrue(toasted("请填写分组名称"));
        // The dialog stays open, so the next nameGroup call fills the same dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        nameGroup("一队");
        assertTrue(toasted("分组名称已存在"));
        // The refused duplicate adds no row.
        assertEquals(2, server.table("groups").size());
        // Tapping 二队 opens its rename dialog; the rename to 一队 is refused, and both the screen and
        // the table keep 二队.
        click(find(root(edit), "二队"));
        nameGroup("一队");
        assertTrue(shown(edit).contains("二队"));
        assertEquals("二队", server.table("groups").get(1).get("groupName").getAsString());
    }
}
