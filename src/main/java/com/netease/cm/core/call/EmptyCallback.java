/*
 * A Callback2 that ignores both the success result and the failure, doing nothing.
 */
package com.netease.cm.core.call;

import com.netease.cm.core.failure.Failure;

public class EmptyCallback<T> implements Callback2<T> {


    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onFailure(Failure failure) {

    }
}
