// Stand-in for the Honor IAP SDK (荣耀应用内支付): result of IapClient.createProductOrderIntent - the Intent of the Honor cashier page.
package com.hihonor.iap.sdk.bean;

import android.content.Intent;

public class ProductOrderIntentResult {

    private final Intent intent;

    public ProductOrderIntentResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
