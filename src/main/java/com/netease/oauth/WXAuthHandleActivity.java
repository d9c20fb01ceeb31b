/*
 * Receives WeChat's callback intents and hands them to the registered WXAuthorizer, which calls
 * back onReq or onResp on this activity. The authorizer is found through URSOauth.sCurrentProduct,
 * which the last authorize call set. If no product, capability or authorizer is found, the
 * activity logs what it can and finishes at once. onResp turns an error response into a failed
 * AuthResult, or passes the authorization code on to request an access token, and then finishes.
 */
package com.netease.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.util.SdkErrorTraceLogger;
import com.netease.loginapi.util.Trace;
import com.netease.oauth.expose.AuthConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXAuthHandleActivity extends Activity implements IWXAPIEventHandler {

    private WXAuthorizer mWXAuthorizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This depends on authorize having run in the current process; the static field otherwise
        // holds its initial empty value.
        String product = URSOauth.sCurrentProduct;
        if (!TextUtils.isEmpty(product)) {
            URSOauth cap = URSOauth.obtain(product);
            if (cap == null) {
                SdkErrorTraceLogger.log(product, getClass().getSimpleName(), -1000, "URSOauth is null, pruduct = " + product);
                finish();
                return;
            }
            mWXAuthorizer = cap.getAuthorizer(AuthConfig.AuthChannel.WEIXIN);
        }
        if (mWXAuthorizer == null) {
            // With an empty product there is nothing to log against, so the activity only
            // finishes.
            if (!TextUtils.isEmpty(product)) {
                SdkErrorTraceLogger.log(product, getClass().getSimpleName(), -1000, "WXAuthorizer is null, pruduct = " + product);
            }
            finish();
            return;
        }

        mWXAuthorizer.handleIntent(getIntent(), this);
        Trace.p(getClass(), "onCreate:%s", getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Trace.p(getClass(), "onNewIntent:%s", getIntent());
        mWXAuthorizer.handleIntent(intent, this);
        // This is an equality test, not a bit test: only an intent whose flags are exactly
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activity here.
        if (intent.getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Trace.p(getClass(), "onReq:%s", getIntent());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every non-OK code, including the user cancelling or denying, is sent as a business error
        // carrying WeChat's code and message.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            mWXAuthorizer.sendResult(AuthResult.ofError(URSException.ofBisuness(baseResp.errCode, baseResp.errStr)));
            Trace.p(getClass(), "onError[%s]:%s", baseResp.errCode, baseResp.errStr);
        } else if (baseResp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) baseResp).code;
            mWXAuthorizer.requestWXToken(code);
            Trace.p(getClass(), "OK:%s", code);
        }
        // The activity finishes after every response, whatever its outcome.
        finish();
    }
}
