package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over a data list whose rows all use one layout, with an optional header view
 * above them. Subclasses make the holder for an inflated row and bind it by data position (the
 * header is not counted there; adapter positions include it).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 cannot clash with the type 0 that every data row reports.
     */
    private static final int TYPE_HEADER = -1;

    protected List<T> datas;
    private final int layoutId;
    private View headerView;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.datas = datas;
        this.layoutId = layoutId;
    }

    protected abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    public List<T> getDatas() {
        return datas;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 0 is the header, and only while one is set; every other row is
        // type 0.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent. If the header was attached to an earlier holder
            // (for example, after notifyDataSetChanged), it is detached first, since adding an
            // attached view throws.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return onCreateHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is never bound. With a header, adapter position 3 binds data position
        // 2.
        if (position >= headerCount()) {
            onBindHolder(holder, position - headerCount());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so only the header, if any, shows.
        return (datas == null ? 0 : datas.size()) + headerCount();
    }
}
