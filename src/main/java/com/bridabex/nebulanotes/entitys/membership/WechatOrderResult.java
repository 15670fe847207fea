/*
 * Read-only order reply holding every value needed to build a payment request, all as Strings,
 * including timestamp. It is set only by deserialization, and no field is validated, so any absent
 * value comes back from its getter as null.
 */
package com.bridabex.nebulanotes.entitys.membership;

// 微信支付下单返回，用于拉起微信支付（PayReq）
public class WechatOrderResult {
    private String orderNumber;
    private String appid;
    private String partnerId;
    private String prepayId;
    /**
     * package is a reserved word in Java, so no field can have that name. This field is filled
     * only from a key spelled packageVal unless a name mapping is added.
     */
    private String packageVal;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
