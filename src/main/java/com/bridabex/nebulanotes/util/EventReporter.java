/*
 * Sends a named analytics event to a server as JSON, keyed by the device OAID and the app channel.
 * reportEventAsync validates its input and asks OppoAdPostbackUtil for the OAID through a
 * callback. Only when a non-empty OAID comes back does reportEvent build the request and enqueue
 * it on a shared OkHttp client. Results are only logged and never returned to the caller.
 */
package com.bridabex.nebulanotes.util;

import android.content.Context;
import android.util.Log;

import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.entitys.EventRequest;
import com.bridabex.nebulanotes.util.network.AuthInterceptor;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EventReporter {

    private static final String TAG = "EventReporter";
    private static final String BASE_URL = "https://events.example/api/event/report";
    private static final String TEST_URL = "http://203.0.113.10/api/event/report";

    private static final Gson gson = new Gson();
    /**
     * One client serves every report, so its connection pool and AuthInterceptor are reused.
     * Connect, read and write each time out after 15 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new AuthInterceptor())
            .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .build();

    /**
     * 异步上报事件
     *
     * @param context   上下文
     * @param eventName 事件名称
     */
    public static void reportEventAsync(Context context, String eventName) {
        // Blank or whitespace-only names are rejected here, so the trim() in reportEvent never
        // produces an empty event name.
        if (context == null || eventName == null || eventName.trim().isEmpty()) {
            Log.e(TAG, "参数不合法");
            return;
        }

        OppoAdPostbackUtil.getOppoOaid(context, oaid -> {
            // An event with no OAID is dropped, not sent.
            if (oaid == null || oaid.isEmpty()) {
                Log.e(TAG, "获取到的 OAID 为空");
                return;
            }
            reportEvent(eventName, oaid);
        });
    }


    /**
     * 实际执行事件上报（OkHttp 异步）
     *
     * @param eventName 事件名
     * @param oaid        设备OAID
     */
    private static void reportEvent(String eventName, String oaid) {
        String channel = UMStatisticManager.getChannel();
        EventRequest requestBody = new EventRequest(oaid, eventName.trim(), channel);
        String json = gson.toJson(requestBody);

        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        // The address passes through HostSetting.url before it is used.
        Request request = new Request.Builder()
                .url(HostSetting.url(BASE_URL))
                .post(body)
                .build();

        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread, so they
        // must not touch UI.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "事件上报失败: " + eventName, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "事件上报成功: " + eventName);
                } else {
                    Log.w(TAG, "事件上报返回非200: " + response.code() + " " + response.message());
                }
                // Closing the response hands the connection back to the pool; the body is never
                // read.
                response.close();
            }
        });
    }

}
