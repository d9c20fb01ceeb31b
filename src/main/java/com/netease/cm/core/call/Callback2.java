/*
 * Receives an asynchronous call's outcome: a result on success, or a Failure.
 */
package com.netease.cm.core.call;

import com.netease.cm.core.failure.Failure;

public interface Callback2<T> {

    void onSuccess(T result);

    void onFailure(Failure failure);
}
