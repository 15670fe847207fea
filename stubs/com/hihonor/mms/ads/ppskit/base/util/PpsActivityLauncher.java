// Stand-in for the Honor ads kit (荣耀广告): starts one of the kit's pages from an activity.
package com.hihonor.mms.ads.ppskit.base.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.mms.ads.ipc.bean.ResultBean;

public class PpsActivityLauncher {

    public static ResultBean startActivity(Activity activity, Class<?> jumpClass, Bundle data) {
        try {
            activity.startActivity(new Intent(activity, jumpClass).putExtras(data));
            return new ResultBean(0, "success");
        } catch (RuntimeException e) {
            return new ResultBean(30102, e.getMessage());
        }
    }
}
