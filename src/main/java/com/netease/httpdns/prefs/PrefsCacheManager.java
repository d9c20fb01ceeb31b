/*
 * Persists resolved domain records, server records and a session id in Android shared preferences
 * through SpHelper, and reads them back. Domain records share one preference file: each entry's
 * key is a network type and its value a JSON object mapping host to the record's string form;
 * loadDomains rebuilds the same nested map shape DnsMemoryCache.setCache takes. Until setContext
 * supplies a context, every method does nothing or returns null or an empty id, so setContext must
 * come first. It is a lazily created singleton, and domain save, load and clear all lock on LOCK
 * so one network's JSON is not rewritten by two threads at once.
 */
package com.netease.httpdns.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.netease.httpdns.model.DnsRecord;
import com.netease.httpdns.model.ServerRecord;
import com.netease.httpdns.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsCacheManager {
    /**
     * Guards both singleton creation and every access to the domain preference file.
     */
    private static final byte[] LOCK = new byte[1];
    /**
     * volatile lets the double-checked test in getInstance see a fully built instance without
     * locking on every call.
     */
    private static volatile PrefsCacheManager instance;

    private Context context;

    private PrefsCacheManager() {
    }

    public static PrefsCacheManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PrefsCacheManager();
                }
            }
        }

        return instance;
    }

    public void setContext(Context context) {
        if (null != context) {
            // Keeps only the application context; a null argument leaves any earlier context in
            // place.
            this.context = context.getApplicationContext();
        }
    }

    public void saveDomain(String host, DnsRecord record) {
        if (null == this.context) {
            return;
        }

        if (null == record || TextUtils.isEmpty(host)) {
            return;
        }

        synchronized (LOCK) {
            // Same file name as loadDomains and clearDomains, so all three act on one set of
            // entries.
            String tag = "wangguanbu_domain_sp";
            JSONObject json = null;
            String networkType = NetworkUtils.getNetworkType();
            // Reads this network's existing JSON so the new host is merged in instead of erasing
            // other hosts saved on the same network.
            String cachedStrJson = SpHelper.getString(context, tag, networkType);
            if (TextUtils.isEmpty(cachedStrJson)) {
                json = new JSONObject();
            } else {
                try {
                    json = new JSONObject(cachedStrJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Stored text that fails to parse leaves json null, and the save is abandoned with the
            // old value untouched.
            if (json == null) {
                return;
            }

            // 如果已经有本地缓存，则先清除
            if (!TextUtils.isEmpty(json.optString(host))) {
                json.remove(host);
            }

            try {
                json.put(host, record.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Rewrites the whole JSON for this network: a stored object with host1 gains host2
            // after saving host2, and keeps both keys.
            SpHelper.putString(context, tag, networkType, json.toString());
        }
    }


    public Map<String, Map<String,  DnsRecord>> loadDomains() {
        if (null == this.context) {
            return null;
        }

        Map<String, Map<String,  DnsRecord>> retList = new HashMap<>();

        synchronized (LOCK) {
            String tag = "wangguanbu_domain_sp";
            // Each key is a network type and each value that network's decoded host JSON.
            Map<String, String> hostJsonMap = SpHelper.getAll(context, tag);

            if (null == hostJsonMap || hostJsonMap.size() == 0) {
                // Returns null, not an empty map, when the file is empty or cannot be read.
                return null;
            }

            for (Map.Entry<String, String> entry : hostJsonMap.entrySet()) {
                if (null == entry) {
                    continue;
                }

                String networkType = entry.getKey();
                String value = entry.getValue();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                // Inner maps are ConcurrentHashMap, the same kind DnsMemoryCache creates for its
                // own buckets.
                Map<String,  DnsRecord> hostMap = new ConcurrentHashMap<>();
                JSONObject json = null;

                try {
                    json = new JSONObject(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A network whose JSON will not parse is skipped; the other networks still load.
                if (null == json) {
                    continue;
                }

                for (Iterator it = json.keys(); it.hasNext(); ) {
                    String host = (String) it.next();
                    String content = json.optString(host);
                    DnsRecord record = DnsRecord.parse(content);
                    if (null != record) {
                        // Keyed by the parsed record's domain, not by the JSON key; content for
                        // which DnsRecord.parse returns null is dropped.
                        hostMap.put(record.getDomain(), record);
                    }
                }
                retList.put(networkType, hostMap);
            }
        }
        return retList;
    }

    /**
     * Locks on the instance and on LOCK, so it cannot run in the middle of saveDomain or
     * loadDomains.
     */
    public synchronized void clearDomains() {
        if (null == context) {
            return;
        }

        synchronized (LOCK) {
            String tag = "wangguanbu_domain_sp";
            SpHelper.clear(context, tag);
        }
    }

    /**
     * Adds or overwrites one entry per record key; entries of servers absent from list stay, since
     * nothing is cleared first.
     */
    public synchronized void saveServices(List<ServerRecord> list) {
        if (null == this.context) {
            return;
        }

        String tag = "wangguanbu_service_sp";
        SpHelper.putServices(context, tag, list);
    }

    public List<ServerRecord> loadServices() {
        if (null == this.context) {
            return null;
        }

        // Null when nothing is stored; otherwise a list, empty if every stored entry fails to
        // parse.
        List<ServerRecord> retList = null;
        String tag = "wangguanbu_service_sp";
        Map<String, String> servicesJsonMap = SpHelper.getAll(context, tag);

        if (null == servicesJsonMap || servicesJsonMap.size() == 0) {
            return retList;
        }

        retList = new ArrayList<>();

        for (Map.Entry<String, String> entry : servicesJsonMap.entrySet()) {
            if (null == entry) {
                continue;
            }

            String content = entry.getValue();
            if (TextUtils.isEmpty(content)) {
                continue;
            }

            // The list follows the preference map's iteration order, not the order in which
            // servers were saved.
            ServerRecord record = ServerRecord.parse(content);
            if (null != record) {
                retList.add(record);
            }
        }

        return retList;
    }

    public synchronized String getSessionId() {
        // With no context the result is an empty string; otherwise the stored id is decoded, and
        // when none is stored the empty default is passed through decode.
        return null == context ? "" : SpHelper.getStringOrDefault(context, "wangguanbu_service_config_sp", "session_id", "");
    }

    public synchronized void setSessionId(String sessionId) {
        if (null == context) {
            return;
        }
        SpHelper.putString(context, "wangguanbu_service_config_sp", "session_id", sessionId);
    }
}
