/*
 * Collects the device's public IP address and its URL-encoded WebView user agent for use as
 * request parameters. getIpAndUaParams reads the user agent on the calling thread. It then queries
 * IP lookup services one after another through getPublicNetIp on a single background thread, and
 * posts a map with keys "ip" and "ua" to the main thread. Concurrent calls queue behind each other
 * on that one thread.
 */
package com.bridabex.nebulanotes.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetParamUtil {
    public interface OnParamCallback {
        void onResult(Map<String, String> params); // 返回IP和编码后的UA
    }

    // 线程池，用于异步获取IP/UA（避免阻塞主线程）
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    // IP解析正则（提取接口返回的IP）
    private static final Pattern IP_PATTERN = Pattern.compile("(\\d{1,3}\\.){3}\\d{1,3}");

    /**
     * 同时获取公网IP和URL编码后的UA
     * @param context 安卓上下文（用于获取UA和主线程回调）
     * @param callback 结果回调（主线程返回）
     */
    public static void getIpAndUaParams(Context context, OnParamCallback callback) {
        // 1. 获取原始UA（安卓系统标准UA）
        String rawUa = getUserAgent(context);
        Log.d("NetParamUtil", "-----rawUa: "+rawUa);
        String encodedUa;
        // URLEncoder uses form encoding, so spaces in the agent become "+" rather than "%20".
        try {
            // 对UA编码（确保符合HTTP请求格式）
            encodedUa = URLEncoder.encode(rawUa, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // If encoding fails, the raw, unencoded agent is sent.
            encodedUa = rawUa; // 编码失败则用原始UA
        }
        // Copied into an effectively final local so the lambda below can capture it.
        String finalUa = encodedUa;

        // 2. 异步获取IP
        executor.execute(() -> {
            String publicIp = getPublicNetIp();

            // 组装参数（IP+UA）
            Map<String, String> params = new HashMap<>();
            params.put("ip", publicIp);
            params.put("ua", finalUa);

            // 主线程回调结果
            new Handler(context.getMainLooper()).post(() -> {
                // A null callback is tolerated; the IP lookup still runs and its result is
                // discarded.
                if (callback != null) {
                    callback.onResult(params);
                }
            });
        });
    }

    /**
     * 获取真实的用户代理（UA）
     * 在Android上推荐使用 WebView 的方式获取
     */
    public static String getUserAgent(Context context) {
        String userAgent = "";
        // From API 28 the static call is used; below that a temporary WebView is created and
        // destroyed just to read its agent string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9.0 (API 28) 及以上，使用 getDefaultUserAgent
            userAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            // Android 9.0 以下，需要创建WebView来获取
            // 为了避免内存泄漏，最好使用 applicationContext
            WebView webView = new WebView(context.getApplicationContext());
            WebSettings webSettings = webView.getSettings();
            userAgent = webSettings.getUserAgentString();
            // 销毁WebView实例
            webView.destroy();
        }
        return userAgent;
    }

    /**
     * 同步获取公网IP（依次尝试各接口，全部失败返回0.0.0.0）
     */
    private static String getPublicNetIp() {
        // Services are tried in order, and the first response containing an IPv4-shaped run of
        // text wins, so later services are not contacted.
        String[] IP_API_URLS = {
                "https://cip.cc",
                "https://myip.ipip.net",
                "https://setb.cn/ip",
                "https://ip.sb"
        };
        for (String url : IP_API_URLS) {
            HttpURLConnection conn = null;
            BufferedReader reader = null;
            try {
                URL obj = new URL(url);
                conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(1500); // 极简超时（1.5秒）
                conn.setReadTimeout(1500);

                // The body is decoded with the platform default charset; only digits and dots
                // matter for the match.
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                // 提取IP
                String ipText = response.toString();
                Matcher matcher = IP_PATTERN.matcher(ipText);
                // A body with no match falls through to the next service, just as any exception
                // does.
                if (matcher.find()) {
                    return matcher.group();
                }
            } catch (Exception e) {
            } finally {
                if (reader != null) try {
                    reader.close();
                } catch (Exception ignored) {
                }
                // Runs on success and failure alike, so each attempt's connection is released
                // before the next one.
                if (conn != null) conn.disconnect();
            }
        }
        return "0.0.0.0";
    }
}
