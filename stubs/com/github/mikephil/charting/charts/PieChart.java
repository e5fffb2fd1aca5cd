// Stand-in for MPAndroidChart's PieChart: draws its PieData as a ring of slices with the centre text inside.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        setCenterTextSize(12);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setCenterTextSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /**
     * This stub draws only the slices, a white hole and the centre text; the library's PieChart
     * also draws entry labels, slice values, a legend and a description by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        PieDataSet set = getData() == null ? null : getData().getDataSet();
        if (set != null) {
            float total = 0;
            for (PieEntry e : set.getEntries()) {
                total += e.getValue();
            }
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            float angle = -90;
            for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
                float sweep = 360 * set.getEntries().get(i).getValue() / total;
                paint.setColor(set.getColors().isEmpty() ? Color.GRAY : set.getColors().get(i % set.getColors().size()));
                canvas.drawArc(oval, angle, sweep, true, paint);
                angle += sweep;
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r / 2, paint);
        }
        canvas.drawText(centerText.toString(), cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
