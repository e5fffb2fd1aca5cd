/*
 * Binds a flat list of ChildCarBean entries to rows that show each entry's name and year, using
 * BasedAdapter for the list, inflation and view lookup.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.ChildCarBean;

import java.util.List;

public class SelectBrandThirdAdapter extends BasedAdapter {

    public SelectBrandThirdAdapter(Context context, List<? extends Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_third_child);
        }
        TextView childName = get(convertView, R.id.tv_third_child_name);
        TextView childYear = get(convertView, R.id.tv_third_year);

        // The list is typed loosely, so each element is cast to ChildCarBean here; any other
        // element type fails with a ClassCastException when its row is bound.
        childName.setText(((ChildCarBean) getList().get(position)).getName());
        childYear.setText(((ChildCarBean) getList().get(position)).getYear());
        return convertView;
    }
}
