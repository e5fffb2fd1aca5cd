package com.altetro.commercialcar.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener that takes every touch, so that the scrolls after it reach the subclass.
 */
public class BaseOnGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here would make GestureDetector drop the rest of the gesture.
        return true;
    }
}
