package com.netease.sdk.web.scheme;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.netease.sdk.handler.Handler2;
import com.netease.sdk.handler.SchemeMethod;
import com.netease.sdk.utils.JsonUtils;
import com.netease.sdk.utils.Logger;
import com.netease.sdk.view.NTESWebView;
import com.netease.sdk.web.scheme.model.NEResponseMessage;
import com.netease.sdk.web.webinterface.WebViewHost;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferDispatcher {
    /**
     * Keys are "namespace/name" as built by register; values are the methods invokeMethod calls.
     */
    private Map<String, SchemeMethod> handlers;
    /**
     * Bare names without namespace, plus extra names from NameSetProvider methods; unregister
     * leaves this set untouched.
     */
    private Set<String> names;

    public TransferDispatcher() {
        handlers = new HashMap<>();
        names = new ArraySet<>();
    }

    public void register(String name, String namespace, SchemeMethod method) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // 添加命名空间,如果为空,添加默认空间
        if (TextUtils.isEmpty(namespace)) {
            namespace = "common";
        }
        // Re-registering a name in the same namespace replaces the earlier method.
        handlers.put(namespace + "/" + name, method);
        names.add(name);
        // A method can announce more names than the one it is registered under; those go only into
        // names, not into the lookup map.
        if (method instanceof SchemeMethod.NameSetProvider) {
            SchemeMethod.NameSetProvider provider = (SchemeMethod.NameSetProvider) method;
            Set<String> extraNames = provider.getNames();
            if (extraNames != null && extraNames.size() > 0) {
                this.names.addAll(extraNames);
            }
        }
    }

    public void unregister(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Removes by exact map key, so callers must pass "namespace/name"; a bare name never
        // matches a key made by register.
        handlers.remove(name);
    }

    public void removeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        names.remove(name);
    }

    public void clear() {
        handlers.clear();
        names.clear();
    }

    public SchemeMethod getHandler(String name) {
        return handlers != null ? handlers.get(name) : null;
    }

    /**
     * Returns the live set, so changes made through it affect this dispatcher.
     */
    public Set<String> getNames() {
        return names;
    }

    public boolean handleTransfer(final WebViewHost webViewHost, String url, final boolean useTransferNamespace) {
        boolean result = false;
        if (TextUtils.isEmpty(url) || !url.startsWith("transfer://")) {
            return result;
        }
        // Sent before parsing, so the page's handleConfirmFromNative runs even when the payload
        // later proves malformed.
        webViewHost.executeJs("javascript:handleConfirmFromNative()");
        String data = url.replace("transfer://", "");
        String nameSpace = "";
        // 获取命名空间
        int indexOfNamespace = data.indexOf("/");
        if (indexOfNamespace != -1) {
            nameSpace = data.substring(0, indexOfNamespace);
            data = data.substring(indexOfNamespace + 1);
            Logger.debug("WebSchemeKitTransfer", NTESWebView.describeSession(webViewHost) +
                    " nameSpace: " + nameSpace);
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            // Each object is handled in turn, but only the last one's result is returned;
            // non-object elements are skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    final String name = jsonObject.optString("name");
                    String message = jsonObject.optString("params");
                    final String callbackId = jsonObject.optString("callbackId");
                    String responseId = jsonObject.optString("responseId");
                    String resultData = jsonObject.optString("result");
                    // 执行指定协议
                    result = invokeMethod(webViewHost, name, responseId, nameSpace, message, callbackId, resultData, useTransferNamespace);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON means no request runs and false is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike handleTransfer, the namespace is the name argument and the method name comes from the
     * JSON's "name" field; malformed JSON returns false with no reply to the page.
     */
    public boolean handleMessage(final WebViewHost webViewHost, String name, String message, final boolean useTransferNamespace) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            final String responseName = jsonObject.optString("name");
            String params = jsonObject.optString("params");
            final String callbackId = jsonObject.optString("callbackId");
            String responseId = jsonObject.optString("responseId");
            String result = jsonObject.optString("result");
            return invokeMethod(webViewHost, responseName, responseId, name, params, callbackId, result, useTransferNamespace);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 根据解析的协议进行唯一的处理器调用
     * @param name         协议名称
     * @param responseId   匹配ID
     * @param nameSpace    命名空间
     * @param message      需要传递的参数
     * @param callbackId   回调ID, 为空时不回传结果
     * @param result       数据
     * @param useTransferNamespace 为false时以unsupported domain!拒绝调用
     * @return 协议处理是否成功
     */
    public boolean invokeMethod(final WebViewHost webViewHost, final String name,
                                String responseId, String nameSpace, String message,
                                final String callbackId, String result, boolean useTransferNamespace) {
        Logger.debug("WebSchemeKitTransfer", NTESWebView.describeSession(webViewHost) +
                " 执行transfer://  name: " + name + "; message: " + message);
        boolean isExecute = false;
        // A destroyed host reports true so callers see the call as handled, and nothing is sent
        // back.
        if (webViewHost != null && webViewHost.isDestroyed()) {
            return true;
        }
        // 命名空间
        if (TextUtils.isEmpty(nameSpace)) {
            nameSpace = "common";
        }
        SchemeMethod schemeMethod = null;
        boolean isResponse = false;

        // 拼接查找键: 命名空间/名称
        String lookupKey = "";
        // 命名空间名称
        if (!TextUtils.isEmpty(name)) {
            // name wins over responseId: a request carrying both is treated as a call, e.g. name
            // "share" with an empty namespace looks up "common/share".
            lookupKey = nameSpace + "/" + name;
        } else if (!TextUtils.isEmpty(responseId)) {
            lookupKey = nameSpace + "/" + responseId;
            isResponse = true;
        }
        if (!TextUtils.isEmpty(lookupKey)) {
            schemeMethod = getHandler(lookupKey);
            if (isResponse) {  // 如果为回调协议通知
                if (!useTransferNamespace) {
                    // A rejected response returns before unregister, so its entry stays
                    // registered.
                    Logger.error("WebSchemeKitTransfer", NTESWebView.describeSession(webViewHost) + " unsupported domain!");
                    return false;
                }
                // The entry is removed before the null check, so a response id is consumed once
                // whether or not a method was found.
                unregister(lookupKey);
                removeName(responseId);
                if (schemeMethod != null) {
                    // Responses decode result, not params, and pass a null callback, so the
                    // handler cannot reply.
                    schemeMethod.invoke(JsonUtils.fromJson(result, schemeMethod.getParamType()), null);
                    return true;
                }
                // Returning here skips the "no such method" reply sent below.
                return false;
            }
            if (schemeMethod != null) {
                // params is decoded into the handler's declared parameter type.
                Object data = JsonUtils.fromJson(message, schemeMethod.getParamType());
                // 方法回调
                ReplyCallback callback;
                if (!TextUtils.isEmpty(callbackId)) {
                    callback = new ReplyCallback() {
                        @Override
                        public <T> void onSuccess(T data) {
                            sendCallback(webViewHost, name, callbackId, data, true, "", "");
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // Failures go out with errorMsg "error" and the handler's message as
                            // the description.
                            sendCallback(webViewHost, name, callbackId, null, false, "error", errorMsg);
                        }
                    };
                } else {
                    // Without a callbackId the handler still gets a callback, but calls on it do
                    // nothing.
                    callback = new ReplyCallback() {
                        @Override
                        public <T> void onSuccess(T data) {

                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    };
                }

                if (useTransferNamespace) {
                    schemeMethod.invoke(data, callback);
                } else {
                    // Refused calls still answer the page with "unsupported domain!", and
                    // isExecute is set below, so no "no such method" reply follows.
                    callback.onError("unsupported domain!");
                    Logger.error("WebSchemeKitTransfer", NTESWebView.describeSession(webViewHost) + " unsupported domain!");
                }
                isExecute = true;
            }
        }
        // Reached when both name and responseId are empty or no method is registered under the
        // key.
        if (!isExecute) {
            sendCallback(webViewHost, name, callbackId, null, false, "no such method", "");
            Logger.error("WebSchemeKitTransfer", NTESWebView.describeSession(webViewHost) +
                    " transfer协议失败->协议名称:" + name + " 协议内容: " + message);
        }
        return isExecute;
    }


    /**
     * 同步数据到Web页面
     */
    public <T> void sendCallback(WebViewHost webViewHost, String callName,
                                 String callBackId, T result,
                                 boolean success, String errorMsg, String errorDesc) {
        Logger.debug("WebSchemeKitTransfer", NTESWebView.describeSession(webViewHost) +
                " doSendCallBackMessage name:" + callName + " success:" + success + " callbackId:"
                + callBackId + " errorMsg:" + errorMsg + " errorMsg:" + errorDesc);
        // The call is logged first; with no callbackId nothing reaches the page.
        if (TextUtils.isEmpty(callBackId)) {
            return;
        }
        if (TextUtils.isEmpty(callName)) {
            callName = "";
        }
        NEResponseMessage<T> nResponseMessage = new NEResponseMessage<>();
        NEResponseMessage.ResultBean<T, T> resultBean = new NEResponseMessage.ResultBean<>();
        nResponseMessage.setResponseId(callBackId);

        // 保存数据
        if (result != null) {
            // A non-null result goes into data on success and errorData on failure; null leaves
            // both unset.
            if (success) {
                resultBean.setData(result);
            } else {
                resultBean.setErrorData(result);
            }
        }
        resultBean.setErrorMsg(errorMsg);

        // errorDesc is only set on failure; errorMsg is set either way, and the success path above
        // passes it empty.
        if (!success) {
            String failInfo = callName + ":" + errorMsg + " " + errorDesc;
            resultBean.setErrorDesc(errorDesc);
            Logger.error("WebSchemeKitTransfer", NTESWebView.describeSession(webViewHost) + " " + failInfo);
        }
        nResponseMessage.setResult(resultBean);

        String json = JsonUtils.toJson(nResponseMessage);
        // The serialized message becomes the script argument; a null or destroyed host drops it
        // silently.
        if (webViewHost != null && !webViewHost.isDestroyed()) {
            webViewHost.executeJs(String.format("javascript:handleMessageFromNative(%s)", json));
        }
    }

    public void merge(TransferDispatcher other) {
        if (other == null) {
            return;
        }
        // Entries from other overwrite same keys here; other itself is left as is.
        handlers.putAll(other.handlers);
        names.addAll(other.names);
    }

    /**
     * Raw scheme routing, kept apart from the transfer maps: clear() leaves these alone, release()
     * empties them too.
     */
    private final SchemeRegistry schemeRegistry = new SchemeRegistry();
    private final SchemeHandlerChain schemeChain = new SchemeHandlerChain();

    public void register(Handler2 handler) {
        schemeChain.add(handler);
    }

    public void register(String scheme, Handler2 handler) {
        schemeRegistry.register(scheme, handler);
    }

    public boolean dispatchScheme(WebViewHost webViewHost, String url) {
        // The registry is tried first; the chain runs only if the registry returns false.
        return schemeRegistry.dispatch(webViewHost, url) || schemeChain.dispatch(webViewHost, url);
    }

    public void release() {
        clear();
        schemeRegistry.clear();
        schemeChain.clear();
    }

    /**
     * Drops names only; the handlers stay registered.
     */
    public void removeNames(Set<String> names) {
        if (names == null) {
            return;
        }
        this.names.removeAll(names);
    }
}
