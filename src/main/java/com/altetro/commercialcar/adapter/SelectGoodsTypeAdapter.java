/*
 * Shows a RecyclerView of TextValueBean goods-type chips labelled with each bean's text, reusing
 * the chip layout of the car length and type lists. Each bean's status chooses the chip style.
 * Chips with a status other than 0 pass taps to the given OnItemClickListener with position and
 * status. ButterKnife fills the holder's tv field through the matching view injector.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.TextValueBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.StringUtil;

import java.util.List;

public class SelectGoodsTypeAdapter extends RecyclerView.Adapter<SelectGoodsTypeAdapter.SelectGoodsTypeViewHolder> {

    private List<TextValueBean> dataList;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener lsn;

    public SelectGoodsTypeAdapter(Context mContext, List<TextValueBean> dataList, OnItemClickListener lsn) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        this.lsn = lsn;
    }

    @Override
    public SelectGoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectGoodsTypeViewHolder(mLayoutInflater.inflate(R.layout.item_select_car_type_length, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectGoodsTypeViewHolder holder, int position) {
        TextValueBean bean = dataList.get(position);
        // Only statuses 0, 1 and 2 restyle the chip; a bean with any other status shows whatever
        // background and colour the reused view had before.
        switch (bean.getStatus()) {
            case 0:
                holder.tv.setBackground(mContext.getDrawable(R.drawable.bg_grey_02_corner2));
                holder.tv.setTextColor(Color.parseColor("#40000000"));
                break;
            case 1:
                holder.tv.setBackground(mContext.getDrawable(R.drawable.bg_tv_grey_corner2));
                holder.tv.setTextColor(Color.parseColor("#A6000000"));
                break;
            case 2:
                holder.tv.setBackground(mContext.getDrawable(R.drawable.bg_tv_orange_corner2));
                holder.tv.setTextColor(Color.parseColor("#FF753F"));
                break;
        }
        // The label goes through StringUtil.ifEmp rather than being set from getText directly.
        holder.tv.setText(StringUtil.ifEmp(bean.getText()));
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // A status-0 chip takes the tap but calls nothing, and each other status is forwarded
            // as it is when tapped.
            if (bean.getStatus() != 0) {
                lsn.onItemClick(position, bean.getStatus());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Static, so the holder keeps no reference to the adapter; ButterKnife still binds its
     * package-visible tv field by name.
     */
    public static class SelectGoodsTypeViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv)
        TextView tv;

        public SelectGoodsTypeViewHolder(View inflate) {
            super(inflate);
            ButterKnife.inject(this, inflate);
        }
    }
}
