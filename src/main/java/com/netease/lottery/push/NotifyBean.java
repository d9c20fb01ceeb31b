/*
 * Holds one push notification's fields, filled by the package-private constructor from a JSON
 * payload whose "content" value is itself a JSON string that is parsed a second time.
 */
package com.netease.lottery.push;

import java.io.Serializable;

import org.json.JSONObject;

public class NotifyBean implements Serializable {

    public NotifyBean() {
    }

    /**
     * alert : xxx
     * content : {"pushType":"1","content":"dddsdscsdfdf"}
     */
    public String message; // json alert
    public String pushType;
    public String typeID;
    public String title;
    public String pushMsgId;
    public String taskId;
    public long msgId;
    public boolean frontHide;

    /**
     * Any parse failure is swallowed. Fields set before the failure keep their values and the rest
     * stay at their defaults (null, 0 or false).
     */
    NotifyBean(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            message = jsonObject.optString("alert");
            String content = jsonObject.optString("content");
            // Strips every backslash, including any inside values, so that an escaped JSON string
            // can be parsed as an object.
            content = content.replace("\\", "");
            JSONObject dataMsg = new JSONObject(content);
            pushType = dataMsg.optString("pushType");
            // typeID comes from the inner "content" key, not from a "typeID" key.
            typeID = dataMsg.optString("content");
            title = dataMsg.optString("title");
            pushMsgId = dataMsg.optString("pushMsgId");
            taskId = dataMsg.optString("taskId");
            // A missing or non-numeric msgId gives 0, and a missing frontHide gives false.
            msgId = dataMsg.optLong("msgId", 0);
            frontHide = dataMsg.optBoolean("frontHide", false);
        } catch (Exception e) {}
    }

    @Override
    public String toString() {
        return "NotifyBean{" +
            "message='" + message + '\'' +
            ", pushType='" + pushType + '\'' +
            ", typeID='" + typeID + '\'' +
            ", title='" + title + '\'' +
            ", pushMsgId='" + pushMsgId + '\'' +
            ", taskId='" + taskId + '\'' +
            ", msgId=" + msgId +
            ", frontHide=" + frontHide +
            '}';
    }
}
