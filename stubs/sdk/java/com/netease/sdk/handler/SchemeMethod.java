// Stand-in for the NE web SDK's SchemeMethod: JS bridge method
package com.netease.sdk.handler;

import com.netease.sdk.web.scheme.ReplyCallback;

import java.util.Set;

/** A method the page calls by name: the JSON params are parsed to getParamType(), answers go to the callback. */
public interface SchemeMethod<T> {
    Class<T> getParamType();

    void invoke(T param, ReplyCallback callback);

    /** A method that answers to more names than the one it is registered under. */
    interface NameSetProvider {
        Set<String> getNames();
    }
}
