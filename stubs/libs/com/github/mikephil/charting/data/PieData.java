// Small stand-in for com.github.mikephil.charting.data.PieData from the MPAndroidChart library,
// which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.data;

/**
 * Holds the chart's data set. The stand-in chart draws no value texts, so their size and colour
 * are not used.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
