// Stand-in for Android-PickerView's WheelView: shows its adapter's items around the current one. A drag turns
// it by the items dragged over, a tap above or below the centre by one; a turn by the user calls the
// OnItemSelectedListener, setCurrentItem does not. Items are read from the adapter each time, so a list that
// grows later is offered.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int current;
    private boolean cyclic = true;
    private int colorCenter = Color.BLACK;
    private int colorOut = Color.GRAY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        colorOut = color;
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        return count == 0 ? 0 : Math.max(0, Math.min(current, count - 1));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() * 2);
    }

    /** The index offset steps from the current one, wrapped if cyclic, or -1 when there is none. */
    private int indexAt(int steps) {
        int count = count();
        int i = getCurrentItem() + steps;
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((i % count) + count) % count;
        }
        return i >= 0 && i < count ? i : -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(itemHeight() * VISIBLE, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float centre = getHeight() / 2f;
        for (int k = -VISIBLE / 2; k <= VISIBLE / 2; k++) {
            int i = indexAt(k);
            if (i >= 0) {
                paint.setColor(k == 0 ? colorCenter : colorOut);
                canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f,
                        centre + k * h + paint.getTextSize() / 3, paint);
            }
        }
        paint.setColor(colorOut);
        canvas.drawLine(0, centre - h / 2f, getWidth(), centre - h / 2f, paint);
        canvas.drawLine(0, centre + h / 2f, getWidth(), centre + h / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int h = itemHeight();
            int steps = Math.round((downY - event.getY()) / h);
            if (steps == 0) {
                float fromCentre = event.getY() - getHeight() / 2f;
                steps = Math.abs(fromCentre) < h / 2f ? 0 : (fromCentre < 0 ? -1 : 1);
            }
            int i = steps == 0 ? -1 : indexAt(steps);
            if (i < 0 && steps != 0 && !cyclic) {
                i = steps < 0 ? 0 : count() - 1;
            }
            // This stub moves the index and calls the listener at once on the up event; the
            // library's WheelView scrolls with animation, flings, and posts onItemSelected once
            // the scroll settles.
            if (i >= 0 && i != getCurrentItem()) {
                current = i;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(i);
                }
            }
        }
        return true;
    }
}
