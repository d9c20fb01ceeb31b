// Stand-in for the Yidun captcha SDK (not served here): shows no captcha.
package com.netease.nis.captcha;

public class Captcha {
    private static final Captcha INSTANCE = new Captcha();

    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
