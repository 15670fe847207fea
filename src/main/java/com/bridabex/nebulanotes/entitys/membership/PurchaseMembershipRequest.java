/*
 * Mutable request carrying a member type, a coin usage count, a payment method, a
 * continuous-payment flag and an order number. One constructor sets them all, setters can change
 * them, and nothing is validated.
 */
package com.bridabex.nebulanotes.entitys.membership;

public class PurchaseMembershipRequest {
    private String memberType;
    private int coinUsage;
    private String paymentMethod;
    private boolean continuousPayment;
    private String orderNumber;

    /**
     * Argument order differs from field order: continuousPayment comes before paymentMethod, so a
     * boolean sits between the int and the last two strings. Swapping paymentMethod and
     * orderNumber would still compile, since both are String.
     */
    public PurchaseMembershipRequest(String memberType, int coinUsage, boolean continuousPayment, String paymentMethod, String orderNumber) {
        this.memberType = memberType;
        this.coinUsage = coinUsage;
        this.continuousPayment = continuousPayment;
        this.paymentMethod = paymentMethod;
        this.orderNumber = orderNumber;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public int getCoinUsage() {
        return coinUsage;
    }

    public void setCoinUsage(int coinUsage) {
        this.coinUsage = coinUsage;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean isContinuousPayment() {
        return continuousPayment;
    }

    public void setContinuousPayment(boolean continuousPayment) {
        this.continuousPayment = continuousPayment;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
