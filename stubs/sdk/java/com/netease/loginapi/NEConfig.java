// Stand-in for the URS passport sign-in SDK (not served; some of its files are in src/main/java), written from
// the callers: no one is ever signed in through it.
package com.netease.loginapi;

/** The sign-in state of one product: nobody is signed in. */
public class NEConfig {
    private final String product;
    public static final String SDK_VERSION = "stand-in";
    private String deviceId;

    NEConfig(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }

    /** Nobody is signed in through the passport. */
    public static String getUserName() {
        return null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** No passport keys are configured here. */
    public String getURSServerPublicKey() {
        return "";
    }

    public String getURSClientPrivateKey() {
        return "";
    }

    /** Nobody is signed in: no account id, token or key. */
    public String getId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public void clearLoginData() {
    }
}
