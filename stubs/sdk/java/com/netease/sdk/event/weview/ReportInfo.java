// Stand-in for the NE web SDK's ReportInfo: report device info
package com.netease.sdk.event.weview;

/** Device facts the app hands the SDK for its reports. */
public class ReportInfo {
    public String pid;
    public String processName;
    public String channel;
    public String deviceId;
    public String dns;
    public String network;
    public String system;
    public String version;
}
