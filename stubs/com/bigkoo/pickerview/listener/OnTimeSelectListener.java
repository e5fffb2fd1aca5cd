// Stand-in for Android-PickerView's OnTimeSelectListener: the date a TimePickerView returns, and the view it
// was shown from.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
