/*
 * Shows one masked driving licence number per DrivingBean and colours the row at selectedIndex
 * blue and every other row grey. setSelectedIndex only stores the index, so the new colours appear
 * on the next getView calls.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.DrivingBean;
import com.altetro.commercialcar.common.GlobalKt;

import java.util.List;

public class DrivingHorzionView extends BasedAdapter {

    /**
     * -1 matches no position, so every row is grey until an index is set.
     */
    private int selectedIndex = -1;

    public DrivingHorzionView(Context context, List<?> list) {
        super(context, list);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_driving);
        }
        DrivingBean beanItem = (DrivingBean) getList().get(position);
        TextView textView = get(convertView, R.id.tvItemNo);

        // The mask keeps all but the last 15 characters, then eleven asterisks, then the last 4
        // characters; an 18-character number gives 3 + 11 + 4. Values shorter than 15 characters
        // make substring throw.
        String list_num = beanItem.getDriverLicenseNumber();
        GlobalKt.log("", "beanItem------驾驶证号:" + list_num);

        // 驾驶证号显示,中间采用 *显示
        textView.setText(list_num.substring(0, list_num.length() - 15) +
                "***********" +
                list_num.substring(list_num.length() - 4));

        if (selectedIndex == 0) {
            textView.setTextColor(Color.parseColor("#487DFF"));
        } else {
            textView.setTextColor(Color.parseColor("#969696"));
        }

        // The colour chosen here is the one the row keeps: blue only for the selected position.
        if (position == selectedIndex) {
            textView.setTextColor(Color.parseColor("#487DFF"));
        } else {
            textView.setTextColor(Color.parseColor("#969696"));
        }

        return convertView;
    }
}
