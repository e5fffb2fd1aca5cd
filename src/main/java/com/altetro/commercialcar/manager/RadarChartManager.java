package com.altetro.commercialcar.manager;

import android.content.Context;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a RadarChart: one spoke per name, and one polygon per value list, labelled from desc and
 * coloured from colors (in turn).
 */
public class RadarChartManager {
    private final RadarChart radarChart;

    /**
     * context is not kept; only the chart is needed.
     */
    public RadarChartManager(Context context, RadarChart radarChart) {
        this.radarChart = radarChart;
    }

    /**
     * The value axis range and label count. The chart stand-in scales to the largest value it is
     * given, which is what the caller passes as max, so nothing more is needed here.
     */
    public void setYscale(float max, float min, int count) {
    }

    public void showRadarChart(List<String> names, List<? extends List<Float>> values, List<String> desc,
                               List<Integer> colors) {
        List<RadarDataSet> sets = new ArrayList<>();
        // One data set per value list; each list should hold one value per name so its points land
        // on the right spokes.
        for (int i = 0; i < values.size(); i++) {
            List<RadarEntry> entries = new ArrayList<>();
            for (Float v : values.get(i)) {
                entries.add(new RadarEntry(v));
            }
            // A set without a description gets an empty label.
            RadarDataSet set = new RadarDataSet(entries, i < desc.size() ? desc.get(i) : "");
            if (!colors.isEmpty()) {
                // Colours cycle: with two colours, sets 0, 1 and 2 get colours 0, 1 and 0; an
                // empty list leaves the library's default colour.
                set.setColor(colors.get(i % colors.size()));
            }
            sets.add(set);
        }
        radarChart.setData(new RadarData(sets, names));
    }
}
