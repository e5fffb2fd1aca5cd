/*
 * Shows a RecyclerView of CarLengthBean chips, each labelled with its length and the metre unit,
 * and styles each chip by the bean's status. Taps on chips whose status is not 0 go to the
 * OnItemClickListener given at construction, along with the position and status; status-0 chips
 * ignore taps. The holder's tv field is filled by ButterKnife through the matching view injector.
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
import com.altetro.commercialcar.bean.CarLengthBean;
import com.altetro.commercialcar.listener.OnItemClickListener;

import java.util.List;

public class SelectCarLengthAdapter extends RecyclerView.Adapter<SelectCarLengthAdapter.SelectCarLengthViewHolder> {

    private List<CarLengthBean> dataList;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener lsn;

    public SelectCarLengthAdapter(Context mContext, List<CarLengthBean> dataList, OnItemClickListener lsn) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        this.lsn = lsn;
    }

    @Override
    public SelectCarLengthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectCarLengthViewHolder(mLayoutInflater.inflate(R.layout.item_select_car_type_length, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectCarLengthViewHolder holder, int position) {
        CarLengthBean bean = dataList.get(position);
        // Status selects one of three background and text-colour pairs; with no default branch,
        // any other status keeps whatever style the recycled view last had.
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
        // A length of 4.2, for example, is shown as "4.2米".
        holder.tv.setText(bean.getCarLength() + "米");
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The status is read again when the tap happens, while the position is the one
            // captured at bind time.
            if (bean.getStatus() != 0) {
                lsn.onItemClick(position, bean.getStatus());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }


    public class SelectCarLengthViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-visible so the injector in this package can assign it directly.
         */
        @InjectView(R.id.tv)
        TextView tv;

        public SelectCarLengthViewHolder(View inflate) {
            super(inflate);
            ButterKnife.inject(this, inflate);
        }
    }
}
