/*
 * Shows each DriverCarInfoBean's plate number in a RecyclerView; the CommonAdapter base inflates
 * the layout id passed to the constructor and calls convert for each row.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.DriverCarInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DriverCarInfoAdapter extends CommonAdapter<DriverCarInfoBean> {
    public DriverCarInfoAdapter(Context context, int layoutId, List<DriverCarInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DriverCarInfoBean item, int position) {
        // The layout must contain tv_plate_num, because the looked-up view is used directly with
        // no null check.
        viewHolder.<TextView>getView(R.id.tv_plate_num).setText(item.getPlateNumber());
    }
}
