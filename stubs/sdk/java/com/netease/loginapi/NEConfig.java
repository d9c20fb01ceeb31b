// Stand-in for the URS passport sign-in SDK (not served; some of its files are in src/main/java), written from
// the callers: a product's passport session, as the passport calls of URSAPIBuilder leave it.
package com.netease.loginapi;

/** The sign-in state of one product: the passport id, token and key of the last sign-in, until cleared. */
public class NEConfig {
    private final String product;
    public static final String SDK_VERSION = "stand-in";
    /** The account of the last sign-in of any product (the SDK keeps one signed-in name). */
    private static String userName;
    private String deviceId;
    private String id;
    private String token;
    private String key;

    NEConfig(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }

    /** The account signed in last (a mobile number or the account typed); null when nobody is. */
    public static String getUserName() {
        return userName;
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

    /** The passport id: the mobile number of an SMS sign-in, the account of an account sign-in. */
    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    /** The session's AES key, 32 hex digits. */
    public String getKey() {
        return key;
    }

    /** Keeps a sign-in's session (URSAPIBuilder). */
    public void setLoginData(String account, String token, String key) {
        userName = account;
        this.id = account;
        this.token = token;
        this.key = key;
    }

    public void clearLoginData() {
        userName = null;
        id = null;
        token = null;
        key = null;
    }
}
