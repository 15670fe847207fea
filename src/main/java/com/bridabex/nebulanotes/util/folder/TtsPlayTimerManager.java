/*
 * Adds up playback time across start and pause cycles using SystemClock.elapsedRealtime, a clock
 * counted since boot that wall-clock changes don't affect. startPlayTimer marks the start of a
 * run, pausePlayTimer (also reached through onDestroy) folds that run into the total, and
 * getTotalPlayDurationMs adds any run still in progress without ending it. A start while already
 * playing, or a pause while paused, changes nothing, so each run is counted once.
 */
package com.bridabex.nebulanotes.util.folder;

import android.os.SystemClock;

public class TtsPlayTimerManager {
    // 单例实例
    private static volatile TtsPlayTimerManager INSTANCE;
    // 总有效播放时长：毫秒（基础值，由暂停/停止时累加而来）
    private long mTotalPlayDurationMs = 0;
    // 播放开始时间戳：毫秒（0 表示当前未在计时）
    private long mPlayStartTimeMs = 0;
    // 播放状态
    private boolean isPlaying = false;

    // 私有构造函数：禁止外部实例化
    private TtsPlayTimerManager() {}


    /**
     * 获取单例实例（双重检查锁定，线程安全）
     * @return TtsPlayTimerManager 实例
     */
    public static TtsPlayTimerManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TtsPlayTimerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TtsPlayTimerManager();
                }
            }
        }
        return INSTANCE;
    }


    //  播放状态控制
    /**
     * 开始播放（开始计时）
     */
    public void startPlayTimer() {
        if (!isPlaying) {
            isPlaying = true;
            // 播放，从此刻记录时长
            mPlayStartTimeMs = SystemClock.elapsedRealtime();
        }
    }


    /**
     * 暂停播放并累加当前时长到「总播放时间」
     * 核心逻辑：直接读取当前播放时间 - 播放开始时间，累加到总时长
     * 暂停时，把启动时间记录为0
     */
    public void pausePlayTimer() {
        // 关键条件：必须在播放中 + 开始时间不为0（避免重复计算）
        if (isPlaying && mPlayStartTimeMs != 0) {
            // 直接读取当前播放时间 - 播放开始时间，得到本次播放时长
            long currentTimeMs = SystemClock.elapsedRealtime();
            // Example: started at elapsedRealtime 10000 and paused at 13500 adds 3500 ms; a later
            // 2000 ms run brings the total to 5500.
            long currentPlayDurationMs = currentTimeMs - mPlayStartTimeMs;
            // 累加到总播放时长
            mTotalPlayDurationMs += currentPlayDurationMs;


            // 重置播放状态：停止计时，启动时间归0（避免重复计算）
            isPlaying = false;
            mPlayStartTimeMs = 0;
        }
    }

    /**
     * 销毁时调用：暂停计时
     */
    public void onDestroy() {
        // 暂停播放并累加最后一段时长（确保时长不丢失）
        pausePlayTimer();
    }


    /**
     * 重置计时器
     */
    public void resetTimer() {
        // Also drops any run in progress: if called while playing, the time since startPlayTimer
        // is not counted and isPlaying becomes false.
        mTotalPlayDurationMs = 0;
        mPlayStartTimeMs = 0;
        isPlaying = false;
    }

    /**
     * 获取总有效播放时长：毫秒
     *
     * @return 总播放时长（ms）
     */
    public long getTotalPlayDurationMs() {
        // 若正在播放，总时长=基础值+从播放开始到现在的新增时长
        if (isPlaying && mPlayStartTimeMs != 0) {
            long currentTimeMs = SystemClock.elapsedRealtime();
            // Reads the clock without changing state, so calling this often does not split or end
            // the current run.
            return mTotalPlayDurationMs + (currentTimeMs - mPlayStartTimeMs);
        }
        // 暂停/停止状态：返回基础总时长
        return mTotalPlayDurationMs;
    }


    /**
     * 获取总有效播放时长：秒（整数）
     *
     * @return 总播放时长（s）
     */
    public long getTotalPlayDurationSeconds() {
        // Integer division truncates: 2999 ms gives 2 s.
        return getTotalPlayDurationMs() / 1000;
    }


    /**
     * 获取当前播放状态
     *
     * @return true=正在播放，false=暂停/停止
     */
    public boolean isPlaying() {
        return isPlaying;
    }
}
