// Stand-in for the Honor ads kit (荣耀广告): outcome of opening an ad's target (app, mini app).
package com.hihonor.mms.ads.ppskit.base.handler.callback;

public interface ResultCallback {

    void onResult(boolean success, int code, String msg);
}
