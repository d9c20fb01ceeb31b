// Stand-in for the URS passport sign-in SDK (not served; some of its files are in src/main/java), written from
// the callers: no one is ever signed in through it.
package com.netease.loginapi;

/** The sign-in state of one product: nobody is signed in. */
public class NEConfig {
    private final String product;
    private String userName;

    NEConfig(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }

    public String getUserName() {
        return userName;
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
        userName = null;
    }
}
