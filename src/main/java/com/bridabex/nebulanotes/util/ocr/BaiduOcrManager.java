/*
 * Recognizes text in images through a remote OCR endpoint and hands results back on the main
 * thread. Each public recognize method first obtains an access token via getValidAccessToken,
 * which reads a SharedPreferences cache and requests a new token only when the cached one is
 * missing or past its stored expiry. Local images are decoded and turned into a compressed Base64
 * string before that. The token callback then starts a background thread that posts the
 * form-encoded request, extracts the recognized lines with parseOcrResult and reports through
 * OcrResultListener. The object is a process-wide singleton whose key pair is fixed by the first
 * getInstance call, and clearTokenCache makes the next recognition fetch a fresh token.
 */
package com.bridabex.nebulanotes.util.ocr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.bridabex.nebulanotes.util.network.HostSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduOcrManager {
    private static final String TAG = "BaiduOcrManager";

    // 配置信息（动态传入，避免硬编码）
    private String API_KEY = "";
    /**
     * Sent with API_KEY as client_secret and client_id in the token request; both are set once by
     * the constructor.
     */
    private String SECRET_KEY = "";
    private static final String SP_NAME = "BaiduOcrToken";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRE_TIME = "expire_time";
    /**
     * Local validity window counted from the moment the token was fetched; the server's own expiry
     * field is not read. 30*24*60*60 = 2,592,000 fits in an int, and the trailing L makes the
     * final multiply long, giving 2,592,000,000 ms.
     */
    private static final long TOKEN_EXPIRE_DURATION = 30 * 24 * 60 * 60 * 1000L; // 30天

    // 单例相关
    private static volatile BaiduOcrManager INSTANCE;
    /**
     * Shared by the token and OCR requests; the 300 s read timeout lets a slow recognition
     * response take up to five minutes before the call fails.
     */
    private OkHttpClient okHttpClient;
    private Context appContext;
    /**
     * Every listener and token callback goes through this handler, so they all run on the main
     * looper rather than on the worker threads started below.
     */
    private Handler mainHandler; // 主线程回调处理器

    // 私有构造（单例 + 接收外部传入的AK/SK）
    private BaiduOcrManager(Context context, String apiKey, String secretKey) {
        this.appContext = context.getApplicationContext(); // 避免Activity内存泄漏
        this.API_KEY = apiKey;
        this.SECRET_KEY = secretKey;

        // 初始化OkHttpClient
        this.okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // 初始化主线程处理器
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 单例获取方法（传入AK/SK，可在任意页面获取同一实例）
     * @param context 上下文
     * @param apiKey 百度API Key
     * @param secretKey 百度Secret Key
     * @return BaiduOcrManager单例
     */
    public static BaiduOcrManager getInstance(Context context, String apiKey, String secretKey) {
        // Double-checked locking on the volatile field: only the first call constructs, so the
        // context and keys passed to any later call are ignored and the first instance is
        // returned.
        if (INSTANCE == null) {
            synchronized (BaiduOcrManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaiduOcrManager(context, apiKey, secretKey);
                }
            }
        }
        return INSTANCE;
    }

    // ---------------------- 对外核心方法 ----------------------
    /**
     * 在线图片识别（URL方式）
     * @param imageUrl 可直接访问的在线图片URL
     * @param listener 识别结果监听器
     */
    public void recognizeOnlineImage(String imageUrl, OcrResultListener listener) {
        // Step1: 自动处理Token（缓存+刷新）
        getValidAccessToken(new TokenCallback() {
            // Called on the main thread via postTokenSuccess; requestOcrByUrl then moves the
            // network call onto its own thread.
            @Override
            public void onTokenSuccess(String accessToken) {
                // Step2: 调用识别接口
                requestOcrByUrl(accessToken, imageUrl, listener);
            }

            @Override
            public void onTokenFail(String errorMsg) {
                // A token failure is reported to the listener with a prefix, and the OCR request
                // is not attempted.
                postFail(listener, "获取Token失败：" + errorMsg);
            }
        });
    }

    /**
     * 本地图片识别（Uri方式）
     * @param imageUri 本地图片Uri
     * @param listener 识别结果监听器
     */
    public void recognizeLocalImageByUri(Uri imageUri, OcrResultListener listener) {
        // Decoding and compression run synchronously on the caller's thread before any network
        // work. IO errors and other exceptions from that step land in the catch below and reach
        // the listener as a prefixed failure.
        try {
            // Step1: 本地图片转Base64（自动压缩）
            String imageBase64 = convertUriToBase64(imageUri);
            // Null here covers a Uri that yields no stream, an image that cannot be decoded, and a
            // result that ImageCompressUtil rejects as too large or fails to encode.
            if (imageBase64 == null || imageBase64.isEmpty()) {
                postFail(listener, "本地图片转Base64失败");
                return;
            }

            // Step2: 自动处理Token
            getValidAccessToken(new TokenCallback() {
                @Override
                public void onTokenSuccess(String accessToken) {
                    // Step3: 调用识别接口
                    requestOcrByBase64(accessToken, imageBase64, listener);
                }

                @Override
                public void onTokenFail(String errorMsg) {
                    postFail(listener, "获取Token失败：" + errorMsg);
                }
            });
        } catch (Exception e) {
            postFail(listener, "本地图片处理失败：" + e.getMessage());
        }
    }

    /**
     * 本地图片识别（路径方式）
     * @param imagePath 本地图片路径（如/storage/emulated/0/xxx.jpg）
     * @param listener 识别结果监听器
     */
    public void recognizeLocalImageByPath(String imagePath, OcrResultListener listener) {
        // Same flow as the Uri variant. A missing file raises IOException, which the catch turns
        // into a failure message, and compression uses the single-pass local JPEG encoder rather
        // than ImageCompressUtil.
        try {
            // Step1: 本地图片转Base64（自动压缩）
            String imageBase64 = convertFileToBase64(imagePath);
            if (imageBase64 == null || imageBase64.isEmpty()) {
                postFail(listener, "本地图片转Base64失败");
                return;
            }

            // Step2: 自动处理Token
            getValidAccessToken(new TokenCallback() {
                @Override
                public void onTokenSuccess(String accessToken) {
                    // Step3: 调用识别接口
                    requestOcrByBase64(accessToken, imageBase64, listener);
                }

                @Override
                public void onTokenFail(String errorMsg) {
                    postFail(listener, "获取Token失败：" + errorMsg);
                }
            });
        } catch (Exception e) {
            postFail(listener, "本地图片处理失败：" + e.getMessage());
        }
    }

    // ---------------------- 内部核心逻辑（封装细节，外部无感知） ----------------------
    /** Uri转Base64（压缩） */
    private String convertUriToBase64(Uri imageUri) throws IOException {
        // openInputStream throws FileNotFoundException for a Uri it cannot open, which propagates
        // to the caller's catch; a null stream instead ends in a null result.
        InputStream inputStream = appContext.getContentResolver().openInputStream(imageUri);
        if (inputStream == null) return null;
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        // ImageCompressUtil scales the bitmap and lowers its quality to fit its size limits, and
        // it recycles the bitmap it is given.
        return new ImageCompressUtil().compressBitmapToBase64FromUri(bitmap);
    }

    /** 文件路径转Base64（压缩） */
    private String convertFileToBase64(String imagePath) throws IOException {
        File imageFile = new File(imagePath);
        // The thrown message carries the path, and recognizeLocalImageByPath prefixes it before
        // reporting it to the listener.
        if (!imageFile.exists()) throw new IOException("图片文件不存在：" + imagePath);
        FileInputStream inputStream = new FileInputStream(imageFile);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return compressBitmapToBase64(bitmap);
    }

    /** 图片压缩+Base64 */
    private String compressBitmapToBase64(Bitmap bitmap) {
        // No scaling happens here: the full-resolution bitmap is encoded once at JPEG quality 80,
        // so the output size grows with the image dimensions. The bitmap is recycled afterwards,
        // so it cannot be used again.
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩参数（可根据需求调整）
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos); // 优先JPEG（体积比PNG小）
        String base64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        bitmap.recycle(); // 回收Bitmap，避免内存泄漏
        try {
            baos.close();
        } catch (IOException e) {
            Log.e(TAG, "流关闭失败：", e);
        }
        return base64;
    }

    private String compressBitmapToBase64FromUri(Bitmap bitmap) {
        if (bitmap == null) return null;

        // 目标参数：控制在≤1920x1080，可根据需求调整
        final int MAX_WIDTH = 1920;
        final int MAX_HEIGHT = 1080;
        final int MAX_QUALITY = 85;
        final int MIN_QUALITY = 70;
        final long TARGET_BYTE_SIZE = 2 * 1024 * 1024; // 目标大小≤2MB

        // 步骤1：缩放图片到目标范围内（保持宽高比）
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        float scale = 1.0f;

        // Picks the tighter of the two ratios so both sides fit. For a 4000x3000 image, widthScale
        // is 0.48 and heightScale is 0.36, so a scale of 0.36 gives 1440x1080.
        if (originalWidth > MAX_WIDTH || originalHeight > MAX_HEIGHT) {
            float widthScale = (float) MAX_WIDTH / originalWidth;
            float heightScale = (float) MAX_HEIGHT / originalHeight;
            scale = Math.min(widthScale, heightScale);
        }

        if (scale < 1.0f) {
            int newWidth = Math.round(originalWidth * scale);
            int newHeight = Math.round(originalHeight * scale);
            // The 640 and 480 floors apply to each side independently, so the aspect ratio can
            // change. For 8000x1000 the scale is 0.24, giving 1920x240, which is then raised to
            // 1920x480.
            newWidth = Math.max(newWidth, 640); // 最小宽度限制（避免过小）
            newHeight = Math.max(newHeight, 480);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            // createScaledBitmap can return the source object when the size is unchanged;
            // recycling only a distinct original keeps the bitmap still in use intact.
            if (scaledBitmap != bitmap) {
                bitmap.recycle(); // 回收原图
                bitmap = scaledBitmap;
            }
        }

        // 步骤2：压缩到目标大小（调整质量参数）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = MAX_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // Quality drops by 2 from 85 while the output exceeds 2,097,152 bytes and quality is still
        // above 70. The values tried are 85, 83, … 71, 69, so the lowest quality reached is 69.
        while (baos.size() > TARGET_BYTE_SIZE && quality > MIN_QUALITY) {
            baos.reset();
            quality -= 2;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        byte[] bytes = baos.toByteArray();
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

        // 资源释放
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        try {
            baos.close();
        } catch (IOException e) {
            Log.e(TAG, "流关闭失败：", e);
        }

        // 打印日志
        Log.d(TAG, String.format("压缩后：分辨率%dx%d，大小%dKB，质量%d",
                bitmap.getWidth(), bitmap.getHeight(), bytes.length / 1024, quality));

        return base64;
    }

    /** 在线图片识别请求 */
    private void requestOcrByUrl(String accessToken, String imageUrl, OcrResultListener listener) {
        // Runs the blocking execute() on a new thread for each request. The image URL is
        // URL-encoded into the form body and the access token travels as a query parameter.
        new Thread(() -> {
            try {
                // 构建请求体
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/x-www-form-urlencoded"),
                        String.format(
                                "url=%s&detect_direction=false&detect_language=false&paragraph=false&probability=false",
                                URLEncoder.encode(imageUrl, "UTF-8")
                        )
                );

                // 构建请求
                String requestUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?access_token=" + accessToken;
                Request request = new Request.Builder()
                        .url(HostSetting.url(requestUrl))
                        .post(requestBody)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/json")
                        .build();

                // 执行请求
                Response response = okHttpClient.newCall(request).execute();
                // Non-2xx statuses become an IOException so the shared catch reports them; the
                // response is closed first because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("OCR请求失败，状态码：" + response.code());
                }

                // 解析结果
                String result = parseOcrResult(response.body().string());
                postSuccess(listener, result);

            } catch (Exception e) {
                Log.e(TAG, "在线OCR识别异常：", e);
                // The listener receives the exception message as is, which may be null.
                postFail(listener, e.getMessage());
            }
        }).start();
    }

    /** 本地图片识别请求（Base64） */
    private void requestOcrByBase64(String accessToken, String imageBase64, OcrResultListener listener) {
        // Mirrors requestOcrByUrl but sends the image inline in the image field. The Base64 text
        // is URL-encoded because '+', '/' and '=' would otherwise be misread in a form body, with
        // '+' decoding as a space.
        new Thread(() -> {
            try {
                // 构建请求体（Base64需URLEncode）
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/x-www-form-urlencoded"),
                        String.format(
                                "image=%s&detect_direction=false&detect_language=false&paragraph=false&probability=false",
                                URLEncoder.encode(imageBase64, "UTF-8")
                        )
                );

                // 构建请求
                String requestUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?access_token=" + accessToken;
                Request request = new Request.Builder()
                        .url(HostSetting.url(requestUrl))
                        .post(requestBody)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/json")
                        .build();

                // 执行请求
                Response response = okHttpClient.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("OCR请求失败，状态码：" + response.code());
                }

                // 解析结果
                String result = parseOcrResult(response.body().string());
                postSuccess(listener, result);

            } catch (Exception e) {
                Log.e(TAG, "本地OCR识别异常：", e);
                postFail(listener, e.getMessage());
            }
        }).start();
    }

    /** 获取有效Token（自动缓存+刷新，避免重复请求） */
    private void getValidAccessToken(TokenCallback callback) {
        // The cache read and any token request run on a fresh thread because the synchronous
        // execute() blocks; the outcome is posted back to the main thread.
        new Thread(() -> {
            // 1. 尝试从本地缓存读取有效Token
            String cachedToken = getCachedToken();
            long cachedExpireTime = getCachedExpireTime();
            long currentTime = System.currentTimeMillis();

            // With nothing stored the expiry reads as 0, which is always in the past, so a missing
            // entry forces a fetch.
            if (cachedToken != null && !cachedToken.isEmpty() && currentTime < cachedExpireTime) {
                // 缓存有效，直接返回
                postTokenSuccess(callback, cachedToken);
                return;
            }

            // 2. 缓存无效，重新请求Token
            try {
                // A failed request, or a response without access_token, throws here and becomes
                // onTokenFail carrying the exception message.
                String newToken = requestNewToken();
                if (newToken == null || newToken.isEmpty()) {
                    postTokenFail(callback, "Token为空");
                    return;
                }

                // 3. 缓存新Token及过期时间
                long expireTime = currentTime + TOKEN_EXPIRE_DURATION;
                cacheToken(newToken, expireTime);

                // 4. 返回Token
                postTokenSuccess(callback, newToken);
            } catch (Exception e) {
                postTokenFail(callback, e.getMessage());
            }
        }).start();
    }

    /** 请求新的Access Token */
    private String requestNewToken() throws IOException, JSONException {
        // Client-credentials grant, with the stored key pair sent in the form body as client_id
        // and client_secret.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"),
                "grant_type=client_credentials&client_id=" + API_KEY + "&client_secret=" + SECRET_KEY
        );

        Request request = new Request.Builder()
                .url(HostSetting.url("https://aip.baidubce.com/oauth/2.0/token"))
                .post(body)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();

        Response response = okHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Token请求失败，状态码：" + response.code());
        }

        String responseBody = response.body().string();
        JSONObject tokenObj = new JSONObject(responseBody);
        // A successful HTTP status whose JSON lacks access_token is turned into a JSONException
        // that carries the whole response body.
        if (!tokenObj.has(KEY_ACCESS_TOKEN)) {
            throw new JSONException("响应无access_token：" + responseBody);
        }
        return tokenObj.getString(KEY_ACCESS_TOKEN);
    }

    /** 读取缓存的Token */
    private String getCachedToken() {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_ACCESS_TOKEN, null);
    }

    /** 读取Token过期时间 */
    private long getCachedExpireTime() {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(KEY_EXPIRE_TIME, 0);
    }

    /** 缓存Token和过期时间 */
    private void cacheToken(String token, long expireTime) {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply() persists in the background but updates the in-memory preferences at once, so a
        // later getValidAccessToken in the same process sees the new token.
        sp.edit()
                .putString(KEY_ACCESS_TOKEN, token)
                .putLong(KEY_EXPIRE_TIME, expireTime)
                .apply();
    }

    /** 解析OCR结果（提取文字） */
    private String parseOcrResult(String jsonResult) throws JSONException {
        JSONObject json = new JSONObject(jsonResult);
        // 检查错误码
        if (json.has("error_code")) {
            // getString throws if error_msg is absent, which still surfaces as a JSONException.
            String errorMsg = json.getString("error_msg");
            throw new JSONException("OCR接口错误：" + errorMsg);
        }

        // 提取文字
        StringBuilder ocrText = new StringBuilder();
        // Each entry adds its words field plus a newline, and trim() drops the last newline.
        // Entries "A" and "B" give "A\nB", and an empty array gives an empty string.
        JSONArray wordsArray = json.getJSONArray("words_result");
        for (int i = 0; i < wordsArray.length(); i++) {
            JSONObject word = wordsArray.getJSONObject(i);
            ocrText.append(word.getString("words")).append("\n");
        }
        return ocrText.toString().trim();
    }

    // ---------------------- 线程转换（主线程回调） ----------------------
    private void postTokenSuccess(TokenCallback callback, String token) {
        mainHandler.post(() -> callback.onTokenSuccess(token));
    }

    private void postTokenFail(TokenCallback callback, String errorMsg) {
        mainHandler.post(() -> callback.onTokenFail(errorMsg));
    }

    private void postSuccess(OcrResultListener listener, String result) {
        mainHandler.post(() -> listener.onSuccess(result));
    }

    private void postFail(OcrResultListener listener, String errorMsg) {
        mainHandler.post(() -> listener.onFail(errorMsg));
    }

    // ---------------------- 外部接口 ----------------------
    public interface OcrResultListener {
        void onSuccess(String ocrText);
        void onFail(String errorMsg);
    }

    /**
     * Links the token lookup to the OCR request; its methods are invoked only through the
     * main-thread posts above.
     */
    private interface TokenCallback {
        void onTokenSuccess(String accessToken);
        void onTokenFail(String errorMsg);
    }

    /** 清除Token缓存 */
    public void clearTokenCache() {
        // clear() removes both the token and its expiry, so the next recognition call requests a
        // new token.
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

}
