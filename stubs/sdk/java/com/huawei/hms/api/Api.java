// Stand-in for Huawei HMS push (old HMS-Agent API, not served here): never connects, registers nothing.
package com.huawei.hms.api;

public class Api<O> {
    private final String mName;

    public Api(String name) {
        mName = name;
    }
}
