/*
 * A free plan entry whose id is its threadId turned into a string.
 */
package com.netease.lottery.model;

public class FreeProjectModel extends SelectProjectModel {
    public int previousPrice;

    @Override
    public String getId() {
        return threadId + "";
    }
}
