/*
 * Shows CarSourceBean entries as route cards in a RecyclerView: start and end addresses, time
 * since the last update, car type with length and capacity, and a call icon. Each bind reads the
 * bean at its position. Taps go to the OnItemClickListener as (position, 1) for the card and
 * (position, 2) for the call icon. FindCarViewHolder gets its views through ButterKnife injection.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CarSourceBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.DateUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;

import java.util.List;

public class FindCarAdapter extends RecyclerView.Adapter<FindCarAdapter.FindCarViewHolder> {

    private List<CarSourceBean> mList;
    private OnItemClickListener lsn;
    private final LayoutInflater mLayoutInflater;

    public FindCarAdapter(Context context, List<CarSourceBean> list, OnItemClickListener lsn) {
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
        this.lsn = lsn;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FindCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FindCarViewHolder holder = new FindCarViewHolder(mLayoutInflater.inflate(R.layout.item_find_car, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(FindCarViewHolder holder, int position) {
        CarSourceBean bean = mList.get(position);
        // The province, city and district names are joined with no separator; the end address is
        // built the same way.
        String beginAddress = bean.getBeginProName() + bean.getBeginCityName() + bean.getBeginDistName();
        holder.tvStartAddr.setText(Judge.p(beginAddress) ? beginAddress : "暂未填写");
        String endAddress = bean.getEndProName() + bean.getEndCityName() + bean.getEndDistName();
        holder.tvEndAddr.setText(Judge.p(endAddress) ? endAddress : "暂未填写");
        // The "T" between the date and time parts is replaced with a space before
        // DateUtil.getTimeExpend computes the elapsed-time text, which StringUtil.ifEmp then
        // wraps.
        holder.tvTime.setText(StringUtil.ifEmp(DateUtil.getTimeExpend(bean.getUpdatedAt().replace("T", " "))));
        CarSourceBean.CarjsonModelBean carjsonModel = bean.getCarjsonModel();
        // Without a car model the type text is cleared, so a recycled holder does not keep the text
        // from the row it showed before.
        if (Judge.p(carjsonModel)) {
            // The type name, the length in metres and the carrying capacity in tonnes are joined
            // with full-width bars; both numbers go through StringUtil.getMoneyValue.
            holder.tvCarTypeLength.setText(StringUtil.ifEmp(carjsonModel.getCarTypeName())
                    + " ｜ " + StringUtil.getMoneyValue(carjsonModel.getCarLength()) + "米 ｜ "
                    + "承重" + StringUtil.getMoneyValue(carjsonModel.getCarryingCapacity()) + "吨");
        } else {
            holder.tvCarTypeLength.setText("");
        }
        // Listeners are replaced on every bind, so the position they report is the one captured at
        // the last bind of this holder.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            lsn.onItemClick(position, 1);
        });
        holder.ivCall.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            lsn.onItemClick(position, 2);
        });
    }

    public class FindCarViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvStartAddr)
        TextView tvStartAddr;
        @InjectView(R.id.tvTime)
        TextViewBarlowRegular tvTime;
        @InjectView(R.id.tvEndAddr)
        TextView tvEndAddr;
        @InjectView(R.id.tvCarTypeLength)
        TextView tvCarTypeLength;
        @InjectView(R.id.ivCall)
        ImageView ivCall;

        public FindCarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
