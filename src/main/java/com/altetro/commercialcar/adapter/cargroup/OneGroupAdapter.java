/*
 * Shows first-level group names and highlights the chosen one through two separate marks. One mark
 * is selectedIndex, a row position set by setSelectedIndex that also decides the row background.
 * The other is each bean's check flag, set by setSelectedId in the same list object that was
 * passed to the superclass. Both setters refresh every row, and convert combines the two marks
 * when choosing the text colour.
 */
package com.altetro.commercialcar.adapter.cargroup;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.common.GlobalKt;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OneGroupAdapter extends CommonAdapter<CarGroupEntity.DataBean> {
    private Context mContext;
    /**
     * -1 matches no position, since positions start at 0, so no row gets the selected background
     * until setSelectedIndex is called.
     */
    private int selectedIndex=-1;
    private List<CarGroupEntity.DataBean> mList;
    private String isOften;


    public OneGroupAdapter(Context context, List<CarGroupEntity.DataBean> datas) {
        super(context, R.layout.item_cargroup_one, datas);
        mList = datas;
    }

    public void setSelectedIndex(int index){
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Checks every bean whose id equals the argument and unchecks all others, so duplicate ids are
     * all checked. A bean with a null id throws NullPointerException, because getId().equals is
     * called on it.
     */
    public void setSelectedId(String id){
        for (int i=0;i<mList.size();i++){
            if (mList.get(i).getId().equals(id)){
                GlobalKt.log("TAG","分组**"+mList.get(i).getId()+"="+id);
                mList.get(i).setCheck(true);
            }else {
                GlobalKt.log("TAG","分组**"+mList.get(i).getId());
                mList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, CarGroupEntity.DataBean bean, int i) {
        TextView tv = holder.getView(R.id.tv_groupOne_name);
        tv.setText(bean.getGroupName());
        // The selectedIndex branch below keeps this colour for unselected rows, so the text colour
        // reflects both selectedIndex and the checked flag.
        if (bean.isCheck()){
            tv.setTextColor(Color.parseColor("#FF007AFF"));
        }
        else {
            tv.setTextColor(Color.parseColor("#D9000000"));
        }
        // The selected position always gets the highlight text and a different background; every
        // other row gets a shared background and a colour taken from its check flag.
        if (selectedIndex==i){
            tv.setTextColor(Color.parseColor("#FF007AFF"));
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            tv.setTextColor(Color.parseColor(bean.isCheck() ? "#FF007AFF" : "#D9000000"));
            tv.setBackgroundColor(Color.parseColor("#FFF7F8F8"));
        }

    }

    public void setOften(String isOften){
        this.isOften=isOften;
    }
}
