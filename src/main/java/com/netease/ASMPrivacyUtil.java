/*
 * Gates reads of device identifiers (Android ID, subscriber ID, SIM operator and name, Wi-Fi MAC,
 * device ID, hardware address, OAID) on the privacy consent held by PrivacyManager, and answers
 * clipboard, serial, package, process, task and Wi-Fi name queries with empty results. Each
 * identifier getter follows the same path: a public method returns an empty value while consent is
 * missing; otherwise a getCached helper looks in the shared cacheMap, and on a miss a FromSystem
 * helper asks the platform. The MAC, device ID and hardware address helpers also persist their
 * results through SpCache, so a value read once survives restarts. Subscriber and device IDs also
 * track whether READ_PHONE_STATE was granted, so they can be read again after the grant.
 */
package com.netease;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.lottery.manager.FeatureSwitch;
import com.netease.lottery.manager.privacy.PrivacyManager;
import com.netease.lottery.util.SpCache;
import com.netease.lottery.util.LogUtil;

import java.io.Serializable;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oaid.OAIDManager;

import com.netease.lottery.app.tinker.manager.AppContext;

/**
 * Every method that reads or writes cacheMap is static synchronized, so they all lock on this
 * class and a check-then-fill on one key cannot interleave with another thread's fill.
 */
public class ASMPrivacyUtil {
    private static final String TAG = "ASMPrivacy";

    /**
     * One slot per identifier in cacheMap; once setValue or setObj has run, the slot counts as
     * filled even if the stored result is empty or null.
     */
    public static class CacheEntity implements Serializable {
        /**
         * Stays "" until setValue runs, so an unfilled slot read through getCachedValue yields an
         * empty string, not null.
         */
        private String value = "";
        private Object obj = null;
        /**
         * Set only by the two setters and never cleared, so a filled slot stays filled for the
         * life of the process.
         */
        private boolean invoked = false;
        /**
         * Whether READ_PHONE_STATE was granted when the value was read; only the subscriber and
         * device ID paths consult it.
         */
        public boolean permission;

        public CacheEntity(boolean permission) {
            this.permission = permission;
        }

        public Object getObj() {
            return obj;
        }

        public String getValue() {
            return value;
        }

        public boolean isInvoked() {
            return invoked;
        }

        public void setObj(Object obj) {
            this.obj = obj;
            this.invoked = true;
        }

        public void setValue(String value) {
            this.value = value;
            this.invoked = true;
        }

        static boolean isCached(CacheEntity e) {
            return e.isInvoked();
        }

        static String getCachedValue(CacheEntity e) {
            return e.getValue();
        }
    }

    private static final String KEY_ANDROIDID = "key_android_id";
    private static final String KEY_SUBSCRIBERID = "key_subscriberid";
    private static final String KEY_SIM_OPERATOR = "key_sim_operator";
    private static final String KEY_SIM_OPERATOR_NAME = "key_sim_operator_name";
    private static final String KEY_MAC_FROM_WIFI_MANAGER = "key_mac_from_wifi_manager";
    private static final String KEY_GETDEVICEID_API = "key_getdeviceid_api";
    private static final String KEY_MAC_FROM_NETWORK_INTERFACE = "key_mac_from_network_interface";

    /**
     * Keyed by the KEY_ constants; the initial capacity of 2 is only a sizing hint, and the map
     * grows as the seven keys are added.
     */
    private static final Map<String, CacheEntity> cacheMap = new ConcurrentHashMap<>(2);

    /**
     * Does nothing with the clip; the call is only logged.
     */
    public static void setPrimaryClip(ClipData clip) {
        logHook("hook 剪切板setPrimaryClip 被调用");
    }

    /**
     * Always returns null, so callers see an empty clipboard.
     */
    public static android.content.ClipData getPrimaryClip() {
        logHook("hook 剪切板getPrimaryClip 被调用");
        return null;
    }

    public static android.content.ClipDescription getPrimaryClipDescription() {
        logHook("hook 剪切板getPrimaryClipDescription 被调用");
        return null;
    }

    /**
     * Logs the call; the text is never placed on the clipboard.
     */
    public static void setClipText(CharSequence text) {
        logHook("hook 剪切板setText 被调用");
        TextUtils.isEmpty(text);
    }

    /**
     * Only a lookup whose name equals ANDROID_ID goes through the consent gate and the cache; any
     * other name is read straight from Settings.Global.
     */
    public static String getGlobalString(ContentResolver resolver, String name) {
        if (Settings.System.ANDROID_ID.equals(name)) {
            return getAndroidId(resolver);
        } else {
            return Settings.Global.getString(resolver, name);
        }
    }

    public static String getSecureString(ContentResolver resolver, String name) {
        if (Settings.Secure.ANDROID_ID.equals(name)) {
            return getAndroidId(resolver);
        } else {
            return Settings.Secure.getString(resolver, name);
        }
    }

    public static String getSystemString(ContentResolver resolver, String name) {
        if (Settings.System.ANDROID_ID.equals(name)) {
            return getAndroidId(resolver);
        } else {
            return Settings.System.getString(resolver, name);
        }
    }

    /**
     * Always returns an empty string, whatever the consent state.
     */
    public static String getBuildSerial() {
        logHook("hook buildSerial 被调用");
        return "";
    }

    /**
     * Returns a new empty list on every call, so callers may modify it without affecting later
     * calls.
     */
    public static List<PackageInfo> getInstalledPackages(int flags) {
        logHook("hook getInstalledPackages 被调用");
        logDebug(TAG, "getInstalledPackages return empty");
        emptyResult();
        return new ArrayList<>();
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        logHook("hook getRunningAppProcesses 被调用");
        logDebug(TAG, "getRunningAppProcesses return empty");
        emptyResult();
        return new ArrayList<>();
    }

    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        logHook("hook getRunningTasks 被调用");
        logDebug(TAG, "getRunningTasks return empty");
        emptyResult();
        return new ArrayList<>();
    }

    /**
     * True when any bit of flag is set in the intent's flags, not only when all are: with flags
     * 0x14, flag 0x04 gives true and flag 0x03 gives false.
     */
    public static boolean hasFlag(final Intent intent, final int flag) {
        return (intent.getFlags() & flag) != 0;
    }

    // True while privacy-sensitive values must not be handed out.
    public static boolean isPrivacyDenied() {
        return !PrivacyManager.INSTANCE.isAgreed();
    }

    /**
     * While consent is missing this returns "" without touching the cache, so no Android ID is
     * read or stored before consent.
     */
    private static synchronized String getAndroidId(ContentResolver resolver) {
        logHook("hook getAndroidID 被调用");
        final String value;
        if (isPrivacyDenied()) {
            logDebug(TAG, "getAndroidID return empty");
            value = "";
        } else {
            value = getCachedAndroidId(resolver);
        }
        emptyResult();
        return value;
    }

    /**
     * Stores the result through setObj, so a null from Settings is also held and returned on later
     * calls without asking Settings again.
     */
    private static synchronized String getCachedAndroidId(ContentResolver resolver) {
        CacheEntity entry = cacheMap.get(KEY_ANDROIDID);
        if (entry == null) {
            entry = new CacheEntity(true);
            cacheMap.put(KEY_ANDROIDID, entry);
        }
        if (!entry.isInvoked()) {
            entry.setObj(getAndroidIdFromSettings(resolver));
        } else {
            logDebug(TAG, "getAndroidID return memory cache");
        }
        return (String) entry.getObj();
    }

    private static synchronized String getAndroidIdFromSettings(ContentResolver resolver) {
        return Settings.System.getString(resolver, Settings.System.ANDROID_ID);
    }

    /**
     * Always empty, with no consent check and no cache.
     */
    public static synchronized String getBSSID() {
        logHook("hook getBSSID 被调用");
        return emptyResult();
    }

    public static synchronized String getSSID() {
        logHook("hook getSSID 被调用");
        return emptyResult();
    }

    /**
     * While consent is missing returns "" without reading the permission or the cache.
     */
    public static synchronized String getSubscriberId2() {
        logHook("hook getSubscriberId 被调用");
        final String value;
        if (isPrivacyDenied()) {
            logDebug(TAG, "getSubscriberId return empty");
            value = "";
        } else {
            value = getCachedSubscriberId();
        }
        emptyResult();
        return value;
    }

    private static synchronized String getCachedSubscriberId() {
        // The grant is checked on every call so a permission given after the first read can
        // trigger a fresh lookup.
        final boolean permission = AppContext.getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        CacheEntity entry = cacheMap.get(KEY_SUBSCRIBERID);
        if (entry == null) {
            entry = new CacheEntity(permission);
            cacheMap.put(KEY_SUBSCRIBERID, entry);
        }
        if (CacheEntity.isCached(entry)) {
            // Re-read only on the transition from not granted to granted: a first call without
            // permission stores the result with permission false, a later call with permission
            // reads again and sets it true, and every call after that is served from memory.
            if (permission && !entry.permission) {
                entry.permission = true;
                entry.setValue(getSubscriberIdFromSystem());
            } else {
                logDebug(TAG, "getSubscriberId return from memory cached");
            }
        } else {
            // First fill records the current grant so a later call can spot the transition.
            entry.permission = permission;
            entry.setValue(getSubscriberIdFromSystem());
        }
        return CacheEntity.getCachedValue(entry);
    }

    /**
     * Any exception from the telephony call is swallowed and the empty string is returned, and
     * that empty string is then cached by the caller like a real value.
     */
    @SuppressLint("MissingPermission")
    private static synchronized String getSubscriberIdFromSystem() {
        String value = "";
        try {
            value = ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            // ignore
        }
        logDebug(TAG, "getSubscriberId return from system API");
        return value;
    }

    /**
     * Same consent gate as the other identifiers; the SIM operator has no permission tracking, so
     * its first result is kept for the process lifetime.
     */
    public static synchronized String getSimOperator2() {
        logHook("hook getSimOperator 被调用");
        final String value;
        if (isPrivacyDenied()) {
            logDebug(TAG, "getSimOperator return empty");
            value = "";
        } else {
            value = getCachedSimOperator();
        }
        emptyResult();
        return value;
    }

    /**
     * Filled once per process; no file cache sits behind it.
     */
    private static synchronized String getCachedSimOperator() {
        CacheEntity entry = cacheMap.get(KEY_SIM_OPERATOR);
        if (entry == null) {
            entry = new CacheEntity(true);
            cacheMap.put(KEY_SIM_OPERATOR, entry);
        }
        if (!entry.isInvoked()) {
            entry.setValue(getSimOperatorFromSystem());
        } else {
            logDebug(TAG, "getSimOperator from memory cache");
        }
        return CacheEntity.getCachedValue(entry);
    }

    private static synchronized String getSimOperatorFromSystem() {
        String value = "";
        try {
            value = ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        } catch (Exception e) {
            // ignore
        }
        logDebug(TAG, "getSimOperator return from system API");
        return value;
    }

    /**
     * Gated on consent like getSimOperator2; its cached result never refreshes within a process.
     */
    public static synchronized String getSimOperatorName2() {
        logHook("hook getSimOperatorName 被调用");
        final String value;
        if (isPrivacyDenied()) {
            logDebug(TAG, "getSimOperatorName return empty");
            value = "";
        } else {
            value = getCachedSimOperatorName();
        }
        emptyResult();
        return value;
    }

    private static synchronized String getCachedSimOperatorName() {
        CacheEntity entry = cacheMap.get(KEY_SIM_OPERATOR_NAME);
        if (entry == null) {
            entry = new CacheEntity(true);
            cacheMap.put(KEY_SIM_OPERATOR_NAME, entry);
        }
        if (!CacheEntity.isCached(entry)) {
            entry.setValue(getSimOperatorNameFromSystem());
        } else {
            logDebug(TAG, "getSimOperatorName from memory cache");
        }
        return CacheEntity.getCachedValue(entry);
    }

    private static synchronized String getSimOperatorNameFromSystem() {
        String value = "";
        try {
            value = ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
        } catch (Exception e) {
            // ignore
        }
        logDebug(TAG, "getSimOperatorName return from system API");
        return value;
    }

    /**
     * Returns "" while consent is missing; otherwise the memory cache, then the SpCache entry,
     * then WifiManager are tried in that order.
     */
    public static synchronized String getMacAddress() {
        logHook("hook getMacAddress 被调用");
        final String result;
        if (isPrivacyDenied()) {
            logDebug(TAG, "getMacAddress return empty");
            result = "";
        } else {
            result = getCachedMacAddress();
        }
        emptyResult();
        return result;
    }

    private static synchronized String getCachedMacAddress() {
        CacheEntity entry = cacheMap.get(KEY_MAC_FROM_WIFI_MANAGER);
        if (entry == null) {
            entry = new CacheEntity(true);
            cacheMap.put(KEY_MAC_FROM_WIFI_MANAGER, entry);
        }
        if (!CacheEntity.isCached(entry)) {
            entry.setValue(getMacAddressFromSystem());
        } else {
            logDebug(TAG, "getMacAddress return from memory cache");
        }
        return CacheEntity.getCachedValue(entry);
    }

    /**
     * The SpCache entry is checked before WifiManager, so once any value is saved the platform is
     * not asked again, even after a restart.
     */
    private static synchronized String getMacAddressFromSystem() {
        String value = "";
        final String key = KEY_MAC_FROM_WIFI_MANAGER;
        String cached = readFileCache(key);
        if (cached == null) {
            try {
                WifiInfo wifiInfo = ((WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                if (wifiInfo != null) {
                    value = wifiInfo.getMacAddress();
                }
            } catch (Exception e) {
                // ignore
            }
            // Saved even when empty or null, so a failed first lookup is persisted and later calls
            // return it from the file cache rather than retrying.
            saveFileCache(key, value);
            logDebug(TAG, "getMacAddress return from system API");
            cached = value;
        } else {
            logDebug(TAG, "getMacAddress return from file cache");
        }
        return cached;
    }

    /**
     * Returns "" while consent is missing; otherwise it tracks the READ_PHONE_STATE grant the same
     * way as the subscriber ID.
     */
    public static synchronized String getDeviceId2() {
        logHook("hook getDeviceId 被调用");
        final String result;
        if (isPrivacyDenied()) {
            logDebug(TAG, "getDeviceId return empty");
            result = "";
        } else {
            result = getCachedDeviceId();
        }
        emptyResult();
        return result;
    }

    @SuppressLint("MissingPermission")
    private static synchronized String getCachedDeviceId() {
        final boolean permission = AppContext.getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        CacheEntity entry = cacheMap.get(KEY_GETDEVICEID_API);
        if (entry == null) {
            entry = new CacheEntity(permission);
            cacheMap.put(KEY_GETDEVICEID_API, entry);
        }
        if (CacheEntity.isCached(entry)) {
            if (permission && !entry.permission) {
                entry.permission = true;
                entry.setValue(getDeviceIdFromSystem());
            } else {
                logDebug(TAG, "getDeviceId return from memory cache");
            }
        } else {
            entry.permission = permission;
            entry.setValue(getDeviceIdFromSystem());
        }
        return CacheEntity.getCachedValue(entry);
    }

    /**
     * Unlike the MAC path, an empty device ID is not persisted, so the platform is asked again on
     * the next file-cache miss.
     */
    @SuppressLint("MissingPermission")
    private static synchronized String getDeviceIdFromSystem() {
        String imei = "";
        final String key = KEY_GETDEVICEID_API;
        String cached = readFileCache(key);
        if (cached == null) {
            try {
                imei = ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                // ignore
            }
            // TextUtils.isEmpty treats both null and "" as empty, so neither is written to
            // SpCache.
            if (!TextUtils.isEmpty(imei)) {
                saveFileCache(key, imei);
            }
            logDebug(TAG, "getDeviceId return from system API");
            cached = imei;
        } else {
            logDebug(TAG, "getDeviceId return from file cache");
        }
        return cached;
    }

    /**
     * Returns a new zero-length array while consent is missing, not null.
     */
    public static synchronized byte[] getHardwareAddress(NetworkInterface networkInterface) {
        logHook("hook getHardwareAddress 被调用");
        final byte[] result;
        if (isPrivacyDenied()) {
            logDebug(TAG, "getHardwareAddress return empty");
            result = new byte[0];
        } else {
            result = getCachedHardwareAddress(networkInterface);
        }
        emptyResult();
        return result;
    }

    /**
     * The single cache key ignores which interface was passed, so the first address read is
     * returned for every interface afterwards.
     */
    private static synchronized byte[] getCachedHardwareAddress(NetworkInterface networkInterface) {
        CacheEntity entry = cacheMap.get(KEY_MAC_FROM_NETWORK_INTERFACE);
        if (entry == null) {
            entry = new CacheEntity(true);
            cacheMap.put(KEY_MAC_FROM_NETWORK_INTERFACE, entry);
        }
        if (!CacheEntity.isCached(entry)) {
            // A null address is stored too and marks the slot filled, so later calls return null
            // without querying again.
            entry.setObj(getHardwareAddressFromSystem(networkInterface));
        } else {
            logDebug(TAG, "getHardwareAddress return memory cache");
        }
        return (byte[]) entry.getObj();
    }

    /**
     * SpCache holds only strings, so the address bytes are stored Base64-encoded and decoded on
     * the way back.
     */
    private static synchronized byte[] getHardwareAddressFromSystem(NetworkInterface networkInterface) {
        byte[] binaryResult = null;
        final String key = KEY_MAC_FROM_NETWORK_INTERFACE;
        final String macStr = readFileCache(key);
        if (macStr == null) {
            try {
                binaryResult = networkInterface.getHardwareAddress();
            } catch (SocketException e) {
                // ignore
            }
            if (binaryResult != null) {
                // NO_WRAP keeps the encoding on one line; a 6-byte address becomes an 8-character
                // string.
                saveFileCache(key, new String(android.util.Base64.encode(binaryResult, android.util.Base64.NO_WRAP)));
            }
            logDebug(TAG, "getHardwareAddress return system API");
        } else {
            // Decodes the saved string back into the original bytes, so a file-cache hit and a
            // fresh read give equal arrays.
            binaryResult = android.util.Base64.decode(macStr.getBytes(), android.util.Base64.NO_WRAP);
            logDebug(TAG, "getHardwareAddress return from file cache");
        }
        return binaryResult;
    }

    /**
     * True only when the feature switch is on and consent is missing; if either condition fails
     * the result is false.
     */
    public static boolean isVirtualId() {
        boolean isVirtual = FeatureSwitch.isVirtualIdEnabled() && isPrivacyDenied();
        logHook("hook 银河SDK getVirtualId 被调用   flag = " + isVirtual);
        return isVirtual;
    }

    public static String getOaid(Context context, long timeoutMs) {
        logHook("hook oaid OAIDManager.ins().getOAIDSync");
        emptyResult();
        // With a virtual ID in effect returns "" without calling OAIDManager; otherwise it blocks
        // for up to timeoutMs in the synchronous lookup.
        return isVirtualId() ? "" : OAIDManager.ins().getOAIDSync(context, timeoutMs);
    }

    // "-1" marks a key that has not been stored yet.
    private static String readFileCache(String key) {
        // A stored "-1" cannot be told apart from a missing key, so it reads back as null and the
        // caller queries the platform again.
        String value = SpCache.getString(key, "-1");
        return "-1".equals(value) ? null : value;
    }

    /**
     * Writes without checking the value; callers decide which results are worth keeping.
     */
    private static void saveFileCache(String key, String value) {
        SpCache.putString(key, value);
    }

    private static String emptyResult() {
        return "";
    }

    /**
     * Logs under the shared TAG so every intercepted call can be traced in one place.
     */
    private static void logHook(String msg) {
        logDebug(TAG, msg);
    }

    private static void logDebug(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
