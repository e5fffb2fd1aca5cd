/*
 * Lists message switch settings as rows, each with a label, a ToggleButton that reflects the
 * bean's open flag, and a divider under every row but the last. When the user toggles a switch,
 * the row position goes straight to the shared listener with 1 for on or 0 for off. The adapter
 * does not update the bean itself.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.MsgSwitchSetBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.view.ToggleButton;

import java.util.List;

public class MsgSwitchSetAdapter extends RecyclerView.Adapter<MsgSwitchSetAdapter.MsgSwitchSetViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<MsgSwitchSetBean> mList;
    private OnItemClickListener lsn;

    public MsgSwitchSetAdapter(Context context, List<MsgSwitchSetBean> mList, OnItemClickListener lsn) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.lsn = lsn;
    }

    @Override
    public MsgSwitchSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgSwitchSetViewHolder(mLayoutInflater.inflate(R.layout.item_msg_switch_set, parent, false));
    }

    @Override
    public void onBindViewHolder(MsgSwitchSetViewHolder viewHolder, final int position) {
        MsgSwitchSetBean bean = mList.get(position);
        // Toggle state is set on every bind, because a recycled holder still shows the state of
        // the row it showed before.
        if (bean.isOpen()) {
            viewHolder.tb.setToggleOn();
        } else {
            viewHolder.tb.setToggleOff();
        }
        // The label uses buttonName unless Judge.n holds for it, in which case storeName is shown
        // instead.
        if (Judge.n(bean.getButtonName())) {
            viewHolder.tv.setText(StringUtil.ifEmp(bean.getStoreName()));
        } else {
            viewHolder.tv.setText(StringUtil.ifEmp(bean.getButtonName()));
        }
        // INVISIBLE rather than GONE hides the last divider but keeps its space, so the last row
        // keeps the same height as the others; VdsAgent is told the same value.
        int splitVisibility = position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE;
        viewHolder.vSplit.setVisibility(splitVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.vSplit, splitVisibility);

        //添加点击事件
        viewHolder.tb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                lsn.onItemClick(position, on ? 1 : 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MsgSwitchSetViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ToggleButton tb;
        View vSplit;

        public MsgSwitchSetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
