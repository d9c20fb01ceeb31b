/*
 * Static helpers over SharedPrefsFactory that read and write one preference file per tag. Strings
 * go through StringCodec.encode on write and decode on read, also on the bulk putServices and
 * getAll paths, while longs are stored as they are. A null context makes writers do nothing and
 * readers return the given default or null. Writes use apply, so they reach storage
 * asynchronously.
 */
package com.netease.httpdns.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.httpdns.model.ServerRecord;
import com.netease.httpdns.util.StringCodec;

import java.util.List;
import java.util.Map;

public class SpHelper {
    public static void putLong(Context context, String tag, String key, long value) {
        if (null == context) {
            return;
        }

        SharedPreferences sp = SharedPrefsFactory.getPrefs(context, tag);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String tag, String key, long value) {
        // Returns the given value when the context is null or the key is absent.
        return null == context ? value : SharedPrefsFactory.getPrefs(context, tag).getLong(key, value);
    }

    public static void putString(Context context, String tag, String key, String value) {
        if (null == context) {
            return;
        }

        // Stored encoded, so the value should be read back through getString, getStringOrDefault
        // or getAll, which decode it.
        String base64Value = StringCodec.encode(value);
        SharedPreferences sp = SharedPrefsFactory.getPrefs(context, tag);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, base64Value);
        editor.apply();
    }

    public static void putServices(Context context, String tag, List<ServerRecord> list) {
        if (null == context) {
            return;
        }

        // A null or empty list writes nothing, leaving existing entries as they are.
        if (null == list || list.size() == 0) {
            return;
        }

        SharedPreferences sp = SharedPrefsFactory.getPrefs(context, tag);
        SharedPreferences.Editor editor = sp.edit();

        for (int i = 0, size = list.size(); i < size; i++) {
            ServerRecord record = list.get(i);

            if (null == record) {
                continue;
            }

            // Each server is stored under its own key; if two records share a key, the later one
            // in the list wins.
            editor.putString(record.getKey(), StringCodec.encode(record.toString()));
        }

        editor.apply();
    }


    public static String getString(Context context, String tag, String key) {
        return getStringOrDefault(context, tag, key, null);
    }

    public static String getStringOrDefault(Context context, String tag, String key, String defaultValue) {
        if (null != context) {
            SharedPreferences sp = SharedPrefsFactory.getPrefs(context, tag);
            // When the key is absent the default is also passed through decode, so callers get
            // decode(defaultValue) rather than the raw default.
            String base64Value = sp.getString(key, defaultValue);
            return StringCodec.decode(base64Value);
        }
        return defaultValue;
    }

    public static Map<String, String> getAll(Context context, String tag) {
        Map<String, String> result = null;
        if (null != context) {
            SharedPreferences sp = SharedPrefsFactory.getPrefs(context, tag);
            // The cast is unchecked; String.valueOf below turns any stored value into text before
            // decoding.
            Map<String, String> values = (Map<String, String>) sp.getAll();
            if (null != values && values.size() != 0) {
                for (String key : values.keySet()) {
                    String value = StringCodec.decode(String.valueOf(values.get(key)));
                    // Replaces each value in place; keys already in the map are reused, so the key
                    // set does not change during the loop.
                    values.put(key, value);
                }
                result = values;
            }
        }
        // Null when the context is null or the file holds no entries, never an empty map.
        return result;
    }

    public static void clear(Context context, String tag) {
        if (null == context) {
            return;
        }

        SharedPreferences sp = SharedPrefsFactory.getPrefs(context, tag);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this tag's file, including keys written by other code.
        editor.clear();
        editor.apply();
    }
}
