// Stand-in for the HTTP-DNS SDK's DnsSource (not served; written from the callers): address source.
package com.netease.httpdns.source;

/** Where addresses come from (the config only holds one). */
public interface DnsSource {
}
