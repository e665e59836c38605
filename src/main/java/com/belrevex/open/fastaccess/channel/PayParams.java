/*
 * Carries what to charge, only an amount in fen, e.g. 600 for 6.00 yuan.
 */
package com.belrevex.open.fastaccess.channel;

public class PayParams {
    /** In fen (hundredths of a yuan). */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
