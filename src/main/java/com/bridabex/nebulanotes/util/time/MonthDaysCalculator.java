package com.bridabex.nebulanotes.util.time;

import java.util.Calendar;

public class MonthDaysCalculator {

    // 某年某月（1-12）的天数
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the month's first day in a grid that starts on Monday: Monday gives 1, Sunday 7.
     */
    public static int getFirstDayOfMonthAsNumber(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Calendar counts Sunday as 1 and Saturday as 7.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }
}
