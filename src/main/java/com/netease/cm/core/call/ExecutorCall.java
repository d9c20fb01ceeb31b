/*
 * Wraps another AsyncCall so that its result reaches the caller's callback through a chosen
 * Executor, for example one that runs on a UI thread. Enqueueing hands the delegate an inner
 * callback, and each outcome of that callback is repackaged as a Runnable and posted to the
 * executor. Cancel and its status go straight to the delegate, so both objects share one cancelled
 * state.
 */
package com.netease.cm.core.call;

import com.netease.cm.core.failure.Failure;
import com.netease.cm.core.failure.Failures;

import java.util.concurrent.Executor;

/**
 * 代理模式：一个{@link Executor}的Call，在{@link #enqueue(Callback2)}的时候,
 * 用代理机制将{@link #delegate}的Call的callback和{@link #callbackExecutor}结合
 * @param <T>
 */
public final class ExecutorCall<T> implements AsyncCall<T> {

    /**
     * Runs both success and failure deliveries, so its thread decides where user callbacks
     * execute.
     */
    final Executor callbackExecutor;

    final AsyncCall<T> delegate;

    public ExecutorCall(Executor callbackExecutor, AsyncCall<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(final Callback2<T> callback) {
        //在enqueue的时候将callbackExecutor和AsyncCallback<T> callback整合到一起，代理实现
        delegate.enqueue(new Callback2<T>() {
            @Override
            public void onSuccess(final T value) {
                //回调的callback的onSuccess要通过callbackExecutor去执行
                //  例如在UI线程执行callback的onSuccess
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //在执行的过程中做一个空校验，可能并没有给callback
                        if(callback == null) {
                            return;
                        }
                        //在执行callbackExecutor时再次校验cancel状态
                        if(delegate.isCanceled()) {
                            callback.onFailure(Failures.cancelled());
                        } else {
                            callback.onSuccess(value);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Failure failure) {

                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //在执行的过程中做一个空校验，可能并没有给callback
                        if(callback == null) {
                            return;
                        }
                        //如果错误原因是"java.io.IOException: Canceled"，则使用cancelled错误
                        if("java.io.IOException: Canceled".equals(failure.getMessage())) {
                            callback.onFailure(Failures.cancelled());
                        } else {
                            callback.onFailure(failure);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }
}
