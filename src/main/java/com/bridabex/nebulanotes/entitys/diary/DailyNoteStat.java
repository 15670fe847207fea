/*
 * Mutable holder for one day's note statistics: how many notes there were and their combined word
 * count, filled through setters. Until set, both counts are 0 and the date is an empty string
 * rather than null.
 */
package com.bridabex.nebulanotes.entitys.diary;

/**
 * 每日笔记的统计信息
 */
public class DailyNoteStat {

    /**
     * 某一天的笔记数
     */
    private int noteCount;

    /**
     * 某一天所有笔记的总字数
     */
    private int totalWords;

    /**
     * 日期
     */
    private String date = "";

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }
}
