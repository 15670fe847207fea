/*
 * Turns a bitmap into a Base64 string sized for an OCR upload. The public entry fixes the format
 * to JPEG and delegates to the private worker. The worker scales the longer edge down to 4096 px,
 * then re-encodes at falling quality while the raw bytes exceed about 4.5 MB. It returns null when
 * the URL-encoded Base64 would exceed 8 MB. The input bitmap and any scaled copy are recycled, so
 * callers cannot reuse the bitmap they pass in.
 */
package com.bridabex.nebulanotes.util.ocr;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ImageCompressUtil {
    private static final String TAG = "ImageCompressUtil";
    // 图片边长限制（最小15px，最大4096px）
    private static final int MIN_EDGE_PX = 15;
    private static final int MAX_EDGE_PX = 4096;

    // 压缩质量范围
    private static final int INITIAL_QUALITY = 90;
    private static final int MIN_QUALITY = 75;
    private static final int QUALITY_STEP = 3; // 质量下降步长，避免压缩次数过多

    // 目标字节大小限制（预留安全余量，避免URLencode后超8M）
    private static final long MAX_RAW_BYTE_SIZE = 4608000L; // 约4.5M原始字节

    /**
     * Uri图片转Base64（默认JPEG格式，平衡体积和兼容性）
     * @param bitmap 原始位图
     * @return Base64字符串（URLencode后超过8M时返回null）
     */
    public String compressBitmapToBase64FromUri(Bitmap bitmap) {
        return compressBitmapToBase64FromUri(bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Uri图片转Base64（支持指定格式，PNG适合透明图，JPEG适合无透明图）
     * @param bitmap 原始位图
     * @param format 压缩格式（PNG无损，体积大；JPEG有损，体积小）
     * @return Base64字符串（URLencode后超过8M时返回null）
     */
    private String compressBitmapToBase64FromUri(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            Log.e(TAG, "bitmap为空，压缩失败");
            return null;
        }

        // 1. 初始尺寸校验与缩放（控制在4096px内）
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.d(TAG, "原始尺寸：" + width + "x" + height);

        float scale = 1.0f;
        int maxEdge = Math.max(width, height);
        int minEdge = Math.min(width, height);

        // 超4096px缩放
        if (maxEdge > MAX_EDGE_PX) {
            // The longer edge becomes exactly 4096; for example, 8192x6144 gives a scale of 0.5
            // and a size of 4096x3072.
            scale = (float) MAX_EDGE_PX / maxEdge;
        }
        // 不足15x15px警告（仅日志，需用户预处理）
        else if (minEdge < MIN_EDGE_PX) {
            Log.w(TAG, "图片最短边低于15px：" + minEdge + "px，建议检查图片有效性");
        }

        // 2. 执行尺寸缩放（仅超4096px时）
        if (scale < 1.0f) {
            int targetWidth = Math.round(width * scale);
            int targetHeight = Math.round(height * scale);
            // 确保缩放后不低于最小尺寸
            targetWidth = Math.max(targetWidth, MIN_EDGE_PX);
            targetHeight = Math.max(targetHeight, MIN_EDGE_PX);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            Log.d(TAG, "缩放后尺寸：" + targetWidth + "x" + targetHeight);
            // createScaledBitmap can return the source itself; the identity check keeps the bitmap
            // still in use from being recycled.
            if (scaledBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle(); // 回收原始大图，释放内存
            }
            bitmap = scaledBitmap;
        }

        // 3. 压缩质量循环（确保原始字节不超过上限，预留余量给URLencode）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = INITIAL_QUALITY;
        bitmap.compress(format, quality, baos);
        byte[] compressedBytes = baos.toByteArray();

        // PNG无质量概念，仅靠尺寸压缩；JPEG循环降质
        while (compressedBytes.length > MAX_RAW_BYTE_SIZE && quality > MIN_QUALITY) {
            baos.reset(); // 重置流，重新压缩
            quality -= QUALITY_STEP; // 降低质量
            // PNG ignores the quality setting, so the loop exits after its first pass and an
            // oversized PNG falls through to the 8 MB check.
            if (format == Bitmap.CompressFormat.PNG) {
                // PNG无损，仅靠质量无法继续压缩，保留当前结果
                Log.w(TAG, "PNG为无损压缩，字节流仍超过4.5MB，仅靠质量无法压缩，建议进一步缩小尺寸");
                break;
            }
            bitmap.compress(format, quality, baos);
            compressedBytes = baos.toByteArray();
            Log.d(TAG, "降低质量至" + quality + "，当前字节大小：" + compressedBytes.length / 1024 + "KB");
        }

        // 4. 转Base64并做URLencode最终校验（超过8M返回null）
        String base64;
        String encodedBase64;
        try {
            // 转Base64（无换行符）
            base64 = Base64.encodeToString(compressedBytes, Base64.NO_WRAP);
            // URLencode为UTF-8，仅用于校验大小
            encodedBase64 = URLEncoder.encode(base64, StandardCharsets.UTF_8.name());
            // URL-encoded Base64 is pure ASCII, so its UTF-8 byte count equals its character
            // count; the limit checked next is 8,388,608 bytes.
            long finalByteSize = encodedBase64.getBytes(StandardCharsets.UTF_8).length;

            // 打印最终大小
            Log.d(TAG, "最终校验：");
            Log.d(TAG, "  原始字节大小：" + compressedBytes.length / 1024 + "KB");
            Log.d(TAG, "  Base64后大小：" + base64.getBytes().length / 1024 + "KB");
            Log.d(TAG, "  URLencode后大小：" + finalByteSize / 1024 + "KB");

            if (finalByteSize > 8 * 1024 * 1024) {
                Log.e(TAG, "压缩后URLencode大小仍超过8M！建议进一步缩小图片尺寸");
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "Base64/URLencode失败：", e);
            return null;
        } finally {
            // 释放资源（避免内存泄漏）
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            try {
                baos.close();
            } catch (IOException e) {
                Log.e(TAG, "流关闭失败：", e);
            }
        }

        // Reached only on success, so encodedBase64 has been assigned by this point.
        Log.d(TAG, String.format("压缩完成：格式=%s，质量=%d，最终URLencode大小=%dKB",
                format.name(), quality, encodedBase64.getBytes().length / 1024));
        return base64; // 返回未编码的Base64
    }
}
