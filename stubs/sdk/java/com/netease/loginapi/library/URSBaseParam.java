// Stand-in for the URS passport sign-in SDK's URSBaseParam (not served; written from the callers): request parameters.
package com.netease.loginapi.library;

import com.netease.loginapi.NEConfig;
import com.netease.loginapi.RequestParam;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Parameters of a passport request, gathered in onPreSerialize. */
public class URSBaseParam {
    protected final transient NEConfig mConfig;
    protected final transient boolean needToken;
    private final transient Map<String, Object> parameters = new LinkedHashMap<>();

    public URSBaseParam(boolean needToken, NEConfig config) {
        this.needToken = needToken;
        this.mConfig = config;
    }

    private transient String aesKey;
    private transient String id;
    private transient boolean idCheck = true;

    public void onPreSerialize() {
    }

    /** Lets a subclass order the serialized parameters. */
    public List<RequestParam> onSerialized(List<RequestParam> params) {
        return params;
    }

    protected URSBaseParam disableIDCheck() {
        idCheck = false;
        return this;
    }

    public URSBaseParam setId(String id) {
        this.id = id;
        return this;
    }

    protected String getAesKey() {
        return aesKey;
    }

    protected void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    /** A parameter given so far, as text; null when absent. */
    protected String queryParam(String name) {
        Object value = parameters.get(name);
        return value == null ? null : String.valueOf(value);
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
