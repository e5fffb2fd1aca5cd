/*
 * Binds each goods-source record into a list row, showing the route, the goods, the vehicle
 * requirements and the loading window. The state string given to the constructor is shared by
 * every row. It picks the status label, its colour and background, and which action buttons are
 * made visible. Taps on the delete, reorder, cancel and finish buttons all go to the single
 * item-click listener held by CommonAdapter, which tells them apart by the view it receives, along
 * with the holder and the bound position.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.GoodsSourceBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyGoodsSourceAdapter extends CommonAdapter<GoodsSourceBean> {

    public static final String TAG = MyGoodsSourceAdapter.class.getSimpleName();

    /**
     * Only publish, finish and cancel change a row. Any other value leaves the status and buttons
     * as the layout has them, and a null value makes the String switch in convert throw.
     */
    private String sourceState;

    public MyGoodsSourceAdapter(Context mContext, int layoutId, List<GoodsSourceBean> mDatas, String state) {
        super(mContext, layoutId, mDatas);
        this.sourceState = state;
    }

    @Override
    protected void convert(ViewHolder holder, GoodsSourceBean goodsSourceBean, int position) {

        TextView tvDelete = holder.getView(R.id.tv_delete);
        TextView tvAnother = holder.getView(R.id.tv_another_order);
        TextView tvCancel = holder.getView(R.id.tv_cancel);
        TextView tvFinish = holder.getView(R.id.tv_finish);
        // Each button forwards to the shared listener only when CommonUtil.isFastClick reports no
        // rapid repeat, and it passes the position captured at bind time. The VdsAgent calls
        // report clicks and visibility changes to the GrowingIO agent.
        tvDelete.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (!CommonUtil.isFastClick()) {
                mOnItemClickListener.onItemClick(tvDelete, holder, position);
            }
        });
        tvAnother.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (!CommonUtil.isFastClick()) {
                mOnItemClickListener.onItemClick(tvAnother, holder, position);
            }
        });

        TextView tvGoodsState = holder.getView(R.id.tv_goods_state);
        // Published rows offer cancel and finish. Finished and cancelled rows offer reorder and
        // delete, whose listeners were attached above for every state.
        switch (sourceState) {
            case "publish":
                tvGoodsState.setText("发布中");
                tvGoodsState.setTextColor(Color.parseColor("#FFFF753F"));
                tvGoodsState.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_publishing));
                tvCancel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCancel, View.VISIBLE);
                tvFinish.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvFinish, View.VISIBLE);
                // The cancel and finish listeners are attached only in this branch, because only
                // here are those buttons shown.
                tvCancel.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (!CommonUtil.isFastClick()) {
                        mOnItemClickListener.onItemClick(tvCancel, holder, position);
                    }
                });
                tvFinish.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (!CommonUtil.isFastClick()) {
                        mOnItemClickListener.onItemClick(tvFinish, holder, position);
                    }
                });
                break;
            case "finish":
                tvGoodsState.setText("已完成");
                tvGoodsState.setTextColor(Color.parseColor("#FF007AFF"));
                tvGoodsState.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_finish_publish));
                tvAnother.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvAnother, View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDelete, View.VISIBLE);
                break;
            case "cancel":
                tvGoodsState.setText("已取消");
                tvGoodsState.setTextColor(Color.parseColor("#FF676F87"));
                tvGoodsState.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_cancel_publish));
                tvAnother.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvAnother, View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDelete, View.VISIBLE);
                break;
        }

        TextView tvStart = holder.getView(R.id.tv_my_goods_source_start);
        // Province, city and district names are joined with no separator. The placeholder is shown
        // instead when Judge.p rejects the joined text.
        String beginPlace = goodsSourceBean.getBeginProName() + goodsSourceBean.getBeginCityName() + goodsSourceBean.getBeginDistName();
        tvStart.setText(Judge.p(beginPlace) ? beginPlace : "暂未填写");

        TextView tvEnd = holder.getView(R.id.tv_my_goods_source_end);
        String endPlace = goodsSourceBean.getEndProName() + goodsSourceBean.getEndCityName() + goodsSourceBean.getEndDistName();
        tvEnd.setText(Judge.p(endPlace) ? endPlace : "暂未填写");

        TextView goodsType = holder.getView(R.id.tv_goods_type);

        StringBuilder sbGoodsType = new StringBuilder("");
        GlobalKt.log(TAG, goodsSourceBean.getGoodsTypeName() == null ? 0 : goodsSourceBean.getGoodsTypeName().size());
        // Type names are joined with a trailing separator, and the substring then drops the last
        // character. For names A and B the builder holds A、B、, which becomes A、B. An absent or
        // empty list shows the unrestricted placeholder instead.
        if (Judge.p(goodsSourceBean.getGoodsTypeName()) &&goodsSourceBean.getGoodsTypeName().size()>0) {
            for (String str : goodsSourceBean.getGoodsTypeName()) {
                sbGoodsType.append(str + "、");
            }
            sbGoodsType = new StringBuilder(sbGoodsType.substring(0, sbGoodsType.length() - 1));
        } else {
            sbGoodsType.append("车型不限");
        }

        // Weight and volume are each appended after a full-width bar only when they are not null.
        // A value that is present must be a numeric string, since Double.parseDouble throws on
        // anything else. With a weight and no volume the line reads types｜formatted weight and the
        // ton unit.
        goodsType.setText(sbGoodsType +
                (goodsSourceBean.getGoodsWeight() != null ?
                "｜" + StringUtil.getMoneyValue(Double.parseDouble(goodsSourceBean.getGoodsWeight())) + "吨" : "") +
                (goodsSourceBean.getGoodsVolume() != null ?
                        "｜" + StringUtil.getMoneyValue(Double.parseDouble(goodsSourceBean.getGoodsVolume())) + "方" : ""));

        TextView loadCarInfo = holder.getView(R.id.tv_load_car_info);
        StringBuilder sbCarLength = new StringBuilder("");
        // Lengths are joined the same way. For 4.2 and 6.8 the builder holds 4.2米、6.8米、, and
        // cutting the last separator gives 4.2米、6.8米.
        if (Judge.p(goodsSourceBean.getCarLength())&&goodsSourceBean.getCarLength().size()>0) {
            for (Double d : goodsSourceBean.getCarLength()) {
                sbCarLength.append(d + "米、");
            }
            sbCarLength = new StringBuilder(sbCarLength.substring(0, sbCarLength.length() - 1));
        } else {
            sbCarLength.append("车长不限");
        }
        loadCarInfo.setText(goodsSourceBean.getCarTypeName() + "｜" + sbCarLength);

        TextView loadTime = holder.getView(R.id.tv_load_time);
        Gson gson = new Gson();
        gson.toJson(goodsSourceBean);
        if (Judge.p(goodsSourceBean.getPlanBeginTime()) && Judge.p(goodsSourceBean.getPlanEndTime())) {
            // Both times are expected as a date, a T, then a clock time with seconds, so each must
            // contain a colon for lastIndexOf to find. The start keeps everything before the last
            // colon, with T turned into a space. The end keeps only the text between T and its
            // last colon. So a date THH:mm:ss pair renders as date HH:mm - HH:mm.
            String startLoadTime = goodsSourceBean.getPlanBeginTime().substring(0, goodsSourceBean.getPlanBeginTime().lastIndexOf(":"));
            String endLoadTime = goodsSourceBean.getPlanEndTime().substring(goodsSourceBean.getPlanEndTime().indexOf("T") + 1, goodsSourceBean.getPlanEndTime().lastIndexOf(":"));
            loadTime.setText(startLoadTime.replace("T", " ") + " - " + endLoadTime + " 装货");
        } else {
            // Shown when either of the two planned times is missing.
            loadTime.setText("暂未填写装货时间");
        }

    }
}
