/*
 * Chooses a built-in adapter for the requested type, using the hints only to decide whether a
 * ResponseBody should be buffered.
 */
package com.netease.cm.core.call.adapter;

import com.netease.cm.core.module.okhttp.call.annotation.Buffered;
import com.netease.cm.core.utils.Annotations;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 使用default的adapter来针对不同的type的CallAdapter
 */
public class DefaultCallAdapterFactory extends CallAdapterFactory {

    /**
     * Null hints count as having no Buffered annotation.
     */
    @Override
    public CallAdapter<Response, ?> get(Type type, Annotation[] hints) {
        //根据hints中是否有Buffered注解来选择ResponseBody的adapter
        return BuiltInCallAdapters.get(type, hints != null && Annotations.has(hints, Buffered.class));
    }
}
