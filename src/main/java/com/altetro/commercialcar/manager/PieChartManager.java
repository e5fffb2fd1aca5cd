/*
 * Wraps one PieChart and replaces its data in a single call: the values set the slice count, names
 * label slices by index, and colors go to the data set as one list.
 */
package com.altetro.commercialcar.manager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/** Fills a PieChart: one slice per value, labelled and coloured from the matching lists. */
public class PieChartManager {
    private final PieChart pieChart;

    public PieChartManager(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    public void setPieChart(List<String> names, List<Float> values, List<Integer> colors) {
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // A value with no matching name gets a blank label, and extra names are ignored; for
            // example, 3 values and 2 names give labels a, b and empty.
            entries.add(new PieEntry(values.get(i), i < names.size() ? names.get(i) : ""));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        pieChart.setData(new PieData(dataSet));
    }
}
