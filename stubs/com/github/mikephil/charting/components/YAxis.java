// Stand-in for MPAndroidChart (charts): a vertical axis (left or right of the bars).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
