// Stand-in for the Yidun captcha SDK (not served here): shows no captcha.
package com.netease.nis.captcha;

public class CaptchaConfiguration {
    final long timeout;

    CaptchaConfiguration(long timeout) {
        this.timeout = timeout;
    }

    /** The builder (obfuscated name as the caller writes it). */
    public static class a_2 {
        private long timeout;

        /** The load timeout in ms. */
        public a_2 a(long timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}
