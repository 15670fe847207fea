/*
 * Limits ad viewing to at most five views in any rolling ten-minute span and reports how long a
 * user must wait. Each view is stored as a millisecond timestamp in a comma-separated
 * SharedPreferences string, parsed into a list on every read and rewritten on every record. A
 * stored yyyyMMdd date clears that string whenever the local day changes; canWatchAd and
 * recordAdWatched run this check first, and getRemainingCoolDownTime runs it through canWatchAd.
 * The status text, remaining time and window count all build on canWatchAd and the parsed list.
 */
package com.bridabex.nebulanotes.util.ad;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.nebulanotes.R;
import com.common.widget.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdCoolDownManager {
    //滑动时间窗口
    private static final long TIME_WINDOW_MILLIS = 10 * 60 * 1000;

    //最大查看次数（5次）
    private static final int MAX_COUNT_IN_WINDOW = 5;

    //SharedPreferences的键：当前日期
    private static final String KEY_TODAY_DATE = "ad_today_date";

    //SharedPreferences的键：当日观看时间戳列表
    private static final String KEY_WATCH_TIMES = "ad_watch_times";

    private final SharedPreferencesUtil sharedPreferencesUtil;
    private final Context context;

    //单例模式相关：volatile修饰，确保多线程下可见性
    private static volatile AdCoolDownManager instance;

    //私有构造：初始化SharedPreferences工具类
    private AdCoolDownManager(Context context) {
        // Preferences use the application context, while the passed context is kept for the string
        // resource lookup in getCoolDownStatus.
        this.sharedPreferencesUtil = new SharedPreferencesUtil(context.getApplicationContext());
        this.context = context;
    }

    //获取单例实例（双重检查锁，线程安全）
    public static AdCoolDownManager getInstance(Context context) {
        // Only the first caller's context builds the instance; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            synchronized (AdCoolDownManager.class) {
                if (instance == null) {
                    instance = new AdCoolDownManager(context);
                }
            }
        }
        return instance;
    }

    //检查是否可以观看广告
    public boolean canWatchAd() {
        //检查并重置当日数据
        checkAndResetDailyData();
        //当前时间戳
        long currentTime = System.currentTimeMillis();

        //滑动时间窗口起始时间（当前时间前10分钟）
        long windowStartTime = currentTime - TIME_WINDOW_MILLIS;

        //获取时间窗口内的观看次数
        int watchCountInWindow = getWatchCountInTimeWindow(windowStartTime);

        //判断：时间窗口内观看次数 < 最大限制次数，则可观看
        return watchCountInWindow < MAX_COUNT_IN_WINDOW;
    }

    //记录广告观看
    public void recordAdWatched() {
        //检查并重置当日数据
        checkAndResetDailyData();

        //当前时间戳
        long currentTime = System.currentTimeMillis();

        //1. 读取当日原有观看时间列表
        List<Long> watchTimeList = getWatchTimeList();
        //2. 添加当前时间戳
        watchTimeList.add(currentTime);
        //3. 清理时间窗口外的旧记录
        cleanExpiredWatchTimes(watchTimeList);
        //4. 重新保存更新后的列表
        saveWatchTimeList(watchTimeList);
    }

    //获取剩余冷却时间（毫秒）—— 用于展示“还需等待X分钟X秒”
    public long getRemainingCoolDownTime() {
        if (canWatchAd()) {
            return 0;
        }

        //读取列表
        List<Long> watchTimeList = getWatchTimeList();
        if (watchTimeList.isEmpty()) {
            return 0;
        }

        //倒数第五条记录的时间戳
        int watchCount = watchTimeList.size();
        // Reaching here means canWatchAd found at least five in-window entries, so the index is
        // not negative; because entries are appended in time order, it picks the oldest of the
        // last five, e.g. six entries give index 1.
        long fifthLastWatchTime = watchTimeList.get(watchCount - MAX_COUNT_IN_WINDOW);

        //还需等待时间 = 倒数第五条记录时间 + 10分钟 - 当前时间
        long needWaitUntilTime = fifthLastWatchTime + TIME_WINDOW_MILLIS;
        long currentTime = System.currentTimeMillis();
        // The block lifts once that entry leaves the window, e.g. an entry at 1,000,000 with now
        // at 1,300,000 gives 1,600,000 − 1,300,000 = 300,000 ms.
        return Math.max(0, needWaitUntilTime - currentTime);
    }

    //获取格式化的冷却状态（用于Toast/提示）
    public String getCoolDownStatus() {
        long remainingTime = getRemainingCoolDownTime();
        // An empty string means no wait is needed.
        if (remainingTime == 0) {
            return "";
        }

        long remainingMinutes = remainingTime / (1000 * 60);
        // For example, 95,000 ms splits into 1 minute and 35 seconds.
        long remainingSeconds = (remainingTime % (1000 * 60)) / 1000;
        return String.format(context.getString(R.string.ad_cool_down_3), remainingMinutes, remainingSeconds);
    }

    //获取指定时间窗口内的观看次数
    public int getWatchCountInTimeWindow(long windowStartTime) {
        List<Long> watchTimeList = getWatchTimeList();
        int count = 0;
        for (Long watchTime : watchTimeList) {
            // The boundary is inclusive, so an entry exactly ten minutes old still counts.
            if (watchTime >= windowStartTime) {
                count++;
            }
        }
        return count;
    }

    //获取当日总观看次数
    public int getTodayWatchCount() {
        // Entries are pruned to the window on each record, so this counts only what survived the
        // last recording, not every view of the day.
        return getWatchTimeList().size();
    }

    //检查并重置当日数据（每日自动清空）
    private void checkAndResetDailyData() {
        String todayDateStr = getTodayDateString();
        //读取存储的日期
        String storedDate = sharedPreferencesUtil.getString(KEY_TODAY_DATE, "");

        //日期不一致：清空上一日数据
        if (!todayDateStr.equals(storedDate)) {
            // On first use the stored date is empty, so this also initialises both keys.
            sharedPreferencesUtil.putString(KEY_TODAY_DATE, todayDateStr);
            sharedPreferencesUtil.putString(KEY_WATCH_TIMES, "");
        }
    }

    //获取当日观看时间戳列表
    private List<Long> getWatchTimeList() {
        List<Long> watchTimeList = new ArrayList<>();
        //读取存储的字符串（格式：时间戳1,时间戳2,时间戳3）
        String watchTimesStr = sharedPreferencesUtil.getString(KEY_WATCH_TIMES, "");

        //非空则解析为列表
        if (!TextUtils.isEmpty(watchTimesStr)) {
            //按“,”分割字符串
            String[] timeArr = watchTimesStr.split(",");
            for (String timeStr : timeArr) {
                try {
                    // A malformed token is skipped, so one bad entry does not lose the rest.
                    watchTimeList.add(Long.parseLong(timeStr));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return watchTimeList;
    }

    //保存观看时间戳列表
    private void saveWatchTimeList(List<Long> watchTimeList) {
        StringBuilder sb = new StringBuilder();

        //拼接时间戳，用“,”分隔
        for (int i = 0; i < watchTimeList.size(); i++) {
            sb.append(watchTimeList.get(i));
            // The separator is left off after the last item; an empty list saves an empty string,
            // which reads back as an empty list.
            if (i != watchTimeList.size() - 1) {
                sb.append(",");
            }
        }

        //存储拼接后的字符串
        sharedPreferencesUtil.putString(KEY_WATCH_TIMES, sb.toString());
    }

    //清理时间窗口外的旧记录
    private void cleanExpiredWatchTimes(List<Long> watchTimeList) {
        // Pruning uses a fresh clock reading rather than the caller's timestamp, which only
        // matters if the two differ by milliseconds.
        long windowStartTime = System.currentTimeMillis() - TIME_WINDOW_MILLIS;

        //移除早于窗口起始时间的记录
        watchTimeList.removeIf(watchTime -> watchTime < windowStartTime);
    }

    //获取当前日期字符串（用于检测跨天）
    private String getTodayDateString() {
        // The date uses the device's default time zone, so the list clears at local midnight even
        // in the middle of a window.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date());
    }
}
