// Stand-in for the Honor IAP SDK (荣耀应用内支付): request to consume a bought product.
package com.hihonor.iap.sdk.bean;

public class ConsumeReq {

    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
