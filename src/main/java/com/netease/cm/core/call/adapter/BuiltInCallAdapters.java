/*
 * Maps a few exact target types to shared, stateless adapters that turn an OkHttp Response into
 * that type, and returns null for any other type. The adapters differ in who must close the
 * response: some close it themselves, while others hand the open response or body to the caller.
 */
package com.netease.cm.core.call.adapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 *
 * 在{@link DefaultCallAdapterFactory}中使用内置的adapter
 *  1、ResponseAdapter
 *  2、BufferedBodyAdapter
 *  3、BodyAdapter
 *  4、VoidAdapter
 *  5、StringAdapter
 */
public class BuiltInCallAdapters {

    @SuppressWarnings("unchecked")  // Adapters must match the type they are registered with.
    public static CallAdapter<Response, ?> get(Type type, boolean processBody) {
        // Types are compared by identity with Class objects, so a subclass or parameterized type
        // does not match; for example String.class selects StringAdapter while a List type gets
        // null.
        if(type == Response.class) {
            return ResponseAdapter.INSTANCE;
        }

        if(type == ResponseBody.class){
            // processBody picks the adapter that reads the whole body into memory rather than the
            // streaming one.
            return processBody ? BufferedBodyAdapter.INSTANCE : BodyAdapter.INSTANCE;
        }
        if(type == Void.class) return VoidAdapter.INSTANCE;

        if(type == String.class) return StringAdapter.INSTANCE;

        return null;
    }


    /**then use the origin okhttp response lazy processBody*/
    private static final class ResponseAdapter implements CallAdapter<Response, Response> {
        static final ResponseAdapter INSTANCE = new ResponseAdapter();

        /**
         * The response is returned still open, so the receiver must close it.
         */
        @Override public Response adapt(Response response) throws IOException {
            return response;
        }
    }

    /**then use the individual streaming body**/
    private static final class BodyAdapter implements CallAdapter<Response, ResponseBody> {
        static final BodyAdapter INSTANCE = new BodyAdapter();

        /**
         * The body is returned unread and open; closing it is left to the receiver.
         */
        @Override public ResponseBody adapt(Response response) throws IOException {
            return response.body();
        }
    }

    /**ensure the body is buffered in memory*/
    private static final class BufferedBodyAdapter implements CallAdapter<Response, ResponseBody> {
        static final BufferedBodyAdapter INSTANCE = new BufferedBodyAdapter();

        @Override public ResponseBody adapt(Response response) throws IOException {
            // The response is closed in the finally block even when reading fails, and the
            // in-memory copy stays readable after that.
            try {
                ResponseBody src = response.body();
                Buffer buffered = new Buffer();
                src.source().readAll(buffered);
                return ResponseBody.create(src.contentType(), src.contentLength(), buffered);
            } finally {
                //!!注意：这里最后一定要close掉okhttp的response
                response.close();
            }
        }
    }

    /**close the response and return null*/
    private static final class VoidAdapter implements CallAdapter<Response, Void> {
        static final VoidAdapter INSTANCE = new VoidAdapter();

        @Override public Void adapt(Response response) throws IOException {
            //直接将response最终关闭
            response.close();
            return null;
        }
    }

    /**直接将body转换成string*/
    private static final class StringAdapter implements CallAdapter<Response, String> {
        static final StringAdapter INSTANCE = new StringAdapter();

        @Override public String adapt(Response response) throws IOException {
            // OkHttp's string() reads the entire body and closes it.
            return response.body().string();
        }
    }

}
