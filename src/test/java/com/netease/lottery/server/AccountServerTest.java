package com.netease.lottery.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server's account side: SMS sign-in, batch favourite removal, point-card activation, feedback. */
public class AccountServerTest {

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

    private JsonObject call(String method, String url, boolean signedIn, String json) throws Exception {
        RequestBody body = method.equals("GET") ? null
                : RequestBody.create(json == null ? "" : json, MediaType.get("application/json"));
        Request.Builder b = new Request.Builder().url(url).method(method, body);
        if (signedIn) b.header("User-id", "20001").header("User-tk", "tk20001demo");
        try (Response r = http.newCall(b.build()).execute()) {
            assertEquals(200, r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private int code(String method, String path, boolean signedIn) throws Exception {
        return call(method, base + path, signedIn, null).get("code").getAsInt();
    }

    @Test
    public void smsCodeSignsInAndAWrongCodeIsRefused() throws Exception {
        String phone = "areaCode=86&mobile=13800138001";
        assertEquals(200, code("POST", "front/user/mobile/sendCode?" + phone, false));
        assertNotEquals(200, code("POST", "front/user/init?" + phone + "&code=000000", false));
        JsonObject in = call("POST", base + "front/user/init?" + phone + "&code=138001", false, null);
        assertEquals(200, in.get("code").getAsInt());
        assertEquals(20001, in.getAsJsonObject("data").get("userId").getAsLong());
        assertEquals("tk20001demo", in.getAsJsonObject("data").get("token").getAsString());
    }

    @Test
    public void batchRemovedFavouritesAreGone() throws Exception {
        assertEquals(200, code("POST", "front/fav/addFavorite/40001", true));
        assertEquals(200, code("POST", "front/fav/addFavorite/40002", true));
        assertEquals(2, call("GET", base + "front/fav/v3/myFavorite/0/20", true, null).getAsJsonArray("data").size());
        assertEquals(200, code("POST", "front/fav/batchCancelFavorite?threadIds=40001,40002", true));
        assertEquals(0, call("GET", base + "front/fav/v3/myFavorite/0/20", true, null).getAsJsonArray("data").size());
    }

    @Test
    public void anUnusedPointCardActivatesOnce() throws Exception {
        JsonObject centre = call("GET", base + "front/cardCouponCenter/info", true, null).getAsJsonObject("data");
        assertEquals(601, centre.getAsJsonObject("pointCardInfo").getAsJsonObject("showPointCard")
                .get("userPointCardId").getAsLong());   // the card in use
        String detail = "front/card/pointCard/detail/602";
        JsonObject before = call("GET", base + detail, true, null).getAsJsonObject("data");
        assertEquals(2, before.getAsJsonObject("cardInfo").get("statusId").getAsInt());
        assertEquals(1, before.get("canBeActivated").getAsInt());
        assertEquals(200, code("POST", "front/card/pointCard/activate/602", true));
        assertEquals(1, call("GET", base + detail, true, null).getAsJsonObject("data")
                .getAsJsonObject("cardInfo").get("statusId").getAsInt());
        assertNotEquals(200, code("POST", "front/card/pointCard/activate/602", true));
    }

    @Test
    public void readAllClearsTheUnreadCount() throws Exception {
        assertNotEquals(0, call("GET", base + "front/message/v1/getNotReadListCount", true, null).get("data").getAsInt());
        assertEquals(200, code("POST", "front/message/v1/updateAllMsgToRead", true));
        assertEquals(0, call("GET", base + "front/message/v1/getNotReadListCount", true, null).get("data").getAsInt());
    }

    @Test
    public void feedbackIsTakenWithAnId() throws Exception {
        String root = base.substring(0, base.length() - "api/".length()) + "feedback/";
        JsonObject added = call("POST", root + "add", false, "{\"content\":\"闪退\",\"feedbackType\":1}");
        assertEquals(1, added.get("code").getAsInt());
        String fid = added.get("item").getAsString();
        JsonObject replies = call("GET", root + "reply/list?fids=" + fid + ",", false, null);
        assertEquals(1, replies.get("code").getAsInt());
        assertEquals(0, replies.getAsJsonArray("fdReplyList").size());
    }
}
