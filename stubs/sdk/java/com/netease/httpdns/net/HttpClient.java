// Stand-in for the HTTP-DNS SDK's HttpClient (not served; written from the callers): resolve requests.
package com.netease.httpdns.net;

import com.netease.httpdns.callback.RequestListener2;
import com.netease.httpdns.model.HttpResponse2;

import java.util.Map;

/** Resolve requests to the HTTP-DNS server. No such server is run here: null (no response), so hosts fall back to the system resolver. */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public HttpResponse2 get(String url, Map<String, String> headers, RequestListener2 listener) {
        return null;
    }
}
