// Stand-in for the URS passport sign-in SDK's HttpMethod (not served; written from the callers): HTTP methods.
package com.netease.loginapi;

public enum HttpMethod {
    GET,
    POST
}
