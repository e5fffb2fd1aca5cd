// Stand-in for MPAndroidChart's RadarChart: draws its RadarData as polygons over one spoke per label, scaled to
// the largest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

public class RadarChart extends Chart<RadarData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RadarData data = getData();
        if (data == null || data.getLabels().isEmpty()) {
            return;
        }
        int n = data.getLabels().size();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - paint.getTextSize() * 2;
        float max = 0;
        for (RadarDataSet set : data.getDataSets()) {
            for (RadarEntry e : set.getEntries()) {
                max = Math.max(max, e.getValue());
            }
        }
        // This stub draws only the spokes and labels; the library also draws web rings.
        paint.setColor(Color.GRAY);
        for (int i = 0; i < n; i++) {
            double a = 2 * Math.PI * i / n - Math.PI / 2;
            canvas.drawLine(cx, cy, cx + r * (float) Math.cos(a), cy + r * (float) Math.sin(a), paint);
            canvas.drawText(data.getLabels().get(i), cx + (r + paint.getTextSize()) * (float) Math.cos(a),
                    cy + (r + paint.getTextSize()) * (float) Math.sin(a), paint);
        }
        for (RadarDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size() && i < n && max > 0; i++) {
                double a = 2 * Math.PI * i / n - Math.PI / 2;
                float v = r * set.getEntries().get(i).getValue() / max;
                float x = cx + v * (float) Math.cos(a), y = cy + v * (float) Math.sin(a);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(set.getColor());
            // The paint keeps its default fill style, so this stub fills each polygon in the set's
            // colour; the library draws outlines unless filling is enabled.
            canvas.drawPath(path, paint);
        }
    }
}
