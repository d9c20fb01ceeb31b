// Stand-in for the URS passport sign-in SDK's CaptureInfo (not served; written from the callers): passed captcha.
package com.netease.loginapi;

/** A passed captcha: its validate text and captcha version. */
public class CaptureInfo {
    public String capture;
    public String captureVersion;
}
