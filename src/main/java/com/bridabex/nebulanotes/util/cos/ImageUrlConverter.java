package com.bridabex.nebulanotes.util.cos;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 图片URL转换工具类
 */
public class ImageUrlConverter {
    /**
     * The base URL used by convertToCosUrl.
     */
    private static final String COS_BASE_URL = "https://cdn.notesapp.example/images/";

    /**
     * 替换内容中的本地图片URI为线上图片URL
     *
     * @param htmlContent  原始HTML内容
     * @param imageUriMap URI到COS文件名的映射关系
     * @return 替换后的HTML内容
     */
    public String convertLocalImagesToCos(String htmlContent, Map<String, String> imageUriMap) {
        Document document = Jsoup.parse(htmlContent);

        Elements imgElements = document.select("img"); // 选择所有<img>，而非<p>
        for (Element imgElement : imgElements) {
            String key = imgElement.attr("src");
            if (isContentUri(key)) {
                // Scans every map entry for each image and compares keys by exact string equality.
                for (Map.Entry<String, String> uriStringEntry : imageUriMap.entrySet()) {
                    String uriString = uriStringEntry.getKey();
                    String value = uriStringEntry.getValue();
                    if (key.equals(uriString)) {
                        imgElement.attr("src", value);
                    }
                }
            }

        }
        return document.html();
    }

    public String getFileNameWithExtension(String webpCosUrl) {
        if (webpCosUrl == null || webpCosUrl.isEmpty()) {
            return "";
        }
        // A string without a slash is returned whole, because -1 + 1 is 0.
        return webpCosUrl.substring(webpCosUrl.lastIndexOf("/") + 1);
    }

    public String convertImagesToWebp(String htmlContent) {
        Document document = Jsoup.parse(htmlContent);
        Elements imgElements = document.select("img"); // 选择所有<img>，而非<p>
        // Every img is rewritten, and a source that convertToWebpFormat does not recognise is
        // written back unchanged.
        for (Element imgElement : imgElements) {
            String src = imgElement.attr("src");
            String newUr = convertToWebpFormat(src);
            imgElement.attr("src", newUr);
        }
        return document.html();
    }

    /**
     * 检查是否是content URI
     */
    private boolean isContentUri(String uri) {
        return uri.startsWith("content://");
    }

    /**
     * 根据年月和COS文件名构造COS URL
     *
     * @param contentUri 原始content URI（出错时返回）
     * @param cosFileName     COS文件名
     * @return COS URL
     */
    private String convertToCosUrl(String contentUri, String yearMonth, String cosFileName) {
        // For example, yearMonth "ABCDEF" and "a.jpg" give the base followed by "ABCDEF/a.jpg".
        try {
            return String.format(Locale.getDefault(), "%s%s/%s",
                    COS_BASE_URL,
                    yearMonth,
                    cosFileName);
        } catch (Exception e) {
            Log.e("ImageUrlConverter", "convertToCosUrl error", e);
            // 发生异常时返回原始URI
            return contentUri;
        }
    }

    /**
     * For example, a URL with path /images/ABCDEF/a.jpg and query x=1 gets the path
     * images/ABCDEF/webp/a.webp and keeps the query. The path needs at least three segments and
     * must start with "images", and any segments after the third are dropped. Any exception
     * returns the input.
     */
    public String convertToWebpFormat(String originalUrl) {
        try {
            Uri uri = Uri.parse(originalUrl);
            // This check runs before parsing the segments, so an already converted URL is never
            // rebuilt.
            if (originalUrl.contains("/webp/")) {
                return originalUrl;
            }
            List<String> pathSegments = uri.getPathSegments(); // 获取路径段

            // 验证路径是否符合预期格式
            if (pathSegments.size() < 3 || !"images".equals(pathSegments.get(0))) {
                // 如果URL不符合预期格式，返回原始URL
                return originalUrl;
            }

            String yearMonth = pathSegments.get(1);  // 202510
            String fileName = pathSegments.get(2);   // xxx.jpg

            // 构建新的路径：images/yearMonth/webp/xxx.webp
            List<String> newSegments = new ArrayList<>();
            newSegments.add("images");
            newSegments.add(yearMonth);
            newSegments.add("webp");
            newSegments.add(convertFileName(fileName));

            // 构建新的URI
            Uri.Builder builder = uri.buildUpon();
            builder.path(TextUtils.join("/", newSegments));

            // 保留原有的查询参数和片段
            if (uri.getQuery() != null) {
                // The encoded form is copied so that escapes in the query are not encoded a second
                // time.
                builder.encodedQuery(uri.getEncodedQuery());
            }
            if (uri.getFragment() != null) {
                builder.fragment(uri.getFragment());
            }

            return builder.build().toString();

        } catch (Exception e) {
            Log.e("ImageUrlConverter", "convertToWebpFormat error", e);
            return originalUrl;
        }
    }

    /**
     * 将文件名的扩展名改为.webp
     */
    private static String convertFileName(String originalFileName) {
        // Only the last extension is replaced: "a.b.jpg" gives "a.b.webp", ".jpg" gives ".webp",
        // and "a" gives "a.webp".
        int lastDotIndex = originalFileName.lastIndexOf('.');
        if (lastDotIndex == -1) {
            // 如果没有扩展名，直接添加.webp
            return originalFileName + ".webp";
        }

        String nameWithoutExtension = originalFileName.substring(0, lastDotIndex);
        String extension = originalFileName.substring(lastDotIndex + 1);

        // 无论原始扩展名是什么，都输出为.webp
        return nameWithoutExtension + ".webp";
    }


}
