// Stand-in for the HTTP-DNS SDK's RequestListener2 (not served; written from the callers): request listener.
package com.netease.httpdns.callback;

import java.util.List;
import java.util.Map;

/** Told about each resolve request and its answer. */
public interface RequestListener2 {
    void onResponse(String url, String hosts, int statusCode, String body, Map<String, List<String>> result);
}
