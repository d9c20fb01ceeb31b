// Stand-in for Huawei HMS push (old HMS-Agent API, not served here): never connects, registers nothing.
package com.huawei.hms.support.api.client;

import android.app.PendingIntent;

public class Status {
    private final int mStatusCode;
    private final String mStatusMessage;

    public Status(int statusCode, String statusMessage) {
        mStatusCode = statusCode;
        mStatusMessage = statusMessage;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    public PendingIntent getResolution() {
        return null;
    }

    public boolean isSuccess() {
        return mStatusCode == 0;
    }
}
