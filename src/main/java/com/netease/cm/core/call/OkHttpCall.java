/*
 * Adapts an OkHttp call to AsyncCall: subclasses build the raw call and convert a successful
 * response, while this class runs the call once, filters HTTP status and routes outcomes to a
 * Callback2. The raw call is created lazily inside enqueue under the object's lock, and a creation
 * error is kept there as well. Cancellation is tracked both by a local volatile flag and by the
 * raw call, because cancel may arrive before the raw call exists.
 */
package com.netease.cm.core.call;

import com.netease.cm.core.failure.Failure;
import com.netease.cm.core.failure.Failures;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 包装okhttp的Call，涉及到代理Okhttp Call和Okhttp response两个地方，用来定制自己的Call和Response的风格
 * @param <T> T 为泛型，具体的结构由子类去指定
 */
public abstract class OkHttpCall<T> implements AsyncCall<T> {


    /** 真正的Call是okhttp的，由{@link #createRawCall()}创建 **/
    private Call rawCall;

    /** 若创建原生RawCall的过程中发生异常，并没有直接执行{@link #enqueue}时的onFailure回调，而是cache住 **/
    private Throwable creationFailure;

    /** 是否被执行过，检查执行过就进入队列，将会抛出异常 **/
    private boolean executed;

    /** 是否取消，这个状态是本地的 **/
    private volatile boolean canceled;

    /** 设置本地取消标记，并取消已创建的原生Call **/
    @Override
    public void cancel() {
        // The flag is set first so that an enqueue which has not yet created the raw call will
        // still cancel it afterwards.
        canceled = true;
        Call call;
        synchronized (this) {
            call = rawCall;
        }
        if(call != null) {
            call.cancel();
        }
    }

    @Override
    public void enqueue(final Callback2<T> callback) {

        Call call;

        Throwable failure;

        //先判断是否执行过，若执行过直接抛出异常
        synchronized (this) {
            // A second enqueue throws even if the first one failed during creation, because the
            // flag is set before creation is attempted.
            if(executed)
                throw new IllegalStateException("Already executed.");
            executed = true;
            call = rawCall;
            failure = creationFailure;
            if(call == null && failure == null) {
                try {
                    //创建原生的Call
                    call = rawCall = createRawCall();
                } catch (Throwable t) {
                    failure = creationFailure = t;
                }
            }
        }

        // A creation failure is reported synchronously on the calling thread, and the raw call is
        // never enqueued.
        if(failure != null) {
            if(callback != null) {
                callback.onFailure(Failures.fromThrowable(failure));
            }
            return;
        }

        // Covers a cancel that arrived before the raw call existed, so the OkHttp call is
        // cancelled before it is enqueued.
        if(canceled) {
            call.cancel();
        }

        //真正执行Okhttp的Call的enqueue
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing runs before the cancel check, so a cancel made while converting still
                // yields a cancellation failure instead of the result.
                T t = null;
                //解析过程中出错则回调失败
                try {
                    t = parseResponse(response);
                } catch (Throwable e) {
                    notifyFailure(e);
                    return;
                }

                if(canceled) {
                    notifyCanceled();
                } else {
                    notifySuccess(t);
                }
            }


            // Each notify helper ignores a null callback and prints anything the callback throws,
            // so user code cannot raise an exception into OkHttp's callback.
            private void notifySuccess(T data) {
                if(callback == null) {
                    return;
                }
                try {
                    callback.onSuccess(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }


            private void notifyFailure(Throwable t) {
                if(callback == null) {
                    return;
                }
                try {
                    Failure failure = Failures.fromThrowable(t);
                    callback.onFailure(failure);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            private void notifyCanceled() {
                if(callback == null) {
                    return;
                }
                try {
                    callback.onFailure(Failures.cancelled());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

        });

    }


    /**
     * The local flag covers cancels made before the raw call existed; otherwise the raw call's own
     * state is read under the lock.
     */
    @Override
    public boolean isCanceled() {

        //这是本地的状态
        if(canceled) {
            return true;
        }

        //不是本地，就直接是否rawCall的状态
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }

    /** 用来创建原生okhttp的Call，真正最终执行enqueue **/
    abstract protected Call createRawCall() throws IOException;

    /** 解析okhttp原生的response **/
    abstract protected T convertResponse(Response rawResponse) throws IOException;

    /** 将okhttp的原生response转换成{@link T} **/
    private T parseResponse(Response rawResponse) throws Failure {
        // The original body is held aside because the response is rebuilt with a RawResponseBody
        // that keeps only type and length, so only this reference can read the content.
        ResponseBody rawBody = rawResponse.body();

        // Remove the body's source (the only stateful object) so we can pass the response along.
        rawResponse = rawResponse.newBuilder()
                .body(new RawResponseBody(rawBody.contentType(), rawBody.contentLength()))
                .build();

        //转换
        int code = rawResponse.code();
        // Any status outside 200..299 becomes an HttpFailure carrying a fully buffered copy of the
        // body, and the raw body is closed in every case; for example 404 or 199 fail here, while
        // 204 passes on.
        if(code < 200 || code >= 300) {
            try {
                throw Failures.fromHttp(code, bufferBody(rawBody));
            } catch (IOException e) {
                e.printStackTrace();
                throw Failures.fromThrowable(e);
            } finally {
                //记得关闭
                rawBody.close();
            }
        }

        // 204 and 205 carry no content, so the body is closed and null is returned without calling
        // convertResponse.
        if(code == 204 || code == 205) {
            //仅仅说明没有Body
            rawBody.close();
            return null;
        }

        //convertResponse过程中的异常会转换成Failure抛出
        ExceptionCatchingBody catchingBody = new ExceptionCatchingBody(rawBody);
        // The subclass sees the stripped response with a body that records read IOExceptions; any
        // Exception from convertResponse is wrapped into a Failure, which onResponse reports
        // through notifyFailure.
        Response response = rawResponse.newBuilder().body(catchingBody).build();
        try {
            return convertResponse(response);
        } catch (Exception e) {
            throw Failures.fromThrowable(e);
        }
    }

    /** Drains the {@code rawBody} and returns a buffered version of it. */
    private ResponseBody bufferBody(ResponseBody rawBody) throws IOException {
        // Reads the whole body into memory, so the returned copy stays readable after rawBody is
        // closed; the content type and declared length are kept.
        Buffer buffer = new Buffer();
        rawBody.source().readAll(buffer);
        return ResponseBody.create(rawBody.contentType(), rawBody.contentLength(), buffer);
    }


    /**
     * 代理ResponseBody，记录读取过程中发生的IO异常
     */
    private static final class ExceptionCatchingBody extends ResponseBody {
        private final ResponseBody delegate;
        /**
         * Holds the most recent IOException thrown while reading from the wrapped source; the
         * exception is rethrown as well.
         */
        IOException readException;

        ExceptionCatchingBody(ResponseBody delegate) {
            this.delegate = delegate;
        }

        @Override public MediaType contentType() {
            return delegate.contentType();
        }

        @Override public long contentLength() {
            return delegate.contentLength();
        }

        @Override public BufferedSource source() {
            return Okio.buffer(new ForwardingSource(delegate.source()) {
                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    try {
                        return super.read(sink, byteCount);
                    } catch (IOException e) {
                        readException = e;
                        throw e;
                    }
                }
            });
        }

        @Override public void close() {
            delegate.close();
        }
    }


    /**
     * 只保留类型和长度的body，不能读取内容
     */
    private static final class RawResponseBody extends ResponseBody {

        private final MediaType mediaType;
        private final long length;

        RawResponseBody(MediaType mediaType, long length) {
            this.mediaType = mediaType;
            this.length = length;
        }

        @Override public MediaType contentType() {
            return mediaType;
        }

        @Override public long contentLength() {
            return length;
        }

        @Override public BufferedSource source() {
            // Reading always fails, so code holding the stripped response can see metadata but not
            // content.
            throw new IllegalStateException("Cannot read raw response body of a converted body.");
        }
    }

}
