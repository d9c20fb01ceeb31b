/*
 * Turns every Retrofit result into either onSuccess or one shared error path. onResponse counts a
 * response as success only when it has a body whose code equals httpOkCode. A missing body, any
 * other code and every transport failure in onFailure go to handleError, which calls each error
 * hook in a fixed order. Subclasses override only the hooks they need, and the others do nothing.
 */
package com.netease.lottery.network;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.model.ApiBase;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends ApiBase> implements Callback<T> {
    public abstract void onSuccess(T apiRes);

    public void onError(int errorCode, String msg) {

    }

    public void onErrorCode(int errorCode) {

    }

    public void onErrorMessage(String errMsg) {

    }

    public void onFailure(int errorCode, String msg) {

    }

    /** The message alone, under the two names the callers also use for onErrorMessage. */
    public void onError(String errMsg) {
    }

    public void onFailure(String errMsg) {
    }

    /** Two more names callers override for the message alone. */
    public void onNotice(String errMsg) {
    }

    public void onMessage(String errMsg) {
    }

    /** And one more for the message alone. */
    public void onComplete(String errMsg) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T res = response.body();
        // Retrofit gives no body for a non-2xx HTTP status. That case is reported as noneCode with
        // the default network error text.
        if (res == null) {
            int errorCode = ErrorCodes.noneCode;
            String errMsg = Lottery.getContext().getString(R.string.default_network_error);
            handleError(errorCode, errMsg);
        } else if (res.code == ErrorCodes.httpOkCode) {
            onSuccess(res);
        } else {
            // Any code other than httpOkCode is passed on with the server's own message, so
            // onError(int, String) receives both unchanged.
            int errorCode = res.code;
            String errMsg = res.message;
            handleError(errorCode, errMsg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures have no server code, so each one reports noneCode with the
        // exception's localized message, which may be null. The type checks below change neither
        // value.
        int errorCode = ErrorCodes.noneCode;
        String errMsg;
        if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
        } else if (t instanceof RuntimeException) {
        } else {
        }
        t.printStackTrace();
        errMsg = t.getLocalizedMessage();
        handleError(errorCode, errMsg);
    }

    private void handleError(int errorCode, String errMsg) {
        // Every message-only hook receives the same text. The two-argument hooks come last, so an
        // override of onError(int, String) runs after any message-only hook.
        onErrorCode(errorCode);
        onErrorMessage(errMsg);
        onError(errMsg);
        onFailure(errMsg);
        onNotice(errMsg);
        onMessage(errMsg);
        onComplete(errMsg);
        onError(errorCode, errMsg);
        onFailure(errorCode, errMsg);
    }
}
