/*
 * Accumulates time spent between onStart and onStop for the current day in shared preferences.
 * onStart stores a start timestamp and clears the total when the stored date is not today. onStop
 * adds the elapsed milliseconds to the total and removes the timestamp. Because every value lives
 * under the three preference keys, the total carries over between instances.
 */
package com.bridabex.nebulanotes.util.time;

import android.content.Context;

import com.common.widget.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTracker {
    private static final String KEY_TOTAL_TIME_TODAY = "total_time_today";
    private static final String KEY_LAST_DATE = "last_date";
    private static final String KEY_START_TIME = "start_time";

    private final SharedPreferencesUtil sharedPreferences;
    private final SimpleDateFormat dateFormat;

    public TimeTracker(Context context) {
        this.sharedPreferences = new SharedPreferencesUtil(context);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public void onStart() {
        long currentTime = System.currentTimeMillis();
        sharedPreferences.putLong(KEY_START_TIME, currentTime);
        checkAndResetDailyTotalTime();
    }

    public void onStop() {
        long startTime = sharedPreferences.getLong(KEY_START_TIME, 0);
        // A missing start (default 0) means onStart has not run or onStop already ran, so repeated
        // onStop calls add nothing.
        if (startTime > 0) {
            long duration = System.currentTimeMillis() - startTime;
            long totalTimeToday = sharedPreferences.getLong(KEY_TOTAL_TIME_TODAY, 0);
            totalTimeToday += duration;
            sharedPreferences.putLong(KEY_TOTAL_TIME_TODAY, totalTimeToday);
            sharedPreferences.remove(KEY_START_TIME);
        }
    }

    public long getTotalTimeToday() {
        return sharedPreferences.getLong(KEY_TOTAL_TIME_TODAY, 0);
    }

    public long getTotalTimeTodayInMinutes() {
        // Integer division truncates, so 119999 ms gives 1 minute.
        return sharedPreferences.getLong(KEY_TOTAL_TIME_TODAY, 0) / (60 * 1000);
    }

    public long getTotalTimeTodayInSecond(){
        return sharedPreferences.getLong(KEY_TOTAL_TIME_TODAY, 0) / 1000;
    }
    public void resetTotalTimeToday() {
        sharedPreferences.putLong(KEY_TOTAL_TIME_TODAY, 0);
    }

    private void checkAndResetDailyTotalTime() {
        String lastDate = sharedPreferences.getString(KEY_LAST_DATE, "");
        String currentDate = dateFormat.format(new Date());

        // The empty default never equals a formatted date, so the first run also resets the total
        // and records today.
        if (!lastDate.equals(currentDate)) {
            resetTotalTimeToday();
            sharedPreferences.putString(KEY_LAST_DATE, currentDate);
        }
    }
}
