/*
 * Drives the freight marketplace screens end to end under Robolectric, against the backend fake
 * that the base steps expose as server. Each test seeds sources through backend calls or the
 * publish forms, drives the real activities, popups and dialogs, and then checks both the visible
 * texts and the rows stored in the server's goods, carSources and users tables. The private
 * helpers at the bottom share one sequence: start the app and wait for its cached lists, sign a
 * user in, optionally pass real-name authentication, then open the hall or the Mine pages. Users
 * that only publish through the backend are created on demand by tokenOf.
 */
package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.AuthenticationActivity;
import com.altetro.commercialcar.activity.CarSourceDetailActivity;
import com.altetro.commercialcar.activity.FindActivity;
import com.altetro.commercialcar.activity.GoodsSourceDetailActivity;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.MyCarSourceActivity;
import com.altetro.commercialcar.activity.MyGoodsSourceActivity;
import com.altetro.commercialcar.activity.PoiSearchActivity;
import com.altetro.commercialcar.activity.PublishCarSourceActivity;
import com.altetro.commercialcar.activity.PublishGoodsSourceActivity;
import com.altetro.commercialcar.activity.PublishSelectCarActivity;
import com.altetro.commercialcar.activity.SelectMapPointActivity;
import com.altetro.commercialcar.bean.CarSourceBean;
import com.altetro.commercialcar.bean.GoodsSourceBean;
import com.altetro.commercialcar.bean.PoiSearchBean;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J50-J58, the freight marketplace: goods and car source halls, details, publishing, my sources, map points. */
public class FreightJobsTest extends JobSteps {
    /**
     * The user driving the UI in every test; sources it publishes show up under its own Mine
     * pages.
     */
    private static final String ME = "13800001111";
    /**
     * A second user whose sources fill the halls; its number is expected back masked as
     * 139****2222 on details and unmasked in the dial intent.
     */
    private static final String SHIPPER = "13900002222";

    /** J50: a private user opens 找货找车 from Home, filters the hall by origin, passes the real-name gate, opens a row. */
    @Test
    public void j50BrowseGoodsHallWithRegionFilterAndRealNameGate() throws Exception {
        // Both goods sources are seeded before the app starts, so the hall's first load already
        // holds them.
        publishGoods(SHIPPER, "330106", "330108", "钢材", "t1", 6.8);
        publishGoods(SHIPPER, "330105", "330102", "水果", "t4", 7.6);
        MainActivity main = startApp();
        login(ME, 3, false);
        click(main.findViewById(R.id.tvHomeFind));
        FindActivity find = next(FindActivity.class);
        // One 拱墅区 text means the hall has loaded the second source's row.
        waitFor(() -> count(find, "浙江省杭州市拱墅区") == 1);
        List<String> rows = texts(find.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(List.of("浙江省杭州市西湖区", "浙江省杭州市滨江区", "普货｜12.5吨", "厢式货车｜6.8米",
                "2030-05-01 08:00 - 09:00 装货", "浙江省杭州市上城区", "厢式货车｜7.6米")));

        click(find.findViewById(R.id.llStartAddr));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each turn taps below the wheel's centre to move the selection down by the given number
        // of steps.
        turn(popup.findViewById(R.id.wv1), 1);   // 浙江省
        turn(popup.findViewById(R.id.wv2), 1);   // 杭州市
        // The district wheel can only be turned once the districts for the chosen city are in the
        // District preference, so the test waits for that fetch first.
        waitFor(() -> String.valueOf(SharePreferenceUtils.getString(find, "District")).contains("西湖区")); // fetched for the city
        turn(popup.findViewById(R.id.wv3), 3);   // 上城区, 拱墅区, 西湖区
        // Confirming the popup applies the chosen district as the origin filter and reloads the
        // list.
        click(popup.findViewById(R.id.tvOk));
        // The 拱墅区 row vanishing shows that the filter reached the list.
        waitFor(() -> count(find, "浙江省杭州市拱墅区") == 0);
        assertEquals("浙江省杭州市西湖区", ((TextView) find.findViewById(R.id.tvStartAddr)).getText().toString());
        assertEquals(2, count(find, "浙江省杭州市西湖区")); // the filter and the row left

        // Before real-name authentication, tapping a row opens the 实名认证 gate dialog instead of the
        // details.
        tap(find.getWindow().getDecorView(), "浙江省杭州市滨江区");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(texts(gate.getWindow().getDecorView()).contains("实名认证"));
        tap(gate.getWindow().getDecorView(), "立即认证");
        // The gate's 立即认证 button starts AuthenticationActivity, which is then filled in and
        // submitted.
        authenticate(next(AuthenticationActivity.class));
        // The same tap now starts the detail screen; the extra tells that screen it was opened
        // from the goods hall.
        tap(find.getWindow().getDecorView(), "浙江省杭州市滨江区");
        Intent detail = shadowOf(find).getNextStartedActivity();
        assertEquals("找货大厅", detail.getStringExtra("whichPageNeedGoodsSource"));
        // The flag is checked on the server's user record, not just in the local cache that
        // authenticate checks.
        assertTrue(user(ME).get("isAuthenticate").getAsBoolean());
    }

    /** J51: a hall goods source's details: route, goods, truck, loading time, masked phone; 联系货主 dials the shipper. */
    @Test
    public void j51GoodsSourceDetailsAndCallShipper() throws Exception {
        publishGoods(SHIPPER, "330106", "330108", "钢材", "t1", 6.8);
        // Role 3 with real-name authentication, so rows open details directly.
        FindActivity find = hall(3);
        waitFor(() -> find(root(find), "浙江省杭州市滨江区") != null);
        tap(root(find), "浙江省杭州市滨江区");
        Activity detail = next(GoodsSourceDetailActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("浙江省杭州市西湖区", "文三路388号", "浙江省杭州市滨江区", "普货", "钢材",
                "12.5吨", "厢式货车/6.8", "2030-05-01 08:00 - 09:00", "李四", "139****2222", "轻拿轻放", "联系货主")));
        // Seen from the hall, the detail shows none of the owner's state labels or the finish
        // action.
        assertFalse(shown.contains("完成货源") || shown.contains("发布中") || shown.contains("已取消") || shown.contains("已完成"));
        click(detail.findViewById(R.id.rl_contact_owner));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the full number, even though the screen shows it masked.
        assertEquals("tel:" + SHIPPER, dial.getDataString());
    }

    /** J52: a shipper publishes from the hall (points on the map, goods type, truck, time), then orders the same again. */
    @Test
    public void j52PublishGoodsSourceAndOrderAgain() throws Exception {
        MainActivity main = startApp();
        login(ME, 4, true);
        click(main.findViewById(R.id.tvHomeFind));
        FindActivity find = next(FindActivity.class);
        click(find.findViewById(R.id.tvPublish));
        Activity form = next(PublishGoodsSourceActivity.class);
        // The remark 3号门 is expected to be appended to the resolved place name in beginAddress, as
        // the assertion below checks.
        pickPoint(form, R.id.llAddrStart, 30.2765, 120.1322, "3号门");
        // An empty remark still goes through the same map picker flow.
        pickPoint(form, R.id.llAddrEnd, 30.21, 120.21, "");
        click(form.findViewById(R.id.llGoodsType));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, "普货");
        // Both goods types stay selected, which is why goodsType is stored as the two-element
        // array [1,2].
        tap(dialog, "冷链");
        click(dialog.findViewById(R.id.tvOk));
        type(form, R.id.etGoodsName, "钢材");
        type(form, R.id.etGoodsWeight, "12.5");
        pickTruck(form, "厢式货车", "6.8米");
        type(form, R.id.etUsername, "王五");
        type(form, R.id.etUserTel, ME);
        click(form.findViewById(R.id.llTime));
        // The time dialog is accepted with its preset value.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvOk));
        // Publishing is only enabled once every required field above has been filled.
        assertTrue(form.findViewById(R.id.tvPublish).isEnabled());
        click(form.findViewById(R.id.tvPublish));
        waitFor(form::isFinishing);
        // The table was empty before, so row 0 is the source just published.
        JsonObject g = server.table("goods").get(0);
        assertEquals("330106", g.get("beginDistCode").getAsString());
        assertEquals("330108", g.get("endDistCode").getAsString());
        assertTrue(g.get("beginAddress").getAsString().endsWith("中石化文三路加油站3号门"));
        assertEquals("[1,2]", g.get("goodsType").toString());
        assertEquals("[6.8]", g.get("carLength").toString());
        assertEquals("12.5", g.get("goodsWeight").getAsString());
        assertTrue(g.get("isPersonal").getAsBoolean());
        // After the form finishes, the hall shows the new source's destination once.
        waitFor(() -> count(find, "浙江省杭州市滨江区") == 1);

        // Finishing the source moves it from the 发布中 tab to 已完成; its 再来一单 action is only offered
        // there.
        click(main, R.id.rlTabMine); // 我的货源: finished, then ordered again from its row
        click(main, R.id.ll_goods_source);
        Activity mine = next(MyGoodsSourceActivity.class);
        waitFor(() -> find(root(mine), "浙江省杭州市滨江区") != null);
        click(row(root(mine), "浙江省杭州市滨江区").findViewById(R.id.tv_finish));
        tap(root(mine), "已完成");
        waitFor(() -> find(root(mine), "浙江省杭州市滨江区") != null);
        // 再来一单 opens a new publish form prefilled from this source.
        click(row(root(mine), "浙江省杭州市滨江区").findViewById(R.id.tv_another_order));
        Activity again = next(PublishGoodsSourceActivity.class);
        assertEquals("王五", ((TextView) again.findViewById(R.id.etUsername)).getText().toString());
        // The time is picked again before this second publish.
        click(again.findViewById(R.id.llTime));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvOk));
        click(again.findViewById(R.id.tvPublish));
        // Ordering again adds a second row and leaves the first one in place.
        waitFor(() -> server.table("goods").size() == 2);
        JsonObject copy = server.table("goods").get(1);
        // Only route, goods, truck and contact keys are compared; state and time are left out,
        // since they can differ between the two rows.
        for (String k : new String[]{"beginDistCode", "endAddress", "goodsType", "goodsName", "carTypeId", "telNumber"}) {
            assertEquals(k, g.get(k), copy.get(k));
        }
        assertTrue(again.isFinishing());
    }

    /** J53: my goods sources from Mine: finish one, cancel one (confirmed), then delete the finished one from its details
     *  and the cancelled one from its row. */
    @Test
    public void j53MyGoodsSourcesFinishCancelDelete() throws Exception {
        MainActivity main = startApp();
        login(ME, 4, true);
        // ME publishes both sources, so they are listed under its own 我的货源.
        publishGoods(ME, "330106", "330108", "钢材", "t1", 6.8);
        publishGoods(ME, "330105", "330102", "水果", "t4", 7.6);
        click(main.findViewById(R.id.rlTabMine));
        click(main.findViewById(R.id.ll_goods_source));
        Activity mine = next(MyGoodsSourceActivity.class);
        // The count includes the 发布中 tab label besides the two rows.
        waitFor(() -> count(mine, "发布中") == 3); // the tab and two rows
        // The 拱墅区 row belongs to the second source, which is why its state is read from goods row
        // 1, with 2 meaning finished.
        click(row(root(mine), "浙江省杭州市拱墅区").findViewById(R.id.tv_finish));
        waitFor(() -> count(mine, "发布中") == 2);
        assertEquals("2", server.table("goods").get(1).get("state").getAsString());
        // Cancelling asks for confirmation; after it, goods row 0 is stored with state 3.
        click(row(root(mine), "浙江省杭州市西湖区").findViewById(R.id.tv_cancel));
        dialogTap("确定");
        waitFor(() -> "3".equals(server.table("goods").get(0).get("state").getAsString()));
        // Only the tab label is left with 发布中.
        waitFor(() -> count(mine, "发布中") == 1);

        tap(mine.getWindow().getDecorView(), "已完成");
        waitFor(() -> count(mine, "浙江省杭州市拱墅区") == 1);
        // The finished source is located by its other address, 上城区.
        View finished = row(root(mine), "浙江省杭州市上城区");
        // Finished rows only offer delete and 再来一单; cancel and finish are hidden.
        assertTrue(finished.findViewById(R.id.tv_delete).isShown() && finished.findViewById(R.id.tv_another_order).isShown());
        assertFalse(finished.findViewById(R.id.tv_cancel).isShown() || finished.findViewById(R.id.tv_finish).isShown());
        tap(mine.getWindow().getDecorView(), "浙江省杭州市上城区");
        Activity detail = next(GoodsSourceDetailActivity.class);
        // Opened from Mine, the detail shows the finished state label alone.
        assertTrue(detail.findViewById(R.id.tv_goods_finish_state).isShown());
        assertFalse(detail.findViewById(R.id.tv_goods_publish_state).isShown() || detail.findViewById(R.id.tv_goods_cancel_state).isShown());
        click(detail.findViewById(R.id.tv_delete));
        // Deleting from the details also needs the 删除 confirmation; on success the detail closes.
        dialogTap("删除");
        waitFor(detail::isFinishing);
        assertEquals(1, server.table("goods").size());
        // The 已完成 list drops the deleted row after the detail closes.
        waitFor(() -> count(mine, "浙江省杭州市拱墅区") == 0);

        tap(mine.getWindow().getDecorView(), "已取消");
        waitFor(() -> count(mine, "浙江省杭州市西湖区") == 1);
        // Deleting from a row also asks first: nothing is removed until 删除 is tapped.
        click(row(root(mine), "浙江省杭州市西湖区").findViewById(R.id.tv_delete));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogTap("删除");
        waitFor(() -> server.table("goods").isEmpty());
    }

    /** J54: the car hall (tab 找车) filtered by truck type and length; a row opens its details. */
    @Test
    public void j54BrowseCarHallWithTruckFilter() throws Exception {
        // Two car sources of different truck types, so the filter has one row to drop.
        publishCar(SHIPPER, "浙A11111", "t1", "厢式货车", 6.8);
        publishCar(SHIPPER, "浙A22222", "t2", "高栏车", 9.6);
        MainActivity main = startApp();
        login(ME, 4, true);
        click(main.findViewById(R.id.tvHomeFind));
        FindActivity find = next(FindActivity.class);
        // llTab1 switches the hall from goods to cars.
        click(find.findViewById(R.id.llTab1));
        // Hall car rows read "type ｜ length ｜ capacity" with spaces around the bar; the capacity
        // comes from publishCar's fixed 30.
        waitFor(() -> texts(find.getWindow().getDecorView()).contains("高栏车 ｜ 9.6米 ｜ 承重30吨"));
        tap(find.getWindow().getDecorView(), "车型车长");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "高栏车");
        tap(popup, "9.6米");
        click(popup.findViewById(R.id.tvOk));
        // The 厢式货车 row disappearing shows the filter took effect.
        waitFor(() -> !texts(find.getWindow().getDecorView()).contains("厢式货车 ｜ 6.8米 ｜ 承重30吨"));
        // After filtering, the filter label reads type/length.
        assertTrue(texts(find.getWindow().getDecorView()).contains("高栏车/9.6"));
        tap(find.getWindow().getDecorView(), "高栏车 ｜ 9.6米 ｜ 承重30吨");
        Intent detail = shadowOf(find).getNextStartedActivity();
        // Car details are told where they came from under whichPageTurn, a different key from the
        // goods hall's.
        assertEquals("找车大厅", detail.getStringExtra("whichPageTurn"));
    }

    /** J55: a hall car source's details (route, truck, capacity, masked phone); 联系司机 dials the driver. */
    @Test
    public void j55CarSourceDetailsAndCallDriver() throws Exception {
        publishCar(SHIPPER, "浙A22222", "t2", "高栏车", 9.6);
        FindActivity find = hall(4);
        click(find, R.id.llTab1);
        waitFor(() -> find(root(find), "高栏车 ｜ 9.6米 ｜ 承重30吨") != null);
        tap(root(find), "高栏车 ｜ 9.6米 ｜ 承重30吨");
        Activity detail = next(CarSourceDetailActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("浙江省杭州市西湖区", "浙江省杭州市滨江区", "高栏车/9.6", "30吨",
                "139****2222", "联系司机")));
        // Opened by someone other than the publisher, the detail offers no 编辑.
        assertFalse(shown.contains("编辑"));
        click(detail.findViewById(R.id.rl_contact_driver));
        assertEquals("tel:" + SHIPPER, shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** J56: a private driver publishes a car source with his authenticated vehicle from 我的车源, then edits it. */
    @Test
    public void j56PublishAndEditCarSourceWithMyAuthenticatedVehicle() throws Exception {
        MainActivity main = startApp();
        login(ME, 3, true);
        String token = tokenOf(ME);
        // Two vehicles are created through the backend, and only the first is authenticated.
        JsonObject car = call(token, "POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"浙A12345\",\"vinNumber\":\"LFWADRJF0J1234567\",\"engineNumber\":\"E1234\"}");
        call(token, "PUT", "/api/v2/UserVehicle/authenticate", "{\"id\":\"" + car.getAsJsonObject("data").get("id").getAsString() + "\"}");
        call(token, "POST", "/api/v2/UserVehicle/create", "{\"plateNumber\":\"浙A99999\"}");
        click(main.findViewById(R.id.rlTabMine));
        click(main.findViewById(R.id.ll_car_source));
        Activity mine = next(MyCarSourceActivity.class);
        // With no car sources yet, the page shows its empty state and the 发布车源 entry.
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("暂无车源"));
        tap(mine.getWindow().getDecorView(), "发布车源");
        Activity form = next(PublishCarSourceActivity.class);
        // llNoCar opens the picker of the user's own vehicles.
        click(form.findViewById(R.id.llNoCar));
        PublishSelectCarActivity cars = next(PublishSelectCarActivity.class);
        waitFor(() -> texts(cars.getWindow().getDecorView()).contains("浙A12345"));
        // The vehicle that was not authenticated is left out of the picker.
        assertFalse(texts(cars.getWindow().getDecorView()).contains("浙A99999"));
        tap(cars.getWindow().getDecorView(), "浙A12345");
        // The picker's result is handed back to the form as the chosen vehicle.
        returnResult(form, cars);
        pickPoint(form, R.id.llAddrStart, 30.2765, 120.1322, "");
        pickPoint(form, R.id.llAddrEnd, 30.21, 120.21, "");
        pickTruck(form, "高栏车", "9.6米");
        type(form, R.id.etCarWeight, "30");
        type(form, R.id.etUsername, "张三");
        type(form, R.id.etUserTel, ME);
        click(form.findViewById(R.id.tvPublish));
        waitFor(form::isFinishing);
        JsonObject c = server.table("carSources").get(0);
        // The vehicle and truck details are stored nested under carjsonModel.
        assertEquals("浙A12345", c.getAsJsonObject("carjsonModel").get("plateNumber").getAsString());
        assertEquals(9.6, c.getAsJsonObject("carjsonModel").get("carLength").getAsDouble(), 0);
        assertEquals("330108", c.get("endDistCode").getAsString());
        assertTrue(c.get("isPersonal").getAsBoolean() && c.get("isEnable").getAsBoolean());
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("浙A12345"));
        // Each of my car source rows has its own on/off switch, labelled 车源开关.
        assertTrue(texts(mine.getWindow().getDecorView()).contains("车源开关"));

        tap(mine.getWindow().getDecorView(), "浙A12345");
        Activity detail = next(CarSourceDetailActivity.class);
        // tv_operation on an own car source opens the publish form in edit mode.
        click(detail.findViewById(R.id.tv_operation));
        Activity edit = next(PublishCarSourceActivity.class);
        type(edit, R.id.etCarWeight, "25");
        click(edit.findViewById(R.id.tvPublish));
        waitFor(edit::isFinishing);
        // Editing updates the same row instead of adding one.
        assertEquals(1, server.table("carSources").size());
        assertEquals(25.0, c.getAsJsonObject("carjsonModel").get("carryingCapacity").getAsDouble(), 0);
        // My-source rows print the truck line without spaces around the bar, unlike the hall.
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("高栏车｜9.6米｜承重25吨"));
    }

    /** J57: my car sources: the switch hides one from the hall and the detail's switch shows it again. */
    @Test
    public void j57MyCarSourcesVisibilityInHall() throws Exception {
        MainActivity main = startApp();
        login(ME, 3, true);
        publishCar(ME, "浙A12345", "t2", "高栏车", 9.6);
        click(main.findViewById(R.id.rlTabMine));
        click(main.findViewById(R.id.ll_car_source));
        Activity mine = next(MyCarSourceActivity.class);
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("浙A12345"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("车源开关"));
        // The row switch turns the source off; car(0) reads the state back from the server.
        click(mine.findViewById(R.id.tb_switch));
        waitFor(() -> !car(0).isIsEnable());
        click(main.findViewById(R.id.tvHomeFind));
        FindActivity hall = next(FindActivity.class);
        click(hall.findViewById(R.id.llTab1));
        // A disabled source is not listed in the car hall, which then shows its empty state.
        waitFor(() -> texts(hall.getWindow().getDecorView()).contains("这里空空如也"));

        // MyCarSourceActivity is still open behind the hall, so its row can still be tapped.
        tap(mine.getWindow().getDecorView(), "浙A12345");
        Activity detail = next(CarSourceDetailActivity.class);
        // The switch on the detail screen turns the source back on.
        click(detail.findViewById(R.id.tb_item_car_source_switch));
        waitFor(() -> car(0).isIsEnable());
    }

    /** J58: a loading point found by place search in the located city (a keyword typed over or cleared shows no
     *  places of the old one); the pick is kept in the city's search history. */
    @Test
    public void j58PickLoadingPointByPlaceSearch() throws Exception {
        // The first flow below starts from the hall's publish form and picks its loading point.
        click(hall(4), R.id.tvPublish);
        click(next(PublishGoodsSourceActivity.class), R.id.llAddrStart);
        Activity map = next(SelectMapPointActivity.class);
        TextView address = map.findViewById(R.id.tvAddress);
        // The city label is filled in from the located position.
        waitFor(() -> "杭州市".contentEquals(((TextView) map.findViewById(R.id.tvCity)).getText()));
        // Opened for the start point, the confirm button reads 确认装货地.
        assertEquals("确认装货地", ((TextView) map.findViewById(R.id.tvOk)).getText().toString());
        click(map.findViewById(R.id.llTop));
        Activity search = next(PoiSearchActivity.class);
        type(search, R.id.et, "停车场");
        // The keyword is cleared before its answer arrives; the late answer must not show up over
        // the history.
        type(search, R.id.et, ""); // cleared before the answer came: the history stays
        settle(2);
        // Focusing the empty field shows the history, which must hold no places from the dropped
        // keyword.
        click(search.findViewById(R.id.et));
        assertFalse(texts(search.getWindow().getDecorView()).contains("湖滨停车场"));
        type(search, R.id.et, "停车场");
        // Typing over a keyword before its answer arrives: only the newer keyword's places are
        // listed.
        type(search, R.id.et, "加油站"); // before the first keyword's answer came
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("中石油天目山路加油站"));
        assertFalse(texts(search.getWindow().getDecorView()).contains("湖滨停车场"));
        tap(search.getWindow().getDecorView(), "中石油天目山路加油站");
        // Picking a place closes the search screen at once, and the map screen takes over.
        assertTrue(search.isFinishing());
        waitFor(() -> address.getText().toString().contains("天目山路220号"));
        type(map, R.id.etRemark, "北门");
        click(map.findViewById(R.id.tvOk));
        // The map screen returns its pick as a PoiSearchBean under "bean", carrying the district
        // code and the typed remark.
        PoiSearchBean bean = (PoiSearchBean) shadowOf(map).getResultIntent().getSerializableExtra("bean");
        assertEquals("330106", bean.getAdcode());
        assertEquals("北门", bean.getRemark());
        // The history is kept per city, under PoiSearchHistory followed by the city name.
        assertTrue(SharePreferenceUtils.getString(map, "PoiSearchHistory杭州市").contains("中石油天目山路加油站"));
    }

    // ---- rules and errors ---------------------------------------------------------------------

    /** The publish form: weight is capped below 1000 t, the button waits for every field, a bad mobile number is refused. */
    @Test
    public void publishFormCapsWeightAndRefusesBadPhone() throws Exception {
        startApp();
        login(ME, 4, true);
        Activity form = open(PublishGoodsSourceActivity.class, null);
        // Typing 1200 is clamped to 999 with a toast.
        type(form, R.id.etGoodsWeight, "1200");
        assertEquals("999", ((TextView) form.findViewById(R.id.etGoodsWeight)).getText().toString());
        assertEquals("重量需要小于1000吨", toast());
        // The button stays disabled because the other fields are still empty.
        assertFalse(form.findViewById(R.id.tvPublish).isEnabled());

        publishGoods(SHIPPER, "330106", "330108", "钢材", "t1", 6.8);
        // Passing a GoodsSourceBean under "data" opens the form prefilled from that source.
        Activity again = open(PublishGoodsSourceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishGoodsSourceActivity.class).putExtra("data", goods(0)));
        click(again.findViewById(R.id.llTime));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvOk));
        type(again, R.id.etUserTel, "1234567");
        // A seven-digit number still enables the button; the number is only checked on click.
        assertTrue(again.findViewById(R.id.tvPublish).isEnabled());
        click(again.findViewById(R.id.tvPublish));
        assertEquals("请输入正确的手机号", toast());
        // After the refusal no request is sent, so the table still holds only the seeded row.
        settle(10);
        assertEquals(1, server.table("goods").size());

        Activity carForm = open(PublishCarSourceActivity.class, null);
        // 1000 is clamped too: the weight must be below 1000, and 999 is the most it accepts.
        type(carForm, R.id.etCarWeight, "1000");
        assertEquals("999", ((TextView) carForm.findViewById(R.id.etCarWeight)).getText().toString());
        click(carForm.findViewById(R.id.llCarTypeLength));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, "高栏车");
        // Confirming a truck type without a length is refused with a toast, and the dialog stays
        // open.
        click(dialog.findViewById(R.id.tvOk));
        assertEquals("请选择车长", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The region popup refuses a city without a district; finishing a source deleted meanwhile shows the server's message. */
    @Test
    public void regionNeedsDistrictAndVanishedSourceReportsServerMessage() throws Exception {
        MainActivity main = startApp();
        login(ME, 4, true);
        click(main.findViewById(R.id.tvHomeFind));
        FindActivity find = next(FindActivity.class);
        // Only province and city are turned in the destination popup; no district is chosen.
        click(find.findViewById(R.id.llEndAddr));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        turn(window.getContentView().findViewById(R.id.wv1), 1);
        turn(window.getContentView().findViewById(R.id.wv2), 1);
        click(window.getContentView().findViewById(R.id.tvOk));
        assertEquals("请选择区县", toast());
        assertTrue(window.isShowing());
        // The label keeps its placeholder, because the refused choice is never applied.
        assertEquals("目的地", ((TextView) find.findViewById(R.id.tvEndAddr)).getText().toString());

        // publishGoods returns the backend's response, whose data.id identifies the new source.
        String id = publishGoods(ME, "330106", "330108", "钢材", "t1", 6.8).getAsJsonObject("data").get("id").getAsString();
        click(main, R.id.rlTabMine);
        click(main, R.id.ll_goods_source);
        Activity mine = next(MyGoodsSourceActivity.class);
        waitFor(() -> find(root(mine), "浙江省杭州市滨江区") != null);
        tap(root(mine), "浙江省杭州市滨江区");
        Activity detail = next(GoodsSourceDetailActivity.class);
        // The source is deleted through the backend while its detail screen is still open.
        call(tokenOf(ME), "DELETE", "/api/v1/freight/cargo-itineraries/" + id, null);
        click(detail.findViewById(R.id.tv_finish));
        // Finishing the deleted source shows the server's not-found message as the toast.
        waitFor(() -> "很抱歉，您访问的内容不存在。".equals(toast()));
        // On that failure the detail stays open.
        assertFalse(detail.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The app from MainActivity, once it has cached regions, truck and goods types. */
    private MainActivity startApp() throws Exception {
        MainActivity main = openApp();
        // Only the goods-type entry is polled, and the test moves on once it holds 普货.
        waitFor(() -> String.valueOf(SharePreferenceUtils.getString(main, "GoodsSourceType")).contains("普货"));
        return main;
    }

    /** The goods hall (找货找车 on Home) of a new user of this role, authenticated by name. */
    private FindActivity hall(int role) throws Exception {
        MainActivity main = startApp();
        // The hall always signs in ME, already authenticated by name.
        login(ME, role, true);
        click(main, R.id.tvHomeFind);
        return next(FindActivity.class);
    }

    /** A new user signed in through the login screen, then, with realName, authenticated by name (AuthenticationActivity). */
    private void login(String phone, int role, boolean realName) throws Exception {
        // The two-argument login comes from the base steps and only signs the user in.
        login(phone, role);
        if (realName) {
            // AuthenticationActivity is opened directly here, without going through the gate
            // dialog.
            authenticate(open(AuthenticationActivity.class, null));
        }
    }

    /**
     * Fills name and ID number, submits, waits for the screen to finish, and checks that the local
     * isAuthenticate flag is set; it is used by both login and the hall's gate path.
     */
    private void authenticate(Activity auth) throws Exception {
        assertTrue(auth instanceof AuthenticationActivity);
        type(auth, R.id.et_auth_name, "张三");
        type(auth, R.id.et_auth_idNumber, "11010519491231002X");
        click(auth.findViewById(R.id.btn_auth_ok));
        waitFor(auth::isFinishing);
        assertTrue(SharePreferenceUtils.getBoolean(auth, "isAuthenticate"));
    }

    /** A goods source another user (a shipper) published through the backend. */
    private JsonObject publishGoods(String phone, String from, String to, String name, String truck, double length) throws Exception {
        // tokenOf creates the user when missing, so any phone can publish; every other field is
        // fixed, including contact 李四, the route addresses, one goods type, a 12.5 t weight and
        // the remark 轻拿轻放 that the details show.
        return call(tokenOf(phone), "POST", "/api/v1/freight/cargo-itineraries", "{\"userName\":\"李四\",\"telNumber\":\"" + phone + "\",\"beginDistCode\":\"" + from
                + "\",\"beginAddress\":\"文三路388号\",\"beginLat\":\"30.2765\",\"beginLng\":\"120.1322\",\"endDistCode\":\"" + to
                + "\",\"endAddress\":\"江南大道3800号\",\"endLat\":\"30.21\",\"endLng\":\"120.21\",\"planBeginTime\":\"2030-05-01 08:00:00\","
                + "\"planEndTime\":\"2030-05-01 09:00:00\",\"goodsType\":[1],\"goodsWeight\":\"12.5\",\"goodsName\":\"" + name
                + "\",\"carTypeId\":\"" + truck + "\",\"carTypeName\":\"厢式货车\",\"carLength\":[" + length + "],\"remark\":\"轻拿轻放\","
                + "\"isPersonal\":true}");
    }

    /**
     * Parses goods row i of the server into the bean that the publish form takes as its "data"
     * extra.
     */
    private GoodsSourceBean goods(int i) {
        return new Gson().fromJson(server.table("goods").get(i), GoodsSourceBean.class);
    }

    /**
     * Reads car row i back from the server, used to check the enable switch.
     */
    private CarSourceBean car(int i) {
        return new Gson().fromJson(server.table("carSources").get(i), CarSourceBean.class);
    }

    /** A car source another user published through the backend: 西湖区 to 滨江区, 30 t. */
    private JsonObject publishCar(String phone, String plate, String truck, String truckName, double length) throws Exception {
        // An empty carId with an inline carjsonModel publishes without a registered vehicle; the
        // capacity of 30 gives the 承重30吨 the halls show.
        return call(tokenOf(phone), "POST", "/api/v1/freights/vehicle-itineraries", "{\"userName\":\"李四\",\"telNumber\":\"" + phone
                + "\",\"beginDistCode\":\"330106\",\"beginAddress\":\"文三路388号\",\"beginLat\":\"30.2765\",\"beginLng\":\"120.1322\","
                + "\"endDistCode\":\"330108\",\"endAddress\":\"江南大道3800号\",\"endLat\":\"30.21\",\"endLng\":\"120.21\",\"carId\":\"\","
                + "\"carjsonModel\":{\"carOwnType\":0,\"plateNumber\":\"" + plate + "\",\"carryingCapacity\":30,\"carTypeId\":\"" + truck
                + "\",\"carTypeName\":\"" + truckName + "\",\"carLength\":" + length + "},\"remark\":\"\",\"isPersonal\":true,\"isEnable\":true}");
    }

    /** Picks a point on SelectMapPointActivity by dragging the map there, and hands the result back to the form. */
    private static void pickPoint(Activity form, int row, double lat, double lng, String remark) throws Exception {
        click(form.findViewById(row));
        SelectMapPointActivity map = next(SelectMapPointActivity.class);
        TextView address = map.findViewById(R.id.tvAddress);
        // The first address, resolved from the starting position, must be in before the drag, or
        // the change check below could match it.
        waitFor(() -> address.getText().toString().contains("杭州市"));
        // A drag is simulated by calling the map's own status-change listener with a start and
        // then a finish at the target position.
        BaiduMap.OnMapStatusChangeListener drag = ((MapView) map.findViewById(R.id.mapView)).getMap().getOnMapStatusChangeListener();
        MapStatus to = new MapStatus(new LatLng(lat, lng), 16);
        drag.onMapStatusChangeStart(to, 1);
        drag.onMapStatusChangeFinish(to);
        // The address text is captured so the wait can detect the lookup for the new position
        // replacing it.
        String before = address.getText().toString();
        waitFor(() -> !address.getText().toString().equals(before));
        // The remark is typed even when it is empty.
        type(map, R.id.etRemark, remark);
        click(map.findViewById(R.id.tvOk));
        // The map screen's result is handed to the form, which fills in the picked point.
        returnResult(form, map);
    }

    /**
     * Opens the truck dialog, taps the type, then the length, and confirms; the form needs both
     * before the dialog is accepted.
     */
    private static void pickTruck(Activity form, String type, String length) throws Exception {
        click(form.findViewById(R.id.llCarTypeLength));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, type);
        tap(dialog, length);
        click(dialog.findViewById(R.id.tvOk));
    }

    private JsonObject user(String phone) {
        // Scans the users table for an exact phone match and returns null when none exists.
        return server.table("users").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().orElse(null);
    }

    private String tokenOf(String phone) throws Exception {
        // A missing user is added with role 4 and the shared password; a user already signed in
        // through the UI is reused as it is.
        if (user(phone) == null) {
            server.addUser(phone, PASSWORD, 4, null);
        }
        // Logs in through the API and returns the token from data.token, for backend calls made
        // outside the UI.
        return call(null, "POST", "/api/v1/User/login", "{\"phoneNumber\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\"}").getAsJsonObject("data").get("token").getAsString();
    }

    private static int count(Activity a, String text) {
        // Counts exact matches among all visible texts, so tab and filter labels are counted as
        // well as rows.
        return (int) texts(a.getWindow().getDecorView()).stream().filter(text::equals).count();
    }

    /** Turns a wheel down by steps, one tap below its centre each. */
    private static void turn(View wheel, int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            long t = SystemClock.uptimeMillis();
            // Each down/up pair at y 10000 is a tap far below the wheel's centre, which moves it
            // one step.
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10000, 0));
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 10000, 0));
            // Settling after each tap lets the wheel finish moving before the next tap.
            settle(2);
        }
    }
}
