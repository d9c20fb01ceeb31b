/*
 * Exposes a small set of methods to page JavaScript (the @JavascriptInterface ones) and forwards
 * each to one replaceable SchemeListener. With no listener set, posted invocations are dropped and
 * the two getters return an empty string.
 */
package com.netease.sdk.web.scheme;

import android.webkit.JavascriptInterface;

import com.netease.sdk.utils.Logger;

public class JsSchemeBridge {

    private SchemeListener listener;

    public final void setListener(SchemeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void postInvocation(String scheme, String data) {
        Logger.debug("scheme.JS", "postInvocation");
        if (listener != null) {
            // Argument order flips here: the listener gets data first, then scheme.
            listener.dispatch(data, scheme);
        }
    }

    @JavascriptInterface
    public void postInvocation(String data) {
        Logger.debug("scheme.JS", "postInvocation");
        if (listener != null) {
            // The single-argument form treats its argument as the scheme and sends empty data.
            listener.dispatch("", data);
        }
    }

    @JavascriptInterface
    public String getSupportedWebViewAPI() {
        if (listener != null) {
            return listener.getSupportedWebViewAPI();
        }
        return "";
    }

    @JavascriptInterface
    public String getStagedPreloadData() {
        if (listener != null) {
            return listener.getStagedPreloadData();
        }
        return "";
    }

    @JavascriptInterface
    public void __newsapp_init(String share,
                               String login,
                               String share_ext,
                               String base,
                               String uid,
                               String vipInfo,
                               String NRARInfo) {
        // Only logs; none of the seven arguments is read.
        Logger.debug("scheme.JS", "__newsapp_init");
    }

    /**
     * dispatch takes (data, scheme), the reverse of the two-argument postInvocation's parameters.
     */
    public interface SchemeListener {
        void dispatch(String data, String scheme);

        String getSupportedWebViewAPI();

        String getStagedPreloadData();
    }
}
