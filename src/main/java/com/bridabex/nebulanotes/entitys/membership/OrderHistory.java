/*
 * Read-only order row that keeps every field as a String, including the amount and the status.
 * Callers parse them; createdAt splits into date and time at the T.
 */
package com.bridabex.nebulanotes.entitys.membership;

// 订单记录，createdAt 格式 yyyy-MM-ddTHH:mm:ss
public class OrderHistory {
    private String orderNumber;
    private String orderName;
    private String totalAmount;
    private String status;
    private String createdAt;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
