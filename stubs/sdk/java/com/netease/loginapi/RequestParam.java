// Stand-in for the URS passport sign-in SDK's RequestParam (not served; written from the callers): request parameter.
package com.netease.loginapi;

/** One request parameter. */
public class RequestParam {
    private final String name;
    private final Object value;

    public RequestParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
