package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarModelActivity;
import com.altetro.commercialcar.activity.CityPickerActivity;
import com.altetro.commercialcar.activity.DrivingActivity;
import com.altetro.commercialcar.activity.DrivingDetailsActivity;
import com.altetro.commercialcar.activity.DrivingEditActivity;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.NearByActivity;
import com.altetro.commercialcar.activity.POIActivity;
import com.altetro.commercialcar.activity.VehicleValuationActivity;
import com.altetro.commercialcar.activity.VehicleValuationDetailActivity;
import com.altetro.commercialcar.activity.ViolationDetailActivity;
import com.altetro.commercialcar.activity.ViolationNoteActivity;
import com.altetro.commercialcar.activity.ViolationQueryActivity;
import com.altetro.commercialcar.activity.WebviewActivity;
import com.altetro.commercialcar.api.MyJsInterface;
import com.altetro.commercialcar.utils.MapNaviUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.WebViewPool;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.leon.lfilepickerlibrary.LFilePickerActivity;
import com.baidu.mapapi.map.Marker;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;


/** J59-J64: the tools reached from the Home tab (valuation, nearby services, licences, violations, the H5 portal). */
public class ToolJobsTest extends JobSteps {
    /** Static state of earlier tests: the valuation form's fast-click guard and the pool of WebViews made for
     *  another application. */
    @Before
    public void forgetEarlierScreens() throws Exception {
        forgetStatic(VehicleValuationActivity.class, "lastClickTime", 0L);
        forgetStatic(WebViewPool.class, "instance", null);
    }

    @After
    public void forgetTheWebViews() throws Exception {
        forgetStatic(WebViewPool.class, "instance", null);
    }

    /** Opens the Home tab of a fresh MainActivity and taps one of its entries. */
    private static MainActivity home(int entry) throws Exception {
        MainActivity main = openApp();
        click(main, entry);
        return main;
    }

    /** J59: Home → 车辆估值: city from the picker, model from the catalogue, first registration 2020-06 and
     *  12.5 (10k km) give three price cards computed by the stand-in; 知道了 closes both screens. */
    @Test
    public void j59EstimateAUsedVehiclesValue() throws Exception {
        server.setToday("2025-06-15");
        MainActivity main = home(R.id.tvHomeValuation);
        VehicleValuationActivity form = next(VehicleValuationActivity.class);
        EditText city = form.findViewById(R.id.et_choose_address);
        waitFor(() -> "杭州市".equals(city.getText().toString())); // located

        click(city);
        CityPickerActivity cities = next(CityPickerActivity.class);
        waitFor(() -> find(root(cities), "青岛市") != null);
        assertTrue(shown(cities).contains("杭州市"));
        tap(root(cities), "青岛市");
        returnResult(form, cities);
        assertEquals("青岛市", city.getText().toString());
        assertEquals("山东省", SharePreferenceUtils.getString(form, "curProvince"));

        click(form.findViewById(R.id.et_car_type));
        CarModelActivity models = next(CarModelActivity.class);
        AdapterView<?> brands = models.findViewById(R.id.mLvFirst);
        waitFor(() -> brands.getChildCount() == 3);
        pick(brands, "解放");
        AdapterView<?> series = models.findViewById(R.id.mLvSecond);
        waitFor(() -> find(series, "J6P") != null);
        pick(series, "J6P");
        AdapterView<?> third = models.findViewById(R.id.mLvThird);
        waitFor(() -> find(third, "2020款 J6P 6×4牵引车") != null);
        pick(third, "2020款 J6P 6×4牵引车");
        returnResult(form, models);
        assertEquals("解放 J6P 2020款 J6P 6×4牵引车", ((EditText) form.findViewById(R.id.et_car_type)).getText().toString());

        click(form.findViewById(R.id.et_listing_date));
        List<WheelView> w = wheels(root(form));
        w.get(0).setCurrentItem(2020 - (Calendar.getInstance().get(Calendar.YEAR) - 25));
        w.get(1).setCurrentItem(5);
        tap(root(form), "确定");
        assertEquals("2020-06", ((EditText) form.findViewById(R.id.et_listing_date)).getText().toString());
        View go = form.findViewById(R.id.rl_valuation);
        assertFalse(go.isEnabled());
        ((EditText) form.findViewById(R.id.et_driven_distance)).setText("12.5");
        assertTrue(go.isEnabled());

        click(go);
        VehicleValuationDetailActivity result = next(VehicleValuationDetailActivity.class);
        waitFor(() -> shown(result).contains("15.38"));
        List<String> screen = shown(result);
        assertTrue(screen.toString(), screen.containsAll(List.of("解放 J6P 2020款 J6P 6×4牵引车", "2020-06", "青岛市", "12.5万公里",
                "车况优秀", "车况良好", "车况一般")));
        // 42.8 x 0.85^5 years x (1 - 0.8% x 12.5) x 1.0 (青岛) = 17.09: dealers 90-95%, private 97-103%; good 92%, normal 84%
        assertTrue(screen.containsAll(List.of("15.38", " - 16.24", "16.58", " - 17.6", "14.15", " - 14.94", "12.92", " - 14.79")));
        assertFalse(screen.contains("-"));
        click(result.findViewById(R.id.tv_know));
        assertTrue(result.isFinishing());
        assertTrue(form.isFinishing());
    }

    /** J60: Home → 周边服务 → 加油站: the POI screen marks the stations within 2 km of the position; a marker shows
     *  name, address and distance; 导航 offers the map apps and, Gaode missing, its download page, else Gaode. */
    @Test
    public void j60FindNearbyServicesAndNavigate() throws Exception {
        MainActivity main = home(R.id.tvHomeNearBy);
        NearByActivity nearby = next(NearByActivity.class);
        click(nearby.findViewById(R.id.tvAddOil));
        POIActivity poi = next(POIActivity.class);
        assertTrue(shown(poi).contains("加油站"));
        assertFalse(poi.findViewById(R.id.poi_detail).isShown());
        BaiduMap map = ((MapView) poi.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getOverlays().stream().anyMatch(o -> o.getExtraInfo() != null));
        List<Marker> marked = map.getOverlays().stream().filter(o -> o.getExtraInfo() != null)
                .map(o -> (Marker) o).collect(Collectors.toList());
        assertEquals(1, marked.size()); // the other two stations of the place list lie over 2 km away
        map.getOnMarkerClickListener().onMarkerClick(marked.get(0));
        settle(2);
        assertTrue(poi.findViewById(R.id.poi_detail).isShown());
        assertTrue(shown(poi).containsAll(List.of("中石化环城北路加油站", "杭州市拱墅区环城北路60号", "距我1.29km")));

        click(poi.findViewById(R.id.llDaohang));
        dialogTap("高德地图");
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(offer).contains("您还未安装高德地图,下载高德地图？"));
        tap(offer, "下载");
        Intent download = shadowOf(poi).getNextStartedActivity();
        assertEquals("http://www.autonavi.com/", download.getDataString());

        PackageInfo gaode = new PackageInfo(); // once installed, Gaode is handed the route
        gaode.packageName = MapNaviUtils.PN_GAODE_MAP;
        shadowOf(poi.getPackageManager()).installPackage(gaode);
        click(poi.findViewById(R.id.llDaohang));
        dialogTap("高德地图");
        assertEquals(MapNaviUtils.PN_GAODE_MAP, shadowOf(poi).getNextStartedActivity().getPackage());
    }

    /** J61: Home → 驾驶证 (none yet) → 添加: the user picks the first issue date, a photo from the OCR camera is
     *  read by the OCR service (no words here, so the date stays), the user types the licence and picks the region; the stand-in stores it as the current one and the list shows it. */
    @Test
    public void j61AddADriversLicence() throws Exception {
        JsonObject user = login("13900000061", 3);
        MainActivity main = home(R.id.tvHomeLicence);
        DrivingDetailsActivity list = next(DrivingDetailsActivity.class);
        settle(10);
        assertTrue(shown(list).contains("暂无驾驶证，请点击右上角添加"));
        click(list.findViewById(R.id.tvAdd));
        DrivingActivity add = next(DrivingActivity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.edDriTime));
        List<WheelView> w = wheels(root(add));
        w.get(0).setCurrentItem(2012 - 2000);
        w.get(1).setCurrentItem(2);
        w.get(2).setCurrentItem(4);
        click(add.findViewById(R.id.tv_finish));
        assertEquals("2012-03-05", ((EditText) add.findViewById(R.id.edDriTime)).getText().toString());
        click(add.findViewById(R.id.myToptwo)); // 拍照识别
        choosePicture(add, CameraActivity.class);
        settle(5); // the OCR stand-in reads no words: nothing filled in, and the progress dialog is gone
        assertEquals("", ((EditText) add.findViewById(R.id.edDriJsz)).getText().toString());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2012-03-05", ((EditText) add.findViewById(R.id.edDriTime)).getText().toString()); // the date picked stays

        ((EditText) add.findViewById(R.id.edDriJsz)).setText("33010219900101123X");
        ((EditText) add.findViewById(R.id.edDriDangan)).setText("330100123456");
        click(add.findViewById(R.id.edCity));
        wheels(root(add)).get(0).setCurrentItem(31);
        tap(root(add), "确定");
        assertEquals("杭州", ((EditText) add.findViewById(R.id.edCity)).getText().toString());

        click(add.findViewById(R.id.relSelectNow));
        waitFor(add::isFinishing);
        JsonObject stored = server.table("licences").get(0);
        assertEquals(user.get("id").getAsString(), stored.get("userId").getAsString());
        assertEquals("33010219900101123X", stored.get("driverLicenseNumber").getAsString());
        assertEquals("330100123456", stored.get("archivesNumber").getAsString());
        assertEquals("2012-03-05", stored.get("firstReceiveDate").getAsString());
        assertEquals("杭州", stored.get("district").getAsString());
        assertTrue(stored.get("isDefault").getAsBoolean());
        DrivingDetailsActivity again = next(DrivingDetailsActivity.class);
        waitFor(() -> shown(again).contains("330***********123X"));
    }

    private String addLicence(String number, String archive) throws Exception {
        return api("POST", "/api/v1/UserVehicle/addlicense", "{\"driverLicenseNumber\":\"" + number + "\",\"archivesNumber\":\""
                + archive + "\",\"firstReceiveDate\":\"2010-05-01\",\"district\":\"北京\"}").getAsJsonObject("data").get("id").getAsString();
    }

    private JsonObject licence(String id) {
        return server.table("licences").stream().filter(l -> id.equals(l.get("id").getAsString())).findFirst().orElse(null);
    }

    /** Opens the licence list from Home and taps the row showing the masked number. */
    private DrivingEditActivity editLicence(String masked) throws Exception {
        MainActivity main = home(R.id.tvHomeLicence);
        DrivingDetailsActivity list = next(DrivingDetailsActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.lvDriving);
        waitFor(() -> find(rows, masked) != null);
        pick(rows, masked);
        return next(DrivingEditActivity.class);
    }

    /** J62: a licence from the list: 保存 an edited archive number, 设为默认 (the other one stops being current),
     *  删除 after confirming. */
    @Test
    public void j62EditSetCurrentAndDeleteALicence() throws Exception {
        login("13900000062", 3);
        String first = addLicence("110101198001011111", "110100111111");
        String second = addLicence("110101198502022222", "110100222222");

        DrivingEditActivity edit = editLicence("110***********2222");
        assertTrue(shown(edit).containsAll(List.of("110***********2222", "110****22222", "2010-05-01", "北京")));
        EditText archive = edit.findViewById(R.id.edDriDangan);
        archive.requestFocus(); // the real number replaces the masked one
        assertEquals("110100222222", archive.getText().toString());
        archive.setText("110100333333");
        click(edit.findViewById(R.id.relEditSave));
        waitFor(edit::isFinishing);
        assertTrue(toasted("保存成功"));
        assertEquals("110100333333", server.table("licences").get(1).get("archivesNumber").getAsString());
        assertEquals("110101198502022222", server.table("licences").get(1).get("driverLicenseNumber").getAsString());

        DrivingEditActivity current = editLicence("110***********2222");
        click(current.findViewById(R.id.relEditSetting));
        waitFor(current::isFinishing);
        assertTrue(toasted("设置成功"));
        assertEquals("1", SharePreferenceUtils.getString(current, "settings"));
        assertFalse(licence(first).get("isDefault").getAsBoolean());
        assertTrue(licence(second).get("isDefault").getAsBoolean());

        DrivingEditActivity other = editLicence("110***********1111");
        click(other.findViewById(R.id.tvEditDel));
        dialogTap("确定");
        waitFor(other::isFinishing);
        assertTrue(toasted("删除成功"));
        assertEquals(1, server.table("licences").size());
        assertEquals(second, server.table("licences").get(0).get("id").getAsString());
    }

    /** J63: Home → 违章查询 lists the user's vehicle with its unhandled count, fines and points (a fine with cents, a
     *  record without points); 查询须知 opens the notes; the row opens the vehicle's records. */
    @Test
    public void j63QueryTrafficViolations() throws Exception {
        login("13900000063", 3);
        api("POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"浙A63001\",\"custRelationType\":1}");
        server.addViolation("浙A63001", "2024-03-01T08:30:00", "杭州市文三路", "违反禁令标志", 3, 200, false);
        server.addViolation("浙A63001", "2024-02-01T09:00:00", "杭州市莫干山路", "超速行驶", 6, 100, true);
        server.addViolation("浙B00000", "2024-02-01T09:00:00", "宁波市", "闯红灯", 6, 200, false);
        JsonObject parked = server.addViolation("浙A63001", "2024-01-05T10:00:00", "杭州市天目山路", "违规停车", 0, 0, true);
        parked.addProperty("money", "50.5"); // a fine with cents
        parked.addProperty("fen", "");       // and no points given

        MainActivity main = home(R.id.tvHomeViolation);
        ViolationQueryActivity query = next(ViolationQueryActivity.class);
        ViewGroup rows = query.findViewById(R.id.rvViolation);
        waitFor(() -> find(rows, "350.5") != null);
        List<String> row = texts(rows);
        assertTrue(row.toString(), row.containsAll(List.of("浙A63001", "1", "350.5", "9")));

        click(query.findViewById(R.id.tvNote));
        assertEquals(ViolationNoteActivity.class.getName(), shadowOf(query).getNextStartedActivity().getComponent().getClassName());

        tap(rows, "浙A63001");
        ViolationDetailActivity detail = next(ViolationDetailActivity.class);
        waitFor(() -> shown(detail).contains("超速行驶"));
        List<String> screen = shown(detail);
        assertTrue(screen.toString(), screen.containsAll(List.of("浙A63001", "2024-03-01 08:30:00", "未处理", "杭州市文三路", "违反禁令标志",
                "2024-02-01 09:00:00", "已处理", "超速行驶")));
        assertFalse(screen.contains("闯红灯"));
    }

    /** J64: Home → 服务门户 opens the H5 portal in the pooled WebView, hands the page the user's profile once it has
     *  loaded, and the page's goBack closes the screen. */
    @Test
    public void j64OpenTheH5ServicePortal() throws Exception {
        login("13900000064", 3);
        SharePreferenceUtils.setString(RuntimeEnvironment.getApplication(), "nickname", "老王");
        MainActivity main = home(R.id.tvHomePortal);
        WebviewActivity page = next(WebviewActivity.class);
        ViewGroup frame = page.findViewById(R.id.fl_webview);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) frame.getChildAt(0)).getView();
        assertEquals("http://portal.example/#/loading", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageFinished(web, "http://portal.example/#/loading");
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("getUserInfo(\""));
        JSONObject user = new JSONObject(new JSONObject("{\"u\":" + script.substring(12, script.length() - 1) + "}").getString("u"));
        assertEquals("老王", user.getString("nickname"));
        assertEquals("13900000064", user.optString("linkmanTel"));

        // the page asks for a PDF: LFilePicker's screen asks the system for one and hands its copy to the page
        MyJsInterface bridge = (MyJsInterface) shadowOf(web).getJavascriptInterface("NativeInterface");
        bridge.setNotImage(true);
        List<Uri[]> given = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::add, null);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        LFilePickerActivity picker = next(LFilePickerActivity.class);
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals(List.of("application/pdf"), List.of(system.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
        java.io.File pdf = new java.io.File(page.getFilesDir(), "licence.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(page, "com.altetro.commercialcar.fileprovider", pdf)));
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("%PDF-1.4", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(given.get(0)[0].getPath()))));

        bridge.goBack();
        waitFor(page::isFinishing);
    }

    /** The valuation form: when the server fails the city list the city stays empty (toast); mileage over 60 (10k km)
     *  or starting with a point is refused, a second decimal not taken; a model the catalogue lacks gets no prices. */
    @Test
    public void valuationRulesCityListErrorMileageAndNoPrice() throws Exception {
        HttpServer failing = failingBackend();
        VehicleValuationActivity form = Robolectric.buildActivity(VehicleValuationActivity.class).setup().get();
        waitFor(() -> toasted("查询城市信息失败"));
        failing.stop(0);
        assertEquals("", ((EditText) form.findViewById(R.id.et_choose_address)).getText().toString());

        EditText miles = form.findViewById(R.id.et_driven_distance);
        miles.setText("61");
        assertTrue(toasted("行驶里程不超过60万公里"));
        miles.setText(".5");
        assertTrue(toasted("请填写正确的行驶里程"));
        miles.setText("12.5");
        miles.append("5");
        assertEquals("12.5", miles.getText().toString());
        assertFalse(form.findViewById(R.id.rl_valuation).isEnabled()); // no city

        System.setProperty("backend.url", server.url());
        Bundle asked = new Bundle();
        for (String[] kv : new String[][]{{"vehicleId", "m99"}, {"miles", "10"}, {"firstRegtime", "2020-06"}, {"areaCode", "330100"},
                {"cityName", "杭州市"}, {"carName", "未知车型"}}) asked.putString(kv[0], kv[1]);
        Dialog formLoading = ShadowDialog.getLatestDialog();
        VehicleValuationDetailActivity detail = Robolectric.buildActivity(VehicleValuationDetailActivity.class,
                new Intent(form, VehicleValuationDetailActivity.class).putExtras(asked)).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog(); // the detail's own, shown until the answer is in
        assertNotSame(formLoading, loading);
        waitFor(() -> !loading.isShowing());
        assertEquals(3, shown(detail).stream().filter("暂无报价"::equals).count());
    }

    /** Licences need an account (logged out, Home's 驾驶证 opens the login). The add form names the first missing or
     *  wrong field and sends nothing; a 19-character number passes the form, the server refuses it and the form stays. */
    @Test
    public void licenceRulesLoginFirstFieldChecksAndServerRefusal() throws Exception {
        MainActivity main = home(R.id.tvHomeLicence);
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("13900000065", 3);
        DrivingActivity add = Robolectric.buildActivity(DrivingActivity.class).setup().get();
        EditText number = add.findViewById(R.id.edDriJsz);
        EditText archive = add.findViewById(R.id.edDriDangan);
        View save = add.findViewById(R.id.relSelectNow);
        number.setText("33010219900101123");
        click(save);
        assertTrue(toasted("请输入18位驾驶证号"));
        number.setText("33010219900101123-");
        click(save);
        assertTrue(toasted("请输入18位驾驶证号"));
        number.setText("33010219900101123X");
        click(save);
        assertTrue(toasted("请选择初次领证日期"));
        click(add.findViewById(R.id.edDriTime));
        click(add.findViewById(R.id.tv_finish));
        archive.setText("33010012345");
        click(save);
        assertTrue(toasted("请输入12位档案编号"));
        archive.setText("330100123456");
        click(save);
        assertTrue(toasted("请选择地区"));
        click(add.findViewById(R.id.edCity));
        tap(root(add), "确定");
        assertEquals("北京", ((EditText) add.findViewById(R.id.edCity)).getText().toString());

        number.setText("33010219900101123X9");
        click(save);
        settle(10);
        assertFalse(add.isFinishing());
        assertTrue(server.table("licences").isEmpty());
    }
}
