package com.netease.lottery.dataservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.lottery.server.LotteryServer;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 45 on the server side (the pages themselves are still outside the build): the red-index list
 * is locked until the service is paid for or its trial days are taken.
 */
public class DataServiceServerTest {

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
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private int firstLock() throws Exception {
        JsonObject data = call("GET", "front/sp/relotteryIndex/list/0/10").getAsJsonObject("data");
        return data.getAsJsonArray("indexList").get(0).getAsJsonObject().get("isLock").getAsInt();
    }

    @Test
    public void trialDaysUnlockTheRedIndex() throws Exception {
        assertEquals(1, firstLock());
        assertEquals(200, call("POST", "front/buy/sp/activatePresentDays?spTypeId=6").get("code").getAsInt());
        assertEquals(0, firstLock());
        // the trial is given once
        assertNotEquals(200, call("POST", "front/buy/sp/activatePresentDays?spTypeId=6").get("code").getAsInt());
    }
}
