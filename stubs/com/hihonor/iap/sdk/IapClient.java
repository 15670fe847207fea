// Stand-in for the Honor IAP SDK (荣耀应用内支付): IAP calls. There is no Honor payment service
// behind the stand-in, so every call fails: the environment is not ready, no order can be made
// and nothing can be consumed. Nothing is ever reported as paid.
package com.hihonor.iap.sdk;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult;
import com.hihonor.iap.sdk.tasks.Task;

public class IapClient {

    private static final int SERVICE_UNAVAILABLE = 1;
    private static final String UNAVAILABLE = "荣耀应用内支付服务不可用";

    private final String appId;
    private final String cpId;

    IapClient(String appId, String cpId) {
        this.appId = appId;
        this.cpId = cpId;
    }

    public Task<IsEnvReadyResult> checkEnvReady() {
        return Task.failed(new ApiException(SERVICE_UNAVAILABLE, UNAVAILABLE));
    }

    public Task<ProductOrderIntentResult> createProductOrderIntent(ProductOrderIntentReq req) {
        return Task.failed(new ApiException(SERVICE_UNAVAILABLE, UNAVAILABLE));
    }

    public Task<ConsumeResult> consumeProduct(ConsumeReq req) {
        return Task.failed(new ApiException(SERVICE_UNAVAILABLE, UNAVAILABLE));
    }
}
