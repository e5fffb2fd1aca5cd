/*
 * Adds one child per cell in the order body, header row, header column, corner, and keeps each
 * child's row and column in cells at the same index. Children are placed from running sums of the
 * adapter's widths and heights. Body cells move with both scroll offsets, the header row only
 * sideways, the header column only up and down, and the corner not at all. A drag past the touch
 * slop is taken from the children, changes the offsets within the content size and lays out every
 * cell again; every cell's view is created in setAdapter and kept.
 */
package com.altetro.commercialcar.view.tableView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A table whose header row and header column stay in place while the body scrolls under them in
 * both directions (drag to scroll). Every cell view comes from the {@link BaseTableAdapter}, sized
 * by its getWidth/getHeight.
 */
public class TableFixHeaders extends ViewGroup {
    private BaseTableAdapter adapter;
    /** Row and column of each child, in child order. */
    private final List<int[]> cells = new ArrayList<>();
    /**
     * Pixels the content is scrolled right and down; onTouchEvent keeps each between 0 and the
     * content size minus the view size.
     */
    private int scrollX;
    private int scrollY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Builds every cell; body cells are added first so the headers are drawn over them. */
    public void setAdapter(BaseTableAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        cells.clear();
        scrollX = 0;
        scrollY = 0;
        if (adapter != null) {
            int rows = adapter.getRowCount();
            int cols = adapter.getColumnCount();
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    addCell(r, c);
                }
            }
            for (int c = 0; c < cols; c++) {
                addCell(-1, c);
            }
            for (int r = 0; r < rows; r++) {
                addCell(r, -1);
            }
            // Children added later draw on top, so the corner is added last to cover the spot
            // where both header strips cross.
            addCell(-1, -1);
        }
        requestLayout();
    }

    private void addCell(int row, int column) {
        View view = adapter.getView(row, column, null, this);
        cells.add(new int[]{row, column});
        addView(view, new LayoutParams(adapter.getWidth(column), adapter.getHeight(row)));
    }

    private int left(int column) {
        int x = 0;
        // Sums the widths of the header column and of every column before this one; e.g. widths
        // 100 (header), 80 and 80 put column 2 at x 260 before scrolling.
        for (int c = -1; c < column; c++) {
            x += adapter.getWidth(c);
        }
        // Only the header column ignores scrollX; header-row cells still shift with it, so they
        // slide sideways in step with the body.
        return column == -1 ? x : x - scrollX;
    }

    private int top(int row) {
        int y = 0;
        for (int r = -1; r < row; r++) {
            y += adapter.getHeight(r);
        }
        return row == -1 ? y : y - scrollY;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0;
        int h = 0;
        if (adapter != null) {
            // Adding the scroll back gives the full unscrolled table size, which resolveSize then
            // limits to what the parent allows.
            w = left(adapter.getColumnCount()) + scrollX;
            h = top(adapter.getRowCount()) + scrollY;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Each cell gets exactly its adapter size, whatever its own content would ask for.
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Relies on cells and the children staying in the same order, which holds as long as
            // children are only added through setAdapter.
            int[] cell = cells.get(i);
            int x = left(cell[1]);
            int y = top(cell[0]);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Movement past the slop on either axis, measured from the down point, makes the group
            // take the gesture from the child under the finger.
            dragging = Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && adapter != null) {
            // Content width minus view width, or 0 when the table fits; e.g. content 1000 and view
            // 600 give scrollX a range of 0 to 400.
            int maxX = Math.max(0, left(adapter.getColumnCount()) + scrollX - getWidth());
            int maxY = Math.max(0, top(adapter.getRowCount()) + scrollY - getHeight());
            // Dragging left lowers x, so lastX - x is positive and scrollX grows, moving the
            // content left under the finger.
            scrollX = Math.max(0, Math.min(maxX, scrollX + (int) (lastX - event.getX())));
            scrollY = Math.max(0, Math.min(maxY, scrollY + (int) (lastY - event.getY())));
            lastX = event.getX();
            lastY = event.getY();
            requestLayout();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        // Always true, so the group keeps getting the rest of the gesture even when no child took
        // the down event.
        return true;
    }
}
