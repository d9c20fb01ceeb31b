// Stand-in for the NE web SDK's SyncCallback: app-side request runner
package com.netease.sdk.offline.pretask;

/** A request the app runs for the page (WebViewHelper.createSyncCallback). */
public interface SyncCallback {
    void execute();
}
