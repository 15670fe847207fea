package com.bridabex.nebulanotes.entitys.membership;

// 微信支付回调（BaseResp 经Gson转换），errCode 为 0 表示支付成功
public class WechatSdkPayResult {
    /**
     * Starts at -1, so a result that lacks errCode is reported as a failure by isSuccess.
     */
    private int errCode = -1;

    public boolean isSuccess() {
        return errCode == 0;
    }
}
