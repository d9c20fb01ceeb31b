/*
 * Forwards captcha widget events to a downstream listener and turns them into outcomes on a
 * verify-code callback, using a Handler to run that work on the Handler's thread. A non-empty
 * validate string is submitted as a CaptureInfo, an error becomes a failure with business code
 * -77, and a close becomes a failure with code -76. On close the captcha instance's destroy is
 * posted, and the close failure is scheduled 80 ms later. A later onValidate with result "true"
 * removes that pending runnable, so a successful validation arriving right after a close does not
 * also produce a close failure.
 */
package com.netease.loginapi.captcha;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.loginapi.CaptureInfo;
import com.netease.loginapi.RequestVerifyCodeCallback;
import com.netease.loginapi.expose.Reserved;
import com.netease.loginapi.expose.URSException;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import java.lang.ref.WeakReference;

public final class CaptchaListenerWrapper implements Reserved, CaptchaListener {

    /**
     * Both the listener and the Handler are held weakly, so the wrapper does not keep them alive.
     * Every use calls get() again, and each call may return null on its own.
     */
    public final WeakReference<CaptchaListener> captchaListenerRef;

    public final WeakReference<Handler> handlerRef;

    public final String captureVersion;

    public final RequestVerifyCodeCallback mRequestVerifyCodeCallback;

    /**
     * Assigned only in onClose, so onValidate cancels a pending close failure only if a close has
     * already happened on this wrapper.
     */
    public Runnable captchaUserCloseRunnable;

    public CaptchaListenerWrapper(RequestVerifyCodeCallback requestVerifyCodeCallback,
                           CaptchaListener captchaListener,
                           Handler handler, String captureVersion) {

        this.captchaListenerRef = new WeakReference<>(captchaListener);
        this.handlerRef = new WeakReference<>(handler);
        this.captureVersion = captureVersion;
        this.mRequestVerifyCodeCallback = requestVerifyCodeCallback;
    }

    private void notifyValidated(String validate) {
        // An empty or null validate string is dropped here, so an unsuccessful validation submits
        // nothing.
        if (!TextUtils.isEmpty(validate) && mRequestVerifyCodeCallback != null) {
            CaptureInfo captureInfo = new CaptureInfo();
            captureInfo.capture = validate;
            captureInfo.captureVersion = captureVersion;
            mRequestVerifyCodeCallback.submitCapture(captureInfo);
        }
    }

    private void notifyError(int code, String msg) {
        if (mRequestVerifyCodeCallback != null) {
            URSException ursException = URSException.ofBisuness(-77,
                    "captcha error code=" + code + ", msg=" + msg);
            mRequestVerifyCodeCallback.onFailure("captchaListener:onError:", ursException);
        }
    }

    private void notifyClosed() {
        if (mRequestVerifyCodeCallback != null) {
            URSException ursException = URSException.ofBisuness(-76,
                    "captcha closed!");
            mRequestVerifyCodeCallback.onFailure("captchaListener:onClose:", ursException);
        }
    }

    @Override
    public void onReady() {
        if (captchaListenerRef.get() != null) {
            captchaListenerRef.get().onReady();
        }
    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        // The Handler is looked up separately for cancelling and for posting below, and either
        // lookup may find it already collected.
        if ("true".equals(result) && handlerRef.get() != null) {
            handlerRef.get().removeCallbacks(captchaUserCloseRunnable);
        }

        if (handlerRef.get() != null) {
            // The post happens whatever the result is; notifyValidated does the filtering on the
            // Handler's thread.
            handlerRef.get().post(() -> notifyValidated(validate));
        }
        if (captchaListenerRef.get() != null) {
            captchaListenerRef.get().onValidate(result, validate, msg);
        }
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
        if (handlerRef.get() != null) {
            // The destroy is posted with no delay ahead of the delayed close runnable on the same
            // Handler, so destroy runs first.
            handlerRef.get().post(()-> Captcha.getInstance().destroy());

            captchaUserCloseRunnable = () -> notifyClosed();

            // The 80 ms delay is the window in which a "true" onValidate can still cancel the
            // close failure.
            handlerRef.get().postDelayed(captchaUserCloseRunnable, 80);
        }
        if (captchaListenerRef.get() != null) {
            captchaListenerRef.get().onClose(closeType);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (handlerRef.get() != null) {
            handlerRef.get().post(() -> notifyError(errorCode, msg));
        }
        if (captchaListenerRef.get() != null) {
            captchaListenerRef.get().onError(errorCode, msg);
        }
    }
}
