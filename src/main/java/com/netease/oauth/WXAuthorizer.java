/*
 * Runs WeChat login in two steps. authorize sends a SendAuth request to the WeChat app. When
 * WXAuthHandleActivity gets the response, it calls requestWXToken with the returned code, which
 * POSTs the code, app key and secret to the access-token endpoint asynchronously. WXResponseReader
 * turns the body into a WechatAccessToken or a business error, and onSuccess or onError reports
 * the outcome through sendResult. The API object is built from the registered URSOauth's context
 * and is unregistered on release.
 */
package com.netease.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.expose.vo.AuthAccessToken;
import com.netease.loginapi.http.AsyncHttpComms;
import com.netease.loginapi.http.ResponseReader;
import com.netease.loginapi.http.URSHttp;
import com.netease.loginapi.http.comms.AsyncCommsBuilder;
import com.netease.loginapi.http.comms.HttpCommsBuilder;
import com.netease.loginapi.util.Trace;
import com.netease.oauth.expose.WXAuthConfig;
import com.netease.oauth.expose.vo.PWXToken;
import com.netease.oauth.tencent.WechatAccessToken;
import com.netease.urs.android.http.HttpMethod;
import com.netease.urs.android.http.HttpResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权执行器.
 */
public class WXAuthorizer extends AbstractAuthorizer<IWXAPI, WXAuthConfig> implements AsyncHttpComms.AsyncCommsCallback {

    public static final String WECHAT_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    private static final String DEFAULT_STATE = "urs-sdk-android-oauth-wx";
    private final IWXAPI mWXApi;

    public WXAuthorizer(String product, WXAuthConfig config, Handler authResultHandler) {
        super(config, authResultHandler);
        setProduct(product);

        // obtain(product) must already return the capability being set up; URSOauth.setup
        // registers it with URSdk before it builds any authorizer.
        mWXApi = WXAPIFactory.createWXAPI(URSOauth.obtain(product).getContext(), config.getAppKey());
        mWXApi.registerApp(config.getAppKey());
    }

    @Override
    public void authorize(Activity activity, String... params) {
        // The first param, when given, becomes the OAuth state value for the request; otherwise
        // DEFAULT_STATE is used.
        String state = params != null && params.length > 0 ? params[0] : DEFAULT_STATE;
        // Without the WeChat app installed, error 400 is reported at once and no request is sent.
        if (mWXApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.state = state;
            req.scope = getScope();
            mWXApi.sendReq(req);
        } else {
            sendResult(AuthResult.ofError(URSException.ofBisuness(400, "WeiXin Not Installed")));
        }
    }

    @Override
    public IWXAPI get() {
        return mWXApi;
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        mWXApi.handleIntent(intent, eventHandler);
    }

    public void requestWXToken(String code) {
        Trace.p(getClass(), "requestWXToken");

        // This object is the async callback, so the parsed token or the failure comes back through
        // onSuccess or onError below.
        URSHttp.async(this)
                .setResponseReader(new WXResponseReader())
                .clearConditions()
                .wantString()
                .request(HttpMethod.POST, WECHAT_ACCESS_TOKEN_URL, new PWXToken(code, getAppKey(), getAppSecret()));
    }

    @Override
    public void release() {
        super.release();
        mWXApi.unregisterApp();
    }

    @Override
    public void onSuccess(Object response, AsyncCommsBuilder commsBuilder, int code, Object tag) {
        Trace.p(getClass(), "WX Response:%s", response);
        // Any other response type sends no result for this request.
        if (response instanceof WechatAccessToken) {
            sendResult(new WXAuthResult(((WechatAccessToken) response).accessToken, response));
        }
    }

    @Override
    public void onError(URSException e, AsyncCommsBuilder commsBuilder, int code, Object tag) {
        Trace.p(getClass(), "WX Error:%s", e);
        sendResult(AuthResult.ofError(e));
    }

    public static class WXAuthResult extends AuthResult {

        public WXAuthResult(String accessToken, Object result) {
            super(accessToken, result);
        }

        /**
         * A result whose resultCode is not 1, or that holds something other than a
         * WechatAccessToken, falls back to the base conversion; on success the openId is copied
         * from the token.
         */
        @Override
        public AuthAccessToken getAuthAccessToken() {
            // resultCode为1表示授权成功
            return resultCode == 1 && result instanceof WechatAccessToken ?
                    new AuthAccessToken()
                    .setAccessToken(accessToken)
                    .setOpenId(((WechatAccessToken) result).openId)
                    .setOauthTokenObject(result)
                    : super.getAuthAccessToken();
        }
    }

    public static class WXResponseReader implements ResponseReader {

        @Override
        public Object read(HttpCommsBuilder<?, ?> builder, HttpResponse httpRsp) throws URSException {
            try {
                // The body is read as UTF-8 and must parse to a token that passes
                // isAccessTokenValid; an invalid token gives 410 and an empty body gives 409.
                String content = httpRsp.getResponseAsString("utf-8");
                if (!TextUtils.isEmpty(content)) {
                    WechatAccessToken token = WechatAccessToken.parseResponse(content);
                    if (token.isAccessTokenValid()) {
                        return token;
                    } else {
                        throw URSException.ofBisuness(410, "WeiXin token invalid:" + content);
                    }
                } else {
                    throw URSException.ofBisuness(409, "WX Response is empty");
                }
            } catch (Exception e) {
                // The catch also receives the 409 and 410 exceptions thrown above, so every
                // failure leaves this method as code 411 carrying the original message text.
                throw URSException.ofBisuness(411, e.getMessage());
            }
        }

        @Override
        public Object findBizError(HttpResponse httpRsp) throws URSException {
            // No separate business-error check is made on the raw response; all validation happens
            // in read.
            return null;
        }
    }
}
