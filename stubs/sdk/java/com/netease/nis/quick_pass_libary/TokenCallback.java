// Stand-in for the operator one-tap sign-in SDK's TokenCallback (not served; written from the callers): token callback.
package com.netease.nis.quick_pass_libary;

/** The answer of a token request. */
public interface TokenCallback {
    void onSuccess(String token);

    void onError(int code, String message);
}
