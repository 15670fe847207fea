// Stand-in for the Honor ads SDK (荣耀广告): its background thread, and delayed runs on the main
// thread.
package com.hihonor.adsdk.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PpsSwitchUtils {

    private static ExecutorService executor;

    public static synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
