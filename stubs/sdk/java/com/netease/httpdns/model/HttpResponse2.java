// Stand-in for the HTTP-DNS SDK's HttpResponse2 (not served; written from the callers): server response.
package com.netease.httpdns.model;

/** A response of the HTTP-DNS server. */
public class HttpResponse2 {
    private final int statusCode;
    private final String body;

    public HttpResponse2(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
