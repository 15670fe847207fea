/*
 * Builds unique COS upload names from a device id, the current time in milliseconds and eight
 * random hex characters, adding an extension when one can be found. Both public overloads take the
 * extension from a file name first and fall back to the MIME type through MimeTypeMap. When no
 * extension is found, the name is returned without a dot.
 */
package com.bridabex.nebulanotes.util.cos;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.UUID;

/**
 * COS 上传文件名：设备ID_毫秒时间戳_随机串.扩展名，例如 "u123_1718000000000_3f9a1c2b.jpg"。
 * The timestamp sits between the first two underscores, where getDefaultName reads it back.
 */
public class COSFileNamingUtil {

    public static String generateUniqueFileName(String deviceId, Uri uri, Context context) {
        return buildName(deviceId, extensionOf(uri, context));
    }

    public static String generateUniqueFileName(String deviceId, LocalMedia localMedia) {
        // The extension is read from the media's file name, and the MIME type is consulted only
        // when that name gives none.
        String extension = CosFileUtil.getFileExtension(localMedia.getFileName());
        if (extension.isEmpty()) {
            extension = extensionOfMime(localMedia.getMimeType());
        }
        return buildName(deviceId, extension);
    }

    private static String buildName(String deviceId, String extension) {
        // The first 8 hex digits of a random UUID with its dashes removed. Together with the
        // millisecond timestamp, this makes a clash between two names from one device unlikely.
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        String name = deviceId + "_" + System.currentTimeMillis() + "_" + random;
        return extension.isEmpty() ? name : name + "." + extension;
    }

    // 扩展名优先取本地文件名，其次按 MIME 类型推断
    private static String extensionOf(Uri uri, Context context) {
        String displayName = null;
        // The cursor is closed by try-with-resources. A null cursor or an empty result leaves
        // displayName null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(0);
            }
        }
        // file:// 等查不到文件名的 Uri 用路径最后一段
        if (displayName == null) {
            displayName = uri.getLastPathSegment();
        }
        String extension = CosFileUtil.getFileExtension(displayName);
        if (extension.isEmpty()) {
            // extensionOfMime turns a MIME type with no known extension into an empty string.
            extension = extensionOfMime(context.getContentResolver().getType(uri));
        }
        return extension;
    }

    private static String extensionOfMime(String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension == null ? "" : extension;
    }
}
