// Stand-in for the Honor app-market joint-operation SDK (荣耀联运, account sign-in). There is no
// Honor app market behind the stand-in: init and sign-in both fail, so nobody is signed in by it.
package com.hihonor.appmarketjointsdk.sdk;

import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;

public class AMJointSdk {

    private static final int SERVICE_UNAVAILABLE = 1;
    private static final String UNAVAILABLE = "荣耀联运服务不可用";

    public static void init(AppParams params, APICallback callback) {
        callback.onFailure(SERVICE_UNAVAILABLE, UNAVAILABLE);
    }

    public static void doLogin(APICallback callback) {
        callback.onFailure(SERVICE_UNAVAILABLE, UNAVAILABLE);
    }
}
