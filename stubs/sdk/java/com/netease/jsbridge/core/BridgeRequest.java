// Stand-in for the JS bridge SDK (not served here), written from the callers. The page calls native code with
// prompt(JSON) where JSON is {"method": name, "params": JSON text or object, "id": callback id}; answers go back as
// window.JSBridge.onResult(id, result) and page readiness as window.JSBridge.onReady(), when the page defines them.
package com.netease.jsbridge.core;

import org.json.JSONObject;

/** One call from the page. method, methodName and action name it; id and callbackId name its answer. */
public class BridgeRequest {
    public String id;
    public String callbackId;
    public String method;
    public String methodName;
    public String action;
    public String params;

    /** The request in a prompt message, or null when the message is not a bridge call. */
    public static BridgeRequest parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (!json.has("method")) {
                return null;
            }
            BridgeRequest r = new BridgeRequest();
            r.method = r.methodName = r.action = json.getString("method");
            Object params = json.opt("params");
            r.params = params == null || params == JSONObject.NULL ? "{}" : params.toString();
            r.id = r.callbackId = json.optString("id", "");
            return r;
        } catch (Exception e) {
            return null;
        }
    }
}
