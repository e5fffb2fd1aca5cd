// Stand-in for Android-PickerView's OptionsPickerView: up to three wheels of options, either linked
// (setPicker: the second wheel offers the list chosen on the first) or independent (setNPicker).
// setSelectOptions sets the starting indexes, also before the lists are given; turning a wheel tells the
// OnOptionsSelectChangeListener; returnData() hands the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private static final int TEXT_SIZE = 18;
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];
    private List<List<T>> linked;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             OnOptionsSelectChangeListener changeListener, boolean outSideCancelable) {
        super(context, 0, null, "取消", "确定", outSideCancelable);
        this.listener = listener;
        this.changeListener = changeListener;
    }

    /** Linked wheels: options2.get(i) are the choices under options1.get(i). */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        linked = options2;
        wheel(0, options1);
        wheel(1, new ArrayList<T>());
        follow();
        wheels[0].setOnItemSelectedListener(index -> {
            wheels[1].setCurrentItem(0);
            follow();
            changed();
        });
    }

    /** Gives a linked second wheel the choices under the first wheel's current one. */
    private void follow() {
        if (linked != null && current(0) < linked.size()) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(linked.get(current(0))));
        }
    }

    /** Independent wheels; null lists get no wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheel(0, options1);
        wheel(1, options2);
        wheel(2, options3);
    }

    private void wheel(int i, List<T> items) {
        if (items != null) {
            wheels[i] = addWheel(items, TEXT_SIZE);
            wheels[i].setCurrentItem(selected[i]);
            wheels[i].setOnItemSelectedListener(index -> changed());
        }
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            selected[i] = options[i];
            if (wheels[i] != null) {
                wheels[i].setCurrentItem(options[i]);
            }
        }
        follow();
    }

    private int current(int i) {
        return wheels[i] == null ? 0 : wheels[i].getCurrentItem();
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(current(0), current(1), current(2));
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(current(0), current(1), current(2), clickView());
        }
    }
}
