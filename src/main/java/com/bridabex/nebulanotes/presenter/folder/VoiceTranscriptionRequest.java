/*
 * Request body filled only through setters. It carries the office id, the audio length and the URL
 * of the audio to transcribe.
 */
package com.bridabex.nebulanotes.presenter.folder;

/**
 * 开始语音转写的请求体，duration 为音频毫秒数
 */
public class VoiceTranscriptionRequest {
    private long officeId;
    private long duration;
    private String audioUrl;

    public void setOfficeId(long officeId) {
        this.officeId = officeId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
