/*
 * Supplies both row kinds for an indexed city list built on IndexableAdapter: title rows show an
 * index letter, and content rows show a CityEntity's label. The library decides which rows are
 * titles and calls the matching create and bind methods. Each holder looks up its TextView once in
 * its constructor, so binds only set text.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityPickerAdapter extends IndexableAdapter<CityEntity> {

    private LayoutInflater mInflater;

    public CityPickerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.layout_citypicker_item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city, parent, false);
        return new ContentVH(view);
    }

    /**
     * The cast holds only because onCreateTitleViewHolder returns IndexVH, so changing one means
     * changing the other.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).tv.setText(indexTitle);
    }

    /**
     * The cast holds only because onCreateContentViewHolder returns ContentVH.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ((ContentVH) holder).tvName.setText(entity.getLabel());
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            // The title layout must contain tv_index, or tv stays null and binding fails.
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;

        public ContentVH(View itemView) {
            super(itemView);
            // The content layout must contain tvLabel for the same reason.
            tvName = itemView.findViewById(R.id.tvLabel);
        }
    }
}
