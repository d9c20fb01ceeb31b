/*
 * Relays every URSAPICallback event to an optional original callback and does nothing when that
 * callback is null. Subclasses override methods and call super to keep the relay. The
 * three-argument onSuccess is the exception: it goes through CallbackHelper.dispatchSuccess
 * instead of forwarding directly.
 */
package com.netease.loginapi.expose;

import androidx.annotation.Nullable;

import com.netease.loginapi.expose.CallbackHelper;

public abstract class ApiCallbackWrapper implements URSAPICallback {

    public final URSAPICallback originalCallback;

    public ApiCallbackWrapper(@Nullable URSAPICallback originalCallback) {
        this.originalCallback = originalCallback;
    }

    @Override
    public void onError(URSAPI api, int result, int type, String message, Object data, Object tag) {
        if (originalCallback != null) {
            originalCallback.onError(api, result, type, message, data, tag);
        }
    }

    @Override
    public void onSuccess(URSAPI api, Object data, Object tag) {
        CallbackHelper.dispatchSuccess(this, api, data, tag);
    }

    @Override
    public void onSuccess(URSAPI api, int code, Object data, Object tag) {
        if (originalCallback != null) {
            originalCallback.onSuccess(api, code, data, tag);
            // A success that carries a code reaches the original twice: first the overload with
            // the code, then the one without it, in that order.
            originalCallback.onSuccess(api, data, tag);
        }
    }

    @Override
    public void onError(URSAPI api, int result, int subResult, int type, String message, Object data, Object tag) {
        if (originalCallback != null) {
            originalCallback.onError(api, result, subResult, type, message, data, tag);
        }
    }
}
