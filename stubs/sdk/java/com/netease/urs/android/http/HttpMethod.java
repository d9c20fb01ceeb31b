// Stand-in for the URS SDK's HTTP layer's HttpMethod (not served; written from the callers): HTTP methods.
package com.netease.urs.android.http;

public enum HttpMethod {
    GET,
    POST
}
