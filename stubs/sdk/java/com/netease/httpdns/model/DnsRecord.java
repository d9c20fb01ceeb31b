// Stand-in for the HTTP-DNS SDK's DnsRecord (not served; written from the callers): host record.
package com.netease.httpdns.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The addresses of one host, with their time to live. */
public class DnsRecord {
    private static final long DEFAULT_TTL_MS = 10 * 60 * 1000;
    private String host;
    private List<String> ips;
    private long ttl = DEFAULT_TTL_MS;
    private long time = System.currentTimeMillis();
    private boolean filtered;
    private boolean preload;

    public DnsRecord() {
    }

    public DnsRecord(DnsRecord other) {
        host = other.host;
        ips = other.ips == null ? null : new ArrayList<>(other.ips);
        ttl = other.ttl;
        time = other.time;
        filtered = other.filtered;
        preload = other.preload;
    }

    public String getHost() {
        return host;
    }

    public String getDomain() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }

    public void markFiltered() {
        filtered = true;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - time > ttl;
    }

    /** {"host":..., "ips":[...], "ttl": seconds}; null when it does not parse. */
    public static DnsRecord parse(String json) {
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    /** {"data":[records]}; null when it does not parse. */
    public static List<DnsRecord> parseList(String json) {
        try {
            JSONArray array = new JSONObject(json).getJSONArray("data");
            List<DnsRecord> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    private static DnsRecord fromJson(JSONObject o) {
        DnsRecord r = new DnsRecord();
        r.host = o.optString("host");
        r.ips = new ArrayList<>();
        JSONArray ips = o.optJSONArray("ips");
        for (int i = 0; ips != null && i < ips.length(); i++) {
            r.ips.add(ips.optString(i));
        }
        r.ttl = o.optLong("ttl", DEFAULT_TTL_MS / 1000) * 1000;
        r.time = o.optLong("time", System.currentTimeMillis());
        r.preload = o.optBoolean("preload");
        return r;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("host", host).put("ips", new JSONArray(ips == null ? new ArrayList<String>() : ips))
                    .put("ttl", ttl / 1000).put("time", time).put("preload", preload).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
