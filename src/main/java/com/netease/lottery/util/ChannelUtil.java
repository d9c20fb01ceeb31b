/*
 * Finds the build's channel name from a marker entry in the installed APK and keeps it in a static
 * field, falling back to a default name. getChannel returns the stored value when there is one,
 * and otherwise scans the APK's zip entries for the marker.
 */
package com.netease.lottery.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    private static String channelName;

    public static String getChannel(Context context) {
        return getChannel(context, "app-f_online-release");
    }

    public static String getChannel(Context context, String defaultChannelName) {
        // Only a non-empty name is stored, so when there is no marker entry the APK is scanned
        // again on every call.
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }
        channelName = readChannelFromApk(context, "channel");
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }
        return defaultChannelName;
    }

    /**
     * 从apk中以 "assets/" + propName 开头的条目名里读取第一个 "_" 之后的渠道名
     *
     * @param context
     * @param propName
     * @return 渠道名，未找到时为空串
     */
    private static String readChannelFromApk(Context context, String propName) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelStartTag = "assets/" + propName;
        String channelName = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement())
                        .getName();
                // This is a prefix match, so the first entry whose name starts with assets/ plus
                // propName wins, e.g. "assets/channel_huawei".
                if (entryName.startsWith(channelStartTag)) {
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Everything after the first underscore is kept, so "assets/channel_a_b" gives "a_b". With
        // no underscore, or only a trailing one as in "assets/channel_", split leaves fewer than
        // two parts (it drops trailing empty strings) and the result is an empty string; the same
        // happens when no entry matches or an IOException occurs.
        String[] channelArr = channelName.split("_");
        if (channelArr == null || channelArr.length < 2) {
            return "";
        }
        return channelName.substring(channelArr[0].length() + 1);
    }

}
