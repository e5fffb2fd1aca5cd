package com.altetro.commercialcar.widget.ScaleRecycler;

import android.support.v7.widget.RecyclerView;

/**
 * Ties a list to its {@link ScaleLayoutManager} so the manager can tell the centred card. (The list
 * stand-in already stops with a card at rest, so there is no fling to settle here.)
 */
public class CenterSnapHelper {
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Does nothing unless the ScaleLayoutManager is already set on the list, so set the layout
        // manager before attaching.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof ScaleLayoutManager) {
            ((ScaleLayoutManager) recyclerView.getLayoutManager()).recyclerView = recyclerView;
        }
    }
}
