/*
 * Holds the request parameters for asking for an SMS code. When the request is serialized, it
 * appends the mobile number, an empty referer and, if one was given, the captcha result.
 */
package com.netease.loginapi.library.vo;

import com.netease.loginapi.CaptureInfo;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.library.URSBaseParam;
import com.netease.loginapi.util.Commons;

public class PAcquireSMSCode extends URSBaseParam {

    /**
     * Marked transient and appended by hand in onPreSerialize, rather than picked up as a field.
     */
    public final transient String mobileNumber;

    public final transient CaptureInfo captureInfo;

    public PAcquireSMSCode(String mobileNumber, NEConfig config) {
        this(mobileNumber, config, null);
    }

    public PAcquireSMSCode(String mobileNumber, NEConfig config, CaptureInfo captureInfo) {
        super(true, config);
        this.mobileNumber = mobileNumber;
        this.captureInfo = captureInfo;
    }

    @Override
    public void onPreSerialize() {
        super.onPreSerialize();
        // The number is validated before any of this class's parameters are appended.
        if (!Commons.vertifyMobileNumber(mobileNumber)) {
            tellInvalidParam("Mobile Number Is Invalid");
        }
        appendParameter("mobile", mobileNumber);
        appendParameter("referer", "");
        // Captcha fields are sent only when a CaptureInfo was given, such as the one
        // CaptchaListenerWrapper submits after a validation.
        if (captureInfo != null) {
            appendParameter("capture", captureInfo.capture);
            appendParameter("captureVersion", captureInfo.captureVersion);
        }
    }
}
