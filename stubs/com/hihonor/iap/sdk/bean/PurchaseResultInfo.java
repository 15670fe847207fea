// Stand-in for the Honor IAP SDK (荣耀应用内支付): what the cashier page returns - the purchase data as JSON.
package com.hihonor.iap.sdk.bean;

public class PurchaseResultInfo {

    private final String purchaseProductInfo;

    public PurchaseResultInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }
}
