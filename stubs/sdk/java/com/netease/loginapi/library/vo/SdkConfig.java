// Stand-in for the URS passport sign-in SDK's SdkConfig (not served; written from the callers): log settings.
package com.netease.loginapi.library.vo;

/** The SDK's log settings, as the passport server sends them. */
public class SdkConfig {
    public int logSize;
    public int logLevel;

    public int getLogSize() {
        return logSize;
    }
}
