// Stand-in for the Honor ads SDK (荣耀广告): the installed WeChat's version and the WeChat open
// SDK's version.
package com.hihonor.adsdk.base.share.wechat;

import android.content.Context;
import android.content.pm.PackageManager;

import com.hihonor.adsdk.base.HnAds;
import com.tencent.mm.opensdk.constants.Build;

public class WechatVersionUtils {

    public static String getWechatVersion() {
        Context context = HnAds.get().getContext();
        try {
            return context == null ? "" : context.getPackageManager().getPackageInfo("com.tencent.mm", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOpenSdkVersion() {
        return String.valueOf(Build.SDK_INT);
    }
}
