/*
 * Mutable result of a voice transcription holding VIP state, audio duration, the transcript and
 * its time, remaining VIP, free and overall durations, and a task status. Numbers default to 0 and
 * the boolean to false until set.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class VoiceTranscriptionResponse {
    // 用户VIP状态
    private boolean vip;
    // 音频时长
    private long duration;
    // 转写内容
    private String transcriptionContent = "";
    // 转写时间
    private String createTime = "";
    // VIP剩余时长
    private int vipDuration;
    // 免费剩余时长
    private int freeDuration;
    // 剩余时长
    private long remainingDuration;
    // ASR任务状态
    private int status;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The field starts as an empty string, so this returns "" rather than null until a setter
     * overrides it; passing null to the setter still stores null.
     */
    public String getTranscriptionContent() {
        return transcriptionContent;
    }

    public void setTranscriptionContent(String transcriptionContent) {
        this.transcriptionContent = transcriptionContent;
    }

    /**
     * Like the transcript, this is empty rather than null by default.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Held as an int, unlike duration and remainingDuration, which are long.
     */
    public int getVipDuration() {
        return vipDuration;
    }

    public void setVipDuration(int vipDuration) {
        this.vipDuration = vipDuration;
    }

    /**
     * Also an int, matching vipDuration rather than remainingDuration.
     */
    public int getFreeDuration() {
        return freeDuration;
    }

    public void setFreeDuration(int freeDuration) {
        this.freeDuration = freeDuration;
    }

    public long getRemainingDuration() {
        return remainingDuration;
    }

    public void setRemainingDuration(long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
