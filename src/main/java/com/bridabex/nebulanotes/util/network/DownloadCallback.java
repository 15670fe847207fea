package com.bridabex.nebulanotes.util.network;

/**
 * Byte counts are long so that sizes over 2 GB fit. progress is documented as 0 to 100.
 */
public interface DownloadCallback {
    /**
     * 下载成功
     * @param downloadId 下载任务ID
     */
    void onSuccess(String downloadId);
    
    /**
     * 下载失败
     * @param error 错误信息
     */
    void onFailed(String error);
    
    /**
     * 下载进度更新
     * @param progress 进度百分比 (0-100)
     * @param downloadedBytes 已下载字节数
     * @param totalBytes 总字节数
     */
    void onProgress(int progress, long downloadedBytes, long totalBytes);
}
