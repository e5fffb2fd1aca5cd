// Stand-in for Android-PickerView's OnOptionsSelectChangeListener: told the indexes as the user turns wheels.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
