/*
 * Resolves host names to IP lists through an HTTP DNS service for an Android app, using an
 * in-memory cache that is also persisted to preferences. init loads config and stored state, then
 * either refreshes the resolver server list in the background or, if the stored list is recent and
 * the network is unchanged, marks DNS ready and preloads the configured hot domains. resolve
 * answers at once from the cache or system resolution, then queries the service on a background
 * executor and passes the merged result to a callback. Service requests are skipped until DNS is
 * ready, when there is no network, or while the throttle is active. A network change refreshes the
 * servers and re-queries the affected domains.
 */
package com.netease.httpdns;

import android.content.Context;
import android.text.TextUtils;

import com.netease.httpdns.cache.AsyncExecutor;
import com.netease.httpdns.cache.DnsConfig;
import com.netease.httpdns.cache.DnsMemoryCache;
import com.netease.httpdns.callback.RequestListener2;
import com.netease.httpdns.callback.ResolveCallback;
import com.netease.httpdns.config.ConfigLoader;
import com.netease.httpdns.log.HttpDnsLogger;
import com.netease.httpdns.model.DnsRecord;
import com.netease.httpdns.model.HttpResponse2;
import com.netease.httpdns.model.ServerRecord;
import com.netease.httpdns.net.HttpClient;
import com.netease.httpdns.net.RequestBuilder2;
import com.netease.httpdns.net.ThrottleController;
import com.netease.httpdns.prefs.PrefsCacheManager;
import com.netease.httpdns.prefs.SharedPrefsFactory;
import com.netease.httpdns.prefs.SpHelper;
import com.netease.httpdns.prefs.SpProvider;
import com.netease.httpdns.util.HostUtils;
import com.netease.httpdns.util.NetworkMonitor;
import com.netease.httpdns.util.NetworkUtils;
import com.netease.httpdns.util.StringEncoder;
import com.netease.httpdns.util.UniqueIdProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton reached through getInstance; callers must run init before resolve,
 * because most paths read the context and config fields set there.
 */
public class HttpDnsManager {
    private Context context;
    private RequestListener2 listener;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile HttpDnsManager instance;
    /**
     * Gates every service request in requestIps. It is set true by scheduleRefresh when the stored
     * servers are fresh, and by refreshDomains only when it fetched a non-empty server list.
     */
    private static boolean isDnsReady;
    private NetworkMonitor networkMonitor;
    /**
     * Last network type seen by onNetworkChanged; it starts null, so the first non-empty type
     * always counts as a change.
     */
    private String networkType;
    private DnsConfig config;
    /**
     * Static, so only the first real network change in the process is recorded without triggering
     * a refresh.
     */
    private static boolean isFirstRun = true;

    /**
     * Loaded from preferences in init and regenerated on each server refresh; requestIps sends it
     * as X-SESSION-ID.
     */
    private String sessionId = "";


    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        if (instance == null) {
            synchronized (HttpDnsManager.class) {
                if (instance == null) {
                    instance = new HttpDnsManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null context makes this a no-op. The steps run in order: the preferences provider is set
     * before anything reads preferences, and the domain cache and session are loaded before
     * restoreCache and scheduleRefresh, so preloads see stored records.
     */
    public void init(Context context, DnsConfig config) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        if (config != null) {
            this.config = config;
        } else {
            this.config = DnsConfig.DnsConfigBuilder.create();
        }

        SpProvider provider = this.config.getPrefsProvider();
        if (provider != null) {
            SharedPrefsFactory.setProvider(provider);
        }

        // Host rules come from ConfigLoader only when filtering is on and the config supplies no
        // rule of its own.
        if (this.config.getHostRule() == null && this.config.isFilterEnabled()) {
            ConfigLoader.getInstance().load(context);
        }

        networkMonitor = new NetworkMonitor();
        networkMonitor.start(context);

        PrefsCacheManager.getInstance().setContext(context);
        DnsMemoryCache.setCache(PrefsCacheManager.getInstance().loadDomains());
        sessionId = PrefsCacheManager.getInstance().getSessionId();
        restoreCache();
        scheduleRefresh();
    }

    public void init(Context context) {
        init(context, DnsConfig.DnsConfigBuilder.create());
    }

    public DnsConfig getConfig() {
        // Falls back to a default config when init has not run, so callers never get null.
        if (config == null) {
            config = DnsConfig.DnsConfigBuilder.create();
        }
        return config;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Drops cached domain records from memory and preferences; the server list and session are
     * kept.
     */
    public void clear() {
        DnsMemoryCache.clearCache();
        PrefsCacheManager.getInstance().clearDomains();
    }

    // Answers at once from the cache or local resolution; the network lookup runs in the background.
    public List<DnsRecord> resolve(final List<String> hosts, final ResolveCallback callback) {
        // Null or empty input returns null without scheduling a network lookup, so the callback is
        // not called.
        if (hosts == null || hosts.size() == 0) {
            return null;
        }

        int hostCount = hosts.size();
        List<DnsRecord> domains = new ArrayList<>(hostCount);
        for (int i = 0; i < hostCount; i++) {
            String host = hosts.get(i);
            String name = stripScheme(stripScheme(host));
            DnsRecord record = getIpFromCache(name);
            if (record != null) {
                domains.add(record);
            } else {
                DnsRecord localRecord = new DnsRecord();
                localRecord.setHost(host);
                localRecord.setIps(HostUtils.resolveIps(host));
                domains.add(localRecord);
            }
        }
        // Queued for every non-empty call, even when all hosts were cache hits, so the callback
        // always fires for such calls.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                resolveFromNetwork(hosts, callback);
            }
        });
        return domains;
    }

    /**
     * Runs on the executor. Config domains are resolved locally, cached records are reused, and
     * only the rest go to the service. The callback receives the merged list.
     */
    private List<DnsRecord> resolveFromNetwork(List<String> hosts, ResolveCallback callback) {
        if (hosts == null || hosts.size() == 0) {
            return null;
        }

        List<DnsRecord> list = new ArrayList<>();
        List<String> networkList = new ArrayList<>();
        int listSize = hosts.size();

        for (int i = 0; i < listSize; i++) {
            String host = hosts.get(i);

            // Config domains are never sent to the service; the system resolver answers them.
            if (DnsMemoryCache.isInConfigDomains(host)) {
                DnsRecord localRecord = new DnsRecord();
                localRecord.setHost(host);
                localRecord.setIps(HostUtils.resolveIps(host));
                list.add(localRecord);
                continue;
            }

            // Unlike getIpFromCache, this does not check expiry, so any cached record is reused as
            // is.
            DnsRecord dnsRecord = DnsMemoryCache.getDomainRecord(stripScheme(host));
            if (dnsRecord == null) {
                networkList.add(host);
            } else {
                list.add(dnsRecord);
            }
        }

        // Preload-flagged domains for the current network ride along in the same request so they
        // stay fresh. For example, a miss on [a.com] plus cached preload [b.com] sends
        // "a.com,b.com".
        List<String> cacheList = getNetworkCachedDomains();
        List<String> allList = new ArrayList<>(networkList);
        if (cacheList != null && cacheList.size() > 0) {
            allList.addAll(cacheList);
        }

        // Null when DNS is not ready, offline or throttled; every host in networkList then falls
        // back to system resolution below.
        List<DnsRecord> result = queryIps(allList);
        int resultSize = result == null ? 0 : result.size();
        Map<String, DnsRecord> networkMap = new HashMap<>();
        if (resultSize > 0) {
            for (int j = 0; j < resultSize; j++) {
                DnsRecord resultRecord = result.get(j);
                if (resultRecord == null || TextUtils.isEmpty(resultRecord.getHost())) {
                    continue;
                }
                networkMap.put(resultRecord.getHost(), resultRecord);
            }
        }

        int networkCount = networkList.size();
        if (networkCount > 0) {
            for (int i = 0; i < networkCount; i++) {
                String host = networkList.get(i);
                // Keys are hosts as the service returned them, so the lookup uses the
                // scheme-stripped name.
                DnsRecord networkRecord = networkMap.get(stripScheme(host));
                if (networkRecord != null) {
                    list.add(networkRecord);
                } else {
                    DnsRecord dataLocalRecord = new DnsRecord();
                    dataLocalRecord.setHost(host);
                    dataLocalRecord.setIps(HostUtils.resolveIps(host));
                    list.add(dataLocalRecord);
                }
            }
        }
        // Invoked on the executor thread, not the caller's.
        if (callback != null) {
            callback.onIpsParsed(list);
        }
        return list;
    }

    private void preloadHotDomains() {
        final List<String> hotDomains = config.getHostList();
        if (hotDomains == null) {
            return;
        }

        HttpDnsLogger.log("preLoadDomain hotNameList :  " + hotDomains.toString());
        final int length = hotDomains.size();
        if (length <= 0) {
            return;
        }

        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With persistence on, every non-config hot domain is re-queried; otherwise only
                // those missing from the cache or expired.
                if (config.isPersistEnabled()) {
                    refreshPreloadDomains(length, hotDomains);
                } else {
                    loadPreloadDomainsFromCache(length, hotDomains);
                }
            }
        });
    }

    private void refreshPreloadDomains(int length, List<String> hotDomains) {
        List<String> preLoadList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            String domain = hotDomains.get(i);
            if (!DnsMemoryCache.isInConfigDomains(domain)) {
                preLoadList.add(domain);
            }
        }
        HttpDnsLogger.log("refreshPreLoadDomainList : " + preLoadList.toString());
        queryIps(preLoadList);
    }

    private void loadPreloadDomainsFromCache(int length, List<String> hotDomains) {
        if (hotDomains == null || hotDomains.size() == 0) {
            return;
        }

        List<String> preLoadList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            String domain = hotDomains.get(i);

            if (DnsMemoryCache.isInConfigDomains(domain)) {
                continue;
            }

            DnsRecord record = DnsMemoryCache.getDomainRecord(domain);
            if (record == null || record.isExpired()) {
                preLoadList.add(domain);
            }
        }
        HttpDnsLogger.log("getPreLoadDomainListFromCache : " + preLoadList.toString());
        queryIps(preLoadList);
    }

    /**
     * A record with no IPs counts as a miss. An expired record is still returned when the cache
     * option is enabled.
     */
    private DnsRecord getIpFromCache(String host) {
        DnsRecord record = DnsMemoryCache.getDomainRecord(host);
        if (record == null || record.getIps() == null || record.getIps().size() == 0) {
            return null;
        }
        boolean isExpires = record.isExpired();
        HttpDnsLogger.log("getIpFromCache isExpires : " + isExpires);
        if (isExpires) {
            if (config.isCacheEnabled()) {
                return record;
            } else {
                return null;
            }
        }
        return record;
    }


    /**
     * Makes one retry when the first attempt yields null or an empty list; both attempts pass
     * https as true.
     */
    private List<DnsRecord> queryIps(List<String> hosts) {

        List<DnsRecord> list = requestIps(hosts, true);

        if (list == null || list.size() == 0) {
            return requestIps(hosts, true);
        }
        return list;

    }

    private List<DnsRecord> requestIps(List<String> hosts, boolean https) {

        if (hosts == null || hosts.size() < 1) {
            return null;
        }

        // Every early return here gives null, which queryIps treats as a failure and retries once.
        if (!isDnsReady) {
            return null;
        }
        if (NetworkUtils.isNoNetwork()) {
            return null;
        }
        if (ThrottleController.getInstance().isThrottled()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hosts.size(); i++) {
            builder.append(stripScheme(hosts.get(i)));
            builder.append(",");
        }

        String host = builder.toString();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        host = host.substring(0, host.length() - 1);
        // Batch mode is off, so "&free=on" is never added; "&scope=" is added when default servers
        // are enabled. The result is null when no remote server is known.
        String url = buildResolveUrl(host, false, config.isDefaultServersEnabled(), https);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpDnsLogger.log("handlerMultiHttpDNS url : " + url);
        // The scheme is added only after logging, because buildResolveUrl returns a URL without
        // one.
        url = https ? "https://" + url : "http://" + url;
        HttpResponse2 response = HttpClient.getInstance().get(url, getHeadersWithSession(), listener);
        List<DnsRecord> list = null;
        // A null response stamps a failure time on the throttle, which later makes isThrottled
        // block requests. refreshDomains clears it with resetFailures.
        if (response == null) {
            long currentTime = System.currentTimeMillis();
            ThrottleController.getInstance().setLastFailureTime(currentTime);
        } else {
            String result = response.getBody();
            list = DnsRecord.parseList(result);
            Map<String, List<String>> dataMap = new HashMap<>(8);
            if (list != null && list.size() > 0) {
                for (DnsRecord r : list) {
                    if (r == null) {
                        continue;
                    }
                    // Matching hosts are flagged before caching, so the stored copy carries the
                    // flag.
                    if (config.matchesHost(r.getHost())) {
                        r.markFiltered();
                    }
                    cacheIp(r);
                    dataMap.put(r.getHost(), r.getIps());
                }
            }

            // The report includes the host-to-IPs map of parsed records; nothing is reported
            // without a listener.
            if (listener != null) {
                listener.onResponse(url, hosts.toString(), response.getStatusCode(), result, dataMap);
            }

        }
        return list;
    }

    private void refreshAsync() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                refreshDomains();
                preloadHotDomains();
            }
        });
    }

    /**
     * Fetches the server list from a random known server and retries once when parsing yields
     * null. Each attempt makes a new session id from the unique id plus the current time. DNS
     * becomes ready only on a non-empty list.
     */
    private void refreshDomains() {
        String url = buildServiceUrl(true);
        HttpResponse2 result = RequestBuilder2.execute(url, getBaseHeaders(), listener);
        List<ServerRecord> records = ServerRecord.fromResponse(context, result);
        sessionId = StringEncoder.encode(UniqueIdProvider.getUniqueId() + System.currentTimeMillis());

        if (records == null) {
            String url2 = buildServiceUrl(true);
            HttpResponse2 result2 = RequestBuilder2.execute(url2, getBaseHeaders(), listener);
            records = ServerRecord.fromResponse(context, result2);
            sessionId = StringEncoder.encode(UniqueIdProvider.getUniqueId() + System.currentTimeMillis());
        }
        // Null results are not saved. An empty list is still stored along with the refresh time
        // and network type, yet leaves DNS not ready.
        saveRefreshResult(records);
        if (records != null && records.size() > 0) {
            isDnsReady = true;
            ThrottleController.getInstance().resetFailures();
        } else {
            isDnsReady = false;
        }
    }

    // Refreshes the server list when the network changed or the stored list is older than six hours.
    private void scheduleRefresh() {

        String curName = NetworkUtils.getNetworkType();
        String lastName = SpHelper.getStringOrDefault(context, "wangguanbu_service_config_sp", "server_refresh_network", "");
        // Counts as a change only when both names are known and differ; with no stored network,
        // the check falls through to the timestamp.
        boolean isNetChanged = !TextUtils.isEmpty(curName) && !TextUtils.isEmpty(lastName) && !TextUtils.equals(curName, lastName);
        if (isNetChanged) {
            refreshAsync();
            return;
        }

        long lastTime = SpHelper.getLong(context,
                "wangguanbu_service_config_sp", "server_refresh_time", -1L);
        // -1 means no refresh was ever stored.
        if (lastTime == -1L) {
            refreshAsync();
            return;
        } else {
            long millis = System.currentTimeMillis() - lastTime;
            // 6 * 60 * 60 * 1000 = 21,600,000 ms, six hours.
            if (millis > 6 * 60 * 60 * 1000) {
                refreshAsync();
                return;
            }
        }
        // The stored servers are recent and restoreCache has loaded them, so requests can start
        // without a refresh.
        isDnsReady = true;
        preloadHotDomains();
    }

    /**
     * Puts the stored server list into memory only when it was saved less than six hours ago;
     * older lists are left for scheduleRefresh to replace.
     */
    private void restoreCache() {
        long lastTime = SpHelper.getLong(context,
                "wangguanbu_service_config_sp", "server_refresh_time", -1L);
        if (lastTime == -1L) {
            return;
        }
        long millis = System.currentTimeMillis() - lastTime;
        if (millis < 6 * 60 * 60 * 1000) {
            DnsMemoryCache.setRemoteServers(PrefsCacheManager.getInstance().loadServices());
        }
    }

    /**
     * The server-list endpoint is "/s", while resolution uses "/d" on a server from
     * getRandomRemoteServer.
     */
    private String buildServiceUrl(boolean https) {
        StringBuilder sb = new StringBuilder(https ? "https://" : "http://");
        String ip = DnsMemoryCache.getRandomServer(https);
        sb.append(ip).append("/httpdns/v2/s");
        return sb.toString();
    }

    /**
     * Returns host-and-path only; requestIps adds the scheme.
     */
    private String buildResolveUrl(String host, boolean isBatchRequest, boolean isNeedDefaultIp, boolean https) {
        StringBuilder sb = new StringBuilder();
        String ip = DnsMemoryCache.getRandomRemoteServer(https);
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        sb.append(ip).append("/httpdns/v2/d?domain=").append(host);
        if (isBatchRequest) {
            sb.append("&free=on");
        }
        if (isNeedDefaultIp) {
            sb.append("&scope=");
        }

        return sb.toString();
    }

    private Map<String, String> getBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-SDK-VERSION", "v1.2.6.3");
        headers.put("X-OS-TYPE", "android");
        headers.put("Host", "httpdns.provider.example");
        return headers;
    }

    private Map<String, String> getHeadersWithSession() {
        Map<String, String> headers = getBaseHeaders();
        // Sends "getSessionError" when no session id is available, so the header is never empty.
        headers.put("X-SESSION-ID", TextUtils.isEmpty(sessionId) ? "getSessionError" : sessionId);
        return headers;
    }

    /**
     * Ignores records without a host. It caches a new DnsRecord built from the given one, and
     * persists it only once a context exists.
     */
    private void cacheIp(DnsRecord record) {

        if (record == null || TextUtils.isEmpty(record.getHost())) {
            return;
        }

        DnsRecord r = new DnsRecord(record);
        DnsMemoryCache.putDomainRecord(r.getHost(), r);

        if (context != null) {
            PrefsCacheManager.getInstance().saveDomain(r.getHost(), r);
        }
    }

    /**
     * The stored time and network type are what scheduleRefresh and restoreCache compare on the
     * next init.
     */
    private void saveRefreshResult(List<ServerRecord> records) {

        if (records == null) {
            return;
        }
        SpHelper.putLong(context,
                "wangguanbu_service_config_sp", "server_refresh_time", System.currentTimeMillis());
        SpHelper.putString(context, "wangguanbu_service_config_sp", "server_refresh_network", NetworkUtils.getNetworkType());
        DnsMemoryCache.setRemoteServers(records);

        if (context != null) {
            PrefsCacheManager.getInstance().saveServices(records);
            PrefsCacheManager.getInstance().setSessionId(sessionId);
        }
    }

    /**
     * The cache is keyed by network type, then by domain. Only hosts of preload-flagged records
     * are returned, so the list can be empty but not null once that network has records.
     */
    private List<String> getNetworkCachedDomains() {
        String network = NetworkUtils.getNetworkType();
        Map<String, DnsRecord> records = DnsMemoryCache.getCache().get(network);

        if (records == null || records.size() == 0) {
            return null;
        }
        List<String> hostList = new ArrayList<>(records.size());

        Set<String> domainSet = records.keySet();
        for (String domain : domainSet) {
            DnsRecord record = records.get(domain);
            if (record == null || !record.isPreload()) {
                continue;
            }
            hostList.add(record.getHost());
        }
        return hostList;
    }


    /**
     * Empty or unchanged network types are ignored, and the first real change only records the
     * type.
     */
    public void onNetworkChanged() {

        String nowNetworkType = NetworkUtils.getNetworkType();
        if (TextUtils.isEmpty(nowNetworkType) || nowNetworkType.equals(networkType)) {
            return;
        }

        if (isFirstRun) {
            isFirstRun = false;
            networkType = nowNetworkType;
            return;
        }

        HttpDnsLogger.log("networkType : " + nowNetworkType + "  preNetworkType : " + networkType);
        // Computed on the caller's thread before networkType is updated, so it sees both the old
        // and the new type.
        final List<String> changedNameList = DnsMemoryCache.getDomainList(nowNetworkType, networkType, config);
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                refreshDomains();
                queryIps(changedNameList);
            }
        });
        networkType = nowNetworkType;
    }


    private String stripScheme(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (host.contains("http://")) {
            host = host.replace("http://", "");
        }
        if (host.contains("https://")) {
            host = host.replace("https://", "");
        }
        return host;
    }


}
