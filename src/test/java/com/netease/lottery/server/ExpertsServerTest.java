package com.netease.lottery.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Experts and schemes (issue 9) on the server stand-in: rankings and follow, followed experts, ask list, AI plans, purchase. */
public class ExpertsServerTest {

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

    private JsonObject call(String method, String path) throws Exception {
        Request.Builder b = new Request.Builder().url(base + path)
                .method(method, method.equals("GET") ? null : RequestBody.create(new byte[0]))
                .header("User-id", "20001").header("User-tk", "tk20001demo");
        try (Response r = http.newCall(b.build()).execute()) {
            assertEquals(200, r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    private static boolean followed(JsonArray experts, long userId) {
        for (JsonElement e : experts) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsLong() == userId) return o.get("hasFollowed").getAsBoolean();
        }
        throw new AssertionError("expert " + userId + " not listed");
    }

    @Test
    public void followFromRankingShowsOnEveryList() throws Exception {   // jobs 11, 12
        assertFalse(followed(call("GET", "front/expert/rank/detail/1").getAsJsonArray("data"), 30001));
        assertEquals(200, code(call("POST", "front/follow/30001/type/expert/action/follow")));
        assertTrue(followed(call("GET", "front/expert/earningRate/list?lotteryCategoryId=1").getAsJsonArray("data"), 30001));
        assertTrue(followed(call("GET", "front/expert/all/list/1/0/20").getAsJsonArray("data"), 30001));
        assertTrue(followed(call("GET", "front/expert/rank/detail/1").getAsJsonArray("data"), 30001));
        assertEquals(1, call("GET", "front/expert/follow/list/1/0/20").getAsJsonArray("data").size());

        assertEquals(200, code(call("POST", "front/user/batchUnfollow?expertIds=30001")));
        assertEquals(0, call("GET", "front/expert/follow/list/1/0/20").getAsJsonArray("data").size());
    }

    @Test
    public void expertPageAndAiPlans() throws Exception {   // jobs 13, 14
        JsonObject page = call("GET", "front/predict/v2/expertPage/30001/0/0/10").getAsJsonObject("data");
        assertEquals(2, page.get("inSalePlanCount").getAsInt());
        JsonObject ai = call("GET", "front/ai/scheme/list/30001/0").getAsJsonObject("data");
        assertEquals(2, ai.getAsJsonArray("inSaleList").size());
        JsonObject choice = call("GET", "front/ai/personal/leagueMatch/0").getAsJsonObject("data");
        assertTrue(choice.has("soccerLeagueList"));
        assertEquals(40001, call("POST", "front/ai/scheme/create?expId=30001&lotteryCategoryId=1&matchInfoId=1001")
                .get("data").getAsLong());
    }

    @Test
    public void purchasePaysOnlyWhatCardAndBalanceHold() throws Exception {   // jobs 16, 17
        // balance 30: a 58-coin scheme is refused, nothing is taken
        assertEquals(30001, code(call("POST", "front/buy/thread?threadId=40005")));
        // the point card (100 points) pays an 18-coin scheme in full
        assertEquals(200, code(call("POST", "front/buy/thread?threadId=40001&userPointCardId=601")));
        JsonObject card = call("GET", "front/card/pointCard/detail/601").getAsJsonObject("data").getAsJsonObject("cardInfo");
        assertEquals(82, card.get("surplusPoint").getAsInt());
        assertEquals(300002, code(call("POST", "front/buy/thread?threadId=40001")));   // bought once
        // the balance pays another one: 30 - 28 leaves 2, then an 18-coin scheme is refused
        assertEquals(200, code(call("POST", "front/buy/thread?threadId=40002")));
        assertEquals(30001, code(call("POST", "front/buy/thread?threadId=40006")));
    }
}
