/*
 * Reads an image from a content Uri, shrinks it so its longer side is at most MAX_EDGE_PX, and
 * returns the re-encoded bytes as Base64. uriToScaledBase64 opens the Uri twice: first to read
 * only the dimensions, then to decode with a power-of-two sample size. After that it scales to the
 * exact limit and compresses.
 */
package com.bridabex.nebulanotes.util.ocr;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 Uri 图片，最长边缩到 MAX_EDGE_PX 以内后转 Base64（无换行）。
 * PNG stays PNG and everything else becomes JPEG, matching the MIME type the caller sends along.
 */
public class ImageUriCompressUtil {
    private static final int MAX_EDGE_PX = 1280;
    private static final int JPEG_QUALITY = 85;

    public static String uriToScaledBase64(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();

        // 先只读尺寸，按 2 的幂采样，避免整图载入内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes this stream, so the real decode below opens a fresh one.
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // For a 4000×3000 photo, 4000/2 = 2000 ≥ 1280 gives 2, and 4000/4 = 1000 stops the loop,
        // so the decoder returns about 2000×1500. If the bounds could not be read, outWidth is -1
        // and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_EDGE_PX) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("无法解码图片：" + uri);
        }

        int maxEdge = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxEdge > MAX_EDGE_PX) {
            // Continuing the example, 1280/2000 = 0.64 scales 2000×1500 to 1280×960.
            float scale = (float) MAX_EDGE_PX / maxEdge;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the very same bitmap, and that one must not be
            // recycled before it is compressed.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        boolean png = "image/png".equals(resolver.getType(uri));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG format ignores the quality argument, so JPEG_QUALITY only affects JPEG output.
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
