// Stand-in for MPAndroidChart (charts): a View that draws one bar data set with Canvas - bars,
// value labels, X and Y axis labels, grid lines, legend and description - and animates the bars
// growing with animateY.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * There is no touch handling, so bars are not highlighted on tap and the chart cannot be zoomed or
 * dragged, unlike the MPAndroidChart BarChart.
 */
public class BarChart extends View {

    /**
     * Every axis gets about six labels; MPAndroidChart reads the count from the axis, which has
     * six by default.
     */
    private static final int LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private BarData data;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float phaseY = 1f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Extra space (dp) around the drawing area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    /** Lets the bars grow from the bottom over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntries() == null || set.getEntries().isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(dp(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        List<BarEntry> entries = set.getEntries();

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (BarEntry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        xMin -= data.getBarWidth() / 2f;
        xMax += data.getBarWidth() / 2f;
        if (axisLeft.getAxisMinimum() != null) yMin = axisLeft.getAxisMinimum();
        if (axisLeft.getAxisMaximum() != null) yMax = axisLeft.getAxisMaximum();
        // The y range always holds zero and ends exactly at the data or at the set minimum and
        // maximum, so no headroom is added, while the MPAndroidChart y axis adds 10% of the range
        // by default.
        if (yMax <= yMin) yMax = yMin + 1f;

        float labelSize = dp(10);
        float left = getPaddingLeft() + dp(extraLeft);
        float top = getPaddingTop() + dp(extraTop);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom);

        // legend: coloured square and data set label under everything else
        String legend = set.getLabel();
        if (legend != null && !legend.isEmpty()) {
            textPaint.setTextSize(labelSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.BLACK);
            barPaint.setColor(set.getColor(0));
            float form = dp(8);
            canvas.drawRect(left, bottom - labelSize / 2f - form / 2f, left + form, bottom - labelSize / 2f + form / 2f, barPaint);
            canvas.drawText(legend, left + form + dp(4), bottom - textPaint.descent(), textPaint);
            bottom -= labelSize + dp(6);
        }
        if (description.isEnabled()) {
            textPaint.setTextSize(dp(8));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(description.getText(), right, bottom - textPaint.descent(), textPaint);
        }

        textPaint.setTextSize(labelSize);
        List<Float> yValues = axisValues(axisLeft, yMin, yMax);
        float yLabelWidth = 0f;
        for (float v : yValues) {
            yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(format(axisLeft.getValueFormatter(), v)));
        }
        if (axisLeft.isEnabled()) left += yLabelWidth + dp(5);
        if (axisRight.isEnabled()) right -= yLabelWidth + dp(5);

        List<Float> xValues = axisValues(xAxis, xMin, xMax);
        float xLabelHeight = 0f;
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        Rect bounds = new Rect();
        for (float v : xValues) {
            String label = format(xAxis.getValueFormatter(), v);
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            float h = (float) (Math.abs(bounds.width() * Math.sin(angle)) + Math.abs(labelSize * Math.cos(angle)));
            xLabelHeight = Math.max(xLabelHeight, h);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= xLabelHeight + dp(5);
            } else {
                top += xLabelHeight + dp(5);
            }
        }
        textPaint.setTextSize(dp(9));
        top += textPaint.getFontSpacing();
        if (right <= left || bottom <= top) {
            return;
        }

        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, barPaint);
        }

        // grid lines and axis lines
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xValues) {
                float px = mapX(v, xMin, xMax, left, right);
                canvas.drawLine(px, top, px, bottom, linePaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : yValues) {
                float py = mapY(v, yMin, yMax, top, bottom);
                canvas.drawLine(left, py, right, py, linePaint);
            }
        }
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, y, right, y, linePaint);
        }
        if (axisLeft.isEnabled()) canvas.drawLine(left, top, left, bottom, linePaint);
        if (axisRight.isEnabled()) canvas.drawLine(right, top, right, bottom, linePaint);

        // bars and the value over each bar
        float zero = mapY(Math.max(yMin, Math.min(0f, yMax)), yMin, yMax, top, bottom);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float barLeft = mapX(e.getX() - data.getBarWidth() / 2f, xMin, xMax, left, right);
            float barRight = mapX(e.getX() + data.getBarWidth() / 2f, xMin, xMax, left, right);
            float barTop = zero + (mapY(Math.min(e.getY(), yMax), yMin, yMax, top, bottom) - zero) * phaseY;
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(barLeft, Math.min(barTop, zero), barRight, Math.max(barTop, zero), barPaint);
            String value = format(set.getValueFormatter(), e.getY());
            if (!value.isEmpty()) {
                // The value sits above the bar's top edge, or above the zero line for a negative
                // bar, whereas MPAndroidChart puts a negative bar's value below the bar.
                canvas.drawText(value, (barLeft + barRight) / 2f, Math.min(barTop, zero) - textPaint.descent() - dp(2), textPaint);
            }
        }

        // axis labels
        textPaint.setTextSize(labelSize);
        if (axisLeft.isEnabled() || axisRight.isEnabled()) {
            for (float v : yValues) {
                // The right axis repeats the left axis's range, formatter and granularity, and its
                // own settings other than isEnabled are not read; MPAndroidChart labels each axis
                // by its own settings.
                String label = format(axisLeft.getValueFormatter(), v);
                float py = mapY(v, yMin, yMax, top, bottom) + labelSize / 3f;
                if (axisLeft.isEnabled()) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, left - dp(5), py, textPaint);
                }
                if (axisRight.isEnabled()) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, right + dp(5), py, textPaint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            textPaint.setTextAlign(xAxis.getLabelRotationAngle() == 0f ? Paint.Align.CENTER : Paint.Align.LEFT);
            for (float v : xValues) {
                float px = mapX(v, xMin, xMax, left, right);
                float py = atBottom ? bottom + dp(5) + labelSize : top - dp(5);
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), px, py - labelSize / 2f);
                canvas.drawText(format(xAxis.getValueFormatter(), v), px, py, textPaint);
                canvas.restore();
            }
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static float mapX(float x, float xMin, float xMax, float left, float right) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private static float mapY(float y, float yMin, float yMax, float top, float bottom) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private static String format(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.format(Locale.getDefault(), "%.1f", value);
    }

    /** About LABEL_COUNT evenly spaced label positions on a rounded interval, never closer than the granularity. */
    private static List<Float> axisValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        double interval = roundToNextSignificant((max - min) / (double) LABEL_COUNT);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        if (interval <= 0 || Double.isNaN(interval) || Double.isInfinite(interval)) {
            values.add(min);
            return values;
        }
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-6; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private static double roundToNextSignificant(double number) {
        if (number == 0 || Double.isNaN(number) || Double.isInfinite(number)) {
            return 0;
        }
        double d = Math.ceil(Math.log10(Math.abs(number)));
        double magnitude = Math.pow(10, 1 - (int) d);
        return Math.round(number * magnitude) / magnitude;
    }
}
