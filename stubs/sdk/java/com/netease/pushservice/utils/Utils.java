// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.provider.Settings;

import com.netease.pushservice.core.MessageType;
import com.netease.pushservice.event.Event;
import com.netease.pushservice.event.EventHandler;
import com.netease.pushservice.event.EventType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Random RANDOM = new Random();

    private Utils() {
    }

    public static ExecutorService getExecutorService() {
        return EXECUTOR;
    }

    /** A message of the given type: {"type", "params", "ids", "args"}. */
    public static String transformJSONData(MessageType type, Map params, Set<String> ids, String... args) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type.toString());
            if (params != null) {
                json.put("params", new JSONObject(params));
            }
            if (ids != null) {
                json.put("ids", new JSONArray(ids));
            }
            JSONArray a = new JSONArray();
            for (String s : args) {
                a.put(s);
            }
            json.put("args", a);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static String transformTopic(MessageType type, String domain) {
        return domain + "/" + type;
    }

    public static String generateMsgId(MessageType type) {
        return type + "_" + UUID.randomUUID();
    }

    public static String generateUUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : UUID.randomUUID().toString();
    }

    /** Version of the push service this app holds: 1 when it declares one, else 0. */
    public static int getServiceVersion(Context context) {
        Intent intent = new Intent(context, com.netease.pushservice.core.PushServiceNews_V1.class);
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list == null || list.isEmpty() ? 0 : 1;
    }

    public static boolean hasLargerVersionService(Context context) {
        return false;
    }

    public static void addEvent(Map<Context, List<EventHandler>> map, Context context, EventHandler handler) {
        List<EventHandler> list = map.get(context);
        if (list == null) {
            list = new ArrayList<>();
            map.put(context, list);
        }
        list.add(handler);
    }

    /** Tells every handler in the map that the event happened, then forgets them. */
    public static void processEvent(Map<Context, List<EventHandler>> map, EventType type) {
        for (List<EventHandler> list : map.values()) {
            for (EventHandler h : list) {
                h.processEvent(new Event(type.toString(), "{\"code\":200}"));
            }
        }
        map.clear();
    }

    public static int randomWaitTime(int max) {
        return max / 2 + RANDOM.nextInt(Math.max(1, max / 2));
    }

    public static int getRandomNum(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static String getHttpResponse(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
