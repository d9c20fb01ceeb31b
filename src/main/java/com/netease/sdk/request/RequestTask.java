/*
 * Carries one HTTP request's URL, method, params, headers, body and Callback2, and lets match
 * decide whether two requests are the same. Params and headers can be set whole, merged or added
 * one by one, with maps created lazily. match compares the URL, then the method ignoring case,
 * then either the String body or the params, with all values compared by their string form.
 */
package com.netease.sdk.request;

import android.text.TextUtils;

import com.netease.sdk.idInterface.IPatchBean;

import java.util.HashMap;
import java.util.Map;

public class RequestTask<T> implements IPatchBean {

    private T data;

    private String url;

    private Map params;

    private Map<String,String> headers;

    private String method;

    private Callback2 callback;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    /**
     * With no params yet, the caller's map is adopted by reference, so later addParam calls write
     * into it. Otherwise its entries are copied in, replacing equal keys.
     */
    public void addAllParams(Map otherParams) {
        if (params == null) {
            params = otherParams;
        } else {
            if (otherParams != null) {
                params.putAll(otherParams);
                
            }
        }
    }

    public void addParam(String k,String v){
        if(params==null){
            params=new HashMap();
        }
        params.put(k,v);
    }

    public Map<String,String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String,String> headers) {
        this.headers = headers;
    }

    /**
     * Unlike addAllParams, a missing map is replaced by a new HashMap before copying, so the
     * passed map is never adopted.
     */
    public void addAllHeaders(Map<String,String> otherHeaders) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        if (otherHeaders != null) {
            headers.putAll(otherHeaders);
        }
    }

    public void addHeader(String k, String v) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(k, v);
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String requestType) {
        this.method = requestType;
    }

    public Callback2 getCallback() {
        return callback;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public interface Callback2 {

        public void onSuccess(String content);

        public void onError(String error);
    }

    @Override
    public String toString() {
        return new StringBuffer().append("requestUrl:").append(url).append(" params:").append(params).append(" requstType:")
                .append(method).toString();
    }

    /**
     * Fails for a null task or an empty first URL; the second URL then only has to equal the
     * first, and both methods must be non-empty.
     */
    public static boolean match(RequestTask request1, RequestTask request2) {
        if (request1 == null || request2 == null) {
            return false;
        }
        // check url
        if (TextUtils.isEmpty(request1.getUrl())) {
            return false;
        }
        if (!TextUtils.equals(request1.getUrl(), request2.getUrl())) {
            return false;
        }
        // check method
        if (TextUtils.isEmpty(request1.getMethod()) || TextUtils.isEmpty(request2.getMethod()) || !request1.getMethod().equalsIgnoreCase(request2
                .getMethod())) {
            return false;
        }
        // check data
        if (request1.getData() instanceof String || request2.getData() instanceof String) {
            // A String body on either side decides the result alone and params are ignored. A null
            // body on the other side equals the text "null".
            return paramEquals(request1.getData(), request2.getData());
        }
        // check params
        Map params1 = request1.getParams();
        Map params2 = request2.getParams();
        if ((params1 == null || params1.size() == 0) && (params2 == null || params2.size() == 0)) {
            return true;
        }
        // Keys come from params1 only. Equal sizes stand in for comparing key sets, and a key
        // missing from params2 compares as null. Example: {page=1} matches {page="1"}.
        if (params1 != null && params1.size() > 0 && params2 != null && params2.size() > 0 && params2.size() == params1.size()) {
            for (Object key : params1.keySet()) {
                if (!paramEquals(params1.get(key), params2.get(key))) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Compares string forms, so Integer 1 equals "1"; the identity check covers two nulls.
     */
    public static boolean paramEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        return TextUtils.equals(String.valueOf(a), String.valueOf(b));
    }

}
