// Stand-in for the URS third-party sign-in (OAuth) SDK's AbstractAuthorizer (not served; written from the callers): authorizer base.
package com.netease.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.netease.oauth.expose.AuthConfig;
import com.netease.oauth.expose.Authorizer;

/** Base of the channel authorizers: keys from the config, results to URSOauth's handler. */
public abstract class AbstractAuthorizer<T, C extends AuthConfig> implements Authorizer {
    private final C config;
    private final Handler authResultHandler;
    private String product;

    public AbstractAuthorizer(C config, Handler authResultHandler) {
        this.config = config;
        this.authResultHandler = authResultHandler;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }

    public String getAppKey() {
        return config.getAppKey();
    }

    public String getAppSecret() {
        return config.getAppSecrect();
    }

    public String getScope() {
        return config.getScope();
    }

    public Context getContext() {
        URSOauth oauth = URSOauth.obtain(product);
        return oauth == null ? null : oauth.getContext();
    }

    @Override
    public C getAuthConfig() {
        return config;
    }

    /** Hands the outcome to URSOauth (message 0xff, arg1 the channel code). */
    public void sendResult(AuthResult result) {
        Message msg = authResultHandler.obtainMessage(0xff, config.getAuthChannel().code, 0, result);
        authResultHandler.sendMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void release() {
    }

    @Override
    public abstract T get();
}
