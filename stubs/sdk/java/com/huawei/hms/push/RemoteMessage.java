// Stand-in for Huawei HMS Core push 5+/6 (not served here): the service receives nothing.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String mData;

    public RemoteMessage(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }

    /**
     * Always empty here, even when getData holds a payload; HMS fills this map from the message
     * data.
     */
    public Map<String, String> getDataOfMap() {
        return new HashMap<>();
    }

    public String getFrom() {
        return null;
    }

    public String getTo() {
        return null;
    }

    public String getMessageId() {
        return null;
    }

    public long getSentTime() {
        return 0L;
    }

    public String getMessageType() {
        return null;
    }

    public int getTtl() {
        return 0;
    }

    public String getToken() {
        return null;
    }
}
