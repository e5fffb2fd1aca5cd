/*
 * Stand-in for the support library's GridLayoutManager: items fill rows of spanCount equal cells.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // The library throws for a span count below 1; here it becomes 1.
        mSpanCount = Math.max(1, spanCount);
    }
}
