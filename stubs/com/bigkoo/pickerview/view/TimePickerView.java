// Stand-in for Android-PickerView's TimePickerView: one wheel for each field setType turns on (year, month,
// day, hour, minute, second), starting at setDate within setRangDate; the day wheel follows the chosen month.
// returnData() hands the chosen date, kept within the range, to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final OnTimeSelectListener listener;
    private final Calendar start, end, date;
    private final int[] first = {0, 0, 1, 0, 0, 0};
    private final WheelView[] wheels = new WheelView[6];
    private final List<String> days = new ArrayList<>();

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          boolean[] type, int layoutRes, CustomListener customListener, String cancelText,
                          String submitText, boolean outSideCancelable, int textSize) {
        super(context, layoutRes, customListener, cancelText, submitText, outSideCancelable);
        this.listener = listener;
        this.start = start != null ? start : new GregorianCalendar(1900, 0, 1);
        this.end = end != null ? end : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        this.date = within((Calendar) (date != null ? date : Calendar.getInstance()).clone());
        first[0] = this.start.get(Calendar.YEAR);
        int[] last = {this.end.get(Calendar.YEAR), 11, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            List<String> items = i == 2 ? days : new ArrayList<>();
            for (int v = first[i]; i != 2 && v <= last[i]; v++) {
                items.add((i == 1 ? v + 1 : v) + UNITS[i]);
            }
            wheels[i] = addWheel(items, textSize);
            wheels[i].setCurrentItem(this.date.get(FIELDS[i]) - first[i]);
            if (i < 2) {
                wheels[i].setOnItemSelectedListener(index -> fillDays());
            }
        }
        fillDays();
    }

    private Calendar within(Calendar c) {
        return c.before(start) ? (Calendar) start.clone() : c.after(end) ? (Calendar) end.clone() : c;
    }

    /** Gives the day wheel the days of the chosen month. */
    private void fillDays() {
        days.clear();
        int count = chosen(false).getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            days.add(d + UNITS[2]);
        }
        if (wheels[2] != null) {
            wheels[2].invalidate();
        }
    }

    /** The date the wheels show; fields without a wheel keep setDate's value. */
    private Calendar chosen(boolean withDay) {
        Calendar c = (Calendar) date.clone();
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && (i != 2 || withDay)) {
                c.set(FIELDS[i], first[i] + wheels[i].getCurrentItem());
            }
        }
        if (wheels[2] == null || !withDay) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return c;
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(within(chosen(true)).getTime(), clickView());
        }
    }
}
