/*
 * Receives one share outcome; target is the integer code the reporting handler passes.
 */
package com.netease.lottery.share.core;

public interface ShareListener {
    void onSuccess(int target);

    void onError(int target);

    void onCancel(int target);
}
