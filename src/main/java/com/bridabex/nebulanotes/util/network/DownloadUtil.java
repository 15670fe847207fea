/*
 * Fetches a URL through one shared OkHttp client and streams the body into a nebulanotes folder
 * under the public Documents directory, reporting through DownloadCallback. startDownload first
 * rewrites the URL's origin with HostSetting.url and then enqueues the call. Progress, success and
 * failure are all delivered on OkHttp's worker thread. A download ends in onSuccess or onFailed,
 * and onProgress calls may come before either one.
 */
package com.bridabex.nebulanotes.util.network;

import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到 Documents/nebulanotes/，回调在后台线程
 */
public class DownloadUtil {
    private static final String FOLDER_NAME = "nebulanotes";
    /**
     * One client serves every download, so all calls share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void startDownload(String url, String fileName, DownloadCallback callback) {
        Request request;
        try {
            // A malformed URL makes the builder throw. It is reported through onFailed with the
            // caller's URL, and nothing is enqueued.
            request = new Request.Builder().url(HostSetting.url(url)).build();
        } catch (Exception e) {
            callback.onFailed("下载地址无效：" + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The try-with-resources closes the body on every path, including the early
                // returns below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailed("下载失败：" + response.code());
                        return;
                    }
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), FOLDER_NAME);
                    if (!dir.exists() && !dir.mkdirs()) {
                        callback.onFailed("无法创建目录：" + dir.getAbsolutePath());
                        return;
                    }
                    String path = url.split("[?#]", 2)[0];
                    String name = (fileName == null || fileName.isEmpty())
                            ? path.substring(path.lastIndexOf('/') + 1) : fileName;
                    File file = new File(dir, name);
                    // contentLength is -1 when the server sends no length, which turns off
                    // progress reporting below.
                    long total = body.contentLength();
                    long downloaded = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8 * 1024];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            downloaded += len;
                            // 总长度未知时不报进度，百分比变化时才回调
                            int progress = total > 0 ? (int) (downloaded * 100 / total) : -1;
                            // With total 8192, reaching 2048 bytes gives 25. Later reads that
                            // still compute 25 are skipped because progress must grow past
                            // lastProgress. An unknown total gives -1, which never passes this
                            // check.
                            if (progress > lastProgress) {
                                lastProgress = progress;
                                callback.onProgress(progress, downloaded, total);
                            }
                        }
                    }
                    // This is reached only after both streams are closed, so the file is complete
                    // when its path is reported.
                    callback.onSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    // Open, read and write errors all end here. An error mid-stream leaves
                    // whatever was already written in the file.
                    callback.onFailed(e.getMessage());
                }
            }
        });
    }
}
