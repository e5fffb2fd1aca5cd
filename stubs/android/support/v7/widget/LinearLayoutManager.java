/*
 * Stand-in for the support library's LinearLayoutManager: tells the RecyclerView stand-in to lay
 * its items out in one vertical (default) or horizontal line.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        // There is no check here; the library throws for anything but HORIZONTAL or VERTICAL.
        mOrientation = orientation;
    }
}
