// Stand-in for the NE web SDK's NEEventTracker: page load tracker
package com.netease.sdk.event.weview;

import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

/** Load times and fail type of one web view session. */
public class NEEventTracker {
    private final String sessionId = UUID.randomUUID().toString();
    private String loadUrl;
    private String failType;
    private long startTime;
    private long webViewLoadTime;
    private long retryEventTime;
    private long endTimeStamp;
    private long pageFinishedTime;
    private long renderTime;
    private List<Object> costList;

    public String getSessionId() {
        return sessionId;
    }

    public void start(long startTime) {
        this.startTime = startTime;
    }

    public void loadUrl(String url) {
        loadUrl = url;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void pageFinished(String url) {
        pageFinishedTime = System.currentTimeMillis();
    }

    public void resentRender() {
        renderTime = 0;
    }

    public void render(NERenderBean bean) {
        renderTime = bean.getTimestamp() != null ? bean.getTimestamp().getRender() : System.currentTimeMillis();
    }

    public void setCostList(List<Object> costList) {
        this.costList = costList;
    }

    public String getFailType() {
        return failType;
    }

    public void setFailType(String failType) {
        this.failType = failType;
    }

    /** No offline package is used here: pages always load from the network. */
    public boolean isOffline() {
        return false;
    }

    public void setWebViewLoadTime(long time) {
        webViewLoadTime = time;
    }

    public void setRetryEventTime(long time) {
        retryEventTime = time;
    }

    public void setEndTimeStamp(long time) {
        endTimeStamp = time;
    }

    @Override
    public String toString() {
        return "url=" + loadUrl + " failType=" + (TextUtils.isEmpty(failType) ? "" : failType)
                + " start=" + startTime + " native=" + webViewLoadTime + " retry=" + retryEventTime
                + " finished=" + pageFinishedTime + " render=" + renderTime + " end=" + endTimeStamp;
    }
}
