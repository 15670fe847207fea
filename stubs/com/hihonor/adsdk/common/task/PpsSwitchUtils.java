// Stand-in for the Honor ads SDK (荣耀广告): runs a task, logging instead of throwing.
package com.hihonor.adsdk.common.task;

import com.hihonor.adsdk.common.log.AdLogger;

public class PpsSwitchUtils {

    public static void runSafely(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            AdLogger.e("PpsSwitchUtils", "task failed: " + e.getMessage());
        }
    }
}
