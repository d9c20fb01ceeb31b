/*
 * Splits the httpdns.servers system property on commas into default server hosts.
 */
package com.netease.httpdns.cache;

public interface DefaultIps {
    String[] DEFAULT_IPS = System.getProperty("httpdns.servers", "localhost").split(",");
}
