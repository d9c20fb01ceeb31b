// Stand-in for the operator one-tap sign-in SDK's UrsConfig (not served; written from the callers): settings.
package com.netease.nis.quick_pass_libary.utils.urs;

/** The one-tap sign-in's app id and check endpoint. No check server is run here. */
public final class UrsConfig {
    public static String appId;
    public static String checkKey;
    public static final Endpoint PRE_DATA = new Endpoint("");

    private UrsConfig() {
    }

    public static final class Endpoint {
        private final String url;

        Endpoint(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
