// Stand-in for the Honor IAP SDK (荣耀应用内支付): order request for one product.
package com.hihonor.iap.sdk.bean;

public class ProductOrderIntentReq {

    private int productType;
    private String productId;
    private int needSandboxTest;

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setNeedSandboxTest(int needSandboxTest) {
        this.needSandboxTest = needSandboxTest;
    }
}
