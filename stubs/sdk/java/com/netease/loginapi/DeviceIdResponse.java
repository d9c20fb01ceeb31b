// Stand-in for the URS passport sign-in SDK's DeviceIdResponse (not served; written from the callers): device id answer.
package com.netease.loginapi;

/** The passport's device id answer. */
public class DeviceIdResponse {
    public String did;
}
