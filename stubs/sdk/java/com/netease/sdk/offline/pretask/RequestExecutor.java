// Stand-in for the NE web SDK's RequestExecutor: request executor
package com.netease.sdk.offline.pretask;

/** Runs one request of the page. */
public interface RequestExecutor {
    void execute();
}
