// Stand-in for the Honor IAP SDK (荣耀应用内支付): reads the cashier page's answer. Without purchase
// data in the Intent (always so in the stand-in, which has no cashier page) the answer is null:
// nothing was bought.
package com.hihonor.iap.sdk.utils;

import android.content.Intent;

import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

public class IapUtil {

    public static PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        String purchaseProductInfo = intent == null ? null : intent.getStringExtra("purchaseProductInfo");
        return purchaseProductInfo == null ? null : new PurchaseResultInfo(purchaseProductInfo);
    }
}
