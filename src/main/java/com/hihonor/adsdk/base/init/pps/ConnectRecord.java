/*
 * Records failed connections and IPC timeouts with the ad service, keeping each kind as a JSON
 * list in shared-preference storage, and later uploads the lists as report events. onConnectFail
 * and onIpcTimeout each load the list under their own key, append one timestamped event and write
 * the whole list back. reportAll sends both stored lists with different event codes. A stored list
 * is removed only in the success callback of its upload, so failed uploads leave it to be sent
 * again on a later report call.
 */
package com.hihonor.adsdk.base.init.pps;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.middleware.AdsTransationService;
import com.hihonor.adsdk.base.middleware.EmitListener;
import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.adsdk.common.util.SpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A class to record the ConnectInfo of pps side.
 *
 */
public class ConnectRecord {
    private static final String TAG = "PPSConnectRecord";
    /**
     * The two keys hold separate lists; report and removal act on one key at a time.
     */
    private static final String KEY_CONNECTED_FAIL = "sp_connected_fail";
    private static final String KEY_CONNECTED_TIMEOUT = "sp_connected_TIMEOUT";
    /**
     * These reason strings end up in the cmd field of a stored ConnectEvent.
     */
    public static final String REASON_REGISTER_FAIL = "regist_fail";
    public static final String REASON_API_NULL = "api_null";
    public static final String REASON_BIND_ERROR = "bind_error";

    /**
     * The whole list is serialized and overwrites the previous value, so the stored list keeps
     * growing until a report succeeds and removes it.
     */
    private static void save(List<ConnectEvent> msg, String key) {
        String connectStr = JsonUtils2.toJson(msg);
        SpUtils.getInstance().putString(key, connectStr);
    }

    /**
     * onConnectFail
     *
     * @param reason reason
     */
    public static void onConnectFail(String reason) {
        long ts = System.currentTimeMillis();
        // load never returns null, so the append below needs no null check.
        List<ConnectEvent> msg = load(KEY_CONNECTED_FAIL);
        AdLogger.e(TAG, "onConnectedfail:" + reason);
        // For example, onConnectFail("api_null") appends an event holding the current time and
        // "api_null".
        msg.add(new ConnectEvent(ts, reason));
        save(msg, KEY_CONNECTED_FAIL);
    }

    /**
     * onIpcTimeout
     * @param cmd cmd
     */
    public static void onIpcTimeout(String cmd) {
        long ts = System.currentTimeMillis();
        List<ConnectEvent> msg = load(KEY_CONNECTED_TIMEOUT);
        msg.add(new ConnectEvent(ts, cmd));
        AdLogger.i(TAG, "onIpcTimeOut:" + cmd);
        //save
        save(msg, KEY_CONNECTED_TIMEOUT);
    }

    /**
     * Returns a new empty list when nothing is stored under the key or when fromJson yields null.
     */
    private static List<ConnectEvent> load(String key) {
        String msg = SpUtils.getInstance().getString(key);
        if (TextUtils.isEmpty(msg)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic ArrayList<ConnectEvent> type at
        // runtime, so Gson builds ConnectEvent elements instead of generic maps.
        List<ConnectEvent> msgList = JsonUtils2.fromJson(msg, new TypeToken<ArrayList<ConnectEvent>>() {
        }.getType());
        return msgList == null ? new ArrayList<>() : msgList;
    }

    /**
     * reportAll
     */
    public static void reportAll() {
        // Failures are reported with event code 1 and timeouts with code 3; each key is sent and
        // cleared on its own.
        report(KEY_CONNECTED_FAIL, 1);
        report(KEY_CONNECTED_TIMEOUT, 3);
    }

    /**
     * reportToAdsService
     *
     * @param key       key
     * @param eventCode eventCode
     */
    public static void report(final String key, int eventCode) {
        // The raw stored JSON is sent unchanged under "msg"; it is parsed below only to count the
        // events.
        String msg = SpUtils.getInstance().getString(key);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        AdLogger.i(TAG, "reportToAdsService:" + key);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ipc_event_code", eventCode);
        params.put("msg", msg);
        HnAdConfig cfg = HnAds.get().getCfg();
        if (cfg != null && !TextUtils.isEmpty(cfg.getCpPackageName())) {
            params.put("package_name", cfg.getCpPackageName());
        }
        // "count" is left out when parsing yields null or an empty list.
        List<ConnectEvent> msgList = JsonUtils2.fromJson(msg, new TypeToken<ArrayList<ConnectEvent>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(msgList)) {
            params.put("count", msgList.size());
        }
        // The 2000 ms timeout with caching and retry turned off means a failed send is not
        // repeated here; the data stays stored for the next call.
        AdsTransationService.getInstance()
                .eventReportBuilder("8817000073")
                .setParams(params)
                .setTimeout(2000L)
                .setCache(false)
                .setRetry(false)
                .setEmitListener(new EmitListener() {
                    @Override
                    public void onSuccess() {
                        AdLogger.i(TAG, "remove ipc error msg:" + key);
                        // Removal happens only after the report succeeds.
                        SpUtils.getInstance().remove(key);
                    }
                }).build().execute();
    }

    /**
     * A class to create "ConnectEvent" object
     *
     */
    static class ConnectEvent {
        long timestamp;
        String cmd;

        public ConnectEvent(long timestamp, String cmd) {
            this.timestamp = timestamp;
            this.cmd = cmd;
        }

        @Override
        public String toString() {
            return "ts:" + timestamp + "-cmd:" + cmd;
        }
    }
}
