/*
 * Formats the current date and time in several patterns, reshapes date-time strings such as
 * "2024-11-15T00:00:00" into a date or a space-separated form, and builds calendar data for the
 * current month. getDaysOfMonth reads the current year and month through getCurrentYearMonth and
 * the two parse methods, then asks MonthDaysCalculator for the day count and the number of leading
 * blanks. formatAlbumDate parses the same T-separated form and labels it against today and
 * yesterday, after resetTimeToZero has stripped the time fields. Every method is static and builds
 * its own formatter, so no state is shared between calls.
 */
package com.bridabex.nebulanotes.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    /**
     * Reads the clock in the default time zone, with HH as the 24-hour field, so 3:05:09 pm on 15
     * November 2024 gives "2024-11-15 15:05:09".
     */
    public static String getCurrentTime() {
        // 获取当前时间
        final Calendar calendar = Calendar.getInstance();
        // 定义日期格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                                 Locale.getDefault());
        // 格式化当前时间
        return dateFormat.format(calendar.getTime());
    }
    public static String convertServerTime(String time) {
        // 将服务器传回的时间格式为 "yyyy-MM-ddTHH:mm:ss"
        // 转换为 "yyyy-MM-dd HH:mm:ss"
        String formattedTime = time;
        // replace changes every "T", so "2024-11-15T08:30:00" becomes "2024-11-15 08:30:00". Input
        // without a T comes back unchanged, and a null time throws NullPointerException at
        // contains.
        if (time.contains("T")) {
            formattedTime = time.replace("T", " ");
        }
        return formattedTime;
    }
    public static String formatVipExpireTime(String vipExpireTime) {
        // The date comes from getDateFromDateTime, so null or too-short input shows today's date
        // after the prefix instead of failing.
        return "VIP有效期至：" + getDateFromDateTime(vipExpireTime);
    }
    public static String getCurrentYearMonthDay() {
        // 获取当前时间
        final Calendar calendar = Calendar.getInstance();
        // 定义日期格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                                                                 Locale.getDefault());
        // 格式化当前时间
        return dateFormat.format(calendar.getTime());
    }
    public static String getCurrentYearMonth() {
        // 获取当前时间
        final Calendar calendar = Calendar.getInstance();
        // 定义日期格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM",
                                                                 Locale.US);
        // 格式化当前时间
        return dateFormat.format(calendar.getTime());
    }

    public static String getCurrentYearMonth2() {
        // 获取当前时间
        final Calendar calendar = Calendar.getInstance();
        // 定义日期格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM",
                                                                 Locale.getDefault());
        // 格式化当前时间
        return dateFormat.format(calendar.getTime());
    }
    public static String getCurrentYear() {
        // 获取当前时间
        final Calendar calendar = Calendar.getInstance();
        // 定义日期格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy",
                                                                 Locale.getDefault());
        // 格式化当前时间
        return dateFormat.format(calendar.getTime());
    }

    public static String getCurrentMonth() {
        // 获取当前时间
        final Calendar calendar = Calendar.getInstance();
        // 定义日期格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM",
                                                                 Locale.getDefault());
        // 格式化当前时间
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Pattern "M" adds no leading zero, so March gives "3" and October "10". configureChart uses
     * it in the chart label.
     */
    public static String getCurrentMonthForSingleDigit() {
        // 获取当前时间
        final Calendar calendar = Calendar.getInstance();
        // 定义日期格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("M",
                                                                 Locale.getDefault());
        // 格式化当前时间
        return dateFormat.format(calendar.getTime());
    }

    // 从字符串（如 "2024-10"）解析出年
    public static int parseYearFromYearMonth(String yearMonth) {
        // "2024-10" yields 2024, and a non-numeric first part throws NumberFormatException.
        String[] parts = yearMonth.split("-");
        return Integer.parseInt(parts[0]);  // 返回年份
    }

    // 从字符串（如 "2024-10"）解析出月
    public static int parseMonthFromYearMonth(String yearMonth) {
        // Without a '-' there is no parts[1], and the call throws ArrayIndexOutOfBoundsException.
        String[] parts = yearMonth.split("-");
        return Integer.parseInt(parts[1]);  // 返回月份
    }

    /**
     * 获取当前月份的所有天数
     * @return List<String> 当前月份的所有天（"yyyy-MM-dd"）
     */
    public static List<String> getDaysOfMonth() {
        List<String> days = new ArrayList<>();

        String yearMonth = getCurrentYearMonth();

        int year = parseYearFromYearMonth(yearMonth);
        int month = parseMonthFromYearMonth(yearMonth);
        int daysInMonth = MonthDaysCalculator.getDaysInMonth(year, month);
        int firstDayOfMonthAsNumber = MonthDaysCalculator.getFirstDayOfMonthAsNumber(year, month);
        // Adds firstDayOfMonthAsNumber minus one empty strings ahead of day 1, so a value of 3
        // puts the first date at index 2. A value of 1 or less adds none.
        for (int i = 0; i < firstDayOfMonthAsNumber - 1; i++) {
            days.add("");
        }

        // 将当前月份的所有天添加到 List
        // 将 day 格式化为 "yyyy-MM-dd"
        for (int day = 1; day <= daysInMonth; day++) {
            // Locale.US keeps the digits ASCII whatever the default locale is. For example,
            // year 2024, month 10 and day 5 give "2024-10-05".
            String dayStr = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
            days.add(dayStr);
        }


        return days;
    }

    public static String getDateFromDateTime(String dateTime) {
        // Expected format: 2024-11-15T00:00:00
        // Output format: 2024-11-15
        if (dateTime == null || dateTime.length() < 10) {
            // Longer input is cut to its first ten characters, with no check that they form a
            // date.
            return getCurrentYearMonthDay();
        }
        return dateTime.substring(0, 10); // Returns yyyy-MM-dd
    }
    public static String formatAlbumDate(String albumDate) {
        try {
            // 将 `albumDate` 转换为 `Date` 对象
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                                                                Locale.getDefault());
            // parse reads from the start and ignores trailing text, so anything after the seconds
            // is dropped. Text that does not match from the start throws ParseException, and the
            // input is then returned as given.
            Date date = inputFormat.parse(albumDate);

            if (date != null) {
                // 将 `date` 转换为 `Calendar` 对象
                Calendar inputCalendar = Calendar.getInstance();
                inputCalendar.setTime(date);
                // Both calendars are cut to midnight so that equals compares days only. Without
                // this, an earlier time today would never equal the current moment.
                resetTimeToZero(inputCalendar);

                // 获取当前日期
                Calendar todayCalendar = Calendar.getInstance();
                resetTimeToZero(todayCalendar);

                // 获取昨天的日期
                Calendar yesterdayCalendar = (Calendar) todayCalendar.clone();
                yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);

                // 根据日期对比结果返回格式化后的字符串
                if (inputCalendar.equals(todayCalendar)) {
                    return new SimpleDateFormat("今天 MM月dd日", Locale.getDefault()).format(date);
                } else if (inputCalendar.equals(yesterdayCalendar)) {
                    return new SimpleDateFormat("昨天 MM月dd日", Locale.getDefault()).format(date);
                } else {
                    return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date);
                }
            }
        } catch (ParseException ignored) {
            // 如果格式化错误，返回原始日期字符串
        }
        return albumDate;
    }

    // 辅助方法：将 Calendar 的时间部分归零
    private static void resetTimeToZero(Calendar calendar) {
        // HOUR_OF_DAY, not HOUR, so afternoon times are also set to midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
