// Stand-in for the Honor IAP SDK (荣耀应用内支付): purchase data (JSON) of one order; purchaseState 0 = paid.
package com.hihonor.iap.sdk.bean;

public class PurchaseProductInfo {

    private String orderId;
    private int productType;
    private int purchaseState;
    private String purchaseToken;

    public String getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
