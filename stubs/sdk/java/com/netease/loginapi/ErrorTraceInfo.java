// Stand-in for the URS passport sign-in SDK's ErrorTraceInfo (not served; written from the callers): error trace.
package com.netease.loginapi;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** A call's outcome for the SDK's error trace. There is no trace server here: report() writes the log. */
public class ErrorTraceInfo {
    public String apiName;
    public Integer errorCode;
    public String message;
    private final NEConfig config;
    private final Map<String, Object> extras = new LinkedHashMap<>();

    public ErrorTraceInfo(NEConfig config) {
        this.config = config;
    }

    public ErrorTraceInfo setCode(int code) {
        errorCode = code;
        return this;
    }

    public ErrorTraceInfo put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public void report(Throwable e) {
        Log.d("URS", (config == null ? "" : config.getProduct()) + " " + apiName + " " + errorCode + " " + message + " " + extras, e);
    }
}
