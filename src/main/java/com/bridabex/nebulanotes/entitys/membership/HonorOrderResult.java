/*
 * Read-only order number set by deserialization. It is null if the reply lacks it.
 */
package com.bridabex.nebulanotes.entitys.membership;

// 荣耀支付下单返回
public class HonorOrderResult {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
