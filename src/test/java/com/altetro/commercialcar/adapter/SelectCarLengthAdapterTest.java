/*
 * Builds a plain Activity holding a RecyclerView with a three-column grid and a
 * SelectCarLengthAdapter over three beans of status 0, 1 and 2. After a manual layout, every row's
 * text is checked and every row is clicked, and the list of reported clicks shows which statuses
 * count as selectable.
 */
package com.altetro.commercialcar.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CarLengthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The car-length grid shows each length in metres and only reports taps on selectable lengths. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarLengthAdapterTest {

    @Test
    public void rowsShowLengthsAndOnlySelectableOnesReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The third constructor argument is the status. Only the beans with 1 and 2 produce a
        // click below.
        List<CarLengthBean> beans = Arrays.asList(new CarLengthBean("a", 4.2, 0),
                new CarLengthBean("b", 6.8, 1), new CarLengthBean("c", 9.6, 2));
        List<String> clicks = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // Each reported tap is recorded as "position:status".
        list.setAdapter(new SelectCarLengthAdapter(activity, beans, (position, status) -> clicks.add(position + ":" + status)));
        activity.setContentView(list);
        // Measuring and laying out by hand gives the list a real 1080x600 size, so the grid
        // creates all three rows as children without a draw pass.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);

        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv);
            // The text is the length followed by 米, so 4.2 shows as "4.2米".
            assertEquals(beans.get(i).getCarLength() + "米", tv.getText().toString());
            list.getChildAt(i).performClick();
        }
        // The status-0 row at position 0 produced no call, and the other two reported their own
        // position and status.
        assertEquals(Arrays.asList("1:1", "2:2"), clicks);
    }
}
