package com.altetro.commercialcar.view.tableView;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the cells of a {@link TableFixHeaders}. Rows and columns count from 0; row -1 is the
 * fixed header row, column -1 the fixed header column, and (-1, -1) the corner cell.
 */
public abstract class BaseTableAdapter {

    /**
     * Counts leave out the header row and header column.
     */
    public abstract int getRowCount();

    public abstract int getColumnCount();

    /**
     * TableFixHeaders always passes a null convertView.
     */
    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    /** Width in px of a column (-1: the header column). */
    public abstract int getWidth(int column);

    /** Height in px of a row (-1: the header row). */
    public abstract int getHeight(int row);

    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();
}
