/*
 * Static helpers for picked content URIs and stored image keys: byte sizes, display names, and
 * rewriting keys between their original, thumbnail and webp forms. Sizes come from getFileSize,
 * which first asks the content resolver for the SIZE column and only reads the whole stream when
 * that query yields -1. The public size methods turn a failure into -1 or skip it. The key
 * builders are plain string edits that share one layout, "images/" followed by a six-character
 * folder, and allImageKeys chains buildThumbnailUrl, changeExtension and convertToWebp.
 * getOriginalImageUrl and allImageKeys are the only instance methods.
 */
package com.bridabex.nebulanotes.util.cos;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Gives one size per URI. A failing URI maps to -1 instead of stopping the loop, and duplicate
     * URIs collapse into a single map key.
     */
    public static Map<Uri, Long> calculateImageSizeBytes(Context context, List<Uri> uris) {
        Map<Uri, Long> sizeMap = new HashMap<>();
        for (Uri uri : uris) {
            try {
                long size = getFileSize(context, uri);
                sizeMap.put(uri, size);
            } catch (Exception e) {
                Log.e(TAG, "Error calculating size for uri: " + uri, e);
                sizeMap.put(uri, -1L);
            }
        }
        return sizeMap;
    }

    /**
     * Single-URI form of the method above, where -1 means the size is unknown.
     */
    public static long calculateImageSizeBytes(Context context, Uri uri) {
            try {
                return getFileSize(context, uri);
            } catch (Exception e) {
                Log.e(TAG, "Error calculating size for uri: " + uri, e);
                return -1;
            }
    }

    /**
     * Sums only the known sizes, so sizes 100, -1 and 50 give 150, and an empty list gives 0. A
     * URI that throws is logged and adds nothing.
     */
    public static long calculateAllImageSizeInBytes(Context context, List<Uri> imageList) {
        long sizeInByte = 0;
        for (Uri uri : imageList) {
            try {
                long size = getFileSize(context, uri);
                if (size != -1) {
                    sizeInByte += size;
                }
            } catch (Exception e) {
                Log.e(TAG, "Error calculating size for uri: " + uri, e);
            }
        }
        return sizeInByte;
    }

    /**
     * The metadata query is tried first because the stream fallback reads every byte of the file.
     */
    private static long getFileSize(Context context, Uri uri) throws IOException {
        long size = queryContentResolverSize(context, uri);
        if (size != -1) {
            return size;
        }

        // 方法2: 通过读取流获取大小
        return readStreamSize(context, uri);
    }

    /**
     * Returns -1 when the cursor is null or empty, when it lacks the SIZE column, or when the
     * query throws. The try-with-resources closes the cursor on each of these paths.
     */
    private static long queryContentResolverSize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(
                uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (columnIndex != -1) {
                    return cursor.getLong(columnIndex);
                }
            }
        } catch (SecurityException e) {
            // 权限相关异常，记录日志但不抛出
            Log.w(TAG, "Permission denied accessing content: " + uri);
        } catch (Exception e) {
            // 其他异常，记录日志
            Log.w(TAG, "Error querying content resolver: " + uri, e);
        }
        return -1;
    }

    /**
     * Counts bytes by draining the stream in 8 KB chunks, so the cost grows with the file size. A
     * null stream or any caught exception gives -1.
     */
    private static long readStreamSize(Context context, Uri uri) throws IOException {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                return -1;
            }

            long size = 0;
            byte[] buffer = new byte[8192]; // 8KB buffer
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                size += bytesRead;
            }

            return size;
        } catch (SecurityException e) {
            // 权限相关异常
            Log.w(TAG, "Permission denied reading stream: " + uri);
        } catch (Exception e) {
            // 其他异常
            Log.w(TAG, "Error reading stream: " + uri, e);
        }
        return -1;
    }

    /**
     * Null or empty input gives "". With isChangeFormat true, "images/ABCDEF/a.jpg" gets the fixed
     * base URL prepended and then becomes base + "images/ABCDEF/thumbnail/a.jpg". With false, no
     * prefix is added.
     */
    public static String buildThumbnailUrl(String originalImageNameWithExtension, boolean isChangeFormat) {
        if (originalImageNameWithExtension == null || originalImageNameWithExtension.isEmpty()) {
            return "";
        }
        String cosBaseUrl = "https://cdn.notesapp.example/";
        String imageKey = originalImageNameWithExtension;
        if (!imageKey.startsWith(cosBaseUrl) && isChangeFormat) {
            imageKey = cosBaseUrl + imageKey;
        }

        // 将 "/images/202512" 改为 "/images/202512/thumbnail"
        if (imageKey.contains("images/")) {
            // The six characters after "images/" are taken as the folder. "/thumbnail" is inserted
            // right after them, and the rest of the key, which starts with its own slash, follows
            // unchanged.
            int start = imageKey.indexOf("images/") + "images/".length();
            int end = start + 6;
            String yearMonth = imageKey.substring(start, end);
            String fileNameWithExtension = imageKey.substring(end);
            imageKey = imageKey.substring(0, end) + "/thumbnail" + fileNameWithExtension;
        }
        return imageKey;
    }

    /**
     * Prepends the fixed base URL unless the input already starts with it. Null or empty input
     * gives "".
     */
    public static String buildOriginalFullPath(String originalImageNameWithExtension) {
        if (originalImageNameWithExtension == null || originalImageNameWithExtension.isEmpty()) {
            return "";
        }
        String cosBaseUrl = "https://cdn.notesapp.example/";
        if (originalImageNameWithExtension.startsWith(cosBaseUrl)) {
            return originalImageNameWithExtension;
        }
        return cosBaseUrl + originalImageNameWithExtension;
    }

    /**
     * Traced cases: "a.png" gives "a.webp" and "a.WEBP" stays as is. ".png", with its dot at index
     * 0, gives ".png.webp", "a." gives "a..webp", and "a" gives "a.webp".
     */
    public static String changeExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        // 找到最后一个点的位置
        int lastDotIndex = fileName.lastIndexOf('.');
        // 没有点，或点在开头/结尾时，直接在后面拼接 .webp
        if (lastDotIndex == -1 || lastDotIndex == 0 || lastDotIndex == fileName.length() - 1) {
            return fileName + ".webp";
        }
        // 检查是否已经是 .webp 结尾，避免重复添加
        String currentExtension = fileName.substring(lastDotIndex);
        if (currentExtension.toLowerCase().equals(".webp")) {
            return fileName;
        }
        // 返回文件名（去掉扩展名）拼接上 .webp
        return fileName.substring(0, lastDotIndex) + ".webp";
    }

    /**
     * Does the same thumbnail insertion as buildThumbnailUrl but adds no base URL. convertToWebp
     * runs only when the key has no "images/".
     */
    public static String buildWebKey(String cosKey) {
        if (cosKey == null || cosKey.isEmpty()) {
            return "";
        }
        // 将 "/images/202512" 改为 "/images/202512/thumbnail"
        if (cosKey.contains("images/")) {
            int start = cosKey.indexOf("images/") + "images/".length();
            int end = start + 6;
            String yearMonth = cosKey.substring(start, end);
            String fileNameWithExtension = cosKey.substring(end);
            return cosKey.substring(0, end) + "/thumbnail" + fileNameWithExtension;
        }
        return convertToWebp(cosKey);
    }

    /**
     * Returns the URL unchanged when it already holds "/webp/". Otherwise every "/thumbnail/"
     * becomes "/webp/", and a URL with neither comes back as is.
     */
    public static String convertToWebp(String originalUrl) {
        if (originalUrl.contains("/webp/")) {
            return originalUrl;
        }
        return originalUrl.replace("/thumbnail/", "/webp/");
    }

    /**
     * Prefers the provider's DISPLAY_NAME and falls back to the URI's last path segment, which can
     * itself be null. A null uri gives "".
     */
    public static String getFileNameFromUri(Uri uri, Activity activity) {
        if (uri == null) {
            return "";
        }
        // 使用 ContentResolver 查询文件名
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        String fileName = null;
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index != -1) {
                fileName = cursor.getString(index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // 如果通过 ContentResolver 查询不到，尝试从 URI 路径中提取
        if (fileName == null) {
            fileName = uri.getLastPathSegment();
        }
        return fileName;
    }

    /**
     * Collects the src of every img in document order, keeping duplicates. An img without src
     * contributes "", because jsoup's attr returns an empty string for an absent attribute.
     */
    public static List<String> getImageUrlListFromHtml(String htmlContent) {
        List<String> imageKeyList = new ArrayList<String>();
        Document doc = Jsoup.parse(htmlContent);
        Elements imgElements = doc.select("img");
        for (Element img : imgElements) {
            String src = img.attr("src");
            imageKeyList.add(src);
        }
        return imageKeyList;
    }


    /**
     * Does the same lookup as getFileNameFromUri but has no null guard on uri, and it appends
     * ".unknown" to a name without a dot, so "photo" becomes "photo.unknown".
     */
    public static String getFileName(Uri uri, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        String fileName = null;
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index != -1) fileName = cursor.getString(index);
        }
        if (cursor != null) cursor.close();
        if (fileName == null) fileName = uri.getLastPathSegment();
        if (fileName != null && !fileName.contains(".")) {
            fileName += ".unknown";
        }
        return fileName;
    }

    /**
     * Returns only the path, without scheme or host. For example, a URL whose path is
     * "/images/ABCDEF/webp/a.webp", given "a.jpg", yields "/images/ABCDEF/a.jpg". Every "/webp"
     * substring is removed, and a parse failure returns the input.
     */
    public String getOriginalImageUrl(String thumbnailUrl, String originalFileName) {
        try {
            URI uri = new URI(thumbnailUrl);
            String path = uri.getPath();

            // 移除 /webp 部分
            if (path.contains("/webp")) {
                path = path.replace("/webp", "");
            }

            int lastSlashIndex = path.lastIndexOf('/');
            // Requires a slash that is not the last character, so that there is a file segment to
            // replace.
            if (lastSlashIndex != -1 && lastSlashIndex < path.length() - 1) {
                return path.substring(0, lastSlashIndex + 1) + originalFileName;
            }
            return path; // 如果没找到斜杠或斜杠在末尾，返回原路径
        } catch (URISyntaxException e) {
            Log.e(TAG, "getOriginalImageUrl: " + e.getMessage());
            return thumbnailUrl; // 如果URI解析失败，返回原始URL
        }
    }

    /**
     * Adds three keys per input. For example, "images/ABCDEF/a.jpg" adds itself,
     * "images/ABCDEF/thumbnail/a.webp" and "images/ABCDEF/webp/a.webp".
     */
    private List<String> allImageKeys(List<String> imageKeys) {
        List<String> allKeys = new ArrayList<>();
        for (String imageKey : imageKeys) {
            allKeys.add(imageKey);
            String thumbKey = changeExtension(buildThumbnailUrl(imageKey, false));
            allKeys.add(thumbKey);
            allKeys.add(convertToWebp(thumbKey));
        }
        return allKeys;
    }

}
