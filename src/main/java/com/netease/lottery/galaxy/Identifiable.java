/*
 * Lets an implementing type expose an identifier string; unless overridden, the default returns
 * null.
 */
package com.netease.lottery.galaxy;

public interface Identifiable {
    default String getIdentifier() {
        return null;
    }
}
