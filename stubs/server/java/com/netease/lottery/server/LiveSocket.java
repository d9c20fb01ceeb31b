// The app's server stand-in: the WebSocket that GET /api/front/ws/client/access names (serverAddr). Frames are
// WSModel JSON {status, headers:{cmd, channel, id, mq}, body:{typeId, data}}; ping is answered with pong, and
// channels subscribed through POST /api/front/pushChat/sub (header sid = this socket's session) get their frames.
package com.netease.lottery.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

class LiveSocket {

    static final String PATH = "/ws/live";

    private static class Session {
        WebSocket socket;
        final Set<String> channels = ConcurrentHashMap.newKeySet(); // mq + "/" + channel
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "live-socket-later");
        t.setDaemon(true);
        return t;
    });

    MockResponse upgrade(RecordedRequest request) {
        String sid = UUID.randomUUID().toString();
        Session session = new Session();
        sessions.put(sid, session);
        return new MockResponse().setHeader("sid", sid).withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                session.socket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                JsonObject headers = frame.getAsJsonObject("headers");
                if (headers != null && "ping".equals(Store.str(headers, "cmd"))) {
                    JsonObject pong = new JsonObject();
                    pong.addProperty("cmd", "pong");
                    pong.addProperty("id", Store.str(headers, "id"));
                    JsonObject reply = new JsonObject();
                    reply.add("headers", pong);
                    webSocket.send(reply.toString());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sessions.remove(sid);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sessions.remove(sid);
            }
        });
    }

    /** Subscribes the socket of session sid; answers false when there is no such session. */
    boolean subscribe(String sid, String mq, String channel) {
        Session s = sid == null ? null : sessions.get(sid);
        if (s == null) return false;
        s.channels.add(mq + "/" + channel);
        return true;
    }

    void unsubscribe(String sid, String mq, String channel) {
        Session s = sid == null ? null : sessions.get(sid);
        if (s != null) s.channels.remove(mq + "/" + channel);
    }

    /**
     * Sends one frame to every socket subscribed to mq/channel (or to the one session only, when sid is given);
     * answers how many sockets it went to.
     */
    int publish(String sid, String mq, String channel, int typeId, JsonElement data) {
        JsonObject headers = new JsonObject();
        headers.addProperty("cmd", "push");
        headers.addProperty("channel", channel);
        headers.addProperty("id", UUID.randomUUID().toString());
        headers.addProperty("mq", mq);
        JsonObject body = new JsonObject();
        body.addProperty("typeId", typeId);
        body.add("data", data);
        JsonObject frame = new JsonObject();
        frame.addProperty("status", 200);
        frame.add("headers", headers);
        frame.add("body", body);
        String text = frame.toString();
        int sent = 0;
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            Session s = e.getValue();
            if ((sid == null || sid.equals(e.getKey())) && s.socket != null && s.channels.contains(mq + "/" + channel)) {
                if (s.socket.send(text)) sent++;
            }
        }
        return sent;
    }

    /** A frame published ms from now, after an answer that the app reads before it takes the frame. */
    void publishLater(long ms, String sid, String mq, String channel, int typeId, JsonElement data) {
        later.schedule(() -> publish(sid, mq, channel, typeId, data), ms, TimeUnit.MILLISECONDS);
    }

    void closeAll() {
        later.shutdownNow();
        for (Session s : new HashSet<>(sessions.values())) if (s.socket != null) s.socket.close(1001, "server stops");
        sessions.clear();
    }
}
