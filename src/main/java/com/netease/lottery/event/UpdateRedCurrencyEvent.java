package com.netease.lottery.event;

/**
 * Carries the user's red-currency balance after it changed.
 */
public class UpdateRedCurrencyEvent {
    public float redCurrency;

    public UpdateRedCurrencyEvent(float redCurrency) {
        this.redCurrency = redCurrency;
    }
}
