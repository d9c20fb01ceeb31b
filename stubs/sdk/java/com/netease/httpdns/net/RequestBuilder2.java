// Stand-in for the HTTP-DNS SDK's RequestBuilder2 (not served; written from the callers): server-list requests.
package com.netease.httpdns.net;

import com.netease.httpdns.callback.RequestListener2;
import com.netease.httpdns.model.HttpResponse2;

import java.util.Map;

/** Server-list requests; no HTTP-DNS server is run here: null (no response). */
public final class RequestBuilder2 {
    private RequestBuilder2() {
    }

    public static HttpResponse2 execute(String url, Map<String, String> headers, RequestListener2 listener) {
        return null;
    }
}
