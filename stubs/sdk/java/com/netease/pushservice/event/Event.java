// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.event;

import org.json.JSONObject;

/** One answer of the push service: its topic and message (JSON with a "code"; 200 is success). */
public class Event {
    private final String topic;
    private final String message;

    public Event(String topic, String message) {
        this.topic = topic;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        try {
            return message != null && new JSONObject(message).optInt("code", 200) == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
