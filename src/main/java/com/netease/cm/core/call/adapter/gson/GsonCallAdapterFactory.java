/*
 * Builds a Gson-backed adapter for any requested type, so each response is parsed as JSON into
 * that type.
 */
package com.netease.cm.core.call.adapter.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.netease.cm.core.call.adapter.CallAdapter;
import com.netease.cm.core.call.adapter.CallAdapterFactory;
import com.netease.cm.core.utils.Preconditions;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 使用GsonResponseAdapter
 *
 */
public final class GsonCallAdapterFactory extends CallAdapterFactory {

    /**
     * The default Gson is set lenient, so it accepts JSON that strict parsing would reject.
     */
    public static GsonCallAdapterFactory createDefault() {
        //默认情况下是lenient模式
        return create(new GsonBuilder().setLenient().create());
    }


    public static GsonCallAdapterFactory create(Gson gson) {
        // The given Gson is passed through Preconditions.checkNotNull before it is stored.
        return new GsonCallAdapterFactory(Preconditions.checkNotNull(gson, "gson == null"));
    }

    private final Gson gson;

    private GsonCallAdapterFactory(Gson gson) {
        this.gson = gson;
    }


    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<Response, ?> get(Type type, Annotation[] hints) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));

        return new GsonResponseAdapter<>(gson, adapter);
    }
}
