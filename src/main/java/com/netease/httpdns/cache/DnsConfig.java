/*
 * Holds the settings for DNS resolution: caching, persistence, default servers, filtering,
 * timeouts, retries, logging and an optional host regex. A DnsConfig is built only through
 * DnsConfigBuilder, whose field values become the config's values, because the private constructor
 * copies each of them once. The class has getters and no setters, and matchesHost is its one piece
 * of logic, deciding per host whether the configured pattern applies.
 */
package com.netease.httpdns.cache;

import android.text.TextUtils;

import com.netease.httpdns.source.DnsSource;
import com.netease.httpdns.rule.HostRule;
import com.netease.httpdns.log.HttpDnsLogger;
import com.netease.httpdns.prefs.SpProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DnsConfig {
    private boolean cacheEnabled;
    private boolean persistEnabled;
    private boolean defaultServersEnabled;
    private boolean filterEnabled;
    private long cacheExpiry;
    private List<String> hostList;
    private List<String> fallbackIps;
    private int timeoutMs;
    private SpProvider prefsProvider;
    private DnsSource dnsSource;
    private HostRule hostRule;
    private int connectTimeout;
    private int retryTimes;
    private boolean enableLog;
    private boolean patternEnabled;
    private String hostPattern;

    /**
     * Copies each builder field once; the two lists are assigned by reference, so the config and
     * the builder share the same list objects.
     */
    private DnsConfig(DnsConfigBuilder builder) {
        this.cacheEnabled = builder.cacheEnabled;
        this.persistEnabled = builder.persistEnabled;
        this.defaultServersEnabled = builder.defaultServersEnabled;
        this.cacheExpiry = builder.cacheExpiry;
        this.hostList = builder.hostList;
        this.fallbackIps = builder.fallbackIps;
        this.timeoutMs = builder.timeoutMs;
        this.prefsProvider = builder.prefsProvider;
        this.dnsSource = builder.dnsSource;
        this.connectTimeout = builder.connectTimeout;
        this.retryTimes = builder.retryTimes;
        this.enableLog = builder.enableLog;
        this.filterEnabled = builder.filterEnabled;
        this.hostRule = builder.hostRule;
        this.patternEnabled = builder.patternEnabled;
        this.hostPattern = builder.hostPattern;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isPersistEnabled() {
        return persistEnabled;
    }

    public boolean isDefaultServersEnabled() {
        return defaultServersEnabled;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public long getCacheExpiry() {
        return cacheExpiry;
    }

    public List<String> getFallbackIps() {
        return fallbackIps;
    }

    public List<String> getHostList() {
        return hostList;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public DnsSource getDnsSource() {
        return dnsSource;
    }

    public HostRule getHostRule() {
        return hostRule;
    }

    public SpProvider getPrefsProvider() {
        return prefsProvider;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /**
     * Returns false whenever pattern matching is off. When it is on, a null or empty pattern
     * matches every host; otherwise the whole host must match, since Pattern.matches anchors both
     * ends. For example, the pattern a\d+ matches "a12" but not "xa12". A malformed pattern is
     * logged and counts as no match.
     */
    public boolean matchesHost(String host) {
        if (patternEnabled) {
            if (TextUtils.isEmpty(hostPattern)) {
                return true;
            } else {
                try {
                    // The pattern is compiled again on each call; no compiled form is kept.
                    return Pattern.matches(hostPattern, host);
                } catch (PatternSyntaxException pse) {
                    HttpDnsLogger.error("PatternSyntaxException : " + pse.toString());
                    return false;
                }
            }

        } else {
            return false;
        }
    }

    /**
     * Starts with a 12000 ms timeout, a 3000 ms connect timeout, 5 retries, every boolean flag
     * off, empty lists with capacity 8 and a cache expiry of -2; the provider, source, rule and
     * pattern start null.
     */
    public static class DnsConfigBuilder {
        private int timeoutMs = 12000;
        private boolean cacheEnabled = false;
        private boolean defaultServersEnabled = false;
        private boolean persistEnabled = false;
        private long cacheExpiry = -2;
        private List<String> hostList = new ArrayList<>(8);
        private List<String> fallbackIps = new ArrayList<>(8);
        private SpProvider prefsProvider;
        private DnsSource dnsSource;
        private HostRule hostRule;
        private int connectTimeout = 3000;
        private int retryTimes = 5;
        private boolean enableLog = false;
        private boolean filterEnabled = false;
        private boolean patternEnabled = false;
        private String hostPattern;

        /**
         * Each call returns a new DnsConfig, but all configs built from one builder share its two
         * list instances.
         */
        public DnsConfig build() {
            return new DnsConfig(this);
        }

        /**
         * Shortcut for a config that carries every builder default unchanged.
         */
        public static DnsConfig create() {
            return new DnsConfigBuilder().build();
        }
    }
}
