/*
 * Builds a per-day view of diary statistics for the days DateUtil.getDaysOfMonth returns.
 * processStatList indexes query results by date, and mergeData rebuilds the list with one fresh
 * entry per day, copying counts from that index. initData fills a placeholder list, and
 * calculateTotals sums the list.
 */
package com.bridabex.nebulanotes.util.statistic;

import com.bridabex.nebulanotes.entitys.diary.DailyNoteStat;
import com.bridabex.nebulanotes.util.time.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticUtils {

    /**
     * Appends without clearing, so calling this on a non-empty list adds every day a second time;
     * each new entry has only its date set.
     */
    public static void initData(List<DailyNoteStat> mergedStatList) {
        // 初始化数据，所有日期显示为 0
        DateUtil.getDaysOfMonth().forEach(date -> {
            DailyNoteStat stat = new DailyNoteStat();
            stat.setDate(date);
            mergedStatList.add(stat);
        });
    }

    public static Map<String, DailyNoteStat> processStatList(List<DailyNoteStat> statList) {
        // 将查询到的数据转换为 Map，以便快速查找
        Map<String, DailyNoteStat> map = new HashMap<>();
        for (DailyNoteStat stat : statList) {
            // A later entry with the same date overwrites an earlier one, so duplicate dates keep
            // the last row.
            map.put(stat.getDate(), stat);
        }
        return map;
    }

    public static void mergeData(Map<String, DailyNoteStat> dailyNoteStatMap, List<DailyNoteStat> mergedStatList) {
        // 合并逻辑：遍历当月所有日期，若有对应数据则填充，否则保持 0
        mergedStatList.clear();
        for (String date: DateUtil.getDaysOfMonth()) {
            DailyNoteStat stat = new DailyNoteStat();
            stat.setDate(date);
            DailyNoteStat existingData = dailyNoteStatMap.getOrDefault(date, null);
            if (existingData != null) {
                // Counts are copied into a new object, so the merged list never shares objects
                // with the query results.
                stat.setNoteCount(existingData.getNoteCount());
                stat.setTotalWords(existingData.getTotalWords());
            }
            // 无数据时 noteCount 和 totalWords 已经初始化为 0
            mergedStatList.add(stat);
        }
    }

    public static int[] calculateTotals(List<DailyNoteStat> mergedStatList) {
        // 统计每月和累计数据
        int noteCountTotal = 0;
        int wordTotal = 0;
        for (DailyNoteStat stat: mergedStatList) {
            noteCountTotal += stat.getNoteCount();
            wordTotal += stat.getTotalWords();
        }
        // Index 0 holds the note total and index 1 the word total; int sums wrap silently if they
        // overflow.
        return new int[]{noteCountTotal, wordTotal};
    }

}
