// Stand-in for the Tencent GDT (优量汇) ad SDK: global switches, kept for the process.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    private static int channel;
    private static boolean enableMediationTool;
    private static boolean enableCollectAppInstallStatus;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        enableMediationTool = enable;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
