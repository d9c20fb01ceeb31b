package com.netease.cm.core.call.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * <p/>
 * 定制type的CallAdapter的factory，用来获取CallAdapter实例
 */
public abstract class CallAdapterFactory {

    /**
     * @param type   返回数据的目标类型
     * @param hints  关于目标类型的配置信息
     * @return CallAdapter 将Response类型的数据转换成type类型的实例，默认返回null
     */
    public CallAdapter<Response, ?> get(Type type, Annotation[] hints) {
        // Null means this factory has no adapter for the type. Subclasses override this to supply
        // one.
        return null;
    }


}
