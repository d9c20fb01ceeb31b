// Stand-in for the URS passport sign-in SDK's RequestVerifyCodeCallback (not served; written from the callers): captcha step callback.
package com.netease.loginapi;

import com.netease.loginapi.expose.URSException;

/** The captcha step of an SMS-code request. */
public interface RequestVerifyCodeCallback {
    void submitCapture(CaptureInfo captureInfo);

    void onFailure(String where, URSException e);
}
