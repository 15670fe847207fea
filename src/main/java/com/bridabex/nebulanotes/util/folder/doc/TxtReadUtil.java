/*
 * Reads plain text either from a content Uri or from a URL fetched with one shared OkHttp client,
 * trying strict UTF-8 first and falling back to GBK. The local read returns the text or an error
 * message as a string, while the online read reports through OnTxtReadCallback on an OkHttp
 * background thread.
 */
package com.bridabex.nebulanotes.util.folder.doc;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bridabex.nebulanotes.util.network.HostSetting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @ClassName TxtReadUtil
 */
public class TxtReadUtil {

    private static final String TAG = "TxtReadUtil";
    // 复用OkHttpClient实例（避免重复创建）
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    /**
     * 读取本地TXT文件内容（从Uri）
     * @param context 上下文
     * @param uri TXT文件Uri
     * @return 文件内容（失败时返回错误信息）
     */
    public static String readTxtContent(Context context, Uri uri) {
        if (context == null || uri == null) {
            return "文件读取失败：参数为空";
        }

        StringBuilder content = new StringBuilder();
        try {
            // 打开输入流读取内容
            InputStream is = context.getContentResolver().openInputStream(uri);
            // newDecoder() reports malformed bytes instead of replacing them, so a file that is
            // not valid UTF-8 throws here and the catch rereads the whole file as GBK.
            try {
                // 优先用UTF-8读取，兼容中文
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, StandardCharsets.UTF_8.newDecoder()));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line, the last included, gets a trailing newline, and CR LF endings
                    // come back as a plain newline because readLine strips them.
                    content.append(line).append("\n");
                }
                reader.close();
            } catch (Exception e) {
                // 兼容其他编码（如GBK）
                content.setLength(0);
                // Text from the partial UTF-8 pass was cleared, and a fresh stream is opened
                // because the first one was partly consumed.
                if (is != null) is.close();
                is = context.getContentResolver().openInputStream(uri);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, "GBK"));
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line).append("\n");
                }
                reader.close();
            }
            if (is != null) is.close();
        } catch (Exception e) {
            Log.e(TAG, "读取本地TXT失败：", e);
            // Failures are returned as a message string rather than thrown, so the caller gets
            // text in every case.
            return "读取本地文件失败：" + e.getMessage();
        }
        return content.toString();
    }

    /**
     * 读取在线TXT文件（通过URL）
     * @param txtUrl TXT文件远程URL
     * @param callback 结果回调（成功/失败）
     */
    public static void readOnlineTxt(String txtUrl, OnTxtReadCallback callback) {
        if (txtUrl == null || txtUrl.isEmpty()) {
            // callback must be non-null; an empty URL fails at once on the caller's thread, before
            // any request.
            callback.onFailed("URL不能为空");
            return;
        }

        // 构建网络请求
        Request request = new Request.Builder()
                .url(HostSetting.url(txtUrl))
                .get()
                .build();

        // 异步请求在子线程执行，避免阻塞UI
        OK_HTTP_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so UI work inside the callback has to switch to
                // the main thread.
                callback.onFailed("网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    // Non-2xx statuses are reported with their code; the body is never read, so
                    // the response is closed first.
                    callback.onFailed("服务器错误：" + response.code());
                    return;
                }

                try {
                    // 优先用UTF-8读取，失败再用GBK（严格解码：不是UTF-8的字节才会失败）
                    byte[] bytes = response.body().bytes();
                    String content;
                    try {
                        // The whole body is decoded strictly: any invalid UTF-8 sequence raises
                        // CharacterCodingException, and the bytes are decoded again as GBK, which
                        // replaces bad bytes rather than rejecting them.
                        content = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
                    } catch (CharacterCodingException e) {
                        content = new String(bytes, Charset.forName("GBK"));
                    }
                    callback.onSuccess(content);
                } catch (Exception e) {
                    callback.onFailed("解析TXT失败：" + e.getMessage());
                } finally {
                    // Closes the response on success and on parse failure alike.
                    response.close();
                }
            }
        });
    }

    // 回调接口
    public interface OnTxtReadCallback {
        void onSuccess(String txtContent); // 读取成功，返回内容
        void onFailed(String errorMsg); // 读取失败，返回错误信息
    }
}
