// Stand-in for the HTTP-DNS SDK's HostUtils (not served; written from the callers): system resolution.
package com.netease.httpdns.util;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** Resolution by the system resolver. */
public final class HostUtils {
    private HostUtils() {
    }

    public static List<String> resolveIps(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host.replaceFirst("^\\w+://", ""))) {
                ips.add(address.getHostAddress());
            }
        } catch (Exception e) {
            // unknown host: no addresses
        }
        return ips;
    }
}
