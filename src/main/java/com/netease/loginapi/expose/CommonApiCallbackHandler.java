/*
 * Adds error-trace reporting on top of the relay. Each error and each success that carries a code
 * is first passed to the original callback. Then an ErrorTraceInfo, taken from the builder or
 * created from its config, is filled in and reported. Network errors bump a static counter, and
 * every second one is handed to DelayedCallbackScheduler instead of being reported at once.
 */
package com.netease.loginapi.expose;

import androidx.annotation.NonNull;

import com.netease.loginapi.DelayedCallbackScheduler;
import com.netease.loginapi.ErrorTraceInfo;
import com.netease.loginapi.NEConfig;

public class CommonApiCallbackHandler extends ApiCallbackWrapper {

    /**
     * Static, so it is shared by all handler instances. It is incremented only for errors
     * classified as network errors and is never reset.
     */
    public static int networkErrorCount;

    public final URSAPIBuilder mApiBuilder;

    public CommonApiCallbackHandler(@NonNull URSAPIBuilder apiBuilder,
                                     @NonNull URSAPICallback original) {
        super(original);
        this.mApiBuilder = apiBuilder;
    }

    private void reportError(
            int err_code, // 错误码
            String needmsg, // 错误信息
            Object res_tag, // 返回的数据，为 Throwable 时一并上报
            URSAPI api,
            int err_type, // 错误类型
            Object tag,  // 请求调用的Tag
            String method  // 本地的方法名
    ) {
        // uploadLog returns null when building the trace throws, and then nothing is reported.
        final ErrorTraceInfo errorTraceInfo = uploadLog(method, err_code, needmsg);
        if (errorTraceInfo == null) return;
        Throwable e = null;
        // Only Throwable data is attached to the report; any other data object is left out.
        if (res_tag instanceof Throwable) {
            e = (Throwable) res_tag;
        }
        errorTraceInfo.put("api", api)
                .put("errorType", err_type)
                .put("tag", tag)
                .report(e);
    }

    private boolean isNetworkError(URSException ursEx) {
        // Null data is treated as not being a network error.
        if (ursEx == null) return false;
        // 打点网络错误
        switch (ursEx.getCode()) {
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:

                return true;
        }
        return false;
    }

    /**
     * When the builder supplies an ErrorTraceInfo, that same object is changed in place, so each
     * call overwrites its apiName, errorCode and message.
     */
    private ErrorTraceInfo uploadLog(String methodName, Integer errorCode, String message) {
        try {
            ErrorTraceInfo errorTraceInfo = mApiBuilder.getErrorTraceInfo();
            NEConfig config = mApiBuilder.getConfig();
            if (errorTraceInfo == null) {
                errorTraceInfo = new ErrorTraceInfo(config);
            }
            errorTraceInfo.apiName = methodName;
            if (errorTraceInfo.errorCode == null) {
                errorTraceInfo.errorCode = -14;
            }
            errorTraceInfo.errorCode = errorCode;
            errorTraceInfo.message = message;
            return errorTraceInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void onError(URSAPI api, int result, int type, final String message, final Object data, final Object tag) {
        super.onError(api, result, type, message, data, tag);

        boolean isNet = false;
        if (result == 1073741824 ||
                result == 536870912) {
            // Only these two result values are checked. For them, data must be a URSException or
            // null, because any other type makes the cast throw ClassCastException.
            isNet = isNetworkError((URSException) data);
        }

        final DelayedCallbackScheduler.LogUploadAction postInMain = (method) -> reportError(type, message, data, api, result, tag, method);
        // The post-increment compares the old value. A counter of 0 reports at once and becomes 1,
        // the next network error (1 % 2 == 1) is scheduled and the counter becomes 2, and so the
        // two ways alternate.
        if (isNet && networkErrorCount++ % 2 == 1) { // 减少请求 降采样
            // 网络错误 延迟打点
            DelayedCallbackScheduler.getInstance().schedule(postInMain);
        } else {
            // Reported immediately with a null method name.
            postInMain.upload(null);
        }
    }

    @Override
    public void onSuccess(URSAPI api, int code, Object data, Object tag) {
        super.onSuccess(api, code, data, tag);
        // Every coded success is logged with a null method name, the code as its error code and
        // the message "success", and no throwable is attached.
        ErrorTraceInfo errorTraceInfo = uploadLog(null, code, "success");
        if (errorTraceInfo == null) return;
        errorTraceInfo.put("api", api)
                .put("tag", tag)
                .report(null);
    }
}
