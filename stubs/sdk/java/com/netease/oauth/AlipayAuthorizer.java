// Stand-in for the URS third-party sign-in (OAuth) SDK's AlipayAuthorizer (not served; written from the callers): Alipay sign-in answering cancelled.
package com.netease.oauth;

import android.app.Activity;
import android.os.Handler;

import com.netease.loginapi.expose.URSException;
import com.netease.oauth.expose.AlipayAuthConfig;

/** Alipay sign-in: not available here, so it answers cancelled. */
public class AlipayAuthorizer extends AbstractAuthorizer<Object, AlipayAuthConfig> {
    public AlipayAuthorizer(AlipayAuthConfig config, Handler authResultHandler) {
        super(config, authResultHandler);
    }

    @Override
    public void authorize(Activity activity, String... params) {
        sendResult(AuthResult.ofError(URSException.ofBisuness(-2, "Auth Canceled")));
    }

    @Override
    public Object get() {
        return null;
    }
}
