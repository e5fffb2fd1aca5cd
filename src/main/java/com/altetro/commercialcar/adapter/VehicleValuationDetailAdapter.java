/*
 * Shows a RecyclerView of VehicleValuationBean entries, each as a card with a purchase price range
 * and a personal price range, or a no-price message when the entry is null. The title background
 * depends only on position: the first and second cards and all later cards each get their own
 * gradient. The holder looks up its views once with findViewById, so binding only sets text,
 * visibility and backgrounds.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.VehicleValuationBean;

import java.util.List;

public class VehicleValuationDetailAdapter extends RecyclerView.Adapter<VehicleValuationDetailAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<VehicleValuationBean> mlist;

    public VehicleValuationDetailAdapter(Context mContext,List<VehicleValuationBean> mlist) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mlist = mlist;
    }

    @Override
    public VehicleValuationDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 把我们写好的item.xml传给holder layoutInflater可以根据xml生成对应的view
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_vehicle_valuation_item,parent,false);
        // MyViewHolder就是我们自定义holder
        VehicleValuationDetailAdapter.MyViewHolder holder = new VehicleValuationDetailAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VehicleValuationDetailAdapter.MyViewHolder holder, int position) {
        // A null entry is allowed and switches the card to the no-price state; both branches set
        // the visibility of both views, because a recycled holder may still show the other state.
        if (mlist.get(position) != null) {
            holder.tvNoPrice.setVisibility(View.GONE);
            // Each visibility change is also passed to VdsAgent with the same view and value.
            VdsAgent.onSetViewVisibility(holder.tvNoPrice, View.GONE);
            holder.llPriceContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.llPriceContainer, View.VISIBLE);
            // Appending "" makes the argument a String, so setText takes it as text; if the getter
            // returns an int, passing it alone would make setText read it as a resource id.
            holder.tvPurchaseMin.setText(mlist.get(position).getPurchase().getMin() + "");
            // The separator is part of the max text, so a min of 10 and a max of 15 show as "10"
            // and " - 15", which read together as "10 - 15".
            holder.tvPurchaseMax.setText(" - " + mlist.get(position).getPurchase().getMax());
            holder.tvPersonalMin.setText(mlist.get(position).getPersonal().getMin() + "");
            holder.tvPersonalMax.setText(" - " + mlist.get(position).getPersonal().getMax());
        } else {
            holder.tvNoPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvNoPrice, View.VISIBLE);
            holder.llPriceContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.llPriceContainer, View.GONE);
        }
        // Position 0 gets the orange gradient, position 1 the green one, and every position from 2
        // on the blue one.
        if (position == 0) {
            holder.tvTitle.setBackground(mContext.getDrawable(R.drawable.bg_gradient_orange));
        } else if (position == 1) {
            holder.tvTitle.setBackground(mContext.getDrawable(R.drawable.bg_gradient_green));
        } else {
            holder.tvTitle.setBackground(mContext.getDrawable(R.drawable.bg_gradient_blue));
        }
    }

    /**
     * 因为自定义了部分控件 所以写个自定义holder继承RecyclerView.ViewHolder
     * 如果想在adapter控制holder部分控件，需在holder中findViewById
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvNoPrice;
        LinearLayout llPriceContainer;
        TextView tvPurchaseMin;
        TextView tvPurchaseMax;
        TextView tvPersonalMin;
        TextView tvPersonalMax;

        public MyViewHolder(View itemView) {// itemView就是我们布局的根节点view
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNoPrice = itemView.findViewById(R.id.tv_no_price);
            llPriceContainer = itemView.findViewById(R.id.ll_price_container);
            tvPurchaseMin = itemView.findViewById(R.id.tv_purchase_price_min);
            tvPurchaseMax = itemView.findViewById(R.id.tv_purchase_price_max);
            tvPersonalMin = itemView.findViewById(R.id.tv_personal_price_min);
            tvPersonalMax = itemView.findViewById(R.id.tv_personal_price_max);
        }
    }

    @Override
    public int getItemCount() {
        // size() is called on the list directly, so it must be non-null when the adapter is built.
        return mlist.size();
    }

}
