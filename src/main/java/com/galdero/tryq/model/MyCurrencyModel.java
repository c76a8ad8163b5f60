/*
 * Mutable bean holding a user's cash-currency figures: four whole-number amounts (total, already,
 * balance and freeze) and one fractional proportion, each read and written through a plain getter
 * and setter pair. The setters store values as given. Nothing keeps the amounts consistent with
 * one another, such as the total against the other parts.
 */
package com.galdero.tryq.model;

public class MyCurrencyModel {

    private int alreadyCashCurrency;
    private int balanceCashCurrency;
    /**
     * The only float field; any value is accepted unchanged, including negative ones or values
     * above one.
     */
    private float extractCashProportion;
    private int freezeCashCurrency;
    private int totalCashCurrency;

    public int getAlreadyCashCurrency() {
        return alreadyCashCurrency;
    }

    public void setAlreadyCashCurrency(int alreadyCashCurrency) {
        this.alreadyCashCurrency = alreadyCashCurrency;
    }

    public int getBalanceCashCurrency() {
        return balanceCashCurrency;
    }

    public void setBalanceCashCurrency(int balanceCashCurrency) {
        this.balanceCashCurrency = balanceCashCurrency;
    }

    public float getExtractCashProportion() {
        return extractCashProportion;
    }

    public void setExtractCashProportion(float extractCashProportion) {
        this.extractCashProportion = extractCashProportion;
    }

    public int getFreezeCashCurrency() {
        return freezeCashCurrency;
    }

    public void setFreezeCashCurrency(int freezeCashCurrency) {
        this.freezeCashCurrency = freezeCashCurrency;
    }

    public int getTotalCashCurrency() {
        return totalCashCurrency;
    }

    public void setTotalCashCurrency(int totalCashCurrency) {
        this.totalCashCurrency = totalCashCurrency;
    }
}
