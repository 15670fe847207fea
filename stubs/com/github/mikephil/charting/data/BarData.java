// Stand-in for MPAndroidChart (charts): the data a BarChart draws (one data set) and the bar width in x units.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet dataSet;
    private float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
