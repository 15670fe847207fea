/*
 * Immutable record of a picked audio file: its name, size and length, all fixed at construction.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 选中的音频文件信息，duration 为毫秒
 */
public class AudioFileInfo {
    private final String fileName;
    private final long fileSize;
    private final long duration;

    /**
     * Stores the values as given with no range check, so a zero or negative size or duration
     * passes through unchanged.
     */
    public AudioFileInfo(String fileName, long fileSize, long duration) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
