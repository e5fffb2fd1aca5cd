/*
 * Stand-in for the support library's DividerItemDecoration: draws the theme's list divider
 * (android:listDivider, else a 1px grey line) after each item, below it in a vertical list and
 * to its right in a horizontal one.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final int mOrientation;
    private final Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // Without a theme divider the library draws nothing and adds no offsets, but this stub
        // falls back to a light grey line.
        mDivider = divider != null ? divider : new ColorDrawable(Color.LTGRAY);
    }

    private int size(int intrinsic) {
        return intrinsic > 0 ? intrinsic : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, size(mDivider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, size(mDivider.getIntrinsicWidth()), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == VERTICAL) {
                int top = child.getBottom();
                // The divider spans the child's width, while the library spans the list's width
                // inside its padding.
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + size(mDivider.getIntrinsicHeight()));
            } else {
                int left = child.getRight();
                mDivider.setBounds(left, child.getTop(), left + size(mDivider.getIntrinsicWidth()), child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
