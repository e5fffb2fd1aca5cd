/*
 * Binds each PeccancyRecordsBean to a violation row showing its time, handled state, location,
 * reason, points and fine. Each field except the state is first checked with Judge.p; the row
 * shows the value when the check passes and a fixed placeholder text otherwise. CommonAdapter
 * supplies the holder and calls convert for each position with that item already fetched.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.ViolationInfoBean;
import com.altetro.commercialcar.utils.Judge;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ViolationDetailAdapter extends CommonAdapter<ViolationInfoBean.PeccancyRecordsBean> {
    public ViolationDetailAdapter(Context context, int layoutId, List<ViolationInfoBean.PeccancyRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ViolationInfoBean.PeccancyRecordsBean peccancyRecordsBean, int position) {
        TextView tvViolationTime = holder.getView(R.id.tv_violation_time);
        // The 'T' that separates date from time is replaced by a space, so a value in date-T-time
        // form is shown as date and time with a space between them.
        if (Judge.p(peccancyRecordsBean.getDate()))
            tvViolationTime.setText(peccancyRecordsBean.getDate().replace("T", " "));
        else tvViolationTime.setText("暂未获取违章时间");
        // "0"：未处理；其他：已处理
        TextView tvViolationState = holder.getView(R.id.tv_violation_state);
        // Comparing from the constant side sends a null handled value to the else branch, so it
        // shows as handled rather than throwing.
        if ("0".equals(peccancyRecordsBean.getHandled())) {
            tvViolationState.setText("未处理");
            tvViolationState.setTextColor(Color.parseColor("#FFFF753F"));
        } else {
            tvViolationState.setText("已处理");
            tvViolationState.setTextColor(Color.parseColor("#FF2FC794"));
        }
        TextView tvViolationAddress = holder.getView(R.id.tv_violation_address);
        if (Judge.p(peccancyRecordsBean.getLocation()))
            tvViolationAddress.setText(peccancyRecordsBean.getLocation());
        else tvViolationAddress.setText("暂未获取违章地点");
        TextView tvViolationReason = holder.getView(R.id.tv_violation_reason);
        if (Judge.p(peccancyRecordsBean.getViolation()))
            tvViolationReason.setText(peccancyRecordsBean.getViolation());
        else tvViolationReason.setText("暂未获取违章地点");
        TextView tvDeduction = holder.getView(R.id.tv_deduction);
        // Points and fine both use the short "- -" placeholder instead of a sentence.
        if (Judge.p(peccancyRecordsBean.getFen()))
            tvDeduction.setText(peccancyRecordsBean.getFen());
        else tvDeduction.setText("- -");
        TextView tvFine = holder.getView(R.id.tv_fine);
        if (Judge.p(peccancyRecordsBean.getMoney()))
            tvFine.setText(peccancyRecordsBean.getMoney());
        else tvFine.setText("- -");
    }
}
