// Stand-in for MPAndroidChart's Chart: a view that keeps the data it is given and redraws from it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class Chart<T> extends View {
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        // Redraws at once; MPAndroidChart needs invalidate().
        invalidate();
    }

    public T getData() {
        return data;
    }
}
