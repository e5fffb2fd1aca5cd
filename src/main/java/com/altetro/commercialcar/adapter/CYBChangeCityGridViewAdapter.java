/*
 * Feeds a grid of city names. Each cell is a centred TextView built in code with a fixed height,
 * and it is reused through convertView.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** A grid of city names (hot cities in the city pickers), one centred cell per city. */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> cities;

    public CYBChangeCityGridViewAdapter(Context context, List<String> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast is sound only because every cell this adapter creates is a TextView.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // An ARGB string: black at alpha CC, roughly 80% opaque.
            cell.setTextColor(Color.parseColor("#CC000000"));
            // 36 dp turned into pixels by the screen density; for example, density 3.0 gives 108
            // px, and the cast truncates fractions.
            int height = (int) (36 * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        cell.setText(cities.get(position));
        return cell;
    }
}
