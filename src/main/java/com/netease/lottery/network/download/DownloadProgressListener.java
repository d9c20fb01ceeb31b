/*
 * Callback contract for reporting when a download starts and stops, and its fractional progress.
 */
package com.netease.lottery.network.download;

public interface DownloadProgressListener {
    void start();

    void stop();

    void setProgress(float value);
}
