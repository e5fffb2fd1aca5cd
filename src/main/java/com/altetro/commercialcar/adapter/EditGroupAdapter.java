/*
 * Binds editable car-group rows from CarGroupEntity.DataBean items and reports taps to an
 * OnItemViewClick listener with a type code. The delete icon flips the item's delVisible flag and
 * rebinds the row, and the visibility logic then reads that flag. At level 2 the second-level area
 * is always hidden; at other levels it shows only while the delete text is hidden, so the two swap
 * places.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditGroupAdapter extends CommonAdapter<CarGroupEntity.DataBean> {

    /**
     * Receives every tap on the name, the delete text and the second-level area; the constructor
     * stores it as given.
     */
    private OnItemViewClick listener;
    private List<CarGroupEntity> mList = new ArrayList<>();
    /**
     * Set by the caller; only the value 2 changes behaviour here, by removing the second-level
     * area and its click handler.
     */
    private int mLevel;

    /**
     * The viewType codes are 1 for the second-level area, 2 for the group name and 3 for the
     * delete text.
     */
    public interface OnItemViewClick {
        void onItemViewClick(ViewHolder holder, CarGroupEntity.DataBean item, int position, int viewType);
    }

    public EditGroupAdapter(Context context, List<CarGroupEntity.DataBean> datas, int level, OnItemViewClick
            listener) {
        super(context, R.layout.edit_group_item, datas);
        this.listener = listener;
        this.mLevel = level;
    }

    @Override
    protected void convert(final ViewHolder holder, final CarGroupEntity.DataBean item, final int position) {
        ImageView imageView = holder.getView(R.id.iv_editGroup_item_del);
        TextView tvDel = holder.getView(R.id.tv_editGroup_item_del);
        holder.setText(R.id.tv_editGroup_item_groupName, item.getGroupName());
        TextView tvItemGroupName = holder.getView(R.id.tv_editGroup_item_groupName);
        LinearLayout llLiteltem = holder.getView(R.id.ll_editGroup_item_secondLevel);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The flag flips only when CommonUtil.isFastClick returns false. notifyItemChanged
                // then rebinds this row, so the branches below apply the new flag.
                if (!CommonUtil.isFastClick()) {
                    item.setDelVisible(!item.isDelVisible());
                    notifyItemChanged(position);
                }
            }
        });
        // At level 2 the row offers no second-level entry, and only the delete text depends on the
        // flag.
        if (mLevel == 2) {
            llLiteltem.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llLiteltem, View.GONE);
            if (item.isDelVisible()) {
                tvDel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDel, View.VISIBLE);
            } else {
                tvDel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDel, View.GONE);
            }
        } else {
            llLiteltem.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llLiteltem, View.VISIBLE);
            // Here the delete text and the second-level area exclude each other: showing delete
            // hides the area, and hiding delete shows it again.
            if (item.isDelVisible()) {
                tvDel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDel, View.VISIBLE);
                llLiteltem.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llLiteltem, View.GONE);
            } else {
                tvDel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDel, View.GONE);
                llLiteltem.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llLiteltem, View.VISIBLE);
            }
            // This listener is attached only outside level 2, so code 1 is never reported for
            // level-2 rows.
            llLiteltem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onItemViewClick(holder, item, position, 1);
                }
            });
        }
        // The holder, item and position handed to the listener are those captured when the row was
        // last bound.
        tvItemGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onItemViewClick(holder, item, position, 2);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onItemViewClick(holder, item, position, 3);
            }
        });
    }

}
