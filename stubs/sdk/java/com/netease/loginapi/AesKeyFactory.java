// Stand-in for the URS passport sign-in SDK's AesKeyFactory (not served; written from the callers): request AES key.
package com.netease.loginapi;

/** The AES key of a request, from its seed. */
public final class AesKeyFactory {
    private AesKeyFactory() {
    }

    public static String create(String seed) {
        return seed;
    }
}
