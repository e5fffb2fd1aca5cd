/*
 * Binds second-level groups into item_cargroup_two, setting only each group's name; it holds no
 * selection state.
 */
package com.altetro.commercialcar.adapter.cargroup;

import android.content.Context;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TwoGroupAdapter extends CommonAdapter<CarGroupEntity.DataBean> {
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    public TwoGroupAdapter(Context context,  List<CarGroupEntity.DataBean> datas) {
        super(context, R.layout.item_cargroup_two, datas);
    }
    @Override
    protected void convert(ViewHolder holder, CarGroupEntity.DataBean bean, int  position) {
       // Nothing else in the row is touched, so any other views keep their layout defaults.
       holder.setText(R.id.tv_carGroupTwoItem_name,bean.getGroupName());
    }

}
