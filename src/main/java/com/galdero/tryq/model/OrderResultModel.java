/*
 * Holds the outcome of an order: its order number as text and a balance amount stored as a long,
 * each exposed through a getter and setter.
 */
package com.galdero.tryq.model;

public class OrderResultModel {

    private long balanceCurrency;
    private String orderNo;

    public long getBalanceCurrency() {
        return balanceCurrency;
    }

    public void setBalanceCurrency(long balanceCurrency) {
        this.balanceCurrency = balanceCurrency;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
