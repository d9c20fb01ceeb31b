// Stand-in for the NE web SDK's JsonUtils: JSON helper
package com.netease.sdk.utils;

import com.google.gson.Gson;

/** JSON through Gson: bridge messages to and from the page. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** Null for empty text, a type of null, or text that does not parse as that type. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty() || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
