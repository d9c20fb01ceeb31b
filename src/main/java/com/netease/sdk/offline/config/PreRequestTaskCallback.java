/*
 * Writes a pre-request's outcome back onto its PreRequestTask: each callback records a step code
 * and the result, then forwards the raw text to the task's sync callback if one is set.
 */
package com.netease.sdk.offline.config;

import com.netease.sdk.offline.pretask.PreRequestTask;
import com.netease.sdk.request.RequestTask;

public class PreRequestTaskCallback implements RequestTask.Callback2 {

    private PreRequestTask task;

    public PreRequestTaskCallback(PreRequestTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        // step 2: request succeeded
        task.setStep(2);
        if (task != null) {
            task.setResult(result);
            if (task.getSynCallback() != null) {
                task.getSynCallback().onSuccess(result);
            }
        }
    }

    @Override
    public void onError(String result) {
        // step 3: request failed
        task.setStep(3);
        if (task != null) {
            // On failure the stored result is empty; the error text reaches only the sync
            // callback.
            task.setResult("");
            if (task.getSynCallback() != null) {
                task.getSynCallback().onError(result);
            }
        }
    }
}
