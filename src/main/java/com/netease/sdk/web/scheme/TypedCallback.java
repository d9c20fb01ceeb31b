package com.netease.sdk.web.scheme;

/**
 * 回调通知机制, 数据通过泛型转换
 */
public interface TypedCallback<T> {

    /**
     * 成功回调通知，类型已经通过泛型声明，无需再强制转换
     */
    void onSuccess(T data);

    /**
     * 失败通知
     */
    void onError(String errorMsg);
}
