/*
 * Supplies SharedPreferences per tag; returning null makes SharedPrefsFactory use default files.
 */
package com.netease.httpdns.prefs;

import android.content.SharedPreferences;

public interface SpProvider {
    SharedPreferences getPrefs(String tag);
}
