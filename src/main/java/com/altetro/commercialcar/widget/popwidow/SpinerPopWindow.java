/*
 * Shows a full-screen, dimmed popup holding a ListView at its top, dropped under an anchor.
 * SpinerAdapter asks the subclass's setData to fill each row through a SpinerHolder that caches
 * row views by id. The answered flag, reset on each opening, lets only the first of the row tap or
 * the dismissal reach the listener. A row tap does not close the popup by itself; when it is
 * dismissed later, that (null, -1) is ignored.
 */
package com.altetro.commercialcar.widget.popwidow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list under an anchor view over a dimmed backdrop. Each row is inflated from the
 * given layout and filled by the subclass's setData. Tapping a row hands (item, position) to the
 * ItemClickListener; tapping the backdrop or closing the popup any other way hands (null, -1).
 */
public abstract class SpinerPopWindow<T> extends PopupWindow {
    /**
     * The same list is read by the adapter through popup.list and by the row-click handler.
     */
    private final List<T> list;
    private ItemClickListener listener;
    /**
     * Set by the first answer after each opening and cleared again in showPopupWindow.
     */
    private boolean answered;

    public SpinerPopWindow(Context context, List<T> list, int itemLayout) {
        super(context);
        this.list = list;
        FrameLayout backdrop = new FrameLayout(context);
        // A tap on the dimmed area below the list closes the popup, and the dismiss listener then
        // reports (null, -1).
        backdrop.setOnClickListener(v -> dismiss());
        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new SpinerAdapter(this, context, itemLayout));
        // The item is looked up in the list by position and handed on unchanged.
        listView.setOnItemClickListener((parent, view, position, id) -> answer(this.list.get(position), position));
        // The list wraps its rows at the top of the full-screen backdrop, so everything below it
        // is tappable dim area.
        backdrop.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(backdrop);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A translucent black background gives the dim behind the list.
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Being focusable lets the popup take the back key, and outside-touchable lets touches
        // outside close it. Both paths end in the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> answer(null, -1));
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens under the anchor, or closes the popup if it is already showing. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            answered = false;
            // Drops the popup 2px below the anchor's bottom edge, with no horizontal shift.
            showAsDropDown(anchor, 0, 2);
        }
    }

    /**
     * A second answer after the first is dropped, so whichever of a row tap and the dismissal
     * comes first is the only one the listener hears.
     */
    private void answer(Object item, int position) {
        if (answered) {
            return;
        }
        answered = true;
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    /** Fills the row at position; the holder finds the row's views by id. */
    public abstract void setData(SpinerAdapter.SpinerHolder holder, int position);

    public static class SpinerAdapter extends BaseAdapter {
        private final SpinerPopWindow<?> popup;
        private final LayoutInflater inflater;
        private final int itemLayout;

        SpinerAdapter(SpinerPopWindow<?> popup, Context context, int itemLayout) {
            this.popup = popup;
            this.inflater = LayoutInflater.from(context);
            this.itemLayout = itemLayout;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows rather than failing.
            return popup.list == null ? 0 : popup.list.size();
        }

        @Override
        public Object getItem(int position) {
            return popup.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinerHolder holder;
            // A new row is inflated only when there is no view to recycle. Its holder rides in the
            // view tag, so a recycled view brings back its cached lookups.
            if (convertView == null) {
                convertView = inflater.inflate(itemLayout, parent, false);
                holder = new SpinerHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SpinerHolder) convertView.getTag();
            }
            // This runs for every bind, recycled or new, so setData must set every view it uses
            // and not rely on earlier values.
            popup.setData(holder, position);
            return convertView;
        }

        public static class SpinerHolder {
            private final View itemView;
            /**
             * Caches child views by id so repeated binds skip findViewById.
             */
            private final SparseArray<View> views = new SparseArray<>();

            SpinerHolder(View itemView) {
                this.itemView = itemView;
            }

            @SuppressWarnings("unchecked")
            public <V extends View> V getView(int id) {
                View view = views.get(id);
                // A null result is stored as null, so an id missing from the row is looked up
                // again on every call.
                if (view == null) {
                    view = itemView.findViewById(id);
                    views.put(id, view);
                }
                // The cast is unchecked, so asking for the wrong view type fails with
                // ClassCastException at the caller's assignment.
                return (V) view;
            }
        }
    }
}
