/*
 * Turns daily word-count records into bar chart data and sets up the chart that shows them.
 * processChartData drops records whose date is not a real yyyy-MM-dd date, sorts the rest by date,
 * and gives each distinct day of the month a consecutive x position starting at 1. configureChart
 * wraps the entries in a styled data set, and initChart configures the axes, then the style, then
 * sets the data. DateFormatter rebuilds the same day-to-position numbering from rawDates, so the x
 * labels match the bars only while both walk the dates in the same order.
 */
package com.bridabex.nebulanotes.util.ui;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.diary.DailyNoteStat;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 柱状图辅助类：
 * 1. 使用连续的X坐标值映射日期
 * 2. 将连续坐标值格式化为对应的日期标签
 * 3. 根据数据最大值动态设置Y轴最大值
 */
public class BarChartHelper {
    private static final String TAG = "BarChartHelper";
    /**
     * The regex checks only shape and ranges, so "2024-02-30" passes here and is rejected later by
     * the strict parse in isValidDate.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("^\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])$");

    // 常量定义
    private static final int ANIMATION_DURATION = 800;
    private static final float BAR_WIDTH = 0.5f;
    private static final int LABEL_ROTATION = 45;

    /**
     * 图表数据包
     */
    public static class ChartDataPackage {
        /**
         * Index i of entries and of rawDates comes from the same record. maxValue is the largest
         * word count, or 0 when there is no data.
         */
        public final List<BarEntry> entries;
        public final List<String> rawDates;
        public final float maxValue;

        public ChartDataPackage(List<BarEntry> entries, List<String> rawDates, float maxValue) {
            this.entries = entries;
            this.rawDates = rawDates;
            this.maxValue = maxValue;
        }
    }

    /**
     * 处理图表数据（过滤、排序、转换）
     * @param sourceData 原始数据
     * @return 处理后的数据包
     */
    public static ChartDataPackage processChartData(List<DailyNoteStat> sourceData) {
        List<DailyNoteStat> validData = filterAndSortData(sourceData);
        return buildChartData(validData);
    }

    /**
     * 过滤并排序数据
     * @param sourceData 原始数据
     * @return 过滤并排序后的数据
     */
    private static List<DailyNoteStat> filterAndSortData(List<DailyNoteStat> sourceData) {
        return sourceData.stream()
                .filter(stat -> isValidDate(stat.getDate()))
                .sorted(Comparator.comparing(stat -> parseDate(stat.getDate())))
                .collect(Collectors.toList());
    }

    /**
     * 构建图表数据
     * @param validData 有效数据
     * @return 图表数据包
     */
    private static ChartDataPackage buildChartData(List<DailyNoteStat> validData) {
        // 1. 提取所有日期天数
        List<Integer> dayNumbers = validData.stream()
                .map(stat -> extractDay(stat.getDate()))
                .collect(Collectors.toList());

        // 2. 创建天数到连续数字的映射
        Map<Integer, Integer> dayToIndexMap = buildCoordinateMapping(dayNumbers);

        // 3. 转换为连续坐标点
        List<BarEntry> entries = new ArrayList<>();
        List<String> rawDates = new ArrayList<>();
        float maxValue = 0;

        for (int i = 0; i < validData.size(); i++) {
            DailyNoteStat stat = validData.get(i);
            int day = dayNumbers.get(i);
            float totalWords = stat.getTotalWords();

            // For example, dates 2024-10-03, 2024-10-07 and 2024-10-12 give days 3, 7 and 12 and x
            // positions 1, 2 and 3, so the bars sit side by side with no gaps for missing days.
            entries.add(new BarEntry(dayToIndexMap.get(day), totalWords));
            rawDates.add(stat.getDate());
            // With no records maxValue stays 0, and configureAxes then sets the y maximum to 10.
            maxValue = Math.max(maxValue, totalWords);
        }

        return new ChartDataPackage(entries, rawDates, maxValue);
    }

    /**
     * 构建坐标映射
     * @param dayNumbers 日期天数列表
     * @return 天数到连续数字的映射
     */
    private static Map<Integer, Integer> buildCoordinateMapping(List<Integer> dayNumbers) {
        // 使用LinkedHashSet保持插入顺序，去除重复项
        Set<Integer> uniqueDays = new LinkedHashSet<>(dayNumbers);
        Map<Integer, Integer> dayToIndex = new HashMap<>();

        // 创建天数到连续数字（从1开始）的映射
        int index = 1;
        for (Integer day : uniqueDays) {
            // A day already seen keeps its first position, so records from different months with
            // the same day number share one x position.
            dayToIndex.put(day, index++);
        }

        return dayToIndex;
    }

    /**
     * 配置图表数据集
     * @param context 上下文
     * @param entries 数据点
     * @param colorResId 颜色资源ID
     * @return 配置后的BarData
     */
    public static BarData configureChart(Context context, List<BarEntry> entries, int colorResId) {
        // The label fills the string resource with the current year and the unpadded month, not
        // with the dates in entries.
        BarDataSet dataSet = new BarDataSet(entries, String.format(Locale.getDefault(), context.getString(R.string.statistic_write_title),
        DateUtil.getCurrentYear(), DateUtil.getCurrentMonthForSingleDigit()));
        dataSet.setColors(new int[]{ContextCompat.getColor(context, colorResId)});
        dataSet.setValueFormatter(new BarValueFormatter());

        BarData barData = new BarData(dataSet);
        barData.setBarWidth(BAR_WIDTH);
        return barData;
    }

    /**
     * 初始化图表显示
     * @param chart 图表控件
     * @param barData 图表数据
     * @param dataPackage 数据包（用于格式化）
     */
    public static void initChart(BarChart chart, BarData barData, ChartDataPackage dataPackage) {
        // The axes get their formatters before setData, and invalidate then redraws with both in
        // place.
        configureAxes(chart, dataPackage);
        setupChartStyle(chart);

        chart.setData(barData);
        chart.animateY(ANIMATION_DURATION, Easing.EaseInOutQuad);
        chart.invalidate();
    }

    /**
     * 配置坐标轴
     * @param chart 图表控件
     * @param dataPackage 数据包
     */
    private static void configureAxes(BarChart chart, ChartDataPackage dataPackage) {
        XAxis xAxis = chart.getXAxis();

        // X轴基础配置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole positions, which matches the integer keys in
        // DateFormatter's cache.
        xAxis.setGranularity(1f);

        // 使用连续坐标值格式化器
        xAxis.setValueFormatter(new DateFormatter(dataPackage.rawDates));
        xAxis.setLabelRotationAngle(LABEL_ROTATION);
        xAxis.setDrawGridLines(false);

        // Y轴配置
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        // The extra 10 leaves room above the tallest bar, so a top value of 95 words gives an axis
        // maximum of 105.
        yAxis.setAxisMaximum(dataPackage.maxValue + 10);
        yAxis.setValueFormatter(new YAxisFormatter());
        yAxis.setDrawGridLines(false);
    }

    /**
     * 设置图表样式
     * @param chart 图表控件
     */
    private static void setupChartStyle(BarChart chart) {
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setExtraOffsets(10f, 10f, 10f, 10f);
    }

    // -------------------- 自定义格式化器 --------------------

    /**
     * 数值格式化器
     */
    private static class BarValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // Zero bars get no value text, and %.0f rounds, so 12.6 prints as "13".
            return value > 0 ? String.format(Locale.CHINA, "%.0f", value) : "";
        }
    }

    /**
     * Y轴数值格式化器
     */
    private static class YAxisFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            return String.format(Locale.CHINA, "%.0f", value);
        }
    }

    /**
     * 日期格式化器（只显示日期）
     * 连续坐标值 -> 真实日期字符串
     */
    private static class DateFormatter extends ValueFormatter {
        private final SparseArray<String> labelCache = new SparseArray<>();

        public DateFormatter(List<String> dates) {
            // 提取日期天数并按出现顺序创建唯一映射
            Map<Integer, String> uniqueLabels = new LinkedHashMap<>();
            for (String date : dates) {
                int day = extractDay(date);
                // Only the first occurrence of each day is kept, in date order, which repeats the
                // numbering from buildCoordinateMapping.
                if (!uniqueLabels.containsKey(day)) {
                    uniqueLabels.put(day, formatDay(day));
                }
            }

            // 按与 buildCoordinateMapping 相同的连续坐标（从1开始）存储到缓存
            int index = 1;
            for (String label : uniqueLabels.values()) {
                labelCache.put(index++, label);
            }
        }

        @Override
        public String getFormattedValue(float value) {
            // 确保整数查询
            int intValue = (int) value;
            // The cast truncates, so 2.9 reads position 2. Positions without a label, including 0
            // and any past the last day, show an empty string.
            return labelCache.get(intValue, "");
        }

        private String formatDay(int day) {
            return String.format(Locale.CHINA, "%d日", day);
        }
    }

    // -------------------- 工具方法 --------------------

    /**
     * 验证日期格式有效性
     * @param dateStr 日期字符串
     * @return 是否有效
     */
    private static boolean isValidDate(String dateStr) {
        if (!DATE_PATTERN.matcher(dateStr).matches()) return false;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Non-lenient parsing rejects dates that do not exist, such as 2023-02-29, instead of
            // rolling them into the next month.
            sdf.setLenient(false);
            sdf.parse(dateStr);
            return true;
        } catch (ParseException e) {
            Log.w(TAG, "Invalid date format: " + dateStr);
            return false;
        }
    }

    private static Date parseDate(String dateStr) {
        try {
            // A lenient parse is enough here because every date reaching the sort has already
            // passed isValidDate.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date: " + dateStr);
        }
    }

    /**
     * 从日期字符串提取天数
     * @param dateStr 日期字符串 (yyyy-MM-dd)
     * @return 天数
     */
    private static int extractDay(String dateStr) {
        // Returns the third '-' separated field as an int, so "2024-10-07" gives 7. Only dates
        // that passed isValidDate reach this method.
        return Integer.parseInt(dateStr.split("-")[2]);
    }
}
