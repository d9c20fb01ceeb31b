// Stand-in for the URS passport sign-in SDK's URSBaseParam (not served; written from the callers): request parameters.
package com.netease.loginapi.library;

import com.netease.loginapi.NEConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** Parameters of a passport request, gathered in onPreSerialize. */
public class URSBaseParam {
    protected final transient NEConfig config;
    protected final transient boolean needToken;
    private final transient Map<String, Object> parameters = new LinkedHashMap<>();

    public URSBaseParam(boolean needToken, NEConfig config) {
        this.needToken = needToken;
        this.config = config;
    }

    public void onPreSerialize() {
    }

    protected void appendParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    protected void tellInvalidParam(String message) {
        throw new IllegalArgumentException(message);
    }
}
