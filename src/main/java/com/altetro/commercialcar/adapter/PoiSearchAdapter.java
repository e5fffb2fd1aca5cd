/*
 * Shows address search results as rows with an icon, a name and an address, and reports taps to a
 * caller-supplied listener. The type given at construction picks the icon for every row, and each
 * item's selected flag picks that row's background. ViewHolder fields are filled by ButterKnife
 * through the generated injector.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.PoiSearchBean;
import com.altetro.commercialcar.listener.OnItemClickListener;
import com.altetro.commercialcar.utils.StringUtil;

import java.util.List;

/**
 * desc   : 地址搜索
 */
public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<PoiSearchBean> mList;
    /**
     * 1 shows the location icon and 2 the history icon. Any other value leaves the icon the layout
     * already holds.
     */
    private int type;
    private OnItemClickListener lsn;

    public PoiSearchAdapter(Context context, List<PoiSearchBean> list, int type, OnItemClickListener lsn) {
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
        this.type = type;
        this.lsn = lsn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_poi_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        PoiSearchBean bean = mList.get(i);
        if (type == 1) {
            viewHolder.iv.setImageResource(R.mipmap.ic_loc_grey);
        } else if (type == 2) {
            viewHolder.iv.setImageResource(R.mipmap.ic_history_grey);
        }
        // Both colours are set on every bind because row views are recycled. A selected row is
        // grey, the others white.
        if (bean.isSelected()) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#eeeeee"));
        } else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        viewHolder.tvName.setText(StringUtil.ifEmp(bean.getName()));
        viewHolder.tvAddress.setText(StringUtil.ifEmp(bean.getAddress()));
        // The click reports the position captured at bind time plus a fixed 1 as the listener's
        // second argument. lsn must be non-null.
        viewHolder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            lsn.onItemClick(i, 1);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tvName;
        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

}
