/*
 * Describes one API call to fire in advance and builds a PreRequestTask from it for a given page
 * URL. Placeholders of the form [[SEARCH:name]] in the API URL, in a String body and in String
 * param values are replaced by that page URL's query parameter of the same name. The task gets a
 * PreRequestTaskCallback bound to itself and a request object from ImageLoader.createRequest.
 */
package com.netease.sdk.offline.config.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.cm.core.utils.DataUtils;
import com.netease.sdk.ImageLoader;
import com.netease.sdk.idInterface.IPatchBean;
import com.netease.sdk.offline.config.PreRequestTaskCallback;
import com.netease.sdk.offline.pretask.PreRequestTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreRequestApi<T> implements IPatchBean{
	private static final long serialVersionUID = 2697362453160447176L;
	private String method;

	private String url;

	private T data;

	private Map headers;

	private Map params;

    /**
     * Matches a whole placeholder including its brackets, so group() is exactly the text to
     * replace.
     */
    public static final String MATCH_SEARCH_KEY = "\\[\\[SEARCH:(.*?)+\\]\\]";

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public Map getHeaders() {
		return headers;
	}

	public void setHeaders(Map headers) {
		this.headers = headers;
	}

	public Map getParams() {
		return params;
	}

	public void setParams(Map params) {
		this.params = params;
	}

    public PreRequestTask generatePreRequestTask(String url) {
        // Without an API URL no task is built and null is returned, so callers must check the
        // result.
        if (TextUtils.isEmpty(this.url)) {
            return null;
        }
        PreRequestTask task = new PreRequestTask();
        // Any method other than get, including null, is sent as post.
        task.setMethod("get".equalsIgnoreCase(method) ? "get" : "post");
        // Only the URL gets encoded values, since they land in a query string; the body and params
        // get raw values.
        task.setUrl(matchSearchKey(this.url, url, true));
        if (this.data instanceof String) {
            task.setData(matchSearchKey((String) this.data, url));
        } else {
            task.setData(this.data);
        }
        task.setHeaders(this.headers);
        // Substitution puts params into a new map; when params is null the task's params are left
        // unset.
        if (this.params != null) {
            task.setParams(matchSearchKey(this.params, url));
        }
        task.setCallback(new PreRequestTaskCallback(task));
        task.setRequest(ImageLoader.createRequest(task));
        return task;
    }

    private String matchSearchKey(String text, String data) {
        return matchSearchKey(text, data, false);
    }

    private String matchSearchKey(String text, String data, boolean encode) {
        Uri uri = Uri.parse(data);
        Pattern patternsearch = Pattern.compile(MATCH_SEARCH_KEY);
        Matcher matchersearch = patternsearch.matcher(text);
        while (matchersearch.find()) {
            String kw = matchersearch.group();
            String keysearch = matchersearch.group().substring(2, matchersearch.group().length() - 2);
            String replace = keysearch.replace("SEARCH:", "");
            // Opaque URIs have no query to read and give empty, and a missing parameter gives
            // null; either way the token is removed.
            String searchValue = uri.isHierarchical() ? uri.getQueryParameter(replace) : "";
            // replace swaps every copy of the token. The matcher keeps scanning the original text,
            // so a later find of the same token changes nothing.
            text = text.replace(kw, TextUtils.isEmpty(searchValue)?"":(encode ? Uri.encode(searchValue) : searchValue));
        }
        return text;
    }

    /**
     * Map form: it never encodes and copies non-String values by reference. It returns an empty
     * map when DataUtils.isValid rejects the input.
     */
    private Map matchSearchKey(Map map, String data) {
        Uri uri = Uri.parse(data);
        Pattern patternsearch = Pattern.compile(MATCH_SEARCH_KEY);
        Matcher matchersearch;
        Map newMap = new HashMap();
        if (DataUtils.isValid(map)) {
            Set<Object> keys = map.keySet();
            for (Object key : keys) {
                Object value = map.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    matchersearch = patternsearch.matcher(text);
                    while (matchersearch.find()) {
                        String kw = matchersearch.group();
                        String keysearch = matchersearch.group().substring(2, matchersearch.group().length() - 2);
                        String replace = keysearch.replace("SEARCH:", "");
                        String searchValue = uri.isHierarchical() ? uri.getQueryParameter(replace) : "";
                        text = text.replace(kw, TextUtils.isEmpty(searchValue)?"":searchValue);
                    }
                    newMap.put(key, text);
                } else {
                    newMap.put(key, value);
                }
            }
        }
        return newMap;
    }
}
