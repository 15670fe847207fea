/*
 * Immutable pair of strings, a total amount and an order name, set once in the constructor. The
 * amount is kept as text, not as a number.
 */
package com.bridabex.nebulanotes.entitys.membership;

public class OrderRequest {
    private final String totalAmount;
    private final String orderName;

    public OrderRequest(String totalAmount, String orderName) {
        this.totalAmount = totalAmount;
        this.orderName = orderName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getOrderName() {
        return orderName;
    }
}
