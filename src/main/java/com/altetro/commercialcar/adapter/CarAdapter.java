/*
 * Lists CarInfoBean rows in alphabetical groups; each row shows a name and a logo, and a catalog
 * label appears only on the first row of its letter group. Sections are the character codes of the
 * sort letters. getPositionForSection scans the list to find the first row of a section, so every
 * bound row costs a linear scan.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.CarInfoBean;
import com.altetro.commercialcar.utils.ImageLoaderUtils;

import java.util.List;

public class CarAdapter extends BasedAdapter implements SectionIndexer {
    public CarAdapter(Context context, List<? extends Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows must be CarInfoBean, or the cast fails.
        CarInfoBean bean = (CarInfoBean) getList().get(position);
        if (convertView == null) {
            convertView = inflate(R.layout.item_carlist);
        }
        ((TextView) get(convertView, R.id.tv_carName)).setText(bean.getName());
        // The URL gets an "http:" prefix, so getImageUrl is expected to start at the "//host"
        // part.
        ImageLoaderUtils.showImage((ImageView) get(convertView, R.id.item_car_logo), "http:" + bean.getImageUrl(), R.mipmap.moren, R.mipmap.moren);
        TextView tvCatalog = get(convertView, R.id.tv_selectBrand_catalog);
        int Section = getSectionForPosition(position);
        // Example: with sort letters A, B, B at positions 0 to 2, position 2 has section 'B' (66)
        // and the first match is 1, so its header is hidden; position 1 shows "B".
        if (position == getPositionForSection(Section)) {
            tvCatalog.setVisibility(View.VISIBLE);
            tvCatalog.setText(bean.getSortLetters());
        } else {
            tvCatalog.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the code of the first sort letter unchanged, with no case change; an empty
        // string throws.
        return ((CarInfoBean)getList().get(position)).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Compares the uppercased first letter with the section code; returns -1 when no row
            // matches.
            if (((CarInfoBean)getList().get(i)).getSortLetters().toUpperCase().charAt(0) == section)
                return i;
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
