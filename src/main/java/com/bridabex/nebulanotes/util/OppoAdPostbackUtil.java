/*
 * Sends ad conversion events (activation, registration, payment, payment flow, or a map the caller
 * builds) as signed JSON POSTs to one fixed upload endpoint, and fetches the device OAID through
 * UMConfigure. Each report method starts from buildBaseParams, adds its event fields with the OAID
 * AES-encrypted into ouId, and hands the map to executePost. executePost stamps a timestamp into
 * the map, serializes it with the shared Gson, signs the JSON and sends it asynchronously on the
 * shared OkHttpClient. Results reach the caller only through OppoPostbackCallback. All fields are
 * static final and shared by every call.
 */
package com.bridabex.nebulanotes.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能：Oppo广告平台通用上报工具类，支持付费、激活、注册等多种事件
 * 用法：
 * 1. 支付上报：OppoAdPostbackUtil.reportPay("oaid明文", new BigDecimal("12.34"), callback);
 * 2. 激活/注册/支付流水：调用reportActive/reportRegister/reportPayFlow
 * 3. 自定义：构造参数Map后调用reportCustom
 */
public class OppoAdPostbackUtil {
    private static final String TAG = "OppoAdPostback";
    private static final String PKG_NAME = "com.bridabex.nebulanotes"; // 应用包名
    /**
     * Decoded from Base64 into the AES key on every aesEncrypt call; if it does not decode to a
     * valid AES key length, aesEncrypt logs the error and the report goes out with an empty ouId.
     */
    private static final String AES_BASE64_KEY = "YOUR_OPPO_AES_KEY_BASE64"; // Oppo的AES密钥，Base64字符串
    /**
     * Appended after the JSON and the timestamp when executePost computes the MD5 signature; it is
     * never sent itself.
     */
    private static final String SIGN_SALT = "YOUR_OPPO_SIGN_SALT"; // 签名盐值
    private static final String UPLOAD_URL = "https://api.ads.heytapmobi.com/api/uploadActiveData"; // 上报接口
    private static final Gson GSON = new Gson();
    /**
     * One client is reused for every report, so connections and worker threads are pooled across
     * calls.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder().build();
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 回调接口，异步获取OAID
     */
    public interface OaidCallback {
        void onGot(String oaid);
    }

    /**
     * 获取Oppo OAID（异步）
     */
    public static void getOppoOaid(Context context, OaidCallback cb) {
        // 获取OAID
        UMConfigure.getOaid(context, has -> {
            // Passes the OAID on exactly as UMConfigure delivers it; when cb is null the result is
            // simply dropped.
            String oaid = has;
            if (cb != null) {
                cb.onGot(oaid);
            }
        });
    }

    /**
     * 回调接口，用于处理上报结果
     */
    public interface OppoPostbackCallback {
        void onSuccess(String responseBody); // 上报成功
        void onError(String errorMsg);      // 上报失败
    }

    /**
     * 支付事件上报
     * @param oaidPlain 用户OAID明文（AES加密后上报）
     * @param payAmount 支付金额
     * @param callback  回调
     */
    public static void reportPay(String oaidPlain, BigDecimal payAmount, OppoPostbackCallback callback) {
        Map<String, Object> params = buildBaseParams();
        // 支付专用参数
        params.put("dataType", 7); // 支付事件
        // Scales the amount to hundredths, the unit reportPayFlow takes directly, and drops any
        // remaining fraction: 12.34 becomes 1234, and 12.345 becomes 1234.500 and then 1234,
        // because longValue truncates.
        params.put("payAmount", payAmount.multiply(new BigDecimal("100")).longValue()); // 金额*100
        // A null or empty OAID, or an encryption failure, yields an empty ouId string instead of
        // aborting the report.
        params.put("ouId", aesEncrypt(oaidPlain)); // OAID加密
        params.put("type", 0);
        params.put("ascribeType", 0);
        params.put("channel", 1);
        params.put("userIdType", 1);
        executePost(params, callback);
    }

    /**
     * 激活事件上报
     * @param oaidPlain 用户OAID明文
     */
    public static void reportActive(String oaidPlain, OppoPostbackCallback callback) {
        Map<String, Object> params = buildBaseParams();
        params.put("dataType", 1); // 激活事件
        params.put("ouId", aesEncrypt(oaidPlain));
        params.put("type", 0);
        params.put("ascribeType", 0);
        params.put("channel", 1);
        params.put("userIdType", 1);
        executePost(params, callback);
    }

    /**
     * 注册事件上报
     * @param oaidPlain 用户OAID明文
     */
    public static void reportRegister(String oaidPlain,  OppoPostbackCallback callback) {
        Map<String, Object> params = buildBaseParams();
        params.put("dataType", 2); // 注册事件
        params.put("ouId", aesEncrypt(oaidPlain));
        params.put("type", 0);
        params.put("ascribeType", 0);
        params.put("channel", 1);
        params.put("userIdType", 1);
        executePost(params, callback);
    }

    /**
     * 支付流水钩子上报
     * @param oaidPlain 用户OAID明文
     * @param payAmountFen 支付金额（分）
     * @param payId 订单号
     */
    public static void reportPayFlow(String oaidPlain, long payAmountFen, String payId,  OppoPostbackCallback callback) {
        Map<String, Object> params = buildBaseParams();
        // Unlike the other events, this one sets ascribeType to 1 and takes the amount already in
        // hundredths, so no scaling is applied here.
        params.put("dataType", 25); // 支付流水钩子
        params.put("payAmount", payAmountFen);
        params.put("payId", payId);
        params.put("ouId", aesEncrypt(oaidPlain));
        params.put("type", 0);
        params.put("ascribeType", 1);
        params.put("channel", 1);
        params.put("userIdType", 1);
        executePost(params, callback);
    }


    /**
     * 自定义事件上报（直接传Map参数）
     */
    public static void reportCustom(Map<String, Object> params, OppoPostbackCallback callback) {
        // No base fields or encryption are added here. executePost still writes a timestamp entry
        // into this same map object, so the map must be mutable. An unmodifiable map fails in that
        // put and ends in onError.
        executePost(params, callback);
    }

    /**
     * 构建base参数
     */
    private static Map<String, Object> buildBaseParams() {
        // A new mutable HashMap is created per call because executePost writes into it. The three
        // entries are shared by every built-in event.
        Map<String, Object> params = new HashMap<>();
        params.put("pkg", PKG_NAME);
        params.put("appType", 1);
        params.put("dataCategory", 0);
        return params;
    }

    /**
     * 执行上报请求（加时间戳、签名并发送）
     */
    private static void executePost(Map<String, Object> params, OppoPostbackCallback callback) {
        try {
            // 1. 加timestamp字段
            long timestampMs = System.currentTimeMillis();
            String timestamp = String.valueOf(timestampMs);
            // The timestamp is put into the map before serialization, so the body and the
            // timestamp header carry the same millisecond value.
            params.put("timestamp", timestampMs);
            String json = GSON.toJson(params);
            // The signature covers the exact JSON string that is sent, followed by the timestamp
            // and the salt with no separators. HashMap key order may vary between runs, but
            // signing and sending both use this one string, so they always agree.
            String stringToBeSign = json + timestamp + SIGN_SALT;
            // If MD5 fails, md5Lower returns an empty string, which is sent as the signature
            // header without raising an error.
            String md5Signature = md5Lower(stringToBeSign);
            Request request = new Request.Builder()
                    .url(UPLOAD_URL)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("timestamp", timestamp)
                    .addHeader("signature", md5Signature)
                    .post(RequestBody.create(json, MEDIA_TYPE_JSON))
                    .build();
            Log.i(TAG, "请求URL：" + UPLOAD_URL);
            Log.i(TAG, "请求Body：" + json);
            Log.i(TAG, "签名结果：" + md5Signature);
            // enqueue returns at once. OkHttp runs these methods on its own background thread, so
            // callbacks must switch threads before touching views.
            HTTP_CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Covers connection, timeout and cancellation errors; no HTTP status exists on
                    // this path.
                    if (callback != null) callback.onError("网络请求失败：" + e.getMessage());
                    Log.e(TAG, "请求异常", e);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // With no callback the body is never read, so the response is closed
                    // explicitly to release the connection.
                    if (callback == null) {
                        response.close();
                        return;
                    }
                    // string() reads the whole body and closes it, which also releases the
                    // connection on this path.
                    String respBody = response.body() != null ? response.body().string() : "";
                    // isSuccessful means a 2xx status. The body is not inspected, so an error
                    // reported inside a 200 response still counts as success.
                    if (response.isSuccessful()) {
                        callback.onSuccess(respBody);
                        Log.d(TAG, "上报成功：" + respBody);
                    } else {
                        callback.onError("HTTP错误码：" + response.code() + "，响应：" + respBody);
                        Log.e(TAG, "上报失败，HTTP " + response.code() + "：" + respBody);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the request fails, for example a put on an unmodifiable map
            // from reportCustom. In that case onError runs synchronously on the caller's thread.
            if (callback != null) callback.onError("请求组装失败：" + e.getMessage());
            Log.e(TAG, "请求组装异常", e);
        }
    }

    /**
     * AES加密方法（PKCS5Padding）
     */
    private static String aesEncrypt(String content) {
        // Null or empty input returns an empty string without touching the cipher.
        if (content == null || content.isEmpty()) return "";
        try {
            byte[] keyBytes = Base64.decode(AES_BASE64_KEY, Base64.NO_WRAP);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            // ECB mode takes no IV, so the same OAID always gives the same ciphertext. PKCS5
            // padding rounds the output up to the next 16-byte block: a 36-byte OAID gives 48
            // bytes, which becomes 64 Base64 characters.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 text on one line, so no newlines end up inside the JSON
            // value.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "AES加密失败", e);
            return "";
        }
    }

    /**
     * 工具：计算字符串MD5（小写）
     */
    private static String md5Lower(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            // Signum 1 keeps the digest positive even when its top bit is set. %032x left-pads
            // with zeros: a digest starting with byte 0x0a prints as only 31 hex digits from
            // BigInteger, and the padding restores the leading zero.
            return String.format("%1$032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            Log.e(TAG, "MD5计算失败", e);
            return "";
        }
    }
}
