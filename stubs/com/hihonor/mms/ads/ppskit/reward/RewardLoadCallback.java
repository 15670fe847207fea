// Stand-in for the Honor ads kit (荣耀广告): hands a reward load's outcome to the media app.
package com.hihonor.mms.ads.ppskit.reward;

import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ppskit.dispatch.RemoteCallbackUtil;

public class RewardLoadCallback {

    private final RemoteCallResultCallback callback;
    private final BaseAdInfo adInfo;

    public RewardLoadCallback(RemoteCallResultCallback callback, BaseAdInfo adInfo) {
        this.callback = callback;
        this.adInfo = adInfo;
    }

    public void onFailed(String code, String msg) {
        RemoteCallbackUtil.notifyResult(code, msg, callback);
    }
}
