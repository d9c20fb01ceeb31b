/*
 * Answers configuration queries from the com.netease.galaxy library through its m interface,
 * mostly with fixed values. The only per-instance value is the app key, which GalaxyTracker fills
 * with the session key.
 */
package com.netease.lottery.galaxy2;

import android.content.Context;

import com.netease.galaxy.j;
import com.netease.galaxy.m;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.ChannelUtil;

import java.util.Map;

public class GalaxyParams implements m {
    private String appKey;

    public GalaxyParams(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String a(Context context, String fieldName) {
        // Only "APPKEY" and "Channel" get a value; every other name, "Channel_preinstalled"
        // included, yields null.
        if ("APPKEY".equals(fieldName)) {
            return appKey;
        } else if ("Channel".equals(fieldName)) {
            return ChannelUtil.getChannel(context);
        } else if ("Channel_preinstalled".equals(fieldName)) {
            return null;
        } else {
            return null;
        }
    }

    @Override
    public void a(Context context, Map<String, Object> map) {
        // Adds one entry under "i", built by j.a from the current account.
        map.put("i", j.a(AppCommonUtil.getAccount()));
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public long a() {
        return 500;
    }

    @Override
    public void a(Context context) {
    }
}
