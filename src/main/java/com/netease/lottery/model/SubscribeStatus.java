/*
 * Plain subscription status holder that does not extend BaseModel: expiry date, trial days, order
 * status and remaining validity.
 */
package com.netease.lottery.model;

public class SubscribeStatus {
    /**不支持逗号，*/
    public String expirationDate;

    public int freeTrialDays;

    public int orderStatus;

    public int showReminding;

    public long trialProductId;

    public int validityRemaining;

}
