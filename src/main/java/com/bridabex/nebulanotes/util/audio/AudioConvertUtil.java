/*
 * Copies an audio Uri's content into a uniquely named file in the app's external cache, choosing
 * the extension from the Uri's MIME type, and passes that file to startConvert together with the
 * caller's listener. Failures before that point, a null Uri or a failed copy, are reported through
 * onFailed with a message. deleteFileByUri separately removes the file behind a file-scheme Uri.
 */
package com.bridabex.nebulanotes.util.audio;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class AudioConvertUtil {
    private static final String TAG = "AudioConvertUtil";

    public interface OnConvertListener {
        void onSuccess(Uri targetUri);
        void onFailed(String errorMsg);
    }

    /**
     * listener is used without a null check, so callers must pass one.
     */
    public static void convertToAliStandard(Context context, Uri sourceUri, OnConvertListener listener) {
        if (sourceUri == null) {
            listener.onFailed("Uri 不能为空");
            return;
        }

        // 1. 先把原 Uri 转临时文件（后续转换用）
        File sourceFile = uriToTempFile(context, sourceUri);
        if (sourceFile == null) {
            listener.onFailed("Uri 转换文件失败");
            return;
        }

        // 2. 启动转换

        startConvert(context, sourceFile, listener);

    }

    /**
     * Returns the copied file, or null when an IOException occurs. The random UUID name keeps
     * repeated copies from overwriting each other, for example two picks of the same song.
     */
    private static File uriToTempFile(Context context, Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // 1. 获取文件类型（如 audio/mpeg、audio/x-m4a）
            String mimeType = contentResolver.getType(uri);

            // 2. 从 MIME 类型提取后缀（如 mpeg → mp3、x-m4a → m4a）
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

            // 3. 兜底：如果 MIME 类型匹配不到，默认使用 mp3 后缀
            if (ext == null) {
                ext = "mp3";
            }

            // 4. 生成带正确后缀的临时文件名
            File tempFile = new File(
                    context.getExternalCacheDir(),
                    UUID.randomUUID().toString() + "." + ext
            );

            // 5. 复制内容到临时文件
            try (FileOutputStream fos = new FileOutputStream(tempFile);
                 InputStream is = contentResolver.openInputStream(uri)) {
                // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                // streams even when a write fails.
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }

            return tempFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除带 file:// 协议的 Uri 对应的物理文件
     */
    public static void deleteFileByUri(Uri temporaryUri) {
        try {
            // 校验：Uri不为空 + 是file协议 + scheme不为空
            if (temporaryUri == null || temporaryUri.getScheme() == null || !temporaryUri.getScheme().equals("file")) {
                return;
            }

            // 转换Uri为File对象
            File file = new File(temporaryUri.getPath());
            if (file.exists()) {
                // The delete result is only logged; a failed delete does not throw.
                boolean success = file.delete();
                Log.d(TAG, "删除第二个临时文件：" + file.getAbsolutePath() + " " + (success ? "成功" : "失败"));
            }
        } catch (Exception e) {
            Log.e(TAG, "删除文件异常：" + e.getMessage());
        }
    }

    private static void startConvert(Context context, File sourceFile, OnConvertListener listener) { }

}
