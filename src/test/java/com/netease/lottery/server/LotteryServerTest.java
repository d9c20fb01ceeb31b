package com.netease.lottery.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The app's server stand-in over plain HTTP: paging and follow state. */
public class LotteryServerTest {

    private LotteryServer server;
    private String base;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void start() throws Exception {
        server = new LotteryServer(new File("stubs/server/data"));
        base = server.start(0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private JsonObject call(String method, String path, boolean signedIn) throws Exception {
        Request.Builder b = new Request.Builder().url(base + path)
                .method(method, method.equals("GET") ? null : RequestBody.create(new byte[0]));
        if (signedIn) b.header("User-id", "20001").header("User-tk", "tk20001demo");
        try (Response r = http.newCall(b.build()).execute()) {
            assertEquals(200, r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    @Test
    public void pagesAreDisjointAndEndEmpty() throws Exception {
        Set<Long> seen = new HashSet<>();
        int offset = 0;
        while (true) {
            JsonArray page = call("GET", "front/index/v3/selection/thread/" + offset + "/2", false).getAsJsonArray("data");
            if (page.isEmpty()) break;
            assertTrue(page.size() <= 2);
            for (JsonElement e : page) assertTrue(seen.add(e.getAsJsonObject().get("threadId").getAsLong()));
            offset += page.size();
        }
        assertEquals(6, seen.size()); // the schemes of data/schemes.json still in sale
    }

    @Test
    public void followStateIsKept() throws Exception {
        String follow = "front/follow/30002/type/expert/action/";
        assertEquals(401, code(call("POST", follow + "follow", false)));   // not signed in
        assertEquals(200, code(call("POST", follow + "follow", true)));
        assertEquals(206009, code(call("POST", follow + "follow", true)));   // already followed

        JsonArray followed = call("GET", "front/expert/follow/list/1/0/10", true).getAsJsonArray("data");
        assertEquals(1, followed.size());
        assertEquals(30002, followed.get(0).getAsJsonObject().get("userId").getAsLong());
        JsonObject expert = call("GET", "front/expert/all/list/1/0/10", true).getAsJsonArray("data").get(1).getAsJsonObject();
        assertTrue(expert.get("hasFollowed").getAsBoolean());
        assertEquals(861, expert.get("follower").getAsInt());

        assertEquals(200, code(call("POST", follow + "unfollow", true)));
        assertEquals(0, call("GET", "front/expert/follow/list/1/0/10", true).getAsJsonArray("data").size());
    }

    @Test
    public void matchAnalysisIsUnlockedOnceFromTheBalance() throws Exception {
        String thread = "front/matchInfo/v3/getMatchThread/1001/0/10";
        JsonObject before = call("GET", thread, true).getAsJsonObject("data").getAsJsonObject("analyzeData");
        assertEquals(0, before.getAsJsonArray("analyzePlayData").size());                      // shown once unlocked
        assertEquals(200, code(call("POST", "front/matchThreadAnalyze/unLock/1001", true)));     // 3 of 30
        assertEquals(300002, code(call("POST", "front/matchThreadAnalyze/unLock/1001", true)));  // not paid twice
        assertEquals(27, call("GET", "front/user/getUserInfo", true).getAsJsonObject("data").get("redCurrency").getAsInt());
        JsonObject after = call("GET", thread, true).getAsJsonObject("data").getAsJsonObject("analyzeData");
        assertTrue(after.get("unlock").getAsBoolean());
        assertEquals(1, after.getAsJsonArray("analyzePlayData").size());
    }

    @Test
    public void communityPagesContinueFromTheCursorsThePagesSend() throws Exception {
        // the topic page's first comments are in its first sort ("2", hot); the next page goes on after the last
        JsonArray first = call("GET", "front/community/topic/index/9001", false).getAsJsonObject("data").getAsJsonArray("commentInfoList");
        String last = first.get(first.size() - 1).getAsJsonObject().get("commentId").getAsString();
        JsonArray next = call("GET", "front/community/comment/list?topicId=9001&sortType=2&lastCommentId=" + last, false).getAsJsonArray("data");
        Set<String> ids = new HashSet<>();
        for (JsonElement e : first) ids.add(e.getAsJsonObject().get("commentId").getAsString());
        for (JsonElement e : next) assertTrue(ids.add(e.getAsJsonObject().get("commentId").getAsString()));
        assertEquals(3, ids.size());   // the topic's comments of data/community.json, each once
        assertEquals(32001002, code(call("GET", "front/community/topic/index/1", false)));   // deleted topic
    }
}
