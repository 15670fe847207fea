/*
 * Callback for an image download, reporting progress with its total and a completion flag, or a
 * failure message.
 */
package com.bridabex.nebulanotes.util.cos;

public interface ImageDownLoadListener {

    void onFailed(String message);

    void onImageDownloading(long progress, long total, boolean isComplete);

}
