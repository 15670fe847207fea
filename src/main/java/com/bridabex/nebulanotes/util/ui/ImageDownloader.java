/*
 * Downloads an image over HTTP into the shared Pictures/nebulaNotes folder, posting progress,
 * success and failure to a listener on the main thread. downloadToGallery derives a display name
 * and builds a client whose network interceptor wraps the body in a counting source. It then
 * enqueues the request. The body is consumed while saveToGallery copies it, so progress reports
 * fire during that copy on the OkHttp callback thread. setImageDownLoadListener must be called
 * first, because every callback uses the listener without a null check.
 */
package com.bridabex.nebulanotes.util.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.bridabex.nebulanotes.util.cos.CosFileUtil;
import com.bridabex.nebulanotes.util.network.HostSetting;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ImageDownloader {
    /**
     * Read when each callback runs, so replacing it redirects callbacks from downloads already in
     * flight.
     */
    private ImageDownLoadListener imageDownLoadListener;

    public void setImageDownLoadListener(ImageDownLoadListener imageDownLoadListener) {
        this.imageDownLoadListener = imageDownLoadListener;
    }

    // 文件夹名称，可根据需要修改
    private static final String FOLDER_NAME = "nebulaNotes";
    private static final String TAG = "ImageDownloader";

    // 下载监听接口
    public interface ImageDownLoadListener {

        /**
         * current and total form a percentage pair; isDone is true only in the final 100/100 call
         * made after the save succeeds.
         */
        void onImageDownloading(int current, int total, boolean isDone);

        /**
         * Receives the path from saveToGallery: a content URI string on Android 10 and later, and
         * otherwise the file path when it can be read.
         */
        void onDownloadSuccess(String filePath);

        void onFailed(String error);
    }

    /**
     * A missing cosFileName becomes a millisecond timestamp plus ".jpg". A missing parsed file
     * name is replaced by getDefaultName of the image URL, and a missing extension becomes "jpg".
     */
    public void downloadToGallery(final Context context, final String fullImageUrl,
                                  String cosFileName) {

        if (cosFileName == null || cosFileName.isEmpty()) {
            cosFileName = System.currentTimeMillis() + ".jpg";
        }
        Map<String, String> pathMap = CosFileUtil.extractFileNameAndExtension(cosFileName);
        String fileName = pathMap.get("fileName");
        if (fileName == null || fileName.isEmpty()) {
            fileName = getDefaultName(fullImageUrl);
        }
        String fileExtension = pathMap.get("fileExtension");
        if (fileExtension == null || fileExtension.isEmpty()) {
            fileExtension = "jpg";
        }
        final String newName = fileName + "." + fileExtension;
        // Final copies let the anonymous callback capture these values, since fileName and
        // fileExtension are reassigned above and so are not effectively final.
        final String newExtension = fileExtension;
        // 创建带进度监听的拦截器
        Interceptor progressInterceptor = new ProgressInterceptor(new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength) {
                // For example, 512 of 2048 bytes gives 25. A post is made for every read when the
                // length is known, so progress values can repeat.
                if (contentLength <= 0) {
                    return;
                }
                final int progress = (int) (bytesRead * 100 / contentLength);
                // 在主线程更新UI
                new android.os.Handler(Looper.getMainLooper()).post(() ->
                        imageDownLoadListener.onImageDownloading(progress, 100, false)
                );
            }
        });

        // 创建带进度监听的OkHttp客户端
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(progressInterceptor)  // 添加进度拦截器
                .build();

        Request request = new Request.Builder()
                .url(HostSetting.url(fullImageUrl))
                .build();

        // 异步下载图片
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Called for connection and I/O errors before a response arrives; HTTP error
                // statuses arrive in onResponse instead.
                Log.e(TAG, "下载失败: " + e.getMessage());
                new android.os
                        .Handler(Looper.getMainLooper()).post(() -> imageDownLoadListener.onFailed("下载失败: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's background thread, so the blocking copy into MediaStore stays
                // off the main thread and only the listener calls are posted.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // 保存图片到相册
                        String filePath = saveToGallery(context, response.body().byteStream(), newName, newExtension);
                        new android
                                .os
                                .Handler(Looper.getMainLooper()).post(() -> {
                            // Posted after saveToGallery returns, from the same thread as the
                            // progress posts, so the done tick is queued after all of them.
                            imageDownLoadListener.onImageDownloading(100, 100, true);
                            imageDownLoadListener.onDownloadSuccess(filePath);
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "保存到相册失败: " + e.getMessage());
                        new android.os
                                .Handler(Looper.getMainLooper()).post(() -> imageDownLoadListener.onFailed("保存失败: " + e.getMessage()));
                    }
                } else {
                    // A non-2xx status or a missing body closes the response and reports the
                    // status code.
                    response.close();
                    new android.os.Handler(Looper.getMainLooper()).post(() -> imageDownLoadListener.onFailed("下载失败，状态码: " + response.code()));
                }
            }
        });
    }

    // 进度监听接口
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength);
    }

    // 带进度的响应体

    static class ProgressResponseBody extends ResponseBody {
        /**
         * The wrapped network body; content type and length are delegated to it, so callers see
         * the original values.
         */
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        /**
         * Created lazily and then cached, so repeated source() calls share one stream and one
         * running byte count.
         */
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which adds nothing, but the listener is
                    // still called, so a last report with the full count arrives on completion.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength() can be -1 when the server sends no length; the listener in
                    // downloadToGallery ignores such reports.
                    progressListener.onProgress(totalBytesRead, contentLength());
                    return bytesRead;
                }
            };
        }
    }

    // 拦截器，用于包装响应体
    static class ProgressInterceptor implements Interceptor {
        private final ProgressListener progressListener;

        public ProgressInterceptor(ProgressListener progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Proceeds first, then swaps only the body, leaving status and headers as they were.
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
        }
    }

    /**
     * 将字节流保存到相册
     */
    private String saveToGallery(Context context, InputStream inputStream, String fileName, String extension) throws IOException {
        // The MIME type is derived from the file name, not from the response headers.
        String mimeType = CosFileUtil.getFileMimeType(fileName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + FOLDER_NAME);
            // On Android 10 and later the row is placed under Pictures/nebulaNotes by relative
            // path and marked pending, which keeps it hidden from other apps until the write
            // finishes.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            // Before Android 10 the folder is created directly and the absolute file path is
            // stored in the DATA column.
            String picturesDir =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES + "/" + FOLDER_NAME).getAbsolutePath();
            File dir = new File(picturesDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            values.put(MediaStore.MediaColumns.DATA, picturesDir + "/" + fileName);
        }

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri == null) {
            throw new IOException("无法创建相册文件URI");
        }
        try {
            // Both the download stream and the MediaStore output stream are closed when the copy
            // ends or fails.
            try (inputStream;
                 OutputStream outputStream = resolver.openOutputStream(uri)) {

                if (outputStream == null) {
                    throw new IOException("无法获取输出流");
                }

                // Copies in 1024-byte chunks; each read from the response stream triggers a
                // progress callback.
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            }
        } catch (Throwable e) {
            // 写入失败时也要解除 pending 状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // values is cleared so the update changes only IS_PENDING and leaves name, type
                // and path alone.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
            throw e;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }

        resolver.notifyChange(uri, null);

        return getPathFromUri(context, uri);
    }

    /**
     * 从URI获取文件路径（用于显示）
     */
    private String getPathFromUri(Context context, Uri uri) {
        // A null URI yields an empty string; saveToGallery never passes null, since it throws
        // before reaching this call.
        if (uri == null) return "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the content URI string is returned without querying.
            return uri.toString();
        } else {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    return cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                Log.e(TAG, "获取路径失败: " + e.getMessage());
            }
            // Falls back to the URI string when the query returns no cursor or no row, or throws.
            return uri.toString();
        }
    }

    /**
     * 检查相册中是否已存在某个文件
     */
    public boolean isFileExistsInGallery(Context context, String fileName) {
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=?";
        String[] selectionArgs = {fileName};

        // Matches the exact display name across the shared images collection. A null cursor counts
        // as absent, and query exceptions are not caught here.
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null)) {

            return cursor != null && cursor.getCount() > 0;
        }
    }


    /**
     * Same naming rule as DiaryUiHelper: "IMG" plus the middle underscore segment, or plus a
     * millisecond timestamp when no file name is parsed.
     */
    public String getDefaultName(String url) {
        Map<String, String> pathMap = CosFileUtil.extractFileNameAndExtension(url);
        String fileName = pathMap.get("fileName");
        if (fileName == null || fileName.isEmpty()) {
            return"IMG" + System.currentTimeMillis();
        }
        return "IMG" + extractMiddleValue(fileName);
    }


    /**
     * For example "x_42_y" gives "42"; a name with fewer than two underscores is returned whole.
     */
    public String extractMiddleValue(String filename) {
        int firstUnderscore = filename.indexOf('_');
        int secondUnderscore = filename.indexOf('_', firstUnderscore + 1);

        if (firstUnderscore == -1 || secondUnderscore == -1) {
            return filename;
        }

        return filename.substring(firstUnderscore + 1, secondUnderscore);
    }
}
