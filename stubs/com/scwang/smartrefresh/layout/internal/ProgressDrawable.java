/*
 * Stand-in for SmartRefreshLayout's ProgressDrawable: the footer's loading spinner, drawn as a
 * grey arc that turns while running.
 */
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRunning;
    private int mAngle;

    public ProgressDrawable() {
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
    }

    public void start() {
        mRunning = true;
        invalidateSelf();
    }

    public void stop() {
        mRunning = false;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        r.inset(4, 4);
        canvas.drawArc(r, mAngle, 270, false, mPaint);
        if (mRunning) {
            // Steps 30 degrees each frame drawn, where the library's spinner turns on a timed
            // animator.
            mAngle = (mAngle + 30) % 360;
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
