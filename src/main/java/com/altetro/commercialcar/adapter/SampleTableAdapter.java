/*
 * Base adapter for a table view, where subclasses supply each cell's text and layout. getView
 * inflates the layout for a row and column, or reuses the view it is given. It then writes the
 * cell string into that layout's android.R.id.text1 TextView. The literals "yes" and "no" are
 * drawn as a coloured dot instead of text.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetro.commercialcar.view.tableView.BaseTableAdapter;

/**
 * 表格
 */
public abstract class SampleTableAdapter extends BaseTableAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    public SampleTableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final View view;
        // A null convertView means there is nothing to recycle, so the layout that
        // getLayoutResource returns for this cell is inflated.
        if (convertView == null) {
            view = inflater.inflate(getLayoutResource(row, column), parent, false);
        } else {
            view = convertView;
        }

        final String text = getCellString(row, column);
        final TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // "yes" shows a blue dot and "no" a grey one. Any other string is shown as given.
        if ("yes".equals(text)) {
            textView.setText("●");
            textView.setTextColor(Color.parseColor("#2A67FF"));
        } else if ("no".equals(text)) {
            textView.setText("●");
            textView.setTextColor(Color.parseColor("#D8D8D8"));
        } else {
            textView.setText(text);
        }

        return view;
    }

    private void setImageView(View view, int imageResource) {
        final ImageView imageView = (ImageView) view.findViewById(android.R.id.icon1);
        imageView.setImageResource(imageResource);
    }

    /**
     * Text for a cell. It is compared against "yes" and "no" before display.
     */
    public abstract String getCellString(int row, int column);

    /**
     * Layout resource for a cell, used only when a new view must be inflated. It must contain a
     * TextView with id android.R.id.text1.
     */
    public abstract int getLayoutResource(int row, int column);

    public abstract int getCellImage(int row, int column);

}
