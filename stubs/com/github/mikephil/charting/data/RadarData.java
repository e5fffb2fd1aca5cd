// Stand-in for MPAndroidChart's RadarData: the data sets a RadarChart shows and the axis labels.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarData {
    private final List<RadarDataSet> dataSets;
    private final List<String> labels;

    public RadarData(List<RadarDataSet> dataSets, List<String> labels) {
        this.dataSets = dataSets;
        this.labels = labels;
    }

    public List<RadarDataSet> getDataSets() {
        return dataSets;
    }

    public List<String> getLabels() {
        return labels;
    }
}
