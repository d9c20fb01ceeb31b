package com.netease.cm.core.call.adapter;

import java.io.IOException;

/**
 * 将原始返回的数据{@link F}转换为{@link T}
 *
 * @param <F> 表示原始返回的数据
 * @param <T> 表示最终通过{@link com.netease.cm.core.call.AsyncCall}的{@link com.netease.cm.core.call.Callback2#onSuccess(Object)}
 *            给callback实现者的数据格式
 */
public interface CallAdapter<F, T> {
    /**
     * 转换成T类型
     */
    T adapt(F fromType) throws IOException;
}
