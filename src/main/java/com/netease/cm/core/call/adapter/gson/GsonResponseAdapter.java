/*
 * Parses an OkHttp response body as JSON into T with a given Gson TypeAdapter.
 */
package com.netease.cm.core.call.adapter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.netease.cm.core.call.adapter.CallAdapter;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp的response转换成对应{@link T}的adapter类
 *
 */
public final class GsonResponseAdapter<T> implements CallAdapter<Response, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseAdapter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public T adapt(Response response) throws IOException {

        //使用responseBody的流来转换
        ResponseBody body = response.body();
        // The reader streams from the body's character stream and is created through Gson, so
        // Gson's configured reader options apply.
        JsonReader jsonReader = gson.newJsonReader(body.charStream());
        try {
            // The response is closed in the finally block whether parsing succeeds or throws.
            return adapter.read(jsonReader);
        } finally {
            //注意这里调用close，不仅仅是ResponseBody，而是整个okhttp的response都需要被关闭
            response.close();
        }
    }

}
