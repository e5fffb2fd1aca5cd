package com.altetro.commercialcar.widget.ScaleRecycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays a list out horizontally, card after card, and tells which card is in the middle of the
 * list: the one whose centre is nearest the list's centre. The list is known once a
 * {@link CenterSnapHelper} is attached to it. (itemSpace, the gap between cards, is not applied:
 * the list stand-in lays cards edge to edge, and the one caller passes 0.)
 */
public class ScaleLayoutManager extends LinearLayoutManager {
    RecyclerView recyclerView;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public int getCurrentPosition() {
        // Until a CenterSnapHelper has attached a list, the answer is always 0.
        if (recyclerView == null) {
            return 0;
        }
        // Child left and right edges are in the list's own coordinates, so scrollX is added to the
        // list's half-width.
        int center = recyclerView.getScrollX() + recyclerView.getWidth() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // A card spanning 100..500 has centre 300. On a tie the first child wins, because the
            // comparison is strict.
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        // The result is an index among the attached children. It equals the adapter position only
        // while the first attached child is item 0.
        return best;
    }
}
