// Stand-in for the Honor ads SDK (荣耀广告): runs a task on its background thread.
package com.hihonor.adsdk.common.util;

public class PpsSwitchUtils {

    public static void runAsync(Runnable task) {
        com.hihonor.adsdk.common.thread.PpsSwitchUtils.execute(task);
    }

    public static void execute(Runnable task) {
        com.hihonor.adsdk.common.thread.PpsSwitchUtils.execute(task);
    }
}
