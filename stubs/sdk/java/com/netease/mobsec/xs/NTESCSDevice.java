// Stand-in for the device-fingerprint (mobsec) SDK's NTESCSDevice (not served; written from the callers): no
// fingerprint service is reached, so every token request answers without a token.
package com.netease.mobsec.xs;

import com.netease.mobsec.xs.network.Result;

public class NTESCSDevice {
    private static final NTESCSDevice INSTANCE = new NTESCSDevice();

    public interface TokenCallback {
        void onResult(Result result);
    }

    public static NTESCSDevice get() {
        return INSTANCE;
    }

    public void getToken(TokenCallback callback) {
        callback.onResult(new Result(-1, null));
    }
}
