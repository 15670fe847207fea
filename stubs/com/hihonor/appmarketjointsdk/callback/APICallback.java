// Stand-in for the Honor app-market joint-operation SDK (荣耀联运, account sign-in): result of a call.
package com.hihonor.appmarketjointsdk.callback;

public interface APICallback {

    void onSuccess(String result);

    void onFailure(int errorCode, String message);
}
