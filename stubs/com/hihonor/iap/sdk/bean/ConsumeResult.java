// Stand-in for the Honor IAP SDK (荣耀应用内支付): result of IapClient.consumeProduct.
package com.hihonor.iap.sdk.bean;

public class ConsumeResult {

    private final String consumeData;

    public ConsumeResult(String consumeData) {
        this.consumeData = consumeData;
    }

    public String getConsumeData() {
        return consumeData;
    }
}
