/*
 * Lists the vehicles to choose from when publishing an order, one row per CarNetCarBean. Each row
 * shows the plate number, an optional relation label and a mark on the selected car. Taps go to
 * the caller's listener, which decides selection; this adapter only draws each bean's selected
 * flag. ViewHolder fields are filled through the generated ButterKnife injector.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CarNetCarBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowBold;

import java.util.List;

/**
 * desc   : 发单选择车辆
 */
public class PublishSelectCarAdapter extends RecyclerView.Adapter<PublishSelectCarAdapter.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<CarNetCarBean> mList;
    private final Context mContext;
    private OnItemClickListener lsn;

    public PublishSelectCarAdapter(Context context, List<CarNetCarBean> list, OnItemClickListener lsn) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        mList = list;
        this.lsn = lsn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_publish_select_car, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CarNetCarBean bean = mList.get(i);
        // Relation types 1 and 2 each get their own label text, colour and background. Any other
        // value hides the label.
        switch (bean.getCustRelationType()) {
            case 1:
                viewHolder.tvCarType.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.tvCarType, View.VISIBLE);
                viewHolder.tvCarType.setText("车队自有车辆");
                viewHolder.tvCarType.setTextColor(Color.parseColor("#D19372"));
                viewHolder.tvCarType.setBackgroundResource(R.drawable.bg_orange_top_left_bottom_right_corner5);
                break;
            case 2:
                viewHolder.tvCarType.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.tvCarType, View.VISIBLE);
                viewHolder.tvCarType.setText("挂靠车辆");
                viewHolder.tvCarType.setTextColor(Color.parseColor("#689ACF"));
                viewHolder.tvCarType.setBackgroundResource(R.mipmap.bg_blue_top_left_bottom_right_corner5);
                break;
            default:
                viewHolder.tvCarType.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tvCarType, View.GONE);
                break;
        }
        // The stored "role" preference overrides the switch: for role 2 the label is hidden
        // whatever the relation type. A missing preference reads as -1 and keeps the switch's
        // result.
        if (SharePreferenceUtils.getInt(mContext, "role", -1) == 2) {
            viewHolder.tvCarType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.tvCarType, View.GONE);
        }
        // The check mark follows the bean's selected flag on every bind, so a recycled row never
        // keeps another car's mark.
        if (bean.isSelected()) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelected.setVisibility(View.GONE);
        }
        // A null or empty plate number shows the no-plate fallback text.
        viewHolder.tvPlateNum.setText(TextUtils.isEmpty(bean.getPlateNumber()) ?
                "无车牌号" : bean.getPlateNumber());
        // Reports the bind-time position and a fixed 1 to lsn, which must not be null.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            lsn.onItemClick(i, 1);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextViewBarlowBold tvPlateNum;
        TextView tvCarType;
        ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

}
