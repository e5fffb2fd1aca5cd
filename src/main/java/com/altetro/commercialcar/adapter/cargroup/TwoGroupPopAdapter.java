/*
 * Lists second-level groups in item_cargroup_two and marks selected rows with a highlight colour
 * and a visible check image. The mark is each bean's check flag, kept in the same list object that
 * was passed to the superclass. setSelectedIndex clears every flag and records a position, and
 * convert then checks the bean at that position. setSelectedId sets the flags by id without
 * changing selectedIndex. Both setters refresh every row.
 */
package com.altetro.commercialcar.adapter.cargroup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TwoGroupPopAdapter extends CommonAdapter<CarGroupEntity.DataBean> {
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * -1 matches no position, so no bean is checked by convert until setSelectedIndex is called.
     */
    private int selectedIndex=-1;
    private List<CarGroupEntity.DataBean> mList;
    public TwoGroupPopAdapter(Context context,  List<CarGroupEntity.DataBean> datas) {
        super(context, R.layout.item_cargroup_two, datas);
        mList = datas;
    }
    /**
     * Moving the index clears every check flag, so only the newly selected bean is checked.
     */
    public void setSelectedIndex(int index){
        for (CarGroupEntity.DataBean item : mList){
            item.setCheck(false);
        }
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * selectedIndex is left as it is, so after setSelectedIndex(2) and then setSelectedId with the
     * id of row 4, binding row 2 sets its flag again and both rows show as checked.
     */
    public void setSelectedId(String id){
        for (int i=0;i<mList.size();i++){
            if (mList.get(i).getId().equals(id)){
                mList.get(i).setCheck(true);
            }else {
                mList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, CarGroupEntity.DataBean bean, int i) {
        holder.setText(R.id.tv_carGroupTwoItem_name,bean.getGroupName());
        TextView tv = holder.getView(R.id.tv_carGroupTwoItem_name);
        ImageView iv = holder.getView(R.id.iv_carGroupTwoItem_checked);
        // Binding the selected row permanently sets its bean as checked. The flag stays set after
        // selectedIndex changes, until setSelectedIndex or setSelectedId resets it.
        if (selectedIndex==i){
            bean.setCheck(true);
        }
        // The one flag drives both the text colour and the check image, so both are reset on every
        // bind.
        if (bean.isCheck()){
            tv.setTextColor(Color.parseColor("#FF007AFF"));
            iv.setVisibility(View.VISIBLE);
        }else {
            tv.setTextColor(Color.parseColor("#D9000000"));
            iv.setVisibility(View.GONE);
        }


    }

}
