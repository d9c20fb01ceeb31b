// Stand-in for the Yidun captcha SDK (not served here): shows no captcha.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
