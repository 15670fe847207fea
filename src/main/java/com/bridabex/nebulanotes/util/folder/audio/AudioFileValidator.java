/*
 * Decides whether a Uri or string names playable audio, from a MIME type when one can be found and
 * from the file extension otherwise. isValidPlayableAudio first asks getMimeType. That method
 * tries the ContentResolver, then MimeTypeMap on the extension of the whole Uri string, then
 * MimeTypeMap on the extension of the Uri path. The extension list is used only when all three
 * give nothing. Both static sets are filled at class load, and only copies of them leave the
 * class.
 */
package com.bridabex.nebulanotes.util.folder.audio;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 音频文件格式校验工具
 * 功能：校验文件是否为受支持的可播放音频
 */
public class AudioFileValidator {

    /**
     * 支持的音频MIME类型集合
     */
    private static final Set<String> SUPPORTED_AUDIO_MIME_TYPES = new HashSet<>(Arrays.asList(
            // 常用纯音频格式
            "audio/mpeg",           // MP3
            "audio/mp3",            // MP3
            "audio/aac",            // AAC
            "audio/mp4a-latm",      // LATM封装的AAC音频
            "audio/ogg",            // Ogg
            "audio/vorbis",         // Vorbis编码
            "audio/wav",            // WAV
            "audio/x-wav",          // WAV
            "audio/vnd.wave",       // WAV
            "audio/flac",           // FLAC
            "audio/x-flac",         // FLAC
            "audio/amr",            // AMR
            "audio/amr-nb",         // AMR-NB（窄带）
            "audio/amr-wb",         // AMR-WB（宽带）
            "audio/midi",           // MIDI
            "audio/sp-midi",        // MIDI
            "audio/mid",            // MIDI
            "audio/x-midi",         // MIDI
            "audio/opus",           // Opus
            "audio/ac3",            // AC3
            "audio/eac3",           // E-AC3
            "audio/dts",            // DTS
            // 移动应用常见格式
            "audio/3gpp",           // 3GPP
            "audio/3gpp2",          // 3GPP2
            "audio/webm",           // WebM
            "audio/aiff",           // AIFF
            "audio/x-aiff",         // AIFF
            // 流媒体/播放列表格式
            "audio/x-scpls",        // 播放列表
            "audio/x-ms-wma",       // WMA
            "audio/vnd.rn-realaudio" // RealAudio
    ));

    /**
     * 音频文件扩展名集合（不含MP4）
     */
    private static final Set<String> AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp3", "aac", "m4a", "ogg", "wav", "flac", "amr", "awb", "mid",
            "midi", "opus", "webm", "3ga", "3gpp", "3g2", "3gp2", "ac3", "eac3",
            "dts", "aiff", "aif", "wma", "ra", "ram", "pls", "m3u", "x-m4a", "caf"
    ));

    /**
     * 校验音频文件是否为支持的可播放格式
     *
     * @param context 上下文
     * @param fileUri 音频文件Uri
     * @return true：支持播放；false：不支持
     */
    public static boolean isValidPlayableAudio(Context context, Uri fileUri) {
        if (fileUri == null) return false;

        String mimeType = getMimeType(context, fileUri);
        // A found MIME type decides alone: "video/mp4" gives false without the extension being
        // looked at. The extension list is consulted only when no type was found.
        if (mimeType == null || mimeType.isEmpty()) {
            // 无MIME类型时，校验扩展名
            String extension = getFileExtension(fileUri.toString());
            // For example, a Uri string ending "/clip.OPUS" gives "opus", which is in the list, so
            // the result is true.
            return isSupportedExtension(extension);
        }
        // 有MIME类型时，校验MIME类型
        return isSupportedMimeType(mimeType);
    }

    /**
     * 检查音频MIME类型是否支持播放
     *
     * @param mimeType 音频MIME类型
     * @return true：支持；false：不支持
     */
    public static boolean isSupportedMimeType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return false;
        }

        // 先检查精准匹配
        if (SUPPORTED_AUDIO_MIME_TYPES.contains(mimeType.toLowerCase()))  {
            // The set lookup lowercases its input but the prefix test below does not. So
            // "AUDIO/MPEG" matches the set, while "Audio/x-foo" fails both checks. Any type
            // starting with lowercase "audio/", listed or not, returns true.
            return true;
        }

        // 非精准匹配时，以"audio/"开头的类型也视为音频文件
        return mimeType.startsWith("audio/");
    }

    /**
     * 检查音频扩展名是否支持播放
     *
     * @param extension 文件扩展名
     * @return true：支持；false：不支持
     */
    public static boolean isSupportedExtension(String extension) {
        if (extension == null || extension.isEmpty()) {
            return false;
        }

        // The lookup is case-insensitive and expects no leading dot: "MP3" matches, but ".mp3"
        // does not.
        return AUDIO_EXTENSIONS.contains(extension.toLowerCase());
    }

    /**
     * 从Uri获取音频MIME类型
     *
     * @param context 上下文
     * @param uri     文件Uri
     * @return 音频MIME类型
     */
    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) return null;

        // Any exception ends the lookup with null, including the one thrown when the context is
        // null.
        try {
            // 1. 通过ContentResolver获取
            ContentResolver contentResolver = context.getContentResolver();
            String type = contentResolver.getType(uri);
            if (type != null && !type.isEmpty()) {
                // Lowercasing here means the "audio/" prefix test in isSupportedMimeType also
                // matches types that a provider reports in upper case.
                return type.toLowerCase();
            }

            // 2. 通过文件扩展名获取
            String extension = getFileExtension(uri.toString());
            // This extension is cut from the full Uri string, so it still holds any
            // percent-encoded characters. MimeTypeMap returns null for extensions it does not
            // know.
            if (extension != null && !extension.isEmpty()) {
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension.toLowerCase());
                if (mimeType != null && !mimeType.isEmpty()) {
                    return mimeType.toLowerCase();
                }
            }

            // 3. 处理不同类型的Uri（content:// 和 file://），按路径扩展名获取
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {

                // Unlike the string used above, getPath gives the decoded path. A Uri whose
                // extension only appears after percent-decoding can therefore still resolve here.
                String path = uri.getPath();
                if (path != null) {
                    extension = getFileExtension(path);
                    if (extension != null && !extension.isEmpty()) {
                        String mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(extension.toLowerCase());
                        if (mimeType != null && !mimeType.isEmpty()) {
                            return mimeType.toLowerCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * 从文件路径/Uri中提取文件扩展名，处理Uri查询参数中可能包含的点号
     *
     * @param filePath 文件路径或Uri字符串
     * @return 文件扩展名（不包含点号）
     */
    public static String getFileExtension(String filePath) {
        // The result is the text after the last dot that comes before any '?', cut at that '?',
        // then lower-cased. For example, "a/Song.MP3?x=1" gives "mp3", while "a/song." and "a/song"
        // give null.
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }

        // 找到最后一个点的位置
        int queryStart = filePath.indexOf('?');
        // Only the part before the first '?' is searched for a dot. A dot inside the query, as in
        // "a/track?v=1.2", is ignored, and the result is null.
        String pathPart = queryStart != -1 ? filePath.substring(0, queryStart) : filePath;
        int lastDotIndex = pathPart.lastIndexOf('.');

        // 确保点号在字符串中且后面还有字符
        if (lastDotIndex != -1 && lastDotIndex != filePath.length() - 1) {
            // 检查点号后面是否有查询参数符号
            int queryIndex = filePath.indexOf('?', lastDotIndex);

            // The '?' found here is the first one after the dot, which is the same '?' that ended
            // pathPart.
            if (queryIndex != -1) {
                // 如果有查询参数，只取点号到查询符号之间的部分
                return filePath.substring(lastDotIndex + 1, queryIndex).toLowerCase();
            } else {
                // 没有查询参数，直接取点号后面的所有内容
                return filePath.substring(lastDotIndex + 1).toLowerCase();
            }
        }

        return null;
    }

    /**
     * 获取支持播放的音频MIME类型列表
     *
     * @return 支持播放的音频MIME类型
     */
    public static Set<String> getSupportedMimeTypes() {
        // Returns a new copy on each call, so callers may change it without touching the shared
        // set.
        return new HashSet<>(SUPPORTED_AUDIO_MIME_TYPES);
    }

    /**
     * 获取支持播放的音频扩展名列表
     * @return 支持播放的音频扩展名
     */
    public static Set<String> getSupportedExtensions() {
        // The result is copied the same way, so changes to it don't reach AUDIO_EXTENSIONS.
        return new HashSet<>(AUDIO_EXTENSIONS);
    }

    /**
     * 额外的二次验证：检查是否为纯音频（排除音视频混合）
     * @param mimeType MIME类型
     * @return true：纯音频；false：可能是音视频混合
     */
    public static boolean isPureAudioType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) return false;

        // The type is lowercased first, so "Audio/X-Foo" counts as pure audio here even though
        // isSupportedMimeType rejects it.
        String mime = mimeType.toLowerCase();

        // 排除视频类型
        if (mime.startsWith("video/")) return false;

        // 排除application类型
        if (mime.startsWith("application/")) return false;

        // audio/开头的类型视为纯音频
        if (mime.startsWith("audio/")) {
            return true;
        }

        // Every type without an "audio/" prefix ends here, e.g. "text/plain" or "image/png".
        return false;
    }
}
