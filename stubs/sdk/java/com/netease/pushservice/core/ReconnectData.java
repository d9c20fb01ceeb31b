// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.core;

import java.util.HashMap;
import java.util.Map;

/** What a reconnect must resend for one domain: the bound users with their last message times, signatures,
 * and the last broadcast/attachment times. */
public class ReconnectData {
    private Map<String, String> users = new HashMap<>();
    private Map<String, String> signatures = new HashMap<>();
    private String broadcast = "0";
    private String attachment = "0";

    public Map<String, String> getUsers() {
        return users;
    }

    public void setUsers(Map<String, String> users) {
        this.users = users;
    }

    public Map<String, String> getSignatures() {
        return signatures;
    }

    public void setSignatures(Map<String, String> signatures) {
        this.signatures = signatures;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
