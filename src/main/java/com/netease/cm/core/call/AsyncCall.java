package com.netease.cm.core.call;

/**
 * 异步的Call
 *
 * @param <T> T: Call的结果数据类型
 */
public interface AsyncCall<T> {


    //启动进入队列
    void enqueue(Callback2<T> callback);

    //取消
    void cancel();

    //是否取消
    boolean isCanceled();
}
