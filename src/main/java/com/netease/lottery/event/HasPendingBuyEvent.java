/*
 * Carries one public flag that defaults to false and is overwritten by the constructor argument.
 */
package com.netease.lottery.event;

public class HasPendingBuyEvent {
    public boolean hasPendingBuyAction = false;

    public HasPendingBuyEvent(boolean hasPendingBuyAction) {
        this.hasPendingBuyAction = hasPendingBuyAction;
    }
}
