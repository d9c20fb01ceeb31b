// Stand-in for the URS passport sign-in SDK's URSCaptchaConfiguration (not served; written from the callers): captcha settings.
package com.netease.loginapi.expose.vo;

import android.app.Activity;

import com.netease.nis.captcha.CaptchaConfiguration;

/** The captcha settings of the passport calls. */
public class URSCaptchaConfiguration {
    private final CaptchaConfiguration.a_2 builder;

    private URSCaptchaConfiguration(CaptchaConfiguration.a_2 builder) {
        this.builder = builder;
    }

    public static URSCaptchaConfiguration createCaptchaConfigurationBuilder(CaptchaConfiguration.a_2 builder, Activity activity) {
        return new URSCaptchaConfiguration(builder);
    }
}
