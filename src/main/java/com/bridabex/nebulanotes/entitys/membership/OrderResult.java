/*
 * Mutable holder for an order number and a string of parameters named for Alipay. Both are null
 * until set, and nothing is parsed here.
 */
package com.bridabex.nebulanotes.entitys.membership;

public class OrderResult {
    private String orderNumber;
    private String aliPayParams;

    public String getAliPayParams() {
        return aliPayParams;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setAliPayParams(String aliPayParams) {
        this.aliPayParams = aliPayParams;
    }
}
