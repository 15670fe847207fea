/*
 * Turns BigDecimal amounts and T-separated timestamp strings into display text. Each number method
 * returns whole values as plain integer digits with no grouping. Other values go through a
 * fixed-decimal DecimalFormat using the default locale's symbols. The two time methods reparse the
 * timestamp and return the input unchanged when it doesn't parse.
 */
package com.bridabex.nebulanotes.util.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

    /**
     * A null price throws NullPointerException. Values with a fractional part get grouping and one
     * decimal, rounded half-even by DecimalFormat. So 1234.56 becomes "1,234.6" and 0.04 becomes
     * "0.0", while 1200.00 becomes "1200".
     */
    public static String formatPrice(BigDecimal price) {
        String pattern;
        // 直接使用 stripTrailingZeros() 判断
        if (price.stripTrailingZeros().scale() <= 0) {
            return price.toBigInteger().toString();
        }
        pattern = "#,##0.0";

        DecimalFormat decimalFormat = new DecimalFormat(pattern,
                new DecimalFormatSymbols(Locale.getDefault()));
        return decimalFormat.format(price);
    }

    /**
     * "#.00" keeps two decimals but has no grouping and no forced integer digit, so 0.5 gives
     * ".50" and 1234.5 gives "1234.50".
     */
    public static String formatSpace(BigDecimal space) {
        String pattern;
        // 直接使用 stripTrailingZeros() 判断
        if (space.stripTrailingZeros().scale() <= 0) {
            return space.toBigInteger().toString();
        }
        pattern = "#.00";

        DecimalFormat decimalFormat = new DecimalFormat(pattern,
                new DecimalFormatSymbols(Locale.getDefault()));
        return decimalFormat.format(space);
    }

    /**
     * Same as formatPrice but with two decimals, so 1234.5 becomes "1,234.50".
     */
    public static String formatPrice2(BigDecimal price) {
        String pattern;
        // 直接使用 stripTrailingZeros() 判断
        if (price.stripTrailingZeros().scale() <= 0) {
            return price.toBigInteger().toString();
        }
        pattern = "#,##0.00";

        DecimalFormat decimalFormat = new DecimalFormat(pattern,
                new DecimalFormatSymbols(Locale.getDefault()));
        return decimalFormat.format(price);
    }

    /**
     * Formatters are created on each call because SimpleDateFormat keeps mutable state.
     * parse(String) only needs a leading match, so trailing text such as fractional seconds is
     * ignored.
     */
    public static String formatTime(String dateTime) {
        // 定义输入日期的格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // 定义输出日期的格式
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            // 将输入的字符串解析为 Date 对象
            Date date = inputFormat.parse(dateTime);
            // 将 Date 对象格式化为输出的字符串
            return outputFormat.format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * Drops the time part, using the same parsing and fallback as formatTime.
     */
    public static String formatTimeToDay(String dateTime) {
        // 定义输入日期的格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // 定义输出日期的格式
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            // 将输入的字符串解析为 Date 对象
            Date date = inputFormat.parse(dateTime);
            // 将 Date 对象格式化为输出的字符串
            return outputFormat.format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
