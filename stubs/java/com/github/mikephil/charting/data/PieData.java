// Stand-in for MPAndroidChart's PieData (library not served here): keeps its one data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {
    private PieDataSet dataSet;

    public void setDataSet(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
