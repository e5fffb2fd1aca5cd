/*
 * Shows car types in a spinner-style popup, one row per entry, with the row's name and a check
 * mark. Each row is styled from its entity's check flag: checked rows show the check image and one
 * text colour, and unchecked rows hide the image and use another colour.
 */
package com.altetro.commercialcar.widget.popwidow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.carmanage.CarTypeEntity;
import com.altetro.commercialcar.common.GlobalKt;

import java.util.List;

public class CarTypeListPopu extends SpinerPopWindow<CarTypeEntity> {

    private int selectedIndex;
    /**
     * The same list handed to the superclass, kept so setData can read each row's entity by
     * position.
     */
    private List<CarTypeEntity> list;

    //自定义样式
    public CarTypeListPopu(Context context, List<CarTypeEntity> list, int res) {
        super(context, list, res);
        this.list = list;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
    /**
     * Called for each visible row with its holder and adapter position; it must index within list,
     * or get throws.
     */
    @Override
    public void setData(SpinerAdapter.SpinerHolder holder, int position) {
        // Debug log of the row's check flag before binding.
        GlobalKt.log("TAG", "list===" + list.get(position).isTypeIsCheck());
        TextView textKey = holder.getView(R.id.tv_carType_item);
        textKey.setText(list.get(position).getCarTypeName());
        ImageView checkImg = holder.getView(R.id.iv_carType_check);
        // The check flag alone decides styling, so several rows can look selected at once if
        // several entities are flagged.
        if(list.get(position).isTypeIsCheck()){
            checkImg.setVisibility(View.VISIBLE);
            textKey.setTextColor(Color.parseColor("#FFFF753F"));
        }else {
            checkImg.setVisibility(View.GONE);
            textKey.setTextColor(Color.parseColor("#D9000000"));
        }
    }
    
}
