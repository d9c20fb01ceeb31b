// Stand-in for the URS third-party sign-in (OAuth) SDK's AuthResult (not served; written from the callers): third-party sign-in outcome.
package com.netease.oauth;

import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.expose.vo.AuthAccessToken;

/** The outcome of a third-party sign-in: resultCode 1 with a token, or 0 with the error. */
public class AuthResult {
    protected int resultCode;
    protected String accessToken;
    protected Object result;

    public AuthResult(String accessToken, Object result) {
        this.resultCode = 1;
        this.accessToken = accessToken;
        this.result = result;
    }

    private AuthResult(URSException error) {
        this.resultCode = 0;
        this.result = error;
    }

    public static AuthResult ofSuccess(String accessToken, Object result) {
        return new AuthResult(accessToken, result);
    }

    public static AuthResult ofError(URSException error) {
        return new AuthResult(error);
    }

    /** The token on success; after an error, one that carries the authorizer's URSException (its own code). */
    public AuthAccessToken getAuthAccessToken() {
        return resultCode == 1 ? new AuthAccessToken().setAccessToken(accessToken).setOauthTokenObject(result)
                : new AuthAccessToken().setOauthTokenObject(result);
    }
}
