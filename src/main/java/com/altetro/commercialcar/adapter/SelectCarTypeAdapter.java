/*
 * Shows a RecyclerView of CarTypeLengthBean chips labelled with their truck type name, using the
 * same chip layout as the length list. The status of each bean picks the chip's style. Taps on
 * chips with a status other than 0 report the position and status to the OnItemClickListener
 * passed in. The holder's tv field is filled by ButterKnife through the matching view injector.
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
import com.altetro.commercialcar.bean.CarTypeLengthBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.StringUtil;

import java.util.List;

public class SelectCarTypeAdapter extends RecyclerView.Adapter<SelectCarTypeAdapter.SelectCarTypeViewHolder> {

    private List<CarTypeLengthBean> dataList;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener lsn;

    public SelectCarTypeAdapter(Context mContext, List<CarTypeLengthBean> dataList, OnItemClickListener lsn) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        this.lsn = lsn;
    }

    @Override
    public SelectCarTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectCarTypeViewHolder(mLayoutInflater.inflate(R.layout.item_select_car_type_length, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectCarTypeViewHolder holder, int position) {
        CarTypeLengthBean bean = dataList.get(position);
        // Status 0, 1 and 2 each set their own background and text-colour pair; any other status
        // sets neither, so a recycled view keeps its previous style.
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
        // The name goes through StringUtil.ifEmp before display, not straight from the bean.
        holder.tv.setText(StringUtil.ifEmp(bean.getTruckTypeName()));
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Status-0 chips swallow the tap, and the listener never sees them; the position
            // passed is the one captured when this row was bound.
            if (bean.getStatus() != 0) {
                lsn.onItemClick(position, bean.getStatus());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }


    public class SelectCarTypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-visible so the injector in this package can assign it directly.
         */
        @InjectView(R.id.tv)
        TextView tv;

        public SelectCarTypeViewHolder(View inflate) {
            super(inflate);
            ButterKnife.inject(this, inflate);
        }
    }
}
