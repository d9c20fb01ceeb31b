package com.netease.sdk.web.scheme;

/**
 * 回调通知机制, 数据通过泛型传递
 * 与TypedCallback是对等的
 */
public interface ReplyCallback {

    /**
     * 成功回调, 数据通过泛型传递
     */
    <T> void onSuccess(T data);

    /**
     * 回调失败通知
     */
    void onError(String errorMsg);
}
