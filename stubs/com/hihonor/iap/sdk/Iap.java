// Stand-in for the Honor IAP SDK (荣耀应用内支付): IapClient factory.
package com.hihonor.iap.sdk;

import android.content.Context;

public class Iap {

    public static IapClient getIapClient(Context context, String appId, String cpId) {
        return new IapClient(appId, cpId);
    }
}
