// Stand-in for Huawei HMS push (old HMS-Agent API, not served here): never connects, registers nothing.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        if (callback != null) {
            callback.onResult(mResult);
        }
    }
}
