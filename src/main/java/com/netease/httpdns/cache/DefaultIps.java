package com.netease.httpdns.cache;

/**
 * The first entry is the fallback used by getRandomServer when no default server can be picked.
 */
public interface DefaultIps {
    String[] DEFAULT_IPS = new String[] {
            "203.0.113.1",
            "203.0.113.2",
            "203.0.113.3",
            "203.0.113.4"
    };
}
