/*
 * Plain state for one upload task, created with a random UUID task id and updated through setters
 * as the upload moves between statuses. Progress is stored as a byte count, and getProgressPercent
 * and getFormatFileSize derive display values from it and from fileSize.
 */
package com.bridabex.nebulanotes.util.memory;

import com.bridabex.nebulanotes.adapter.folder.FolderAdapter;

import java.util.UUID;

/**
 * 传输列表中的一个上传任务，以 JSON 保存在 SharedPreferences 中。
 * status：1 上传中，2 已完成，3、4 失败，5 等待上传
 */
public class UploadProgressBean {
    private String taskId;
    private String fileUri;
    private String fileName;
    private long fileSize;
    private long folderId;
    // 已上传字节数
    private long currentProgress;
    private int status;
    // 创建日期 MM-dd
    private String createTime;

    public static String generateTaskId() {
        return UUID.randomUUID().toString();
    }

    public String getFormatFileSize() {
        // The size formatting is taken from FolderAdapter's image view holder.
        return FolderAdapter.ImageViewHolder.formatSizeToKBOrMB(fileSize);
    }

    public int getProgressPercent() {
        // An unknown or zero size reports 0 instead of dividing by zero.
        if (fileSize <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps integer precision, and the cap holds the result at 100
        // if progress passes the size. For example, 512 of 2048 bytes gives 25.
        return (int) Math.min(100, currentProgress * 100 / fileSize);
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
