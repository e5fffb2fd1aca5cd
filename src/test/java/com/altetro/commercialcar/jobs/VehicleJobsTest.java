/*
 * Drives the fleet admin's vehicle list: it seeds a two-level group pair, eleven type-1 plates and
 * one type-2 plate in the child group. The test then checks paging by an upward drag, the plate
 * search that runs after a pause in typing, and filtering through the group and type popups.
 */
package com.altetro.commercialcar.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.MainActivity;
import com.altetro.commercialcar.activity.carmanage.CarManageAdminActivity;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import org.junit.Test;

import java.util.List;

/** J34: the fleet's vehicle list, against the backend stand-in. */
public class VehicleJobsTest extends JobSteps {

    /**
     * Counts the visible texts that start with a prefix; all plates start with 浙, and 浙A and 浙B
     * separate the two vehicle types seeded here.
     */
    private static long count(List<String> texts, String prefix) {
        return texts.stream().filter(t -> t.startsWith(prefix)).count();
    }

    /** J34: Mine → 车辆管理 opens the fleet list for role 1; 10 a page, more on an upward drag, then plate search,
     *  the group popup (a second-level group) and the type popup filter it. */
    @Test
    public void j34ListTheFleetVehiclesWithSearchGroupTypeAndPaging() throws Exception {
        login("13900000001", 1);
        String one = addGroup("一队", null);
        String oneA = addGroup("一队A组", one);
        // The format 浙A1%04d gives 浙A10001 to 浙A10011; with 浙B20001 that makes 12 vehicles, so 10
        // show first and the drag loads the other 2.
        for (int i = 1; i <= 11; i++) addVehicle(String.format("浙A1%04d", i), 1, null);
        addVehicle("浙B20001", 2, oneA);

        MainActivity main = openTab(R.id.rlTabMine);
        tap(root(main), "车辆管理");
        CarManageAdminActivity list = next(CarManageAdminActivity.class);
        settle(10);
        assertEquals(10, count(shown(list), "浙"));
        drag(list.findViewById(R.id.srl_carmanage), -500);
        assertEquals(12, count(shown(list), "浙"));
        // The loaded list is also stored in shared preferences under TagCarList.
        assertTrue(SharePreferenceUtils.getString(list, "TagCarList").contains("浙B20001"));

        ((EditText) list.findViewById(R.id.ed_carmanage_search)).setText("A10011");
        // The search runs after a pause in typing, and later(600) moves the clock past that pause.
        later(600);
        settle(10);
        assertEquals(List.of("浙A10011"), shown(list).stream().filter(t -> t.startsWith("浙")).toList());
        ((EditText) list.findViewById(R.id.ed_carmanage_search)).setText("");
        later(600);
        settle(10);

        click(list.findViewById(R.id.ll_carmanage_group));
        View groups = popup().getContentView();
        // The group popup takes the parent first and then its child; picking the child narrows the
        // list to 浙B20001.
        tap(groups, "一队");
        tap(groups, "一队A组");
        List<String> screen = shown(list);
        assertEquals(List.of("浙B20001"), screen.stream().filter(t -> t.startsWith("浙")).toList());
        assertTrue(screen.contains("挂靠"));

        click(list.findViewById(R.id.ll_carmanage_group));
        // The group filter is reset to all first, so the type filter alone leaves the 10 type-1
        // plates on the first page.
        tap(popup().getContentView(), "全部");
        click(list.findViewById(R.id.ll_carmanage_type));
        tap(popup().getContentView(), "车队自有车辆");
        screen = shown(list);
        assertEquals(10, count(screen, "浙A"));
        assertEquals(0, count(screen, "浙B"));
        assertTrue(screen.contains("未认证"));
    }
}
