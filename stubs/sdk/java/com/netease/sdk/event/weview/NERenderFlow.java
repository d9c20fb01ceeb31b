// Stand-in for the NE web SDK's NERenderFlow: page load report
package com.netease.sdk.event.weview;

/** One page load's report. */
public class NERenderFlow {
    private boolean isPreload;
    private boolean dataSuccess;
    private boolean offline;
    private String event = "";

    public void setIsPreload(boolean isPreload) {
        this.isPreload = isPreload;
    }

    public void setDataSuccess(boolean dataSuccess) {
        this.dataSuccess = dataSuccess;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void initEvent(NEEventTracker tracker) {
        event = String.valueOf(tracker);
    }

    @Override
    public String toString() {
        return "preload=" + isPreload + " dataSuccess=" + dataSuccess + " offline=" + offline + " " + event;
    }
}
