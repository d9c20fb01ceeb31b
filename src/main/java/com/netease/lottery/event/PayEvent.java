/*
 * Carries one int type code, set at construction and left public.
 */
package com.netease.lottery.event;

public class PayEvent {
    public int type;

    public PayEvent(int type) {
        this.type = type;
    }
}
