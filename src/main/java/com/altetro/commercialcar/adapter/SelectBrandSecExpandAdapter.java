/*
 * Feeds an expandable list whose groups are CarBrandSecChild headers and whose children are the
 * ChildCarBean entries in each header's getChildCarList. The list and context go to
 * BasedExpandableListAdapter, and this class relies on its getList, getGroup, inflate and get for
 * data access, layout inflation and view lookup.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CarBrandSecChild;
import com.altetro.commercialcar.bean.ChildCarBean;

import java.util.List;

public class SelectBrandSecExpandAdapter extends BasedExpandableListAdapter {

    public SelectBrandSecExpandAdapter(List<CarBrandSecChild> list, Context context) {
        super(list, context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled: the header layout is inflated only when no reused view is passed in,
        // and the text is rebound every time.
        if (convertView == null) {
            convertView = inflate(R.layout.item_second_headname);
        }
        TextView tv = get(convertView, R.id.tv_headName);
        CarBrandSecChild carBrandSecChild = (CarBrandSecChild) getGroup(groupPosition);
        tv.setText(carBrandSecChild.getHeadName());
        // Marking the header clickable makes it take its own taps, so the list does not receive
        // the tap on this group.
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_second_child);
        }
        ChildCarBean child = (ChildCarBean) getChild(groupPosition, childPosition);
        TextView childName = get(convertView, R.id.tv_second_child_name);
        childName.setText(child.getName());
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every base-list element is cast to CarBrandSecChild, and each group's child list must be
        // non-null; getChildrenCount reads the same list, so child positions stay within its size.
        CarBrandSecChild carBrandSecChild = (CarBrandSecChild) getList().get(groupPosition);
        return carBrandSecChild.getChildCarList().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        CarBrandSecChild carBrandSecChild = (CarBrandSecChild) getList().get(groupPosition);
        return carBrandSecChild.getChildCarList().size();
    }

}
