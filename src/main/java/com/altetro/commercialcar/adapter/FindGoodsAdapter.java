/*
 * Shows a list of goods sources as RecyclerView rows. Each row has the start and end address, how
 * long ago the source was posted, the goods type with weight and volume, the required vehicle type
 * and lengths, and the planned loading window. onBindViewHolder builds every text from one
 * GoodsSourceBean and falls back to fixed placeholder strings when data is missing. Clicks on the
 * row or on the call icon go to the shared listener with the row position and a code that tells
 * them apart.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.GoodsSourceBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.DateUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;

import java.util.List;

public class FindGoodsAdapter extends RecyclerView.Adapter<FindGoodsAdapter.FindGoodsViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<GoodsSourceBean> mList;
    /**
     * Receives code 1 for a tap on the row and code 2 for a tap on the call icon.
     */
    private OnItemClickListener lsn;

    public FindGoodsAdapter(Context context, List<GoodsSourceBean> mList, OnItemClickListener lsn) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.lsn = lsn;
    }

    @Override
    public FindGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindGoodsViewHolder(mLayoutInflater.inflate(R.layout.item_find_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(FindGoodsViewHolder viewHolder, final int position) {
        GoodsSourceBean bean = mList.get(position);
        String startAddr = bean.getBeginProName() + bean.getBeginCityName() + bean.getBeginDistName();
        viewHolder.tvStartAddr.setText(Judge.p(startAddr) ? startAddr : "暂未填写");
        String endAddr = bean.getEndProName() + bean.getEndCityName() + bean.getEndDistName();
        viewHolder.tvEndAddr.setText(Judge.p(endAddr) ? endAddr : "暂未填写");
        // createdAt must be non-null here; its "T" separator is swapped for a space before the
        // value is handed to DateUtil.getTimeExpend.
        viewHolder.tvTime.setText(StringUtil.ifEmp(DateUtil.getTimeExpend(bean.getCreatedAt().replace("T", " "))));
        String time = "";
        StringBuilder goodsType = new StringBuilder("");
        if (Judge.p(bean.getGoodsTypeName()) && bean.getGoodsTypeName().size() > 0) {
            for (String t : bean.getGoodsTypeName()) {
                goodsType.append(t + "、");
            }
            // Drops the trailing separator, which is one character long: types A and B first give
            // "A、B、" and then "A、B".
            goodsType = new StringBuilder(goodsType.substring(0, goodsType.length() - 1));
        } else {
            goodsType.append("类型不限");
        }
        StringBuilder builder = new StringBuilder("");
        builder.append(goodsType);
        // Weight and volume strings go through Double.parseDouble without a catch, so they must be
        // numeric when present; the result reads like types｜weight吨｜volume方.
        if (Judge.p(bean.getGoodsWeight())) {
            builder.append("｜");
            builder.append(StringUtil.getMoneyValue(Double.parseDouble(bean.getGoodsWeight())));
            builder.append("吨");
        }
        if (Judge.p(bean.getGoodsVolume())) {
            builder.append("｜");
            builder.append(StringUtil.getMoneyValue(Double.parseDouble(bean.getGoodsVolume())));
            builder.append("方");
        }
        viewHolder.tvGoods.setText(builder.toString());

        StringBuilder carLength = new StringBuilder("");
        if (Judge.p(bean.getCarLength()) && bean.getCarLength().size() > 0) {
            for (Double t : bean.getCarLength()) {
                carLength.append(t.doubleValue() + "米、");
            }
            // Each length prints in Double's own string form, so lengths 9.6 and 13.0 give
            // "9.6米、13.0米" once the last separator is cut.
            carLength = new StringBuilder(carLength.substring(0, carLength.length() - 1));
        } else {
            carLength.append("车长不限");
        }
        viewHolder.tvCarModel.setText(bean.getCarTypeName() + "｜" + carLength);

        if (Judge.p(bean.getPlanBeginTime()) && Judge.p(bean.getPlanEndTime())) {
            try {
                // Start keeps the date and time up to the last colon, so a value shaped like
                // dateThh:mm:ss yields "date hh:mm". End keeps only the hh:mm between the T and
                // the last colon.
                String start = bean.getPlanBeginTime().substring(0, bean.getPlanBeginTime().lastIndexOf(":"));
                String end = bean.getPlanEndTime().substring(bean.getPlanEndTime().indexOf("T") + 1, bean.getPlanEndTime().lastIndexOf(":"));
                time = start.replace("T", " ") + " - " + end;
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.tvShipment.setText(time + " 装货");
        } else {
            viewHolder.tvShipment.setText("暂未填写");
        }

        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // position is the bind-time index captured by the lambda; it is not read again when
            // the row is clicked.
            lsn.onItemClick(position, 1);
        });

        viewHolder.ivCall.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            lsn.onItemClick(position, 2);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class FindGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tvStartAddr;
        TextViewBarlowRegular tvTime;
        TextView tvEndAddr;
        TextView tvGoods;
        TextView tvCarModel;
        TextView tvShipment;
        ImageView ivCall;

        public FindGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
