/*
 * Reports ad attribution events (activation, registration, payment) to a Xiaomi tracking endpoint
 * as signed GET requests. reportMiAdActive or reportMiAdConversion builds the parameter map, using
 * the OAID when present and otherwise IP plus user agent. postExact then calls buildSignedUrl,
 * which sorts the keys, joins the non-empty values and appends an MD5 signature over that string
 * plus the secret key. executeGetRequest sends the result asynchronously. Outcomes reach callers
 * only through PostbackCallback, and the two report methods just log them.
 */
package com.bridabex.nebulanotes.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bridabex.nebulanotes.util.format.FormatUtil;
import com.google.gson.Gson;
import com.miui.deviceid.IdentifierManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 小米广告归因上报工具类（带签名，上报OAID或IP/UA）
 */
public class MiAdPostbackUtil {

    // 核心常量
    private static final String SECRET_KEY_PREFIX = "secret_key=";
    /**
     * This prefix is used when the query does not end in "&", which happens only when every value
     * was empty and the query is "".
     */
    private static final String SECRET_KEY_PREFIX_WITH_AND = "&" + SECRET_KEY_PREFIX;
    private static final Gson GSON = new Gson();
    /**
     * A default-configured client shared by every report.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder().build();

    // 上报回调
    public interface PostbackCallback {
        void onSuccess(String response);
        void onError(String errorMsg);
    }

    // 事件类型
    public static final String APP_ACTIVE = "APP_ACTIVE";
    public static final String APP_REGISTER = "APP_REGISTER";

    /**
     * 通用上报方法
     * @param reportUrl 小米上报接口
     * @param secretKey 密钥
     * @param paramMap 参数集合（空值不参与拼接）
     * @param callback 回调
     */
    public static void postExact(String reportUrl, String secretKey, Map<String, String> paramMap, PostbackCallback callback) {
        // Any exception while building the URL becomes onError instead of propagating. For
        // example, a null paramMap makes the TreeMap copy throw.
        try {
            // 构建最终URL（参数拼接+签名）
            String fullUrl = buildSignedUrl(reportUrl, secretKey, paramMap);
            // 执行GET请求
            executeGetRequest(fullUrl, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("参数组装失败：" + e.getMessage());
            }
        }
    }

    /**
     * 构建带签名的最终URL
     */
    public static String buildSignedUrl(String reportUrl, String secretKey, Map<String, String> paramMap) {
        // 按key排序参数
        TreeMap<String, String> sortedParamMap = new TreeMap<>(paramMap);

        // 1. 拼接参数
        String queryParams = buildQueryString(sortedParamMap);

        // 2. 拼接签名字符串
        String sign = generateSign(queryParams, secretKey);

        // 3. 拼接完整URL
        return reportUrl + "?" + queryParams + "sign=" + sign;
    }

    /**
     * 拼接查询参数
     */
    private static String buildQueryString(Map<String, String> paramMap) {
        StringBuilder sb = new StringBuilder();
        // Null or empty values are skipped, so their keys drop out of both the URL and the
        // signature. Values go in unencoded, which is why reportMiAdConversion URL-encodes its
        // JSON first. Every kept pair ends in "&", so the caller can append "sign=" directly.
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                sb.append(entry.getKey()).append("=").append(value).append("&");
            }
        }
        return sb.toString();
    }

    /**
     * 生成签名字符串
     */
    private static String generateSign(String queryParams, String secretKey) {
        // Example: sorted params a=1 and b=2 give the query "a=1&b=2&". The signed text is then
        // "a=1&b=2&secret_key=" plus the key, and the URL ends "?a=1&b=2&sign=" plus the hash.
        // With no non-empty values the query is "" and the signed text starts with "&secret_key=".
        String suffix = queryParams.endsWith("&") ? SECRET_KEY_PREFIX : SECRET_KEY_PREFIX_WITH_AND;
        String rawStr = queryParams + suffix + secretKey;
        return md5Hex(rawStr);
    }

    /**
     * 计算MD5（32位小写十六进制），失败返回空串
     */
    private static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the 16 digest bytes as unsigned, and %032x pads leading zeros, so the
            // result is always 32 lowercase hex characters.
            return String.format("%1$032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            // A failure here yields an empty sign, and the request is still sent with "sign=" and
            // nothing after it.
            return "";
        }
    }

    /**
     * 执行GET请求
     */
    private static void executeGetRequest(String url, final PostbackCallback callback) {
        // 构建请求（GET请求，无需设置Header）
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // 异步请求
        HTTP_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError("网络请求失败：" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Returning inside try still runs the finally block, so the response is closed
                    // even when there is no callback.
                    if (callback == null) return;

                    if (response.isSuccessful()) {
                        // string() reads the whole body, and it does so before finally closes the
                        // response.
                        callback.onSuccess(response.body().string());
                    } else {
                        callback.onError("请求异常，HTTP状态码：" + response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 获取小米OAID（上报核心参数），获取不到返回空串
     */
    public static String getMiOaid(Context context) {
        String oaid = IdentifierManager.getOAID(context); // 通过miui接口获取

        // A null or empty result is normalized to "", so callers can test it with isEmpty without
        // a null check.
        if (oaid == null || oaid.isEmpty()) {
            return "";
        }
        return oaid;
    }

    /**
     * 上报付费事件
     */
    public static void reportMiAdConversion(String oaid, String ip, String ua, String user_name, BigDecimal price) {
        Map<String, String> p = new TreeMap<>();
        p.put("is_debug", "0");//上报参数
        p.put("is_joint_modeling", "0");
        p.put("channel_type", "xiaomi");
        p.put("channel", "xiaomi");
        // oaid must not be null, because isEmpty is called on it. An empty value, as getMiOaid
        // returns, sends ip and ua instead.
        if(!oaid.isEmpty()) {
            p.put("oaid", oaid);
        }else{
            p.put("ip", ip);
            p.put("ua", ua);
        }
        p.put("carrier_id", "1718131");
        p.put("capital_id", "38748");
        p.put("event", "APP_PAY");
        // Milliseconds since the epoch at the moment the map is built.
        p.put("event_time", String.valueOf(System.currentTimeMillis()));
        Map<String, Object> properties = new TreeMap<>();
        properties.put("is_good", "true");
        properties.put("user_name", user_name);
        properties.put("key_action_type", "1");
        properties.put("key_action_threshold", "10");
        properties.put("key_action_target", "1");
        properties.put("key_action_reach", "1");
        properties.put("fee", FormatUtil.formatPrice2(price));
        // The nested properties become one JSON value, URL-encoded because buildQueryString
        // appends values raw. The signature is then computed over this encoded form.
        p.put("properties", urlEncode(GSON.toJson(properties)));

        // Same endpoint and key as reportMiAdActive, but the event is fixed to APP_PAY and
        // properties are added.
        postExact("https://trail.e.mi.com/v4/api/inexact", "YOUR_MI_SECRET_KEY", p, new PostbackCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("MiAdPostback", "上报成功：" + response);
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("MiAdPostback", "上报失败：" + errorMsg);
            }
        });
    }

    /**
     * 上报应用激活/注册等事件
     */
    public static void reportMiAdActive(String oaid, String ip, String ua, String event) {
        Map<String, String> p = new TreeMap<>();
        p.put("is_debug", "0");//上报参数
        p.put("is_joint_modeling", "0");
        p.put("channel_type", "xiaomi");
        p.put("channel", "xiaomi");
        if(!oaid.isEmpty()) {
            p.put("oaid", oaid);
        }else{
            p.put("ip", ip);
            p.put("ua", ua);
        }
        p.put("carrier_id", "1718131");
        p.put("capital_id", "38748");
        // The caller's event string is sent as is; APP_ACTIVE and APP_REGISTER are the names
        // defined in this class.
        p.put("event", event);
        p.put("event_time", String.valueOf(System.currentTimeMillis()));


        postExact("https://trail.e.mi.com/v4/api/inexact", "YOUR_MI_SECRET_KEY", p, new PostbackCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("MiAdPostback", "上报成功：" + response);
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("MiAdPostback", "上报失败：" + errorMsg);
            }
        });
    }

    /**
     * URL编码工具方法
     */
    public static String urlEncode(String str) {
        // A null input becomes "", which buildQueryString then skips like any other empty value.
        if (str == null) return "";
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("MiAdPostback", "URL编码失败：" + e.getMessage());
            // Every Java platform must support UTF-8, so in practice this branch does not run.
            return str;
        }
    }
}
