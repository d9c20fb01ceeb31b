// Stand-in for the HTTP-DNS SDK's HostRule (not served; written from the callers): host rule.
package com.netease.httpdns.rule;

/** Which hosts the HTTP-DNS resolves (the config only holds one). */
public interface HostRule {
}
