// Stand-in for the JS bridge SDK (not served here), written from the callers. The page calls native code with
// prompt(JSON) where JSON is {"method": name, "params": JSON text or object, "id": callback id}; answers go back as
// window.JSBridge.onResult(id, result) and page readiness as window.JSBridge.onReady(), when the page defines them.
package com.netease.webview.bridge;

/** One call from the page. */
public class BridgeRequest {
    public String method;
    public String params;
    public String id;

    static BridgeRequest parse(String message) {
        com.netease.jsbridge.core.BridgeRequest r = com.netease.jsbridge.core.BridgeRequest.parse(message);
        if (r == null) {
            return null;
        }
        BridgeRequest request = new BridgeRequest();
        request.method = r.method;
        request.params = r.params;
        request.id = r.id;
        return request;
    }
}
