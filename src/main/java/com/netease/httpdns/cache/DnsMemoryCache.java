/*
 * Keeps an in-memory, process-wide store of resolved domain records and of the servers used to
 * query them, all in static state. Domain records sit in a two-level map, first keyed by the
 * network type NetworkUtils reports at call time, then by host, so each network has its own
 * bucket. Default servers are built once from DEFAULT_IPS when the class loads, while remote
 * servers are replaced as a whole by setRemoteServers. Most methods synchronize on the class;
 * getCache and isInConfigDomains do not, and getCache hands out the live map itself.
 */
package com.netease.httpdns.cache;

import android.text.TextUtils;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.log.HttpDnsLogger;
import com.netease.httpdns.model.DnsRecord;
import com.netease.httpdns.model.ServerRecord;
import com.netease.httpdns.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class DnsMemoryCache implements DefaultIps {
    /**
     * Outer key is a network type string, inner key a host; inner maps created by putDomainRecord
     * are ConcurrentHashMap instances.
     */
    private static final Map<String, Map<String, DnsRecord>> domainCache = new HashMap<>(8);

    // 默认服务器
    private static final List<ServerRecord> defaultServers = new ArrayList<>(8);

    /**
     * Empty until setRemoteServers receives a non-empty list; while empty, getRandomRemoteServer
     * returns null.
     */
    private static final List<ServerRecord> remoteServers = new ArrayList<>(8);

    static {
        // Runs once at class load, so DEFAULT_IPS is read at that moment and later property
        // changes are not seen.
        initDefaultServers();
    }

    private static void initDefaultServers() {
        for (String host : DEFAULT_IPS) {
            // Every default host is stored with the port string "443".
            defaultServers.add(new ServerRecord(host, "443"));
        }
    }

    /**
     * A new Random is made per call; count must be above zero because nextInt throws otherwise,
     * which is why both callers check the size first.
     */
    private static synchronized int randomIndex(int count) {
        return new Random().nextInt(count);
    }

    public static synchronized String getRandomServer(boolean isHttps) {
        List<ServerRecord> list = defaultServers;

        int length = list.size();
        if (length == 0) {
            // Falls back to the first DEFAULT_IPS host with an explicit port, 443 for HTTPS and 80
            // otherwise; with the property unset this gives "localhost:443" or "localhost:80".
            return isHttps ? DEFAULT_IPS[0] + ":443" : DEFAULT_IPS[0] + ":80";
        }

        // Uniform pick: with three servers, randomIndex(3) yields 0, 1 or 2.
        ServerRecord record = list.get(randomIndex(length));
        if (null == record) {
            return isHttps ? DEFAULT_IPS[0] + ":443" : DEFAULT_IPS[0] + ":80";
        }

        return record.toUrl(isHttps);
    }

    public static synchronized String getRandomRemoteServer(boolean isHttps) {
        List<ServerRecord> list = remoteServers;

        int length = list.size();

        // 没有可用服务器时返回null
        if (length == 0) {
            return null;
        }

        ServerRecord record = list.get(randomIndex(length));
        if (null == record) {
            return null;
        }

        return record.toUrl(isHttps);
    }

    public static synchronized void setRemoteServers(List<ServerRecord> list) {
        if (null == list) {
            return;
        }

        // An empty list is ignored instead of clearing, so the previous remote servers stay in
        // use.
        if (list.size() <= 0) {
            return;
        }

        // Clear and refill happen under the class lock, so the synchronized readers never see a
        // half-filled list.
        remoteServers.clear();
        remoteServers.addAll(list);
    }

    public static synchronized void clearCache() {
        domainCache.clear();
    }

    public static synchronized DnsRecord getDomainRecord(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        // Only records stored under the current network type are visible; a record saved while on
        // another network returns null here.
        String networkType = NetworkUtils.getNetworkType();
        Map<String, DnsRecord> cache = domainCache.get(networkType);
        if (null == cache) {
            return null;
        }

        return cache.get(host);
    }

    public static synchronized void setCache(Map<String, Map<String, DnsRecord>> data) {
        if (null == data) {
            return;
        }
        // Replaces every network bucket; the inner maps from data are kept by reference, not
        // copied.
        domainCache.clear();
        domainCache.putAll(data);
    }

    public static synchronized void putDomainRecord(String host, DnsRecord record) {
        if (TextUtils.isEmpty(host)) {
            return;
        }

        String networkType = NetworkUtils.getNetworkType();
        Map<String, Map<String, DnsRecord>> cache = domainCache;
        Map<String, DnsRecord> domainMap = cache.get(networkType);

        if (null == domainMap) {
            domainMap = new ConcurrentHashMap<>();
            cache.put(networkType, domainMap);
        }

        // Any earlier record for this host in the current network bucket is replaced by the new
        // one.
        domainMap.remove(host);
        domainMap.put(host, record);
    }


    /**
     * @param networkType 网络类型
     * @param netStateKey 网络状态key
     * @return 域名列表
     */
    public static synchronized List<String> getDomainList(String networkType, String netStateKey, DnsConfig config) {
        // Returns the hosts cached under netStateKey, or the config's own fallback list when the
        // cache is empty or has no bucket for that key; networkType is used only in the debug log.
        List<String> domainList;
        Map<String, Map<String, DnsRecord>> cache = getCache();
        HttpDnsLogger.debug("networkType : " + networkType
                + " , isHasCache : " + cache.keySet().contains(networkType)
                + " , isWifi : " + networkType.startsWith("wifi_"));

        if (cache.size() > 0) {
            Map<String, DnsRecord> serverMap = getCache().get(netStateKey);
            if (serverMap != null) {
                // Copies the key set, so the returned list does not change when the cache changes
                // later.
                domainList = new ArrayList<>(serverMap.keySet());
                HttpDnsLogger.debug("updateCached  domainList : " + domainList.toString());
            } else {
                domainList = config.getFallbackIps();
            }
        } else {
            domainList = config.getFallbackIps();
        }
        return domainList;
    }

    /**
     * Returns the live map without taking the class lock; changes made through it affect the cache
     * directly.
     */
    public static Map<String, Map<String, DnsRecord>> getCache() {
        return domainCache;
    }

    public static boolean isInConfigDomains(String domain) {
        // Reads the host list from the manager's current config on each call; a null list means no
        // domain matches.
        final List<String> domains = HttpDnsManager.getInstance().getConfig().getHostList();
        return domains != null && domains.contains(domain);
    }
}
