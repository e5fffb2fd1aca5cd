/*
 * Draws thin grid lines around the items of a RecyclerView: one below and one to the right of each
 * visible child. getItemOffsets reserves exactly that much space on each child's right and bottom
 * so the lines fall in the gaps. The drawable comes from a fixed color or from the theme's
 * listDivider attribute, depending on the constructor.
 */
package com.altetro.commercialcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横纵的线，线宽lineWidth
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Line thickness in pixels. It is used both for the reserved item offsets and for the drawn
     * bounds, so the two always match.
     */
    private int lineWidth = 1;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    /**
     * Private, so a color-based divider is only reachable through the no-argument constructor.
     */
    private DividerGridItemDecoration(int color) {
        mDivider = new ColorDrawable(color);
    }

    /**
     * Takes the divider drawable from the theme's android listDivider attribute and recycles the
     * TypedArray right after reading it.
     */
    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration() {
        this(Color.parseColor("#cccccc"));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Called from onDraw, so the lines are painted beneath the item views.
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extending right by lineWidth also covers the corner square where this line meets the
            // vertical line drawn by drawVertical.
            final int right = child.getRight() + params.rightMargin + lineWidth;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + lineWidth;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + lineWidth;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Each item gets lineWidth of space on its right and bottom only, so the first row and
        // column have no line above or to their left.
        outRect.set(0, 0, lineWidth, lineWidth);
    }

}
