// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.pushservice.event.Event;
import com.netease.pushservice.event.EventHandler;

import org.json.JSONObject;

/** Hands the service's broadcasts of one type, or with one message id, to a handler. */
public class SystemMessageReceiver extends BroadcastReceiver {
    private EventHandler handler;
    private String id;
    private String type;

    public void setHandler(EventHandler handler) {
        this.handler = handler;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String topic = intent.getStringExtra("topic");
        String message = intent.getStringExtra("message");
        if (handler == null) {
            return;
        }
        if (type != null && !type.equals(topic)) {
            return;
        }
        if (id != null) {
            try {
                if (message == null || !id.equals(new JSONObject(message).optString("msgId"))) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
        }
        handler.processEvent(new Event(topic, message));
    }
}
