/*
 * Mutable holder for one duration value, which stays 0 until setDuration is called.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class TtsCallRecordRequest {
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
