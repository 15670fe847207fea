// Stand-in for the Honor ads kit (荣耀广告): where commands run: in order on one background thread
// (enqueue), on a pool (execute) or on the main thread (schedule).
package com.hihonor.mms.ads.ppskit.base.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContractDispatcher {

    private static ExecutorService serial;
    private static ExecutorService pool;

    public static void dispatch(BaseRemoteContract contract) {
        AdLogger.d("ContractDispatcher", "contract " + contract.getClass().getSimpleName());
    }

    public static synchronized void enqueue(Runnable task) {
        if (serial == null) {
            serial = Executors.newSingleThreadExecutor();
        }
        serial.execute(task);
    }

    public static synchronized void execute(Runnable task) {
        if (pool == null) {
            pool = Executors.newCachedThreadPool();
        }
        pool.execute(task);
    }

    public static void schedule(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void putJson(Bundle bundle, String json) {
        bundle.putString("key_content", json);
    }
}
