/*
 * Helpers for COS object keys and file names, plus a gallery save. Most name functions go through
 * lastSegment and extractFileNameAndExtension, which drop any query, take the text after the last
 * slash and split it at the last dot. derivedKey puts a folder before the final segment and
 * renames that segment with FileUtils.changeExtension to form the webp and thumbnail keys.
 * saveImageToGalleryWithMediaStore inserts a MediaStore row and copies bytes into it, marking the
 * row pending during the copy on Android 10 and later.
 */
package com.bridabex.nebulanotes.util.cos;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * COS 对象键与文件名的辅助方法。图片上传时 COS 按规则在原图目录下生成
 * webp/<name>.webp 与 thumbnail/<name>.webp 两份派生图。
 */
public class CosFileUtil {
    private static final String TAG = "CosFileUtil";
    private static final String FOLDER_NAME = "nebulaNotes";

    /**
     * Last path segment of a key, URL or file name (query dropped), split at its last dot:
     * "a/b/photo.png?x=1" gives fileName "photo" and fileExtension "png". Missing parts are "".
     */
    public static Map<String, String> extractFileNameAndExtension(String path) {
        Map<String, String> map = new HashMap<>();
        String name = lastSegment(path);
        // The last dot wins: "a.tar.gz" gives the name "a.tar" and the extension "gz", while
        // ".env" gives an empty name and the extension "env".
        int dot = name.lastIndexOf('.');
        if (dot == -1) {
            map.put("fileName", name);
            map.put("fileExtension", "");
        } else {
            map.put("fileName", name.substring(0, dot));
            map.put("fileExtension", name.substring(dot + 1));
        }
        return map;
    }

    /**
     * Returns "" rather than null for null input or a name without a dot.
     */
    public static String getFileExtension(String cosKey) {
        return extractFileNameAndExtension(cosKey).get("fileExtension");
    }

    public static String getFileNameWithoutExtension(String path) {
        return extractFileNameAndExtension(path).get("fileName");
    }

    // 用户看到的文件名：优先取本地文件名，取不到时用 COS 键中的文件名
    public static String getFileName(String cosKey, Uri uri, Activity activity) {
        // When the Uri yields no name, this falls back to the key's last segment, extension
        // included.
        String fileName = FileUtils.getFileNameFromUri(uri, activity);
        if (fileName == null || fileName.isEmpty()) {
            return lastSegment(cosKey);
        }
        return fileName;
    }

    // images/202510/a.jpg -> images/202510/webp/a.webp
    public static String getCosFileKeyForWebp(String cosKey) {
        return derivedKey(cosKey, "webp/");
    }

    // images/202510/a.jpg -> images/202510/thumbnail/a.webp
    public static String getCosFileKeyForThumbnail(String cosKey) {
        return derivedKey(cosKey, "thumbnail/");
    }

    // 按扩展名取 MIME 类型，未知时按 jpeg 图片处理
    public static String getFileMimeType(String fileName) {
        // Lowercased so that "PNG" matches "png". An extension that MimeTypeMap does not know
        // falls back to jpeg.
        String extension = getFileExtension(fileName).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "image/jpeg";
    }

    /**
     * Copies a downloaded image file into the gallery as Pictures/nebulaNotes/fileName.extension.
     */
    public static void saveImageToGalleryWithMediaStore(Context context, String fileName, String extension,
                                                        String mimeType, String absolutePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + "." + extension);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // On Android 10 and later the row gets a relative path and IS_PENDING, which hides it from
        // other apps until the copy is done. Older versions need the directory created and an
        // absolute DATA path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + FOLDER_NAME);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + FOLDER_NAME);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            values.put(MediaStore.MediaColumns.DATA, new File(dir, fileName + "." + extension).getAbsolutePath());
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the row could not be inserted, so nothing is copied.
        if (uri == null) {
            Log.e(TAG, "无法创建相册文件URI");
            return;
        }
        // Both streams close after the copy. Any failure is only logged, and the inserted row
        // remains.
        try (InputStream in = new FileInputStream(absolutePath);
             OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e(TAG, "保存到相册失败", e);
        }
        // Runs whether or not the copy succeeded, making the entry visible either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
    }

    /**
     * Everything up to and including the last slash is kept. With no slash, slash is -1, so the
     * folder is put in front of the whole key.
     */
    private static String derivedKey(String cosKey, String folder) {
        int slash = cosKey.lastIndexOf('/');
        return cosKey.substring(0, slash + 1) + folder + FileUtils.changeExtension(cosKey.substring(slash + 1));
    }

    private static String lastSegment(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
