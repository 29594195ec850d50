/*
 * Holds three pairs of int values, an amount and a balance each for cash, point and time, with a
 * plain getter and setter for each.
 */
package com.evrevo.paraalarm.model;

public class AccountBilling {

    /**
     * Setters store values without checks, so nothing keeps a balance in step with its amount, and
     * negative values are accepted. Every field starts at 0.
     */
    private int cashAmount;
    private int cashBalance;
    private int pointAmount;
    private int pointBalance;
    private int timeAmount;
    private int timeBalance;

    public int getCashAmount() {
        return cashAmount;
    }

    public int getCashBalance() {
        return cashBalance;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public int getPointBalance() {
        return pointBalance;
    }

    public int getTimeAmount() {
        return timeAmount;
    }

    public int getTimeBalance() {
        return timeBalance;
    }

    public void setCashAmount(int cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCashBalance(int cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
    }

    public void setTimeAmount(int timeAmount) {
        this.timeAmount = timeAmount;
    }

    public void setTimeBalance(int timeBalance) {
        this.timeBalance = timeBalance;
    }
}
