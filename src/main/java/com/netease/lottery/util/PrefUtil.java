/*
 * Reads and writes settings in the one private SharedPreferences file named PREF_NAME, which all
 * the alias subclasses share. Each call fetches the file again through sp(), so no instance is
 * held here. Writes use apply(), which returns before the value reaches disk, while later reads in
 * the process see it at once.
 */
package com.netease.lottery.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.lottery.app.Lottery;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's key/value settings, one SharedPreferences file.
 */
public class PrefUtil {
    /**
     * Renaming this points every setting at a new, empty file; values stored under the old name
     * would no longer be read.
     */
    public static final String PREF_NAME = "lottery_pref";

    private static SharedPreferences sp() {
        return Lottery.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /** A copy: the set SharedPreferences hands out must not be changed. */
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        // Reads with a null default so the caller's own defValue comes back as is, while a stored
        // set is copied into a new HashSet the caller may change.
        Set<String> set = sp().getStringSet(key, null);
        return set == null ? defValue : new HashSet<>(set);
    }

    public static void putStringSet(String key, Set<String> value) {
        sp().edit().putStringSet(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
