// Stand-in for the URS SDK's HTTP layer's HttpResponse (not served; written from the callers): HTTP response.
package com.netease.urs.android.http;

/** A response of the SDK's HTTP layer. */
public interface HttpResponse {
    String getResponseAsString(String charset) throws Exception;
}
