// Stand-in for the NE web SDK's PreRequestTask: pre-request task
package com.netease.sdk.offline.pretask;

import com.netease.sdk.request.RequestTask;

/**
 * A request started before the page asks for it. step: 1 running, 2 answered, 3 failed; a page
 * asking while it runs waits on the sync callback.
 */
public class PreRequestTask extends RequestTask<Object> {
    private int step;
    private String result;
    private RequestTask.Callback2 synCallback;
    private RequestExecutor request;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public RequestTask.Callback2 getSynCallback() {
        return synCallback;
    }

    public void setSynCallback(RequestTask.Callback2 synCallback) {
        this.synCallback = synCallback;
    }

    public RequestExecutor getRequest() {
        return request;
    }

    public void setRequest(RequestExecutor request) {
        this.request = request;
    }
}
