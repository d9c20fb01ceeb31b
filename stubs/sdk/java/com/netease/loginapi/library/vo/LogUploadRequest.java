// Stand-in for the URS passport sign-in SDK's LogUploadRequest (not served; written from the callers): log upload body.
package com.netease.loginapi.library.vo;

import android.content.Context;

import org.json.JSONArray;

/** The body of a log upload. */
public class LogUploadRequest {
    public final String packageName;
    public final transient JSONArray logs;

    public LogUploadRequest(Context context, JSONArray logs) {
        this.packageName = context == null ? "" : context.getPackageName();
        this.logs = logs;
    }
}
