// Stand-in for the HTTP-DNS SDK's ServerRecord (not served; written from the callers): server record.
package com.netease.httpdns.model;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/** One HTTP-DNS server: host and port. */
public class ServerRecord {
    private final String host;
    private final String port;

    public ServerRecord(String host, String port) {
        this.host = host;
        this.port = port;
    }

    /** The key it is stored under. */
    public String getKey() {
        return host + ":" + port;
    }

    public String toUrl(boolean https) {
        return host + ":" + port;
    }

    public static ServerRecord parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new ServerRecord(o.getString("host"), o.optString("port", "443"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The server list of a refresh; null without a response (no HTTP-DNS server is run here). */
    public static List<ServerRecord> fromResponse(Context context, HttpResponse2 response) {
        return null;
    }

    @Override
    public String toString() {
        return "{\"host\":\"" + host + "\",\"port\":\"" + port + "\"}";
    }
}
