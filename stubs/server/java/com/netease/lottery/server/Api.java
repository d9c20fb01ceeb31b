// The app's server stand-in: the route table, one line per endpoint of network.LotteryApiService and
// network.ApiRequestScope (paths as the interfaces write them, under /api/), each answering from the data folder
// and the run's state (Store); stubs/server/check-routes.py checks that none is left out.
package com.netease.lottery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.netease.lottery.server.LotteryServer.Fail;
import com.netease.lottery.server.LotteryServer.Req;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.netease.lottery.server.Store.array;
import static com.netease.lottery.server.Store.filter;
import static com.netease.lottery.server.Store.id;
import static com.netease.lottery.server.Store.page;
import static com.netease.lottery.server.Store.str;

/**
 * Gives the app's API its answers: each route is a lambda that reads a request (Req) and builds
 * Gson JSON from the loaded data (st) and the per-user state held in Store. Most handlers answer a
 * JsonElement, with OK for "done, no data". A few answer a LotteryServer.Raw in the feedback
 * service's own form, or a MockResponse for files and images. Failures are thrown as st.fail(key)
 * and abort the handler at that point. A state change placed before a later throw therefore stays.
 */
final class Api {

    /**
     * Supplies route registration, rootUrl, baseUrl, socketUrl and the live socket hub
     * (server.live) that the chat and subscription handlers publish through.
     */
    private final LotteryServer server;
    /**
     * Taken from server.store in the constructor, so the store must already be loaded when
     * register runs.
     */
    private final Store st;

    /**
     * Private: instances come only from register, so each server gets one Api, and that Api's run
     * state (feedbacks, chats, games, redPackets, readDialogsSignedOut) is shared by all its
     * routes.
     */
    private Api(LotteryServer server) {
        this.server = server;
        this.st = server.store;
    }

    /**
     * Builds the Api and registers every route in one call. The lambdas capture this instance, so
     * its fields live as long as the server keeps the handlers.
     */
    static void register(LotteryServer s) {
        new Api(s).routes();
    }

    /**
     * JsonNull as the "no data" result returned by handlers that only change state or answer
     * nothing.
     */
    private static final JsonElement OK = JsonNull.INSTANCE;

    /** The home list's page size, as the app asks its later pages (it takes a shorter page as the last). */
    private static final int HOME_PAGE = 10;

    /** Feedbacks and follow-ups sent to the feedback service in this run (type 1 new, 3 the user's follow-up). */
    private final List<JsonObject> feedbacks = new ArrayList<>();

    /**
     * Prefixes every path with /api/. A {name} segment is read by the handler through r.num or
     * r.str under that same name, as the routes below do with threadId, offset and the like.
     */
    private void get(String path, LotteryServer.Handler h) {
        server.route("GET", "/api/" + path, h);
    }

    /**
     * Same prefix as get; the few routes outside /api/ (feedback, download, the root trend image)
     * and the DELETE route call server.route directly.
     */
    private void post(String path, LotteryServer.Handler h) {
        server.route("POST", "/api/" + path, h);
    }

    /**
     * Answers a deep copy, so a handler that adds or removes keys on the result leaves the loaded
     * document unchanged for later requests.
     */
    private JsonObject doc(String name) {
        return st.docs.getAsJsonObject(name).deepCopy();
    }

    /**
     * For documents that are arrays or other non-object values; copied for the same reason as doc.
     */
    private JsonElement docElement(String name) {
        return st.docs.get(name).deepCopy();
    }

    /**
     * Returns the signed-in user's live record, not a copy, so changes made through it persist
     * across requests. A request without a session fails with notLoggedIn before the handler
     * changes anything.
     */
    private JsonObject login(Req r) {
        if (r.user == null) throw st.fail("notLoggedIn");
        return r.user;
    }

    /**
     * Turns raw scheme records into the app's list items as the viewer sees them; r.user may be
     * null for a signed-out viewer.
     */
    private List<JsonObject> schemeItems(List<JsonObject> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list) out.add(st.schemeItem(s, r.user));
        return out;
    }

    /**
     * Same as schemeItems for matches, through st.appMatch with the viewer.
     */
    private JsonArray appMatches(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(st.appMatch(m, r.user));
        return a;
    }

    /**
     * The older match row form (st.homeMatch), with matchStatus replaced by the service status
     * code.
     */
    private JsonArray homeMatches(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = st.homeMatch(m);
            o.addProperty("matchStatus", Store.spStatus(m));   // as the review-mode rows read it: 1 not started, 2 in play, 3 ended
            a.add(o);
        }
        return a;
    }

    /** News rows with their article page on this server: html/news/<docid>.html. */
    private List<JsonObject> withUrls(List<JsonObject> news) {
        // Copies each row so the URL and the removed key never touch st.news.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            JsonObject c = n.deepCopy();
            // freeTypeId only drives the free zone's filter (getFreeNewsList), which is why that
            // route filters before calling withUrls.
            c.remove("freeTypeId");
            // For docid 42 the url is rootUrl() followed by html/news/42.html.
            c.addProperty("url", server.rootUrl() + "html/news/" + str(n, "docid") + ".html");
            out.add(c);
        }
        return out;
    }

    /**
     * Expert list items as the viewer sees them (followed or not, through st.expertItem).
     */
    private JsonArray expertItems(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject e : list) a.add(st.expertItem(e, r.user));
        return a;
    }

    /**
     * The schemes on the lists, newest first (by threadId); in sale = not yet settled (no isWin). An AI expert's
     * custom plans (onOrder) only reach who ordered them.
     */
    private List<JsonObject> schemes(java.util.function.Predicate<JsonObject> p) {
        // Any scheme with an onOrder key is left out, whatever p says; routes that need those
        // plans read st.schemes directly.
        List<JsonObject> list = filter(st.schemes, s -> !s.has("onOrder") && p.test(s));
        // Descending threadId: ids 7, 12 and 9 come out as 12, 9, 7, so index 0 is the newest
        // scheme.
        list.sort((a, b) -> Long.compare(id(b, "threadId"), id(a, "threadId")));
        return list;
    }

    /**
     * A scheme counts as settled as soon as it has an isWin key, whatever its value.
     */
    private static boolean inSale(JsonObject s) {
        return !s.has("isWin");
    }

    /** The home's selection: the match schemes in sale (the number lottery, category 100, has its own tab). */
    private static boolean homeRow(JsonObject s) {
        // Category 1 unsettled passes; category 100, or any settled scheme, does not.
        return inSale(s) && id(s, "lotteryCategoryId") < 100;
    }

    /**
     * A blank or missing day means today on the server's clock.
     */
    private static LocalDate day(Req r) {
        String day = r.str("day");
        // Only the first ten characters are parsed (the yyyy-MM-dd part), so a value such as the
        // day strings getDayMatchNumList sends, with a trailing " 00:00:00", is accepted. A value
        // shorter than ten characters throws from substring.
        return day == null || day.isBlank() ? LocalDate.now() : LocalDate.parse(day.trim().substring(0, 10));
    }

    /**
     * Registers every endpoint in turn. The handlers share this object's fields and the Store, so
     * one route's writes show up in others (favourites, follows, purchases, chat history).
     */
    private void routes() {
        // ---- app / config
        post("front/switch/v3/map", r -> st.switches.deepCopy());
        get("front/hotfix/check", r -> doc("hotfix"));
        get("front/version/v2/query", r -> version());
        get("front/version/verifyFileMd5", r -> {   // the MD5 of the version's APK, which the app compares with its download
            // The hosted version, so a relative apkUrl is compared in its full form.
            JsonObject v = version();
            // The MD5 is answered only when the asked apkUrl equals the version's address exactly
            // and the document has apkMd5; otherwise JSON null. A missing apkUrl parameter becomes
            // the text "null" through String.valueOf and so never matches.
            return String.valueOf(r.str("apkUrl")).equals(str(v, "apkUrl")) && v.has("apkMd5") ? v.get("apkMd5") : JsonNull.INSTANCE;
        });
        // Accepted and ignored: no score is given.
        post("front/version/upVersionGiveScore", r -> OK);
        get("front/user/gatherInfo", r -> OK);
        get("front/dialogbox/list", r -> {   // those not yet marked read (by callbackParam)
            // A timing of 0 (or none given) keeps dialogs of every timing; any other value keeps
            // only dialogs with that exact timing.
            long timing = r.num("timing", 0);
            // A signed-out request counts as new. A signed-in user counts as new only while the
            // record holds isNewUser true, which front/coupon/getCoupon turns false.
            boolean isNew = r.user == null || r.user.has("isNewUser") && r.user.get("isNewUser").getAsBoolean();
            // readDialogs(r) is the user's read set, or the one set that all signed-out requests
            // share in this run.
            return array(filter(st.dialogs, d -> (timing == 0 || id(d, "timing") == timing)
                    && !readDialogs(r).contains(str(d, "callbackParam"))   // the new-user gift (bizType 1): to a new or signed-out user
                    && (isNew || !(d.getAsJsonObject("dialogMeta").get("diaglogContent") instanceof JsonObject c) || id(c, "bizType") != 1)));   // an image or web dialog has no content
        });
        // Marks a dialog read so front/dialogbox/list stops answering it for the same user, or for
        // every signed-out caller.
        post("front/dialogbox/read", r -> {
            // A missing callback, or one that names no loaded dialog, fails before anything is
            // recorded.
            if (r.str("callback") == null || Store.byKey(st.dialogs, "callbackParam", r.str("callback")) == null) {
                throw st.fail("notFound");
            }
            // A set, so marking the same callback twice changes nothing.
            readDialogs(r).add(r.str("callback"));
            return OK;
        });
        get("front/ws/client/access", this::wsAccess);
        get("front/offline/list", r -> docElement("offlinePackages")); // webBaseUrl + api/front/offline/list

        // ---- user / account: sign-in by SMS code
        post("front/user/mobile/sendCode", r -> sendCode(r));
        // Checks the code without using it up, so the same code still passes a later bindMobile
        // within its valid time.
        post("front/user/mobile/verifyCode", r -> {
            checkCode(r);
            return OK;
        });
        // Order matters: login runs first, so a signed-out caller gets notLoggedIn rather than a
        // code error.
        post("front/user/mobile/bindMobile", r -> {
            JsonObject u = login(r);
            checkCode(r);
            // Written only after checkCode passes; a wrong or expired code leaves the user's phone
            // unchanged.
            u.addProperty("areaCode", r.str("areaCode"));
            u.addProperty("phone", r.str("mobile"));
            return OK;
        });
        post("front/user/init", this::initUser);
        get("front/user/getUserInfo", r -> st.userModel(login(r)));
        // Only the parameters present are written; absent keys keep their old values.
        post("front/user/edit", r -> {
            JsonObject u = login(r);
            // Any other parameter is ignored here.
            for (String key : new String[]{"nickname", "gender", "birthday", "avatar"}) {
                String v = r.str(key);
                if (v == null) continue;
                // Gender must be an integer text; "1" is stored as the number 1, and a non-numeric
                // value throws NumberFormatException.
                if (key.equals("gender")) u.addProperty(key, Integer.parseInt(v));
                else u.addProperty(key.equals("birthday") ? "birthdayStr" : key, v);
            }
            // Answers the whole user model after the edit, so the app sees every field, not only
            // those it sent.
            return st.userModel(u);
        });
        get("front/user/mobile/area/list", r -> docElement("areaList"));
        // Both upload routes share one handler, which stores nothing and answers a new address.
        post("common/upload/{serviceType}", r -> upload(r));
        // The feedback form's upload, answered like the common upload.
        post("common/uploadext/feedback", r -> upload(r));
        // the feedback service (ApiUrls.feedbackUrl, its own answer form: code 1 = done)
        server.route("POST", "/feedback/add", r -> {
            // The request body must be a JSON object; the whole object is kept as sent, with fid
            // and time added.
            JsonObject f = JsonParser.parseString(r.body).getAsJsonObject();
            // The fid answered as item is the id a later reply/list call names in its fids,
            // matched against a stored feedback's pid.
            String id = String.valueOf(st.newId());
            f.addProperty("fid", id);
            f.addProperty("time", LocalDateTime.now().format(Store.SECOND));
            // Kept only in this Api's list, so feedback lasts for the server run.
            feedbacks.add(f);
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("item", id);
            // Raw bypasses the API's usual answer form, since this service answers code 1 itself.
            return new LotteryServer.Raw(o);
        });
        server.route("GET", "/feedback/reply/list", r -> {
            // fids is split on commas with no trimming, so "5, 6" yields "5" and " 6", and the
            // second matches no pid. A missing fids becomes "null".
            List<String> fids = java.util.Arrays.asList(String.valueOf(r.str("fids")).split(","));
            JsonArray replies = new JsonArray();
            for (JsonObject f : feedbacks) {
                // Only stored entries of feedbackType 2 whose pid is in the list are answered as
                // replies.
                if (f.has("pid") && fids.contains(str(f, "pid")) && id(f, "feedbackType") == 2) replies.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.add("fdReplyList", replies);
            // Same own answer form as /feedback/add.
            return new LotteryServer.Raw(o);
        });

        // ---- home
        get("front/index/list", r -> {
            // The older home page: banners, today's football, and the hot matches of every
            // category.
            JsonObject o = new JsonObject();
            o.add("headImageVoList", docElement("banners"));
            // Category 1 with day 0 only: the first filter the home page shows.
            o.add("filterMatchList", homeMatches(st.matchesOf(1, null, m -> id(m, "day") == 0)));   // the first filter, 足球即时
            o.add("hotMatchList", homeMatches(st.matchesOf(0, null, m -> m.has("hot"))));
            return o;
        });
        get("front/index/v5/android/list", r -> {
            // The newer home page; the app reads the following pages of selectExpertPlanList from
            // front/index/v3/selection/thread.
            JsonObject o = new JsonObject();
            o.add("headImageVoList", docElement("banners"));
            // The first page, rows 0 to HOME_PAGE, of the same list the paged route walks, so both
            // agree on order.
            o.add("selectExpertPlanList", array(page(schemeItems(schemes(Api::homeRow), r), 0, HOME_PAGE)));
            o.add("hotMatchList", appMatches(st.matchesOf(0, null, m -> m.has("hot")), r));
            o.add("advertising", docElement("advertising"));
            return o;
        });
        get("front/index/v3/selection/thread/{offset}/{limit}",
                r -> array(page(schemeItems(schemes(Api::homeRow), r), r.offset(), r.limit())));
        get("front/index/v2/selection/filter/league/list", r -> {
            JsonObject o = new JsonObject();
            o.add("soccerLeagueList", filterLeagues(1));
            o.add("basketballLeagueList", filterLeagues(2));
            return o;
        });
        post("front/index/v2/selection/league/filter/thread", r -> {
            // 0 or a negative value for either parameter drops that filter, so with neither given
            // every home row is listed.
            long cat = r.num("lotteryCategoryId", 0), league = r.num("leagueMatchId", 0);
            return array(page(schemeItems(schemes(s -> homeRow(s) && (cat <= 0 || id(s, "lotteryCategoryId") == cat)
                    && (league <= 0 || inLeague(s, league))), r), r.offset(), r.limit()));
        });
        get("front/news/getlist/{categoryId}/{offset}/{size}", r -> {
            // Same rule: categoryId or matchInfoId of 0 or less filters nothing.
            long cat = r.num("categoryId", 0), match = r.num("matchInfoId", 0);
            return array(page(withUrls(filter(st.news, n -> (cat <= 0 || id(n, "categoryId") == cat)
                    && (match <= 0 || id(n, "matchInfoId") == match))), r.offset(), r.limit()));
        });
        get("front/free/getFreeArea", r -> {
            // The free zone's head: every free scheme in sale, unpaged.
            JsonObject o = new JsonObject();
            // Free means price 0. Settled free schemes are left out here, unlike in freeThreads
            // and freeData.
            List<JsonObject> free = schemes(s -> id(s, "price") == 0 && inSale(s));
            o.add("freeThreads", array(schemeItems(free, r)));
            // The size of the whole unpaged list, which equals the number of rows in freeThreads.
            o.addProperty("freeThreadsCount", free.size());
            return o;
        });
        get("front/free/getFreeNewsList/{offset}/{limit}", r -> {   // typeId: the free zone's news (1) or its 赛事情报 tab (2), news.json freeTypeId
            // Only news whose freeTypeId equals typeId is kept. withUrls runs after the filter
            // because it removes that key.
            long type = r.num("typeId", 0);
            JsonObject o = new JsonObject();
            // The page is wrapped in an object under news, unlike the news list route, which
            // answers a bare array.
            o.add("news", array(page(withUrls(filter(st.news, n -> id(n, "freeTypeId") == type)), r.offset(), r.limit())));
            return o;
        });
        get("front/expert/informal/freeData", r -> {   // the free schemes, the experts by hit rate and by popularity
            // Includes settled free schemes; notEndThreads and informalFree below narrow this to
            // the unsettled ones.
            List<JsonObject> free = schemes(x -> id(x, "price") == 0);
            JsonObject o = new JsonObject();
            o.add("tips", doc("freeData").get("tips"));
            // Counts the unsettled free schemes, the same rows as informalFree.
            o.addProperty("notEndThreads", filter(free, Api::inSale).size());
            o.add("informalFree", array(schemeItems(filter(free, Api::inSale), r)));
            JsonArray hit = new JsonArray(), support = new JsonArray();
            // Two copies, so sorting them leaves st.experts in its loaded order for the other
            // routes.
            List<JsonObject> byHit = new ArrayList<>(st.experts), byPopularity = new ArrayList<>(st.experts);
            // hitRate as a fraction, highest first.
            byHit.sort((a, b) -> Double.compare(b.get("hitRate").getAsDouble(), a.get("hitRate").getAsDouble()));
            byPopularity.sort((a, b) -> Long.compare(id(b, "popularity"), id(a, "popularity")));
            for (int i = 0; i < byHit.size(); i++) {
                JsonObject e = byHit.get(i), h = new JsonObject();
                for (String k : new String[]{"userId", "nickname", "avatar"}) h.add(k, e.get(k));
                // Converted to a whole per cent: 0.756 gives 76.
                h.addProperty("hitRate", Math.round(e.get("hitRate").getAsDouble() * 100));
                h.addProperty("hitRateStr", str(e, "bAllRate"));
                // Counts all the expert's schemes in st.schemes, settled and onOrder ones
                // included, not only those the lists show.
                h.addProperty("totalNumber", filter(st.schemes, x -> id(x, "expertId") == id(e, "userId")).size());
                // Ranks start at 1. Both lists are as long as the expert list, so each index i
                // gives one row to each ranking.
                h.addProperty("rank", i + 1);
                hit.add(h);
                // The i-th expert by popularity, which is usually a different expert from byHit's
                // i-th.
                JsonObject p = byPopularity.get(i), q = new JsonObject();
                for (String k : new String[]{"userId", "nickname", "avatar", "popularity"}) q.add(k, p.get(k));
                q.addProperty("rank", i + 1);
                support.add(q);
            }
            o.add("hitTop", hit);
            o.add("supportTop", support);
            return o;
        });
        get("front/expert/informal/freeThreads/{offset}/{limit}",
                r -> array(page(schemeItems(schemes(s -> id(s, "price") == 0), r), r.offset(), r.limit())));

        // ---- experts
        get("front/expert/all/list/{lotteryCategoryId}/{offset}/{limit}", r -> {
            // Category 0 is passed to st.expertIn as it stands; the shown code does not decide
            // what it matches.
            long cat = r.num("lotteryCategoryId", 0);
            return expertItems(page(filter(st.experts, e -> st.expertIn(e, cat)), r.offset(), r.limit()), r);
        });
        get("front/expert/earningRate/list", r -> expertsSorted(r, "earningRate"));
        get("front/expert/popularity/list/{lotteryCategoryId}", r -> expertsSorted(r, "popularity"));
        get("front/expert/follow/list/{lotteryCategoryId}/{offset}/{limit}", r -> {
            // Only signed-in users have follows, so login is required.
            JsonObject u = login(r);
            long cat = r.num("lotteryCategoryId", 0);
            return expertItems(page(filter(st.experts, e -> st.expertIn(e, cat)
                    && st.follows(u, "expert", id(e, "userId"))), r.offset(), r.limit()), r);
        });
        get("front/expert/follow/list/count", r -> {
            JsonArray a = new JsonArray();
            // Counts for football (1) and basketball (2) only.
            for (long cat = 1; cat <= 2; cat++) {
                long c = cat;
                JsonObject o = new JsonObject();
                o.addProperty("lotteryCategoryId", cat);
                o.addProperty("expertNum", filter(st.experts, e -> st.expertIn(e, c)
                        && st.follows(r.user, "expert", id(e, "userId"))).size());
                // No red point is ever raised, so the matching "read" route below only answers OK.
                o.addProperty("expertRedPoint", false);
                a.add(o);
            }
            return a;
        });
        get("front/expert/follow/list/count/redPoint/read/{lotteryCategoryId}", r -> OK);
        get("front/expert/follow/plan/list/{offset}/{limit}", r -> {   // ApiAttachProjectList: followed experts, each with their newest scheme
            // Paged over the followed experts, one row each, not over schemes.
            JsonObject u = login(r);
            List<JsonObject> followed = filter(st.experts, e -> st.follows(u, "expert", id(e, "userId")));
            JsonArray plans = new JsonArray();
            // offset and limit count experts: offset 10, limit 10 gives the 11th to 20th followed
            // expert.
            for (JsonObject e : page(followed, r.offset(), r.limit())) {
                long eid = id(e, "userId");
                // schemes() sorts newest first, so own.get(0) is the expert's latest scheme in
                // sale or settled, never an onOrder plan.
                List<JsonObject> own = schemes(s -> id(s, "expertId") == eid);
                // An expert with no scheme gets an empty row with hasThread false and no scheme
                // fields.
                JsonObject o = own.isEmpty() ? new JsonObject() : st.schemeItem(own.get(0), u);
                o.addProperty("hasThread", !own.isEmpty());
                if (!own.isEmpty()) {
                    o.addProperty("threadTitle", str(own.get(0), "title"));
                    // Free scheme 2, scheme this user bought 1, otherwise 3.
                    o.addProperty("showType", id(own.get(0), "price") == 0 ? 2 : st.bought(own.get(0), u) ? 1 : 3);
                }
                o.add("expert", st.expertItem(e, u));
                plans.add(o);
            }
            JsonObject d = new JsonObject();
            // The count of all followed experts, not of this page.
            d.addProperty("followExpertCount", followed.size());
            d.add("expertPlan", plans);
            return d;
        });
        // follow and unfollow share one handler; see follow for the checks.
        post("front/follow/{followUserId}/type/{followType}/action/follow", r -> follow(r, true));
        post("front/follow/{followUserId}/type/{followType}/action/unfollow", r -> follow(r, false));
        get("front/predict/v2/expertPage/{expertId}/{threadType}/{offset}/{limit}", this::expertPage);
        get("front/league/v1/page/{expertId}/{orderType}/{offset}/{limit}", r -> {
            // The expert's leagues, in the order its newest schemes first name them.
            long expertId = r.num("expertId", 0);
            Map<Long, JsonObject> byLeague = new LinkedHashMap<>();
            // Each league is kept once; a match id with no loaded match is skipped.
            for (JsonObject s : schemes(s -> id(s, "expertId") == expertId)) {
                for (JsonElement mid : s.getAsJsonArray("matchInfoIds")) {
                    JsonObject m = st.match(mid.getAsLong());
                    // A later scheme in a league already listed adds nothing.
                    if (m == null || byLeague.containsKey(id(m, "leagueId"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("leagueMatchId", id(m, "leagueId"));
                    o.addProperty("leagueMatchName", st.leagueName(m));
                    byLeague.put(id(m, "leagueId"), o);
                }
            }
            // Paged after dedup, so offset and limit count leagues.
            return array(page(new ArrayList<>(byLeague.values()), r.offset(), r.limit()));
        });
        get("front/league/v1/thread/page/{expertId}/{leagueMatchId}/{offset}/{limit}", r -> {
            // The expert's schemes with at least one match in the given league (inLeague).
            long expertId = r.num("expertId", 0), league = r.num("leagueMatchId", 0);
            JsonObject o = new JsonObject();
            JsonObject l = st.league(league);
            // An unknown league gives JSON null for the top info, while the thread list is still
            // answered.
            o.add("leagueMatchTopInfo", l == null ? JsonNull.INSTANCE : l.deepCopy());
            o.add("threadList", array(page(schemeItems(schemes(s -> id(s, "expertId") == expertId
                    && inLeague(s, league)), r), r.offset(), r.limit())));
            return o;
        });
        get("front/expert/accuracy/list/{userId}/{offset}/{limit}", r -> {   // the expert's settled SFC schemes
            // An unknown expert id fails with notFound before any list is built.
            JsonObject e = st.expert(r.num("userId", 0));
            if (e == null) throw st.fail("notFound");
            JsonArray a = new JsonArray();
            // Settled SFC schemes (categories 3 and 4) only, newest first, paged.
            for (JsonObject s : page(schemes(s -> id(s, "expertId") == id(e, "userId") && sfc(s) && !inSale(s)), r.offset(), r.limit())) {
                JsonObject o = new JsonObject();
                o.addProperty("threadId", id(s, "threadId"));
                o.addProperty("title", str(s, "title"));
                o.addProperty("lotteryCategoryId", id(s, "lotteryCategoryId"));
                o.addProperty("lotteryCategoryName", str(s, "lotteryCategoryName"));
                o.addProperty("bAllRate", str(e, "bAllRate"));
                o.addProperty("returnMoney", s.has("returnMoney") ? s.get("returnMoney").getAsDouble() : 0);   // as the data says
                o.addProperty("returnMultiply", s.has("returnMultiply") ? s.get("returnMultiply").getAsDouble() : 0);
                a.add(o);
            }
            return a;
        });
        // expert lists by id (lottery category): hit rate (detail), streak (recent), earning (history); all, paged
        get("front/expert/rank/detail/{id}", r -> expertsSorted(r, "id", "hitRate"));
        get("front/expert/rank/recent/{id}", r -> expertsSorted(r, "id", "trend"));
        get("front/expert/rank/history/{id}", r -> expertsSorted(r, "id", "earningRate"));
        get("front/expert/rank/page/{type}/{page}/{size}", r -> {
            // Here the path gives a page number, not an offset: page 2 with size 20 starts at row
            // 40. A missing size means 20.
            long cat = r.num("type", 0), size = r.num("size", 20);
            return expertItems(page(filter(st.experts, e -> st.expertIn(e, cat)),
                    (int) (r.num("page", 0) * size), (int) size), r);
        });
        // Ids that are not followed are skipped silently, and the call always answers OK.
        post("front/user/batchUnfollow", r -> {   // expertIds: csv; each followed one is unfollowed
            JsonObject u = login(r);
            for (String id : String.valueOf(r.str("expertIds")).split(",")) {
                // The push switch is cleared only when the follow really existed. A non-numeric id
                // throws NumberFormatException at parseLong.
                if (!id.isBlank() && st.state(u).follows.remove("expert:" + id.trim())) st.state(u).pushOff.remove(Long.parseLong(id.trim()));
            }
            return OK;
        });
        get("front/ask/expert/list", r -> {   // the followed experts, with the ask cards the user holds
            // Only the followed experts, in the loaded expert order.
            JsonObject u = login(r);
            JsonArray a = new JsonArray();
            for (JsonObject e : filter(st.experts, e -> st.follows(u, "expert", id(e, "userId")))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"userId", "avatar", "nickname", "slogan"}) o.add(k, e.get(k));
                // An expert without accountType is given 1.
                o.addProperty("accountType", e.has("accountType") ? id(e, "accountType") : 1);
                // The user's own card count, so every row carries the same number.
                o.addProperty("cardNum", u.has("askCardNum") ? id(u, "askCardNum") : 0);
                o.addProperty("packServiceStatus", false);
                a.add(o);
            }
            return a;
        });
        // AI experts: their schemes in sale and settled; the leagues and matches a plan can be ordered for; ordering one
        get("front/ai/scheme/list/{expId}/{schemeType}", r -> {
            // Reads st.schemes directly because schemes() leaves out the onOrder plans this route
            // must list.
            long expertId = r.num("expId", 0);   // schemeType 2: the custom plans the user ordered; 1: the expert's others
            // schemeType 2 asks for the ordered custom plans; any other value, or none, lists the
            // expert's others.
            boolean ordered = r.num("schemeType", 1) == 2;
            // With schemeType 2 only plans the user bought show; a signed-out caller gets two
            // empty lists. Rows keep the loaded order, unsorted.
            List<JsonObject> mine = filter(st.schemes, s -> id(s, "expertId") == expertId && s.has("onOrder") == ordered
                    && (!ordered || r.user != null && st.state(r.user).bought.contains(id(s, "threadId"))));
            JsonObject o = new JsonObject();
            o.add("inSaleList", array(schemeItems(filter(mine, Api::inSale), r)));
            o.add("outSaleList", array(schemeItems(filter(mine, s -> !inSale(s)), r)));
            return o;
        });
        get("front/ai/personal/leagueMatch/{matchId}", r -> {
            JsonObject o = new JsonObject();
            // Leagues of categories 1 and 2, each with its not-started matches (matchStatus 0).
            for (long cat = 1; cat <= 2; cat++) {
                Map<Long, JsonObject> byLeague = new LinkedHashMap<>();
                // The matches come in st.matchesOf's order, so leagues appear in the order their
                // first match does.
                for (JsonObject m : st.matchesOf(cat, null, m -> id(m, "matchStatus") == 0)) {
                    // The league row is made on the league's first match, and its name and
                    // category come from that match.
                    JsonObject l = byLeague.computeIfAbsent(id(m, "leagueId"), k -> {
                        JsonObject n = new JsonObject();
                        n.addProperty("leagueMatchId", k);
                        n.addProperty("leagueMatchName", st.leagueName(m));
                        n.addProperty("lotteryCategoryId", id(m, "lotteryCategoryId"));
                        n.add("matchVoList", new JsonArray());
                        return n;
                    });
                    JsonObject mv = new JsonObject();
                    mv.addProperty("matchInfoId", id(m, "matchInfoId"));
                    mv.addProperty("lotteryCategoryId", id(m, "lotteryCategoryId"));
                    mv.add("matchTime", st.schemeMatch(m, null, false).get("matchTime"));
                    mv.add("homeMatchTeam", m.get("homeTeam").deepCopy());
                    mv.add("guestMatchTeam", m.get("guestTeam").deepCopy());
                    l.getAsJsonArray("matchVoList").add(mv);
                    // Rewritten on each add, so it ends equal to the final number of matches in
                    // the league.
                    l.addProperty("matchNum", l.getAsJsonArray("matchVoList").size());
                }
                // False when the category has no not-started match, so the app can hide that
                // sport.
                o.addProperty(cat == 1 ? "soccerShow" : "basketballShow", !byLeague.isEmpty());
                o.add(cat == 1 ? "soccerLeagueList" : "basketballLeagueList", array(new ArrayList<>(byLeague.values())));
            }
            return o;
        });
        post("front/ai/scheme/create", r -> {   // data: the id of the AI expert's custom plan (onOrder) on that match, now the user's
            // Missing ids are read as 0, and a 0 match matches no plan.
            long expertId = r.num("expId", 0), match = r.num("matchInfoId", 0);
            JsonObject u = login(r);
            // Refused with notSubscribed when st.aiPlansLeft reports no plans left for this user
            // and expert.
            if (st.aiPlansLeft(expertId, u) <= 0) throw st.fail("notSubscribed");
            // The expert's onOrder plans in st.schemes order; the first one naming the match is
            // the one given.
            for (JsonObject s : filter(st.schemes, s -> id(s, "expertId") == expertId && s.has("onOrder"))) {
                for (JsonElement mid : s.getAsJsonArray("matchInfoIds")) if (mid.getAsLong() == match) {
                    // Giving the plan means adding it to the user's bought ids, which is what
                    // schemeType 2 of front/ai/scheme/list reads.
                    st.state(u).bought.add(id(s, "threadId"));
                    return new JsonPrimitive(id(s, "threadId"));
                }
            }
            throw st.fail("notFound");
        });
        get("front/expert/trend/meta", r -> docElement("trendMeta"));
        get("front/predict/selectionSfcThreads/{offset}/{limit}", r -> {
            // SFC schemes, current and settled, in two lists.
            JsonObject o = new JsonObject();
            o.add("inSaleThreadList", array(page(schemeItems(schemes(s -> sfc(s) && inSale(s)), r), r.offset(), r.limit())));
            // Both lists are paged with the same offset and limit.
            o.add("historyThreadList", array(page(schemeItems(schemes(s -> sfc(s) && !inSale(s)), r), r.offset(), r.limit())));
            return o;
        });
        get("front/thread/expertOtherInSale/{threadId}", r -> {
            // An unknown threadId fails with notFound through scheme(r).
            JsonObject s = scheme(r);
            // The same expert's other schemes in sale; the one asked for is left out, so a lone
            // scheme gives a count of 0.
            List<JsonObject> others = schemes(o -> inSale(o) && id(o, "expertId") == id(s, "expertId")
                    && id(o, "threadId") != id(s, "threadId"));
            JsonObject o = new JsonObject();
            o.add("otherInsales", array(schemeItems(others, r)));
            o.addProperty("otherInsaleCount", others.size());
            return o;
        });

        // ---- schemes, favourites, purchase
        get("front/thread/v3/query/{threadId}/{userId}", r -> st.schemeDetail(scheme(r), r.user));
        get("front/thread/getGrouponFloating/{threadId}", r -> {   // GrouponInfoModel: the members' avatars, the users' who joined too
            // A scheme without a group buy answers JSON null rather than an error.
            JsonObject s = scheme(r);
            // Checked before the copy, since every later line needs the groupon object.
            if (!s.has("groupon")) return OK;
            JsonObject g = s.getAsJsonObject("groupon").deepCopy();
            // tips is dropped from the copy only; the scheme keeps it.
            g.remove("tips");
            boolean joined = st.joinedGroupon(s, r.user);
            g.add("avatar", st.grouponMembers(s));
            g.addProperty("price", id(s, "price"));
            // The member count is the length of st.grouponMembers(s).
            g.addProperty("totalGroupon", g.getAsJsonArray("avatar").size());
            // 1 once the viewer joined (st.joinedGroupon), else 0.
            g.addProperty("share", joined ? 1 : 0);
            // Only after this user shared the group buy to a chat room, which the share route
            // records.
            if (r.user != null && st.state(r.user).grouponShares.contains(id(s, "threadId"))) g.addProperty("chatShare", 0);   // the share sheet: 已分享到聊天室
            return g;
        });
        post("front/thread/shareGrouponChatRoom/{threadId}", r -> {   // the group-buy card (liveChat 15) to the rooms of its matches
            // Sharing needs a signed-in user; a scheme without a group buy fails with notFound.
            JsonObject u = login(r);
            JsonObject s = scheme(r);
            if (!s.has("groupon")) throw st.fail("notFound");
            // Recorded first, so getGrouponFloating sets chatShare 0 from now on even for schemes
            // over several rooms.
            st.state(u).grouponShares.add(id(s, "threadId"));
            JsonObject card = new JsonObject();   // ChatGroupBuyShareModel: the sharer's words, then the link to the scheme
            card.addProperty("threadId", id(s, "threadId"));
            // For title T and group price 20 the card reads " 分享了拼团：T，拼团价20金币 ".
            card.addProperty("info", " 分享了拼团：" + str(s, "title") + "，拼团价" + id(s.getAsJsonObject("groupon"), "grouponPrice") + "金币 ");
            card.addProperty("guide", "去参团");
            JsonObject data = new JsonObject();
            data.addProperty("dateTime", System.currentTimeMillis());
            // One message id for every room: the same data object goes to each of the scheme's
            // matches.
            data.addProperty("msgId", st.newId());
            data.add("userInfo", chatUser(u));
            data.add("content", card);
            // One room per match of the scheme, keyed by the match id as text.
            for (JsonElement m : s.getAsJsonArray("matchInfoIds")) {
                JsonObject body = new JsonObject();
                body.addProperty("typeId", 15);
                body.add("data", data);
                chat(m.getAsString()).add(body);
                // Published with no session id, after the message is stored in the room's history.
                server.live.publish(null, "liveChat", m.getAsString(), 15, data);
            }
            return data;
        });
        post("front/thread/vote/{threadId}", r -> {
            // Voting needs a signed-in user, and the scheme must carry threadVoteInfoVo.
            JsonObject u = login(r);
            JsonObject s = scheme(r);
            if (!s.has("threadVoteInfoVo")) throw st.fail("notFound");
            // voteItemId is compared as text against each item's itemId.
            JsonObject item = Store.byKey(list(s.getAsJsonObject("threadVoteInfoVo").getAsJsonArray("voteItemList")), "itemId", r.str("voteItemId"));
            if (item == null) throw st.fail("notFound");
            // The user's first vote on this scheme adds one to the chosen item's person count,
            // kept as text ("12" becomes "13"). A second vote changes nothing and still answers
            // the current results.
            if (st.state(u).votes.putIfAbsent(id(s, "threadId"), str(item, "itemId")) == null) {   // one vote per user and scheme
                item.addProperty("person", String.valueOf(id(item, "person") + 1));
            }
            return st.voteInfo(s, u);
        });
        get("front/thread/v2/beAboutTo/list/{offset}/{limit}", r -> {
            JsonObject o = new JsonObject();
            // Unsettled schemes with a listed match kicking off before now plus 24 hours, by
            // kickoffWithinHours.
            List<JsonObject> soon = schemes(s -> inSale(s) && kickoffWithinHours(s, 24));
            o.add("newBeAboutTo", array(page(schemeItems(soon, r), r.offset(), r.limit())));
            // All settled schemes, not only those that were once "about to" start.
            o.add("historyBeAboutTo", array(page(schemeItems(schemes(s -> !inSale(s)), r), r.offset(), r.limit())));   // settled
            o.addProperty("newCount", soon.size());
            o.add("tips", doc("beAboutTo").get("tips"));   // the page's 专区说明
            return o;
        });
        get("front/thread/numGamePage/list/{offset}/{limit}", r -> {   // listTypeId: a game's gameType (its schemes name it), 0 all
            // listTypeId 0, or none, keeps every game's schemes.
            long type = r.num("listTypeId", 0);
            JsonArray filters = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("listTypeId", 0);
            all.addProperty("typeName", "全部");
            filters.add(all);
            List<String> names = new ArrayList<>();
            for (JsonElement e : doc("numLottery").getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject(), f = new JsonObject();
                f.add("listTypeId", g.get("gameType"));
                f.add("typeName", g.get("gameName"));
                filters.add(f);
                // Games are matched by gameType, but schemes are matched to them by game name
                // below, so a scheme whose numLotteryName equals no listed gameName never shows.
                if (type == 0 || id(g, "gameType") == type) names.add(str(g, "gameName"));
            }
            JsonObject o = new JsonObject();
            o.add("filterParam", filters);
            // Category 5 or more with a numLottery object. An unknown listTypeId leaves names
            // empty, so the filters are answered with no threads.
            o.add("threadList", array(page(schemeItems(schemes(s -> id(s, "lotteryCategoryId") >= 5 && s.has("numLottery")
                    && names.contains(str(s.getAsJsonObject("numLottery"), "numLotteryName"))), r), r.offset(), r.limit())));
            return o;
        });
        // scheme(r) both checks that threadId names a scheme and gives the id to store.
        post("front/fav/addFavorite/{threadId}", r -> {
            Store.UserState s = st.state(login(r));
            long id = id(scheme(r), "threadId");
            // Adding a favourite twice fails with favoriteExists, not silently.
            if (s.favourites.containsKey(id)) throw st.fail("favoriteExists");
            s.favourites.put(id, System.currentTimeMillis());
            return OK;
        });
        post("front/fav/cancelFavorite/{threadId}", r -> {
            Store.UserState s = st.state(login(r));
            // Removing needs no existing scheme, only a stored favourite under that id.
            if (s.favourites.remove(r.num("threadId", 0)) == null) throw st.fail("favoriteMissing");
            return OK;
        });
        // Succeeds if at least one id was a favourite; only when none was does it fail.
        post("front/fav/batchCancelFavorite", r -> {
            Store.UserState s = st.state(login(r));
            boolean any = false;
            // A missing threadIds becomes the text "null", which is not blank and fails to parse
            // as a number.
            for (String id : String.valueOf(r.str("threadIds")).split(",")) {
                if (!id.isBlank() && s.favourites.remove(Long.parseLong(id.trim())) != null) any = true;
            }
            // The removals already made stay even when this fails.
            if (!any) throw st.fail("favoriteMissing");
            return OK;
        });
        get("front/fav/v3/myFavorite/{offset}/{limit}", r -> {
            List<JsonObject> list = new ArrayList<>();
            // The ids in the favourites map's key order, turned around below.
            List<Long> ids = new ArrayList<>(st.state(login(r)).favourites.keySet());
            // With keys kept in insertion order this puts the latest addition first.
            java.util.Collections.reverse(ids);
            for (long id : ids) list.add(st.scheme(id));
            return array(page(schemeItems(list, r), r.offset(), r.limit()));
        });
        post("front/buy/thread", this::buyThread);
        get("front/user/order/{offset}/{limit}", r -> {
            // Orders are appended by buyThread, so reversing gives the latest order first.
            List<JsonObject> list = new ArrayList<>(st.state(login(r)).orders);
            java.util.Collections.reverse(list);
            return array(page(list, r.offset(), r.limit()));
        });
        server.route("DELETE", "/api/front/user/order/delete", r -> {
            // orderId is compared as text; no match fails with notFound.
            if (!st.state(login(r)).orders.removeIf(o -> String.valueOf(r.str("orderId")).equals(str(o, "orderId")))) {
                throw st.fail("notFound");
            }
            return OK;
        });
        get("front/user/consumer/list/{offset}/{limit}", r -> {
            JsonObject u = login(r);
            // pay appends every balance spend to consumes, so reversing shows the latest first.
            List<JsonObject> list = new ArrayList<>(st.state(u).consumes);
            java.util.Collections.reverse(list);
            JsonObject o = new JsonObject();
            o.add("redCurrency", u.get("redCurrency"));
            o.add("detailList", array(page(list, r.offset(), r.limit())));
            return o;
        });
        get("front/goods/list", r -> doc("goods"));
        post("front/pay/", this::payOrder);
        get("front/pay/page", r -> LotteryServer.page("pay: unpaid"));   // the H5 cashier the pay call names: never pays
        // Always fails: no payment ever completes, so the balance is never credited.
        post("front/pay/status/check", r -> {
            throw st.fail("unpaid");
        });

        // ---- coupons and cards
        get("front/coupon/getUserCouponList/{type}/{offset}/{limit}", r -> {
            JsonObject u = login(r);
            // type defaults to 1.
            long type = r.num("type", 1);   // the page's tabs: 1 unused (end day not past), 2 used, 3 expired unused
            List<JsonObject> list = filter(st.coupons(u), c -> {
                boolean used = st.state(u).usedCoupons.contains(id(c, "userCouponId"));
                // Type 2 lists used coupons. Type 3 lists unused expired ones, and 1 unused ones
                // not yet expired. Any other type, for example 4, is handled like 1, since type ==
                // 3 is false.
                return type == 2 ? used : !used && Store.expired(c) == (type == 3);
            });
            JsonObject o = new JsonObject();
            o.add("couponList", array(page(list, r.offset(), r.limit())));
            return o;
        });
        // A missing couponWrapCode becomes the key "null", which names no wrap unless the document
        // has one under that name.
        post("front/coupon/getCoupon", r -> {   // a new user's gift pack (docs.json couponWraps[couponWrapCode]), once
            JsonObject u = login(r);
            // The wrap comes from a fresh copy of couponWraps, so each coupon added is the user's
            // own object.
            JsonElement wrap = doc("couponWraps").get(String.valueOf(r.str("couponWrapCode")));
            // An unknown wrap, or a user no longer new, fails with noCoupon.
            if (wrap == null || !u.has("isNewUser") || !u.get("isNewUser").getAsBoolean()) throw st.fail("noCoupon");
            if (!u.has("coupons")) u.add("coupons", new JsonArray());
            for (JsonElement c : wrap.getAsJsonArray()) {
                JsonObject coupon = c.getAsJsonObject().deepCopy();
                // Each coupon gets a new userCouponId, so two coupons from one wrap stay apart.
                coupon.addProperty("userCouponId", st.newId());
                u.getAsJsonArray("coupons").add(coupon);
            }
            // Cleared after the gift, so a second call fails and the new-user dialogs stop showing
            // to this user.
            u.addProperty("isNewUser", false);
            return OK;
        });
        // Always refused after sign-in: this gift is never given.
        post("front/coupon/getOneRMBExperience/couponWrap", r -> {
            login(r);
            throw st.fail("noCoupon");
        });
        get("front/cardCouponCenter/info", r -> {
            JsonObject u = login(r);
            JsonObject o = doc("cardCouponCenter");
            // The unused-coupon count as the user model reports it under unUserCount.
            o.addProperty("couponNumStr", st.userModel(u).get("unUserCount").getAsString());
            // the point-card block: the card in use (else the first one), and the way to all cards
            List<JsonObject> cards = pointCards(u);
            // With no cards nothing is shown; otherwise the first card, unless a card in use comes
            // later.
            JsonObject shown = cards.isEmpty() ? null : cards.get(0);
            // The first card with statusId 1 wins.
            for (JsonObject c : cards) if (id(c, "statusId") == 1) { shown = c; break; }
            JsonObject info = new JsonObject();
            if (shown != null) info.add("showPointCard", shown.deepCopy());
            info.addProperty("noPointCardText", "暂无点卡");
            // The count of all the user's cards, whatever their state.
            info.addProperty("pointCardEntranceText", "查看全部" + cards.size() + "张");
            info.addProperty("showPointCardRedDot", 0);
            o.add("pointCardInfo", info);
            return o;
        });
        get("front/card/pointCard/list/{offset}/{size}", r -> {
            JsonObject o = new JsonObject();
            o.add("pointCardList", array(page(pointCards(login(r)), r.offset(), r.limit())));
            return o;
        });
        get("front/card/pointCard/detail/{userPointCardId}", r -> {
            // pointCard answers a copy, so the detail cannot change the stored card.
            JsonObject card = pointCard(r);
            int status = (int) id(card, "statusId");
            JsonObject o = new JsonObject();
            o.add("cardInfo", card);
            o.add("privilegeIntroduction", card.get("privilegeIntroduction"));
            // 1 for a card waiting to be activated (2) or to be bought (5); these go to
            // pointCard/activate and buy/pointCard.
            o.addProperty("canBeActivated", status == 2 || status == 5 ? 1 : 0);
            // For remainingDays 30 this reads "激活后30天内有效".
            o.addProperty("estimateExpireDate", "激活后" + str(card, "remainingDays") + "天内有效");
            return o;
        });
        post("front/card/pointCard/activate/{userPointCardId}", r -> {
            // Works on the user's stored card (not a copy), so the changes below persist.
            JsonObject card = Store.byId(pointCards(login(r)), "userPointCardId", r.num("userPointCardId", 0));
            if (card == null || id(card, "statusId") != 2) throw st.fail("notFound");
            card.addProperty("statusId", 1);
            card.addProperty("status", "使用中");
            // The card ends remainingDays days after today: with 30 it ends 30 days from now. A
            // non-numeric remainingDays throws at parseLong.
            card.addProperty("expireStr", LocalDate.now().plusDays(Long.parseLong(str(card, "remainingDays"))) + "到期");
            return OK;
        });
        get("front/card/use/record/{userPointCardId}/{offset}/{limit}", r -> {   // id 0: all the user's cards
            // Card id 0 reads all the user's cards; any other id must name one of them, or
            // pointCard fails with notFound.
            long cardId = r.num("userPointCardId", 0);
            // Both branches sign in through pointCards(login(r)) or pointCard(r), so r.user is set
            // when state is read below.
            List<JsonObject> cards = cardId == 0 ? pointCards(login(r)) : List.of(pointCard(r));
            long left = 0, used = 0;
            for (JsonObject c : cards) {   // of all cards, only those in use (statusId 1) hold points to spend
                // For one card its remaining points count whatever its state; over all cards only
                // in-use cards count.
                if (cardId != 0 || id(c, "statusId") == 1) left += id(c, "remainingPoints");
                used += id(c, "usedPoints");
            }
            List<JsonObject> uses = new ArrayList<>();
            // cardUses is appended by buyThread, so inserting each at the front puts the newest
            // first.
            for (JsonObject use : st.state(r.user).cardUses) {
                if (cardId == 0 || id(use, "userPointCardId") == cardId) uses.add(0, use);   // newest first
            }
            JsonObject o = new JsonObject();
            o.add("recordList", array(page(uses, r.offset(), r.limit())));
            o.addProperty("surplusPoint", String.valueOf(left));
            o.addProperty("usePoint", String.valueOf(used));
            return o;
        });
        post("front/buy/pointCard", this::buyPointCard);
        post("front/buy/ios/pointCard", this::buyPointCard);
        get("front/redpointer/pointCard/{userId}/read", r -> OK);

        // ---- matches
        get("front/matchInfo/v3/getMatchListByDay/{lotteryCategoryId}", r -> {   // jcType 1: with jcNum, 2: with bjNum
            // day(r) is today when no day is given.
            LocalDate day = day(r);
            // jcType 1 requires jcNum, 2 requires bjNum, and 0 requires neither. Any other value,
            // say 3, also requires bjNum, since only 1 picks jcNum.
            long jc = r.num("jcType", 0);
            return appMatches(st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"),
                    m -> st.kickoff(m).toLocalDate().equals(day) && (jc == 0 || m.has(jc == 1 ? "jcNum" : "bjNum"))), r);
        });
        get("front/matchInfo/v3/getMatchInfoList/{lotteryCategoryId}", r -> {
            // Answers matches in the order their ids were given.
            List<JsonObject> list = new ArrayList<>();
            // Blank entries are skipped and unknown ids dropped; a non-numeric id throws at
            // parseLong.
            for (String id : String.valueOf(r.str("matchInfoIds")).split(",")) {
                JsonObject m = id.isBlank() ? null : st.match(Long.parseLong(id.trim()));
                if (m != null) list.add(m);
            }
            return appMatches(list, r);
        });
        get("front/matchInfo/v3/getDayLeagueMatchList/{lotteryCategoryId}", r -> {
            // The same day's matches grouped by league three times: all of them, those with jcNum,
            // those with bjNum.
            LocalDate day = day(r);
            List<JsonObject> list = st.matchesOf(r.num("lotteryCategoryId", 1), null, m -> st.kickoff(m).toLocalDate().equals(day));
            JsonObject o = new JsonObject();
            o.add("allList", leaguesOf(list, m -> true));
            // The filter only decides which leagues appear; see leaguesOf for matchCount.
            o.add("jcList", leaguesOf(list, m -> m.has("jcNum")));
            o.add("bjList", leaguesOf(list, m -> m.has("bjNum")));
            return o;
        });
        get("front/matchInfo/v3/getDayMatchNumList/{lotteryCategoryId}", r -> {
            // Seven rows: three days before today, today, three days after.
            JsonArray a = new JsonArray();
            long cat = r.num("lotteryCategoryId", 1);
            // The counts use each match's kickoff date from st.kickoff.
            for (int d = -3; d <= 3; d++) {
                LocalDate day = LocalDate.now().plusDays(d);
                JsonObject o = new JsonObject();
                // The day text ends in " 00:00:00", which day(r) trims when the app sends it back.
                o.addProperty("day", day + " 00:00:00");
                o.addProperty("num", st.matchesOf(cat, null, m -> st.kickoff(m).toLocalDate().equals(day)).size());
                a.add(o);
            }
            return a;
        });
        get("front/matchInfo/v3/getMatchSFCList", r -> appMatches(st.matchesOf(0, null, m -> m.has("sfc")), r));
        get("front/matchInfo/getMatchSFCList", r -> homeMatches(st.matchesOf(0, null, m -> m.has("sfc"))));
        get("front/matchInfo/v3/getSurpriseMatchList", r -> appMatches(st.matchesOf(0, null, m -> m.has("surprise")), r));
        get("front/matchInfo/v3/getMatchTop/startingList", r -> {
            JsonObject o = new JsonObject();
            // matchStatus 1 rows and the surprise matches, both for all categories (0).
            o.add("startingList", appMatches(st.matchesOf(0, null, m -> id(m, "matchStatus") == 1), r));
            o.add("surpriseList", appMatches(st.matchesOf(0, null, m -> m.has("surprise")), r));
            return o;
        });
        get("front/matchInfo/v3/getMatchInfo/{matchInfoId}", r -> st.competition(match(r), r.user));
        get("front/matchInfo/v3/getMatchThread/{matchInfoId}/{offset}/{limit}", r -> {
            // An unknown matchInfoId fails with notFound before any list is built.
            JsonObject m = match(r);
            JsonObject o = new JsonObject();
            // Only planList is paged; orderStat and analyzeData describe the whole match.
            o.add("planList", array(page(schemeItems(st.schemesOfMatch(id(m, "matchInfoId")), r), r.offset(), r.limit())));
            o.add("orderStat", orderStat(m, r.user));
            o.add("analyzeData", analyzeData(m, r.user));
            return o;
        });
        get("front/matchInfo/getMatchCmsThread/{matchInfoId}/{offset}/{limit}", r -> {
            // The news records of the match as loaded, without the url withUrls adds on the news
            // lists.
            long match = r.num("matchInfoId", 0);
            return array(page(filter(st.news, n -> id(n, "matchInfoId") == match), r.offset(), r.limit()));
        });
        get("front/matchInfo/getDayMatchAnalyzeList", r -> {   // today's matches with an analysis; any unlocked by the user
            // Today's matches (day 0) that carry an analysis.
            List<JsonObject> today = st.matchesOf(0, null, m -> id(m, "day") == 0 && m.has("analyzePlayData"));
            JsonObject o = new JsonObject();
            // A flag, 0 or 1, not a count; the count goes into analyzeStr.
            o.addProperty("analyzeNum", today.isEmpty() ? 0 : 1);
            o.addProperty("analyzeStr", today.isEmpty() ? "" : "今日" + today.size() + "场比赛分析");
            // True when the user unlocked the analysis of at least one of today's matches.
            o.addProperty("userAnalyze", r.user != null && today.stream()
                    .anyMatch(m -> st.state(r.user).unlockedAnalyses.contains(id(m, "matchInfoId"))));
            return o;
        });
        post("front/matchThreadAnalyze/unLock/{matchInfoId}", r -> {   // paid from the balance, once
            // Only a match with an analysis can be unlocked, and only once per user.
            JsonObject u = login(r);
            JsonObject m = match(r);
            if (!m.has("analyzePlayData")) throw st.fail("notFound");
            // A second unlock fails before any payment.
            if (st.state(u).unlockedAnalyses.contains(id(m, "matchInfoId"))) throw st.fail("alreadyBought");
            // pay throws balanceNotEnough before anything is recorded, so a failed payment leaves
            // the analysis locked.
            pay(u, doc("matchAnalyze").get("price").getAsFloat(), str(doc("matchAnalyze"), "unlockTips"));
            // Read by analyzeData, orderStat and getDayMatchAnalyzeList.
            st.state(u).unlockedAnalyses.add(id(m, "matchInfoId"));
            return OK;
        });
        get("front/matchInfo/getRealTimeMatchList/{lotteryCategoryId}",
                r -> homeMatches(st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"), m -> id(m, "day") == 0)));
        get("front/matchInfo/getMatchResultList/{lotteryCategoryId}/{offset}/{size}",
                r -> homeMatches(page(st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"),
                        m -> id(m, "matchStatus") == -1), r.offset(), r.limit())));
        get("front/matchInfo/getMatchScheduleList/{lotteryCategoryId}/{offset}/{size}",
                r -> homeMatches(page(st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"),
                        m -> id(m, "matchStatus") == 0), r.offset(), r.limit())));
        get("front/matchInfo/getUserFocusMatch/{offset}/{limit}", r -> {
            // Followed matches need a signed-in user here; the v3 route below passes r.user
            // through without that check.
            JsonObject u = login(r);
            return homeMatches(page(st.matchesOf(r.num("lotteryCategoryId", 0), null,
                    m -> st.follows(u, "match", id(m, "matchInfoId"))), r.offset(), r.limit()));
        });
        get("front/matchInfo/v3/getUserFocusMatch/{offset}/{limit}", r -> {
            // Category 0 is passed on to st.matchesOf.
            long cat = r.num("lotteryCategoryId", 0);
            JsonObject o = new JsonObject();
            o.add("followList", appMatches(page(st.matchesOf(cat, null,
                    m -> st.follows(r.user, "match", id(m, "matchInfoId"))), r.offset(), r.limit()), r));
            o.add("hotList", appMatches(st.matchesOf(cat, null, m -> m.has("hot")), r));
            return o;
        });
        get("front/matchInfo/v3/getFocusNotStartOrStartingMatch", r -> {
            JsonArray a = new JsonArray();
            // Followed matches with matchStatus 0 or 1, answered as id strings.
            for (JsonObject m : st.matchesOf(0, null, m -> id(m, "matchStatus") >= 0 && id(m, "matchStatus") <= 1
                    && st.follows(r.user, "match", id(m, "matchInfoId")))) {
                a.add(String.valueOf(id(m, "matchInfoId")));
            }
            return a;
        });
        get("front/matchInfo/getLiveScore/{lotteryCategoryId}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.matchesOf(r.num("lotteryCategoryId", 1), null, m -> id(m, "matchStatus") == 1)) {
                // Takes only the live score block of the app match row: basketball for category 2,
                // football otherwise.
                a.add(st.appMatch(m, r.user).get(id(m, "lotteryCategoryId") == 2 ? "basketballLiveScore" : "footballLiveScore"));
            }
            return a;
        });
        get("front/matchInfo/getTabMatchSize/{lotteryCategoryId}", r -> {   // tabs 1 live, 2 results, 3 schedule, 4 SFC
            JsonArray a = new JsonArray();
            long cat = r.num("lotteryCategoryId", 1);
            // Football (category 1) has four tabs, the SFC tab included; other categories have
            // three.
            for (int tab = 1; tab <= (cat == 1 ? 4 : 3); tab++) {
                JsonObject o = new JsonObject();
                o.addProperty("matchTabId", tab);
                o.addProperty("lotteryCategoryId", cat);
                o.addProperty("size", st.matchesOf(cat, null, inTab(tab)).size());
                a.add(o);
            }
            return a;
        });
        get("front/matchInfo/getTabLeagueMatchList/{matchTabId}/{lotteryCategoryId}",
                r -> leaguesOf(st.matchesOf(r.num("lotteryCategoryId", 1), null, inTab(r.num("matchTabId", 1))), m -> true));
        get("front/matchInfo/getMatchList/{lotteryCategoryId}", r -> competitionInfo(
                st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"), m -> id(m, "day") == 0), r));
        get("front/matchInfo/getPagedMatchList/{lotteryCategoryId}/{offset}/{size}", r -> competitionInfo(page(
                st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"), m -> true), r.offset(), r.limit()), r));
        get("front/matchInfo/getMoreMatchList/{lotteryCategoryId}/{offset}/{size}", r -> competitionInfo(page(
                st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"), m -> true), r.offset(), r.limit()), r));
        get("front/matchInfo/getPushMatchList/{offset}/{size}", r -> {
            // Running matches (status 1) of every category, paged.
            JsonObject o = competitionInfo(page(st.matchesOf(0, null, m -> id(m, "matchStatus") == 1), r.offset(), r.limit()), r);
            // No top block is sent: JSON null.
            o.add("topInfo", JsonNull.INSTANCE);
            return o;
        });
        get("front/matchInfo/getLiveMatchList/{lotteryCategoryId}", r -> {   // old live list: the category's running matches
            // The category's matchStatus 1 matches, unpaged, with the leagueMatchIds filter
            // applied.
            JsonObject o = competitionInfo(st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"),
                    m -> id(m, "matchStatus") == 1), r);
            o.add("topInfo", JsonNull.INSTANCE);
            return o;
        });
        get("front/matchInfo/getMatchThread/{matchInfoId}/{offset}/{limit}", r -> {   // old scheme list: one list, titled threadTitle
            // The same scheme list as the v3 route's planList, as a bare array.
            JsonArray a = new JsonArray();
            for (JsonObject s : page(schemeItems(st.schemesOfMatch(id(match(r), "matchInfoId")), r), r.offset(), r.limit())) {
                // A copy of title under the older key, added to each row after paging.
                s.addProperty("threadTitle", str(s, "title"));
                a.add(s);
            }
            return a;
        });
        // ---- league database: the leagues of one sport by area and country; search by name
        get("front/database/list/{sportType}", r -> {
            // sportType defaults to 1 (football).
            long sport = r.num("sportType", 1);
            List<JsonObject> leagues = filter(st.leagues, l -> id(l, "lotteryCategoryId") == sport);
            // Areas and countries in first-seen order; their ids below are their positions plus
            // one.
            List<String> areas = new ArrayList<>(), countries = new ArrayList<>();
            for (JsonObject l : leagues) {
                if (!areas.contains(str(l, "area"))) areas.add(str(l, "area"));
                if (!countries.contains(str(l, "country"))) countries.add(str(l, "country"));
            }
            JsonArray categories = new JsonArray();
            for (String area : areas) {
                JsonObject c = new JsonObject();
                // With areas seen in the order A then B, A gets categoryId 1 and B 2.
                c.addProperty("categoryId", areas.indexOf(area) + 1);
                c.addProperty("categoryName", area);
                c.addProperty("nameZh", area);
                JsonArray countryList = new JsonArray(), competitionList = new JsonArray();
                for (JsonObject l : filter(leagues, l -> area.equals(str(l, "area")))) {
                    JsonObject k = new JsonObject();
                    k.addProperty("countryId", countries.indexOf(str(l, "country")) + 1);
                    k.addProperty("name", str(l, "country"));
                    k.addProperty("nameZh", str(l, "country"));
                    // JsonArray.contains compares with equals, so a country already added with the
                    // same id and names is not added again.
                    if (!countryList.contains(k)) countryList.add(k);
                    // Each league of the area is listed, whatever its country.
                    competitionList.add(competition(l, countries.indexOf(str(l, "country")) + 1));
                }
                c.add("countryList", countryList);
                c.add("competitionList", competitionList);
                categories.add(c);
            }
            JsonArray today = new JsonArray();
            // The leagues with at least one match today (day 0), in loaded order.
            for (JsonObject l : leagues) {
                JsonObject c = competition(l, countries.indexOf(str(l, "country")) + 1);
                // num is the league's count of today's matches, from competition.
                if (c.get("num").getAsInt() > 0) today.add(c);
            }
            JsonObject o = new JsonObject();
            // Always 1, whatever sport is listed.
            o.addProperty("categoryId", 1);
            o.add("categoryList", categories);
            o.add("todayCompetitionList", today);
            return o;
        });
        get("front/database/search", r -> {
            // A missing keyword is empty, and an empty keyword finds nothing.
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
            JsonObject o = new JsonObject();
            for (long sport = 1; sport <= 2; sport++) {
                long s = sport;
                JsonArray list = new JsonArray();
                // A case-sensitive substring match on leagueName, per sport.
                for (JsonObject l : filter(st.leagues, l -> id(l, "lotteryCategoryId") == s
                        && !keyword.isEmpty() && str(l, "leagueName").contains(keyword))) {
                    // Country id 0: the search hit carries no country.
                    JsonObject c = competition(l, 0);
                    JsonObject hit = new JsonObject();
                    hit.add("competitionId", c.get("competitionId"));
                    hit.add("sportType", c.get("sportType"));
                    hit.add("nameZh", c.get("nameZh"));
                    hit.add("logo", c.get("logo"));
                    hit.add("matchCount", c.get("num"));
                    list.add(hit);
                }
                JsonObject item = new JsonObject();
                item.addProperty("totalHits", list.size());
                item.add("list", list);
                o.add(sport == 1 ? "footballSearch" : "basketBallSearch", item);
            }
            return o;
        });
        get("front/liveRemind/setting/info", r -> st.setting(r.user, "liveRemind").deepCopy());
        post("front/liveRemind/setting/set", r -> {
            JsonObject s = st.setting(login(r), "liveRemind");
            // Read before setFields, so the code can tell when the switch moves from off to on.
            boolean off = id(s, "surpriseMatch") != 1;
            // Only keys the setting already holds are written; see setFields.
            setFields(s, r);
            // the surprise alert turned on: the surprise frame to the session's socket, after this answer (the app drops
            // the frame until the answer has set its switch on)
            if (off && id(s, "surpriseMatch") == 1 && r.header("sid") != null) server.live.publishLater(500, r.header("sid"), "commentEvent", "1", 10, surprise(r));
            return OK;
        });

        // ---- chat and WebSocket subscriptions
        post("front/pushChat/sub", this::subscribe);
        post("front/pushChat/unSub", r -> {
            // Passes through whatever sid, queue and channel were given, and always answers OK.
            server.live.unsubscribe(r.header("sid"), r.str("mqName"), r.str("channelId"));
            return OK;
        });
        post("front/pushChat/switchUserIdentify", r -> {   // commonToVip 1: the user's own chat level, 0: an ordinary user's (9)
            // 0 makes the user appear as an ordinary user (level 9) in chat; 1, the default, shows
            // the user's own level again.
            st.state(login(r)).chatAsNormal = r.num("commonToVip", 1) == 0;
            return OK;
        });
        get("front/pushChat/initChat", r -> {
            // A fresh copy of the room document, so the per-request user and history do not stay
            // in it.
            JsonObject o = doc("chatRoom");
            if (r.user != null) o.add("user", chatUser(r.user));
            JsonObject m = st.match(r.num("channelId", 0));   // a vote pop-up while the match's game has open questions
            // True only before kickoff (matchStatus 0) and when the match's chat game has
            // questions.
            o.addProperty("hasVote", m != null && id(m, "matchStatus") == 0
                    && !chatGame(id(m, "matchInfoId")).getAsJsonArray("voteInfo").isEmpty());
            // The room's last 20 messages: with 35 stored, offset 15 takes messages 15 to 34. The
            // room is keyed by channelId here.
            o.add("historyMsg", array(page(chat(r.str("channelId")), Math.max(0, chat(r.str("channelId")).size() - 20), 20)));
            return o;
        });
        get("front/pushChat/message/history", r -> {
            // Without msgId every stored message counts as older.
            long before = r.num("msgId", Long.MAX_VALUE);
            List<JsonObject> older = filter(chat(r.str("chatId")), b -> id(b.getAsJsonObject("data"), "msgId") < before);
            // The 20 nearest before msgId, oldest first: with 50 older messages, rows 30 to 49.
            return array(page(older, Math.max(0, older.size() - 20), 20));
        });
        get("front/pushChat/message/history/increase", r -> {
            // Every message after msgId, unpaged; 0, the default, gives the whole room.
            long after = r.num("msgId", 0);
            return array(filter(chat(r.str("chatId")), b -> id(b.getAsJsonObject("data"), "msgId") > after));
        });
        post("front/pushChat/message/send", this::sendChat);
        get("front/chat/gift/list", r -> {
            JsonObject o = doc("chatGifts");
            // A signed-out viewer sees a balance of 0.
            o.addProperty("redCurrency", r.user == null ? 0f : r.user.get("redCurrency").getAsFloat());
            o.addProperty("chatPoint", r.user == null ? 0 : id(r.user, "chatPoint"));   // users.json chatPoint, if any
            JsonArray tasks = giftTasks(r.user);
            int done = 0;
            // Counts the tasks giftTasks marks as done (taskStatus 1).
            for (JsonElement t : tasks) if (id(t.getAsJsonObject(), "taskStatus") == 1) done++;
            JsonObject task = new JsonObject();   // the task icon, with a dot while a task is done
            task.addProperty("showTask", tasks.isEmpty() ? 0 : 1);
            task.addProperty("num", done);
            o.add("taskInfo", task);
            return o;
        });
        post("front/chat/gift/send", r -> {
            JsonObject u = login(r);
            // Gifts go only to a known match's room.
            if (st.match(r.num("matchId", 0)) == null) throw st.fail("notFound");
            JsonObject gift = Store.byId(list(doc("chatGifts").getAsJsonArray("gifts")), "giftId", r.num("giftId", 0));
            if (gift == null) throw st.fail("notFound");
            // payType defaults to 2.
            long payType = r.num("payType", 2);   // 1 chat points, 2 coins (the balance), 3 the pack: none in the data
            // Points pay only when the gift allows them; a gift that allows only coins, asked with
            // payType 1, falls to the last branch and fails with notFound.
            if (payType == 1 && gift.get("canPointPay").getAsBoolean()) {
                long points = id(u, "chatPoint"), cost = id(gift, "point");
                if (points < cost) throw st.fail("balanceNotEnough");
                // The cost comes off chatPoint, which the chat game view shows as point.
                u.addProperty("chatPoint", points - cost);
            } else if (payType == 2 && gift.get("canRedCurrencyPay").getAsBoolean()) {
                // The balance pays, recorded under the gift's name.
                pay(u, gift.get("redCurrency").getAsFloat(), str(gift, "name"));
            } else {
                // Any other pay type, or one the gift does not allow, fails with notFound.
                throw st.fail("notFound");
            }
            // The gift counter giftTasks reads for tasks whose countOf is "gift".
            st.state(u).done.merge("gift", 1, Integer::sum);
            return OK;
        });
        post("front/chat/redPacket/send", r -> {   // paid from the balance; kept for its detail page
            JsonObject u = login(r);
            // Both default to 0, which the next line refuses.
            long coins = r.num("coins", 0), count = r.num("count", 0);
            // Each share must be worth at least one coin: 10 coins for 3 shares passes, 10 coins
            // for 11 fails.
            if (coins <= 0 || count <= 0 || count > coins) throw st.fail("notFound");
            // The whole packet is paid up front, before it is stored.
            pay(u, coins, "红包");
            JsonObject p = new JsonObject();
            p.addProperty("redBizId", String.valueOf(st.newId()));
            p.addProperty("chatId", r.str("chatId"));
            p.addProperty("userId", id(u, "userId"));
            p.addProperty("coins", coins);
            p.addProperty("count", count);
            p.addProperty("blessing", "恭喜发财");
            // Starts empty: nothing in this class adds grabs, so only packets loaded from
            // docs.json carry any.
            p.add("grabs", new JsonArray());   // no one grabs in the stand-in: there is no grab call
            // redPackets() loads the document's packets the first time, so sent packets sit after
            // them.
            redPackets().add(p);
            // Answers only the new id.
            return p.get("redBizId");
        });
        get("front/chat/redPacket/detail/{redBizId}", r -> {   // the packet's grabs; userReward = the viewer's own
            // Looks in the document's packets and in those sent this run.
            JsonObject p = Store.byKey(redPackets(), "redBizId", r.str("redBizId"));
            if (p == null) throw st.fail("notFound");
            JsonArray grabs = new JsonArray();
            long taken = 0, mine = 0;
            for (JsonObject g : Store.list(p, "grabs")) {
                // The grabber's name and avatar come from chatUserRecord; an unknown id yields
                // nulls.
                JsonObject who = chatUser(id(g, "userId"));
                JsonObject o = new JsonObject();
                o.add("userId", g.get("userId"));
                o.add("name", who.get("nickname"));
                o.add("avatar", who.get("avatar"));
                o.add("red", g.get("red"));
                // A signed-out viewer never counts as self, so userReward stays 0.
                boolean self = r.user != null && id(r.user, "userId") == id(g, "userId");
                o.addProperty("isSelf", self);
                if (self) mine = id(g, "red");
                // Sums every grab. With grabs of 10 and 20 on a packet of 5 shares and 100 coins,
                // grabInfo reads "已领取2/5个，共30/100" followed by the currency unit.
                taken += id(g, "red");
                grabs.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("userId", p.get("userId"));
            o.add("nickname", chatUser(id(p, "userId")).get("nickname"));
            o.add("desc", p.get("blessing"));
            // The unit text comes from the codes document's currencyUnit.
            o.addProperty("grabInfo", "已领取" + grabs.size() + "/" + id(p, "count") + "个，共" + taken + "/" + id(p, "coins")
                    + str(st.codes, "currencyUnit"));
            o.addProperty("tip", "");
            o.add("grabList", grabs);
            o.addProperty("userReward", mine);
            return o;
        });
        get("front/pushChat/game/{gameId}", r -> chatGame(chatGame(r.num("gameId", 0)), r.user));
        // gameId is the match id, so this also answers an empty game for a known match with none.
        post("front/pushChat/game/vote", r -> {   // one answer per user and question, while the match has not started
            JsonObject u = login(r);
            // A known match without a game gets an empty one, which then fails the voteId lookup
            // with notFound.
            JsonObject game = chatGame(r.num("matchId", 0));
            JsonObject vote = Store.byId(Store.list(game, "voteInfo"), "voteId", r.num("voteId", 0));
            if (vote == null) throw st.fail("notFound");
            JsonObject m = st.match(id(game, "matchId"));
            // Voting closes once the match leaves matchStatus 0, or when the match cannot be
            // found.
            if (m == null || id(m, "matchStatus") != 0) throw st.fail("saleEnded");
            JsonObject option = Store.byKey(Store.list(vote, "optionInfo"), "optionId", r.str("optionId"));
            if (option == null) throw st.fail("notFound");
            // The answer is keyed by voteId alone. A second answer to the same question fails with
            // alreadyVoted and adds no count.
            if (st.state(u).chatVotes.putIfAbsent(id(vote, "voteId"), r.str("optionId")) != null) throw st.fail("alreadyVoted");
            // The count goes into the run's game copy, which chatGame(g, user) sums into totals
            // and rates.
            option.addProperty("userCount", id(option, "userCount") + 1);
            return OK;
        });
        get("front/chatRoom/chatUserInfo/{userId}", r -> {   // PersonalInfoModel: an expert (userType 1) or a user (0)
            // An expert's id always answers the expert form, even when a user has the same id.
            long userId = r.num("userId", 0);
            JsonObject o = new JsonObject(), e = st.expert(userId);
            // Experts are checked first; only ids that name no expert fall through to the user
            // lookup.
            if (e != null) {
                o.addProperty("userType", 1);
                o.add("expertData", st.expertDetail(e, r.user));
                return o;
            }
            // chatUserRecord answers an empty object for an unknown id, so the nickname check
            // decides notFound.
            JsonObject u = chatUserRecord(userId), common = new JsonObject();
            // An id without a nickname is treated as unknown.
            if (!u.has("nickname")) throw st.fail("notFound");
            for (String k : new String[]{"userId", "nickname", "avatar"}) common.add(k, u.get(k));
            // Records without levels get empty arrays.
            for (String k : new String[]{"vipLevel", "chatPourLevel"}) common.add(k, u.has(k) ? u.get(k) : new JsonArray());
            o.addProperty("userType", 0);
            o.add("commonUserData", common);
            return o;
        });

        // ---- messages
        get("front/message/v1/page/{offset}/{limit}", r -> array(page(st.messagesOf(login(r)), r.offset(), r.limit())));
        get("front/message/v1/getMessageInfo", r -> {
            JsonObject u = login(r);
            // The id defaults to 0.
            long id = r.num("msgLogId", 0);
            // The id is added to readMessages before the lookup, whether or not the message is
            // found.
            st.state(u).readMessages.add(id);
            JsonObject m = Store.byId(st.messagesOf(u), "msgLogId", id);
            if (m == null) throw st.fail("notFound");
            return m;
        });
        get("front/message/v1/getNotReadListCount", r -> new JsonPrimitive(r.user == null ? 0
                : filter(st.messagesOf(r.user), m -> !m.get("isRead").getAsBoolean()).size()));
        post("front/message/v1/updateAllMsgToRead", r -> {
            JsonObject u = login(r);
            // Every message the user sees is marked read.
            for (JsonObject m : st.messagesOf(u)) st.state(u).readMessages.add(id(m, "msgLogId"));
            return OK;
        });
        post("front/message/v1/delMessage", r -> {
            // The id is recorded without checking that a message has it.
            st.state(login(r)).deletedMessages.add(r.num("msgLogId", 0));
            return OK;
        });
        post("front/message/v1/delAllMessage", r -> {
            JsonObject u = login(r);
            // Marks every loaded message deleted, not only the ones listed for this user.
            for (JsonObject m : st.messages) st.state(u).deletedMessages.add(id(m, "msgLogId"));
            return OK;
        });

        // ---- my page and push settings
        get("front/mypage/getFunctions", r -> doc("myPage"));
        get("front/quiz/activity/list/{offset}/{limit}", r -> {
            // The activities document's entries, paged as loaded.
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.docs.getAsJsonArray("activities")) list.add(e.getAsJsonObject());
            return array(page(list, r.offset(), r.limit()));
        });
        get("front/push/setting/info", r -> st.setting(r.user, "pushSetting").deepCopy());
        // Only keys already in the setting change; the answer is OK, not the new setting.
        post("front/push/v2/setting/oddsChanges/update", r -> setFields(st.setting(login(r), "pushSetting"), r));
        get("front/push/setting/numberGame/info", r -> st.setting(r.user, "numberGameSetting").deepCopy());
        post("front/push/setting/numberGame/set", r -> setFields(st.setting(login(r), "numberGameSetting"), r));
        get("front/push/setting/list/followExpert/{offset}/{limit}", r -> {
            JsonObject u = login(r);
            JsonArray a = new JsonArray();
            for (JsonObject e : page(filter(st.experts, e -> st.follows(u, "expert", id(e, "userId"))), r.offset(), r.limit())) {
                JsonObject o = new JsonObject();
                o.addProperty("expertId", id(e, "userId"));
                o.addProperty("nickname", str(e, "nickname"));
                o.addProperty("avatar", str(e, "avatar"));
                // Push stays on for a followed expert until the user turns it off.
                o.addProperty("openPush", !st.state(u).pushOff.contains(id(e, "userId")));
                a.add(o);
            }
            return a;
        });
        post("front/push/setting/followExpert/setChild/{expertId}/{openPush}", r -> {
            Store.UserState s = st.state(login(r));
            long id = r.num("expertId", 0);
            // Boolean.parseBoolean reads "true" in any letter case as on; anything else turns push
            // off.
            if (Boolean.parseBoolean(r.str("openPush"))) s.pushOff.remove(id);
            else s.pushOff.add(id);
            return OK;
        });
        post("front/push/setting/followExpert/set/{openPush}", r -> {
            JsonObject u = login(r);
            // open decides both the per-expert switches and followExpertPush.
            boolean open = Boolean.parseBoolean(r.str("openPush"));
            for (JsonObject e : st.experts) {
                // Turning on clears the switch for every expert; turning off sets it only for
                // those the user follows.
                if (open) st.state(u).pushOff.remove(id(e, "userId"));
                else if (st.follows(u, "expert", id(e, "userId"))) st.state(u).pushOff.add(id(e, "userId"));
            }
            // The push setting's summary flag follows the last call.
            st.setting(u, "pushSetting").addProperty("followExpertPush", open);
            return OK;
        });

        // ---- number lottery
        get("front/numGame/index", r -> numGameIndex());
        get("front/numGame/detail/{typeId}", r -> numGame(r, "detail"));
        get("front/numGame/history/{typeId}", r -> numGame(r, "history"));

        // ---- dialog reports; the expert trend image (an image, also at the root)
        post("front/dialogbox/report", r -> {   // a pop-up the data page showed (type, dataId): nothing to keep
            // Both values must be positive; nothing is stored.
            if (r.num("type", 0) <= 0 || r.num("dataId", 0) <= 0) throw st.fail("notFound");
            return OK;
        });
        get("front/expert/trend/gif", r -> trendGif(r));

        // ---- data services: Macau star, ELO index, team record, cross trade; bought from the balance
        get("front/sp/macauStar/list/{offset}/{limit}", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> now = new ArrayList<>(), ended = new ArrayList<>();
            // Rows whose match is not loaded are left out of both lists.
            for (JsonObject x : Store.list(st.sp, "macauStar")) {
                JsonObject m = st.match(id(x, "matchInfoId"));
                // Status 3 rows go to the ended list; all others to the current one.
                if (m != null) (Store.spStatus(m) == 3 ? ended : now).add(macauRow(x, m, r.user));
            }
            o.add("matchlist", array(page(now, r.offset(), r.limit())));
            o.add("endMatchList", array(page(ended, r.offset(), r.limit())));
            // The top block is the user's subscription state for service 3, with the league hits
            // and hit rate added.
            JsonObject top = st.subscribeStatus(r.user, 3);
            top.add("leagueMatchList", leagueHits(Store.list(st.sp, "macauStar")));
            top.add("hitRateAndRed", hitRateAndRed(Store.list(st.sp, "macauStar")));
            o.add("topInfo", top);
            return o;
        });
        get("front/sp/macauStar/detail/{matchId}", r -> {
            JsonObject x = Store.byId(Store.list(st.sp, "macauStar"), "matchInfoId", r.num("matchId", 0));
            JsonObject m = st.match(r.num("matchId", 0));
            // Only the match must exist; a match without Macau data still answers, with
            // hasMacauData false.
            if (m == null) throw st.fail("notFound");
            JsonObject status = st.subscribeStatus(r.user, 3);
            JsonObject o = new JsonObject();
            o.addProperty("freeTrialDays", 0);
            o.add("expirationDate", status.get("expirationDate"));
            // A gift of days exists when users.json gives this user presentDays for service "3"
            // and they were not taken yet.
            boolean gift = r.user != null && r.user.has("presentDays") && r.user.getAsJsonObject("presentDays").has("3")
                    && !st.state(r.user).presentDaysTaken.contains("3");
            o.addProperty("macauSubscribe", st.subscribed(r.user, 3) ? 3 : gift ? 4 : 2);   // 2 not opened, 3 opened, 4 days given
            o.add("trialProductId", status.get("trialProductId"));
            o.addProperty("hasMacauData", x != null);
            // Set when the row is still locked for this user.
            o.addProperty("isCheckSubscribe", x != null && macauRow(x, m, r.user).get("isLock").getAsInt() == 1);   // ended: open
            JsonObject info = new JsonObject();
            if (x != null) {
                // The row decides the lock; the handicap list is only sent once unlocked.
                JsonObject row = macauRow(x, m, r.user);
                info.add("matchInfo", row);
                // A locked row gets an empty handicap list.
                info.add("handicapList", row.get("isLock").getAsInt() == 0 ? x.get("handicapList") : new JsonArray());
            }
            o.add("macauMatchInfo", x == null ? JsonNull.INSTANCE : info);
            return o;
        });
        get("front/sp/relotteryIndex/list/{offset}/{limit}", r -> {
            List<JsonObject> now = new ArrayList<>(), ended = new ArrayList<>();
            for (JsonObject x : Store.list(st.sp, "elo")) {
                // ELO rows without a loaded match are skipped.
                JsonObject m = st.match(id(x, "matchInfoId"));
                if (m == null) continue;
                JsonObject row = st.spRow(m, r.user, 6);
                // The row's league label is sent empty.
                row.addProperty("leagueMatchLable", "");
                (Store.spStatus(m) == 3 ? ended : now).add(row);
            }
            JsonObject top = new JsonObject();
            top.add("hitRateAndRed", hitRateAndRed(Store.list(st.sp, "elo")));
            top.add("leagueMatchList", leagueHits(Store.list(st.sp, "elo")));
            top.add("subscribeStatus", st.subscribeStatus(r.user, 6));
            JsonObject o = new JsonObject();
            o.add("indexList", array(page(now, r.offset(), r.limit())));
            o.add("historyIndexList", array(page(ended, r.offset(), r.limit())));
            o.add("appEloMatchListTopVo", top);
            return o;
        });
        get("front/sp/elo/detail/{matchId}", r -> {
            JsonObject x = Store.byId(Store.list(st.sp, "elo"), "matchInfoId", r.num("matchId", 0));
            JsonObject m = st.match(r.num("matchId", 0));
            if (x == null || m == null) throw st.fail("notFound");
            // Whether service 6 is unlocked for this viewer, read from the row st.spRow builds.
            boolean open = st.spRow(m, r.user, 6).get("isLock").getAsInt() == 0;
            // A copy, so the removals below leave the sp data whole for the time-curve route.
            JsonObject o = x.deepCopy();
            o.remove("timeCurve");
            o.remove("matchInfoId");
            o.addProperty("matchStatus", Store.spStatus(m));
            // Locked viewers get the header without the live index and the good-time flag.
            if (!open) {
                o.add("nowInfo", JsonNull.INSTANCE);
                o.add("isBetGoodTime", JsonNull.INSTANCE);
            }
            o.add("userSubscribeStatus", st.subscribeStatus(r.user, 6));
            return o;
        });
        get("front/sp/elo/timeCurve/{itemId}", r -> {   // itemId: the match's id, as the ELO detail page sends it
            // itemId is looked up as a match id, not as a row id.
            JsonObject x = Store.byId(Store.list(st.sp, "elo"), "matchInfoId", r.num("itemId", 0));
            JsonObject m = x == null ? null : st.match(id(x, "matchInfoId"));
            if (m == null) throw st.fail("notFound");
            // The curve is only sent to a viewer for whom service 6 is unlocked.
            if (st.spRow(m, r.user, 6).get("isLock").getAsInt() != 0) throw st.fail("notSubscribed");
            return x.get("timeCurve").deepCopy();
        });
        get("front/sp/team/detail/{leagueMatchId}/{teamId}/{offset}/{limit}", r -> {
            long league = r.num("leagueMatchId", 0), team = r.num("teamId", 0);
            // The league's finished matches (matchStatus below 0) in which the team played either
            // side.
            List<JsonObject> played = filter(st.matchesOf(0, String.valueOf(league), m -> true),
                    m -> id(m, "matchStatus") < 0 && (teamOf(m, "homeTeam") == team || teamOf(m, "guestTeam") == team));
            // The existing order is reversed, so the loop below meets the latest match first.
            java.util.Collections.reverse(played);   // latest first
            List<JsonObject> recommend = new ArrayList<>(), scores = new ArrayList<>();
            String name = null;
            // Rounds count down from the number played: with 5 matches the latest is round 5 and
            // the oldest round 1.
            int round = played.size();
            for (JsonObject m : played) {
                boolean home = teamOf(m, "homeTeam") == team;
                // Set on each pass, so it ends as the team's name in its oldest listed match; with
                // no matches it stays null.
                name = str(m.getAsJsonObject(home ? "homeTeam" : "guestTeam"), "teamName");
                // The team's own goals and the other side's, whichever side the team played.
                long mine = id(m, home ? "homeScore" : "guestScore"), theirs = id(m, home ? "guestScore" : "homeScore");
                // Only matches with an ELO record add a recommendation row.
                JsonObject elo = Store.byId(Store.list(st.sp, "elo"), "matchInfoId", id(m, "matchInfoId"));
                if (elo != null) {
                    JsonObject h = new JsonObject();
                    h.addProperty("home", str(m.getAsJsonObject("homeTeam"), "teamName"));
                    h.addProperty("away", str(m.getAsJsonObject("guestTeam"), "teamName"));
                    h.addProperty("homeScore", id(m, "homeScore"));
                    h.addProperty("awayScore", id(m, "guestScore"));
                    h.addProperty("isWin", id(elo, "isWin"));
                    h.addProperty("matchTime", st.kickoff(m).format(Store.STAMP));
                    recommend.add(h);
                }
                JsonObject s = new JsonObject();
                // A 2-1 win gives 1, a 1-1 draw 2, a 0-2 loss 3.
                s.addProperty("resultStatus", mine > theirs ? 1 : mine == theirs ? 2 : 3);   // win, draw, loss
                // League points: 3 for a win, 1 for a draw, 0 for a loss.
                s.addProperty("score", mine > theirs ? 3 : mine == theirs ? 1 : 0);
                // Decremented after use, so the next (older) match gets one less.
                s.addProperty("round", round--);
                s.addProperty("season", st.kickoff(m).getYear());
                scores.add(s);
            }
            JsonObject history = new JsonObject();
            history.addProperty("team", name);
            history.addProperty("teamId", team);
            // Both histories are paged with the same offset and limit.
            history.add("scoreList", array(page(scores, r.offset(), r.limit())));
            JsonObject o = new JsonObject();
            o.add("recommendHistory", array(page(recommend, r.offset(), r.limit())));
            o.add("scoreHistory", history);
            return o;
        });
        get("front/sp/crossTrade/info/{serviceType}", r -> {
            // An unknown service type is passed to st.service as it stands.
            long type = r.num("serviceType", 0);
            JsonObject s = st.service(type);
            JsonObject o = new JsonObject();
            o.add("creditTips", s.get("creditTips"));
            o.add("desc", s.get("desc"));
            o.add("tips", s.get("tips"));
            o.addProperty("operationTaskType", "");
            o.addProperty("orderStatus", st.orderStatus(r.user, type));
            o.addProperty("discountsType", 0);
            o.add("taskDetail", JsonNull.INSTANCE);
            JsonArray products = new JsonArray();
            for (JsonObject p : Store.list(s, "products")) {
                JsonObject q = p.deepCopy();
                // The price is repeated under redCurrency.
                q.add("redCurrency", p.get("price"));
                // A subscriber extends from the current end; anyone else starts from yesterday, so
                // a 7-day product reads today plus 6.
                LocalDate until = st.subscribed(r.user, type) ? LocalDate.parse(st.expiration(r.user, type)) : LocalDate.now().minusDays(1);
                // Shown as the date the product would run to if bought now.
                q.addProperty("expirationDate", until.plusDays(id(p, "dataCount")).format(Store.DAY));
                products.add(q);
            }
            o.add("subscribeProductVoList", products);
            return o;
        });
        get("front/sp/crossTrade/list/{offset}/{limit}", r -> {
            List<JsonObject> now = new ArrayList<>(), ended = new ArrayList<>();
            for (JsonObject card : Store.list(st.sp, "crossTrade")) {
                JsonArray rows = new JsonArray();
                // Becomes true once any match of the card is not ended.
                boolean open = false;
                for (JsonElement mid : card.getAsJsonArray("matchInfoIds")) {
                    JsonObject m = st.match(mid.getAsLong());
                    if (m == null) continue;
                    // A card counts as current while any of its matches is not ended, and moves to
                    // the history only when all have ended.
                    open |= Store.spStatus(m) != 3;
                    JsonObject row = tradeMatch(m);
                    JsonObject odds = Store.byId(Store.list(st.sp, "crossTradeOdds"), "matchInfoId", id(m, "matchInfoId"));
                    // The odds are sent for ended matches, or to a user subscribed to service 2.
                    if (odds != null && (Store.spStatus(m) == 3 || st.subscribed(r.user, 2))) {   // the service's data
                        for (String k : new String[]{"originalOdds", "instantOdds", "oddsAsiaResult"}) {
                            if (odds.has(k)) row.add(k, odds.get(k).deepCopy());
                        }
                    }
                    rows.add(row);
                }
                JsonObject c = new JsonObject();
                c.add("company", card.get("company"));
                c.add("matchList", rows);
                (open ? now : ended).add(c);
            }
            JsonObject o = new JsonObject();
            o.add("crossTradeCardList", array(page(now, r.offset(), r.limit())));
            o.add("historyCrossTradeCardList", array(page(ended, r.offset(), r.limit())));
            return o;
        });
        get("front/sp/macauStar/league/list/{sortType}", r -> leagueList(Store.list(st.sp, "macauStar"), r.num("sortType", 5)));
        get("front/sp/macauStar/league/detail/{leagueMatchId}/{offset}/{limit}", r -> leagueDetail(r, "macauStar", 3));
        get("front/sp/relotteryIndex/league/list/{sortType}", r -> leagueList(Store.list(st.sp, "elo"), r.num("sortType", 5)));
        get("front/sp/relotteryIndex/league/detail/{leagueMatchId}/{offset}/{limit}", r -> leagueDetail(r, "elo", 6));
        get("front/sp/elo/league/rankScore/{leagueMatchId}", r -> {   // the league's teams by ELO rating over its ended matches
            // One rating per team, in the order teams first appear.
            Map<Long, double[]> rating = new LinkedHashMap<>();
            Map<Long, JsonObject> teams = new LinkedHashMap<>();
            for (JsonObject m : st.matchesOf(0, String.valueOf(r.num("leagueMatchId", 0)), m -> true)) {
                JsonObject home = m.getAsJsonObject("homeTeam"), guest = m.getAsJsonObject("guestTeam");
                teams.putIfAbsent(id(home, "teamId"), home);
                teams.putIfAbsent(id(guest, "teamId"), guest);
                // Every team starts at 1500, even a team whose matches have not ended, because the
                // rating is made before the status check.
                double[] h = rating.computeIfAbsent(id(home, "teamId"), k -> new double[]{1500});
                double[] g = rating.computeIfAbsent(id(guest, "teamId"), k -> new double[]{1500});
                // Only ended matches move the ratings.
                if (Store.spStatus(m) != 3) continue;
                // The home side's expected score: equal ratings give 0.5, and a home team 30
                // points up (1515 against 1485) gives about 0.543.
                double expected = 1 / (1 + Math.pow(10, (g[0] - h[0]) / 400));
                long hs = id(m, "homeScore"), gs = id(m, "guestScore");
                // K is 30: a home win at equal ratings gives a change of 15, so 1500 and 1500
                // become 1515 and 1485. A draw at equal ratings changes nothing.
                double change = 30 * ((hs > gs ? 1 : hs == gs ? 0.5 : 0) - expected);
                h[0] += change;
                g[0] -= change;
            }
            List<Long> order = new ArrayList<>(rating.keySet());
            // Highest rating first; List.sort is stable, so equal ratings keep the order teams
            // first appeared in.
            order.sort((a, b) -> Double.compare(rating.get(b)[0], rating.get(a)[0]));
            List<JsonObject> rows = new ArrayList<>();
            for (Long teamId : order) {
                JsonObject o = new JsonObject();
                o.addProperty("rank", rows.size() + 1);
                o.addProperty("teamId", teamId);
                o.addProperty("team", str(teams.get(teamId), "teamName"));
                o.addProperty("teamIcon", str(teams.get(teamId), "teamIcon"));
                // The rating rounded to a whole number and sent as text.
                o.addProperty("score", String.valueOf(Math.round(rating.get(teamId)[0])));
                rows.add(o);
            }
            return array(rows);
        });
        get("front/sp/dishRoad/list/{offset}/{limit}", r -> {   // coming matches of teams on a run of 2 or more wins or losses
            List<JsonObject> rows = new ArrayList<>();
            // Matches whose service status is 1, the state kickoffWithinHours treats as not
            // started.
            for (JsonObject m : st.matchesOf(0, null, m -> Store.spStatus(m) == 1)) {
                // Both teams are checked, so one match can give two rows.
                for (String side : new String[]{"homeTeam", "guestTeam"}) {
                    JsonObject run = teamRun(teamOf(m, side), str(m.getAsJsonObject(side), "teamName"));
                    // teamRun answers null unless the team's latest run is two or more wins or
                    // losses.
                    if (run == null) continue;
                    JsonObject league = new JsonObject();
                    league.addProperty("leagueId", id(m, "leagueId"));
                    league.addProperty("leagueName", st.leagueName(m));
                    JsonObject info = new JsonObject();
                    info.add("homeTeam", m.get("homeTeam").deepCopy());
                    info.add("guestTeam", m.get("guestTeam").deepCopy());
                    info.add("leagueMatch", league);
                    info.addProperty("matchInfoId", id(m, "matchInfoId"));
                    info.addProperty("lotteryCategoryId", id(m, "lotteryCategoryId"));
                    info.addProperty("matchTime", st.kickoff(m).format(Store.STAMP));
                    JsonObject o = new JsonObject();
                    o.add("appMatchInfoVo", info);
                    o.add("teamHistoryGradeStatsVo", run);
                    rows.add(o);
                }
            }
            return array(page(rows, r.offset(), r.limit()));
        });
        get("front/sp/service/list", r -> {   // PayServiceModel: each data service with the user's order state
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : Store.list(st.sp, "services")) {
                // The service type doubles as the productId here.
                long type = id(s, "serviceType");
                JsonObject o = new JsonObject();
                o.addProperty("productId", type);
                o.add("productName", s.get("desc"));
                o.add("description", s.get("tips"));
                o.addProperty("orderStatus", st.orderStatus(r.user, type));
                o.addProperty("expiration", st.expiration(r.user, type));
                // The trial product id comes from st.trialProductId for this user and service.
                o.addProperty("trialProductId", st.trialProductId(r.user, type));
                rows.add(o);
            }
            return array(rows);
        });
        post("front/buy/sp", r -> {   // subId or productId: a product of a service, paid from the balance
            JsonObject u = login(r);
            // productId is read first and falls back to subId, then 0.
            JsonObject p = st.product(r.num("productId", r.num("subId", 0)));
            // The payment is named after the service and product, and fails before any
            // subscription is made.
            pay(u, p.get("price").getAsFloat(), str(st.service(id(p, "serviceType")), "desc") + " " + str(p, "title"));
            // Extends or starts the service by the product's dataCount days.
            st.subscribe(u, id(p, "serviceType"), id(p, "dataCount"));
            return OK;
        });
        post("front/buy/sp/activatePresentDays", r -> {   // the days users.json gives this user (presentDays), once
            JsonObject u = login(r);
            // Present days are keyed by the service type as text.
            String type = String.valueOf(r.num("spTypeId", 0));
            JsonObject days = u.has("presentDays") ? u.getAsJsonObject("presentDays") : new JsonObject();
            // The type check comes first, so a type the user was never given is not marked taken.
            // The set's add fails on a second call, giving noPresentDays.
            if (!days.has(type) || !st.state(u).presentDaysTaken.add(type)) throw st.fail("noPresentDays");
            // Answers whatever st.subscribe returns for those days.
            return new JsonPrimitive(st.subscribe(u, Long.parseLong(type), days.get(type).getAsLong()));
        });
        post("front/buy/sp/vip/activate", r -> {   // the older form: the user's first unused trial card of service spId
            JsonObject u = login(r);
            // The first unused card for that service in the sp.json order is used.
            for (JsonObject c : Store.list(st.sp, "trialCards")) {
                // Only cards for this user whose serviceType equals spId.
                if (id(c, "userId") == id(u, "userId") && id(c, "serviceType") == r.num("spId", 0)
                        && !st.state(u).usedTrialCards.contains(id(c, "userSPTrialCardId"))) {
                    return useTrialCard(u, c);
                }
            }
            throw st.fail("notFound");
        });
        get("front/buy/sp/trialCard/list/{bizStatus}/{offset}/{limit}", r -> {   // TryCardModel rows: 0 not activated, 1 in use, 2 expired
            JsonObject u = login(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.list(st.sp, "trialCards")) {
                if (id(c, "userId") != id(u, "userId")) continue;
                long type = id(c, "serviceType");
                // Unused is 0. Used while the service runs is 1. Used with the service over is 2,
                // even if another purchase is what keeps the service running.
                int status = !st.state(u).usedTrialCards.contains(id(c, "userSPTrialCardId")) ? 0 : st.subscribed(u, type) ? 1 : 2;
                // bizStatus defaults to 0, the unused cards.
                if (status != r.num("bizStatus", 0)) continue;
                JsonObject o = new JsonObject();
                o.add("userSPTrialCardId", c.get("userSPTrialCardId"));
                o.addProperty("spId", type);
                o.addProperty("spTypeId", type);
                o.addProperty("spTypeIdDesc", str(st.service(type), "desc"));
                o.addProperty("cardDesc", str(c, "days") + "天试用卡");
                // Unused cards show the days they would run; used ones show the service's end
                // date.
                o.addProperty("date", status == 0 ? "激活后" + str(c, "days") + "天内有效" : st.expiration(u, type) + "到期");
                o.addProperty("bizStatus", status);
                rows.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("trialCardList", array(page(rows, r.offset(), r.limit())));
            return o;
        });
        post("front/buy/sp/trialCard/activate", r -> {
            JsonObject u = login(r);
            // Cards are looked up over every user's cards, then checked for ownership.
            JsonObject c = Store.byId(Store.list(st.sp, "trialCards"), "userSPTrialCardId", r.num("userSPTrialCardId", 0));
            // A card of another user fails with notFound, as an unknown card does.
            if (c == null || id(c, "userId") != id(u, "userId")) throw st.fail("notFound");
            // A card can be used once; the next call fails with cardUsed.
            if (st.state(u).usedTrialCards.contains(id(c, "userSPTrialCardId"))) throw st.fail("cardUsed");
            return useTrialCard(u, c);
        });

        // ---- community (community.json): topics and comments, paged by the last id seen
        get("front/community/topic/list", r -> {
            // type "1": the follow page, topics of the experts the user follows; tabId the list's order:
            // "2" 最新回复 (the latest comment first), else 最新发布 (the newest topic first)
            boolean follows = "1".equals(r.str("type"));
            // A signed-out viewer follows nobody, so the follow page then lists no topics.
            List<JsonObject> list = filter(st.topics, t -> !follows || st.follows(r.user, "expert", id(t, "userId")));
            // Orders by Store.byTime before the optional re-sort.
            Store.byTime(list);
            // The latest comment time first; the sort is stable, so topics with equal times keep
            // the byTime order.
            if ("2".equals(r.str("tabId"))) list.sort((a, b) -> lastReply(b).compareTo(lastReply(a)));
            JsonArray rows = new JsonArray(), followed = new JsonArray();   // cursor: the last row's typeCombineId
            // Ten rows after the row whose typeCombineId equals the cursor, as Store.after finds
            // it.
            for (JsonObject t : Store.after(list, "typeCombineId", r.str("cursor"), 10)) rows.add(st.topicRow(t, r.user));
            // The followed experts come in loaded order and are not paged.
            for (JsonObject e : st.experts) {
                if (st.follows(r.user, "expert", id(e, "userId"))) followed.add(st.communityUser(id(e, "userId"), r.user));
            }
            JsonObject o = new JsonObject();
            o.add("noticeList", st.community.get("notices").deepCopy());
            o.add("rewardList", new JsonArray());
            o.add("followList", followed);
            o.addProperty("followNum", followed.size());
            o.add("topicList", rows);
            return o;
        });
        get("front/community/topic/header/{topicId}", r -> topicIndex(r, false));
        get("front/community/topic/index/{topicId}", r -> topicIndex(r, true));
        get("front/community/comment/list", this::commentPage);
        get("front/community/comment/insert/more", r -> {   // "only the author": the topic author's comments
            // An unknown topicId goes into st.topic, whose handling decides the answer.
            JsonObject t = st.topic(r.str("topicId"));
            // Top-level comments only (root "0"), sorted hot first when sortType is "1".
            List<JsonObject> mine = filter(st.commentsOf(str(t, "topicId"), "0", "1".equals(r.str("sortType"))),
                    c -> id(c, "userId") == id(t, "userId"));
            return commentItems(Store.after(mine, "commentId", r.str("lastCommentId"), 10), r);
        });
        post("front/community/comment/add", r -> {   // a comment on the topic, or a reply under rootId
            JsonObject u = login(r), t = st.topic(r.str("topicId"));
            String content = r.str("content"), root = r.str("rootId");
            // A missing or blank comment fails with emptyContent.
            if (content == null || content.trim().isEmpty()) throw st.fail("emptyContent");
            // A reply must name an existing comment as its root.
            if (root != null && !root.isEmpty() && Store.byKey(st.comments, "commentId", root) == null) throw st.fail("notFound");
            // The new id is one above the highest numeric comment id: with ids 3 and 7 it is 8.
            long next = 0;
            for (JsonObject c : st.comments) next = Math.max(next, id(c, "commentId"));
            JsonObject c = new JsonObject();
            // Stored as text, like the loaded ids.
            c.addProperty("commentId", String.valueOf(next + 1));
            c.addProperty("topicId", str(t, "topicId"));
            // A missing or empty rootId makes a top-level comment, stored with root "0".
            c.addProperty("rootId", root == null || root.isEmpty() ? "0" : root);
            c.addProperty("userId", id(u, "userId"));
            c.addProperty("content", content.trim());
            c.addProperty("voteNum", 0);
            // day 0 and the current minute mark it as written today.
            c.addProperty("day", 0);
            c.addProperty("time", LocalDateTime.now().format(Store.MINUTE));
            st.comments.add(c);
            return st.commentItem(c, u);
        });
        post("front/community/comment/vote", r -> {   // like=true adds the user's like once, false takes it back
            JsonObject u = login(r), c = Store.byKey(st.comments, "commentId", r.str("commentId"));
            if (c == null) throw st.fail("notFound");
            java.util.Set<String> liked = st.state(u).likedComments;
            // like "true" adds the user's like; any other value, or none, takes it back.
            boolean changed = "true".equals(r.str("like")) ? liked.add(str(c, "commentId")) : liked.remove(str(c, "commentId"));
            // The count moves only when the set changed, so repeating a like or an unlike leaves
            // voteNum as it is.
            if (changed) c.addProperty("voteNum", id(c, "voteNum") + ("true".equals(r.str("like")) ? 1 : -1));
            return OK;
        });
        post("front/community/comment/report", r -> {   // one of the report reasons on an existing comment
            login(r);
            // Both the comment and the reason must exist; nothing is stored.
            if (Store.byKey(st.comments, "commentId", r.str("commentId")) == null) throw st.fail("notFound");
            // reportId must name an entry of community.json reportConfig.
            if (Store.byId(Store.list(st.community, "reportConfig"), "reportId", r.num("reportId", 0)) == null) throw st.fail("notFound");
            return OK;
        });
        post("front/community/topic/reward/{topicId}", r -> {   // the topic's gift, paid from the balance, once
            JsonObject u = login(r), t = st.topic(r.str("topicId"));
            // Only topics with rewardType 1 accept a gift.
            if (id(t, "rewardType") != 1) throw st.fail("notFound");
            // A repeat gift answers OK and charges nothing.
            if (!st.state(u).rewardedTopics.add(str(t, "topicId"))) return OK;
            // The gift is the topic's typeData text parsed as JSON; it gives the price and the
            // image.
            JsonObject gift = com.google.gson.JsonParser.parseString(str(t, "typeData")).getAsJsonObject();
            pay(u, gift.get("redCurrency").getAsFloat(), "打赏：" + str(t, "title"));
            // rewordInfo and its list are created if the topic lacks them.
            JsonObject info = t.has("rewordInfo") ? t.getAsJsonObject("rewordInfo") : new JsonObject();
            JsonArray list = info.has("rewardList") ? info.getAsJsonArray("rewardList") : new JsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("userId", id(u, "userId"));
            row.addProperty("nickName", str(u, "nickname"));
            row.addProperty("avatar", str(u, "avatar"));
            row.addProperty("giftImg", str(gift, "imgUrl"));
            row.addProperty("giftNum", 1);
            list.add(row);
            info.add("rewardList", list);
            // The count is the list's length after the new row.
            info.addProperty("rewardCount", list.size());
            t.add("rewordInfo", info);
            return OK;
        });
        get("front/community/comment/insert/list", r -> {   // after lastCommentId, up to (not with) toCommentId
            // Top-level comments hot first, as the comment page lists them.
            List<JsonObject> all = st.commentsOf(str(st.topic(r.str("topicId")), "topicId"), "0", true);
            List<JsonObject> gap = new ArrayList<>();
            // All comments after lastCommentId; the loop stops at toCommentId and leaves it out.
            for (JsonObject c : Store.after(all, "commentId", r.str("lastCommentId"), all.size())) {
                // Without a toCommentId every comment after lastCommentId is in the gap.
                if (str(c, "commentId").equals(r.str("toCommentId"))) break;
                gap.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("commentInfoList", commentItems(page(gap, 0, 10), r));
            o.add("fatherCommentInfo", JsonNull.INSTANCE);
            o.add("positionList", new JsonArray());
            // True when the gap holds more than the ten rows sent.
            o.addProperty("showMore", gap.size() > 10);
            return o;
        });
        get("front/community/comment/second", r -> {   // the replies, oldest first, as the topic's comments page
            // The root comment must exist.
            JsonObject root = Store.byKey(st.comments, "commentId", r.str("rootId"));
            if (root == null) throw st.fail("notFound");
            // The root's replies across all topics (topic null).
            List<JsonObject> replies = st.commentsOf(null, str(root, "commentId"), false);
            // Reversed, so the oldest reply is first.
            java.util.Collections.reverse(replies);
            JsonObject at = Store.byKey(replies, "commentId", r.str("positionReplyId"));
            List<JsonObject> rows = new ArrayList<>();
            // Starting after insertCommentId; the rows end at the position reply or at
            // toCommentId, whichever comes first.
            for (JsonObject c : Store.after(replies, "commentId", r.str("insertCommentId"), replies.size())) {
                // The position reply itself goes in positionList, not in the list.
                if (c == at || str(c, "commentId").equals(r.str("toCommentId"))) break;   // a gap ends before them
                rows.add(c);
            }
            JsonArray position = new JsonArray();
            if (at != null) position.add(st.commentItem(at, r.user));
            JsonObject o = new JsonObject();
            o.add("commentInfoList", commentItems(page(rows, 0, 10), r));
            o.add("fatherCommentInfo", st.commentItem(root, r.user));
            o.add("positionList", position);
            o.addProperty("showMore", rows.size() > 10);
            return o;
        });
        get("front/community/report/config", r -> st.community.get("reportConfig").deepCopy());
        get("front/community/user/profile/{userId}", r -> {
            long user = r.num("userId", 0);
            // The id must be a user or an expert.
            if (Store.byId(st.users, "userId", user) == null && st.expert(user) == null) throw st.fail("notFound");
            JsonObject o = new JsonObject();
            o.add("userInfo", st.communityUser(user, r.user));
            o.add("reward", JsonNull.INSTANCE);
            o.add("topicList", userTopics(user, null, r));
            // The 20 newest comments, with no cursor.
            o.add("commentList", commentVos(Store.olderPage(userComments(user), "commentId", null, 20), r));
            return o;
        });
        get("front/community/user/topics/{userId}", r -> userTopics(r.num("userId", 0), r.str("typeCombineId"), r));
        get("front/community/user/comments", r -> commentVos(Store.olderPage(userComments(id(login(r), "userId")),
                "commentId", r.str("lastCommentId"), r.limit()), r));

        // ---- chat: gift tasks (docs.json chatGiftTasks)
        get("front/chat/gift/task/list", r -> giftTasks(r.user));

        // ---- outside the API: the trend image at the root
        server.route("GET", "/front/expert/trend/gif", this::trendGif);
        server.route("GET", "/download/{name}", r -> {   // the version's APK: a file of the data folder's download/
            // A file in the data folder's download folder, named by the path.
            java.io.File f = new java.io.File(new java.io.File(st.dir, "download"), r.str("name"));
            // Names starting with a dot are refused, and so are names that are not a plain file;
            // both answer 404.
            if (r.str("name").startsWith(".") || !f.isFile()) return new MockResponse().setResponseCode(404);
            try {
                // The whole file is read into memory and sent as an APK.
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(java.nio.file.Files.readAllBytes(f.toPath())));
            } catch (java.io.IOException e) {
                // A read failure becomes an unchecked exception, so the handler's signature stays
                // unchanged.
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    /** The version document; an apkUrl without a host names a file this server serves (download/...). */
    private JsonObject version() {
        // Only apkUrl is rewritten.
        return hosted(doc("version"), "apkUrl");
    }

    /** A copy of o whose addresses (keys) without a host, files or pages this server serves, carry its address. */
    private JsonObject hosted(JsonObject o, String... keys) {
        // Works on a copy, so the loaded document keeps its relative addresses.
        JsonObject c = o.deepCopy();
        for (String k : keys) {
            // Absent or empty values are left as they are.
            String url = str(c, k);
            // "download/app.apk" becomes rootUrl() followed by it; a value starting with http
            // stays as it is.
            if (url != null && !url.isEmpty() && !url.startsWith("http")) c.addProperty(k, server.rootUrl() + url);
        }
        return c;
    }

    // ---- handlers that take more than a line

    private JsonObject wsAccess(Req r) {
        JsonObject ws = doc("ws");
        JsonObject o = new JsonObject();
        // A new access id for each call.
        String accessId = java.util.UUID.randomUUID().toString();
        o.addProperty("accessId", accessId);
        // The socket address comes from the server, not from the ws document.
        o.addProperty("serverAddr", server.socketUrl());
        o.addProperty("accessOpen", ws.get("accessOpen").getAsBoolean());
        o.addProperty("polling", ws.get("polling").getAsBoolean());
        try {
            // sign: AES/ECB/PKCS5 of "s" + access token under the key the app's ApiUrls.signKey holds, Base64.
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of signKey; AES accepts only 16, 24 or 32 bytes, and any
            // other length throws at init.
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(str(ws, "signKey").getBytes(StandardCharsets.UTF_8), "AES"));
            // The plain text is "s" followed by the 32 hex digits of the UUID, 33 bytes in all.
            // PKCS5 pads it to 48, which Base64 writes as 64 characters.
            o.addProperty("sign", Base64.getEncoder().encodeToString(
                    c.doFinal(("s" + accessId.replace("-", "")).getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            // Any crypto failure becomes an IllegalStateException.
            throw new IllegalStateException(e);
        }
        return o;
    }

    private JsonElement sendCode(Req r) {
        String mobile = r.str("mobile");
        // 5 to 15 digits; anything else, or none, fails with mobileInvalid.
        if (mobile == null || !mobile.matches("\\d{5,15}")) throw st.fail("mobileInvalid");
        // The area code and mobile joined as text; a missing areaCode adds "null".
        String key = r.str("areaCode") + mobile;
        long[] last = st.smsSent.get(key);
        long now = System.currentTimeMillis();
        // A second send to the same number within smsIntervalMillis fails with smsFrequent.
        if (last != null && now - last[1] < st.codes.get("smsIntervalMillis").getAsLong()) throw st.fail("smsFrequent");
        // The code depends on the mobile alone, through st.smsCodeFor.
        String code = st.smsCodeFor(mobile);
        // Stores the code and the send time; checkCode reads the time from here.
        st.smsSent.put(key, new long[]{Long.parseLong(code), now});
        // The code is printed to the console, where the tester reads it.
        System.out.println("SMS to +" + r.str("areaCode") + " " + mobile + ": code " + code);
        return OK;
    }

    private void checkCode(Req r) {
        long[] sent = st.smsSent.get(r.str("areaCode") + r.str("mobile"));
        // No earlier send to this number, or no code given, fails with captchaError.
        if (sent == null || r.str("code") == null) throw st.fail("captchaError");
        // Expiry counts from the last send, against smsValidMillis.
        if (System.currentTimeMillis() - sent[1] > st.codes.get("smsValidMillis").getAsLong()) throw st.fail("codeExpired");
        // Compared with st.smsCodeFor(mobile) computed again, not with the stored sent[0].
        if (!r.str("code").equals(String.valueOf(st.smsCodeFor(r.str("mobile"))))) throw st.fail("captchaError");
    }

    /**
     * user/init: the passport session that sign-in left in the headers (User-id the passport id, User-tk its token)
     * signs in that passport's user (Store.userByPassport), or a new one without a phone (nickname and avatar from the
     * params); later requests with the same headers are that user.
     */
    private JsonObject initUser(Req r) {
        JsonObject u = r.user;
        String passportId = r.header("User-id"), token = r.header("User-tk");
        // A request that already has a session just answers its user.
        if (u == null) {
            // Both headers must be present and non-empty.
            if (passportId == null || passportId.isEmpty() || token == null || token.isEmpty()) throw st.fail("loginFail");
            // An existing passport signs back into its user record.
            u = st.userByPassport(passportId);
            if (u == null) {
                u = new JsonObject();
                long id = st.newId();
                u.addProperty("userId", id);
                u.addProperty("token", java.util.UUID.randomUUID().toString().replace("-", ""));
                u.addProperty("passportId", passportId);
                // Without a nickname parameter the user is named "user" plus the id.
                u.addProperty("nickname", r.str("nickname") != null && !r.str("nickname").isEmpty() ? r.str("nickname") : "user" + id);
                u.addProperty("avatar", r.str("avatar") == null ? "" : r.str("avatar"));
                u.addProperty("redCurrency", 0f);
                u.addProperty("isNewUser", true);
                st.users.add(u);
            }
            // The session key is the passport id and the token joined by a space; later requests
            // with the same headers resolve to this user.
            st.sessions.put(passportId + " " + token, u);
        }
        JsonObject o = new JsonObject();
        o.add("userDetail", st.userModel(u));
        return o;
    }

    private JsonElement upload(Req r) {
        login(r);
        JsonObject o = new JsonObject();
        // A new address each call; no file is stored.
        o.addProperty("sourceUrl", server.rootUrl() + "upload/" + st.newId() + ".jpg");
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private JsonElement follow(Req r, boolean on) {
        JsonObject u = login(r);
        String type = r.str("followType");
        long id = r.num("followUserId", 0);
        // followType "expert" checks the experts; any other type checks the matches.
        if (type.equals("expert") ? st.expert(id) == null : st.match(id) == null) throw st.fail("notFound");
        // The follow is kept as type:id, the form st.follows and batchUnfollow read.
        boolean changed = on ? st.state(u).follows.add(type + ":" + id) : st.state(u).follows.remove(type + ":" + id);
        // Following twice fails with alreadyFollowed; unfollowing what is not followed fails with
        // notFollowed.
        if (!changed) throw st.fail(on ? "alreadyFollowed" : "notFollowed");
        // An unfollow also clears that id's push-off switch.
        if (!on) st.state(u).pushOff.remove(id);
        return OK;
    }

    private JsonArray expertsSorted(Req r, String key) {
        return expertsSorted(r, "lotteryCategoryId", key);
    }

    private JsonArray expertsSorted(Req r, String catKey, String key) {
        long cat = r.num(catKey, 0);
        List<JsonObject> list = filter(st.experts, e -> st.expertIn(e, cat));
        // Highest value first; key names the field (earningRate, popularity, hitRate, trend).
        list.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        return expertItems(list, r);
    }

    /** ExpPlanListModel: the expert and their schemes, in sale (planList) and settled (outSalePlanList). */
    private JsonObject expertPage(Req r) {
        long expertId = r.num("expertId", 0);
        JsonObject e = st.expert(expertId);
        if (e == null) throw st.fail("notFound");
        String type = r.str("threadType");
        // No type, an empty type or "0" keeps every type; otherwise the scheme's threadType must
        // match as text.
        List<JsonObject> mine = schemes(s -> id(s, "expertId") == expertId
                && (type == null || type.isEmpty() || type.equals("0") || type.equals(String.valueOf(id(s, "threadType")))));
        JsonObject o = new JsonObject();
        o.add("expertDetail", st.expertDetail(e, r.user));
        // Only experts with aiService carry the AI block.
        if (e.has("aiService")) o.add("aiExpertInfoVo", st.aiInfo(e, r.user));
        JsonObject plans = new JsonObject();
        // Both lists are paged with the same offset and limit.
        List<JsonObject> sale = filter(mine, Api::inSale), out = filter(mine, s -> !inSale(s));
        plans.add("planList", array(page(schemeItems(sale, r), r.offset(), r.limit())));
        plans.add("outSalePlanList", array(page(schemeItems(out, r), r.offset(), r.limit())));
        o.add("commonThreadVo", plans);
        o.addProperty("inSalePlanCount", sale.size());
        o.addProperty("inSaleSfcCount", filter(sale, Api::sfc).size());
        o.addProperty("sfcPlanCount", filter(mine, Api::sfc).size());
        // 0 when no type was given.
        o.addProperty("threadType", type == null ? 0 : (int) r.num("threadType", 0));
        if ("1".equals(type)) o.add("expertWinningColoursDetailInfoVo", sfcRecord(expertId, r));   // the 任九&胜负彩 tab
        return o;
    }

    /** SfcHitDetailModel: the expert's SFC record over their settled hits (isWin 1: 胜负彩 category 3, 任九 4; the returns
     *  the data gives them, the money in all and the multiple on average) and their SFC schemes, newest first. */
    private JsonObject sfcRecord(long expertId, Req r) {
        // won keeps the settled SFC schemes with isWin 1.
        List<JsonObject> list = schemes(s -> id(s, "expertId") == expertId && sfc(s)), won = filter(list, s -> id(s, "isWin") == 1);
        JsonObject head = new JsonObject(), o = new JsonObject();
        head.addProperty("winningColoursNum", filter(won, s -> id(s, "lotteryCategoryId") == 3).size());
        head.addProperty("optionalNineNum", filter(won, s -> id(s, "lotteryCategoryId") == 4).size());
        // Whole-number sums from id().
        long money = 0, multiply = 0;
        for (JsonObject s : won) {
            money += id(s, "returnMoney");
            multiply += id(s, "returnMultiply");
        }
        head.addProperty("returnMoney", money);
        // Integer average: multiples of 10 and 15 over 2 wins give 12.
        head.addProperty("returnMultiply", won.isEmpty() ? 0 : multiply / won.size());
        o.add("expertDetail", head);
        o.add("expertPlanList", array(page(schemeItems(list, r), r.offset(), r.limit())));
        return o;
    }

    /** buy/thread: pays the scheme's price (less a coupon) out of a point card and/or the balance, never more than they hold. */
    private JsonElement buyThread(Req r) {
        JsonObject u = login(r);
        Store.UserState s = st.state(u);
        // The scheme is looked up by threadId directly, so onOrder plans can be bought here too.
        JsonObject t = st.scheme(r.num("threadId", 0));
        if (t == null) throw st.fail("notFound");
        long id = id(t, "threadId");
        // A scheme already bought, or any free one, fails with alreadyBought.
        if (s.bought.contains(id) || id(t, "price") == 0) throw st.fail("alreadyBought");
        if (!inSale(t)) throw st.fail("saleEnded");
        float price = t.get("price").getAsFloat();
        // buyMethod "1" on a scheme without a group buy is handled as a normal purchase.
        boolean groupon = "1".equals(r.str("buyMethod")) && t.has("groupon");   // the group buy: its price, and the user joins it
        // A user can join a scheme's group buy once.
        if (groupon && s.groupons.contains(id)) throw st.fail("alreadyBought");
        if (groupon) price = t.getAsJsonObject("groupon").get("grouponPrice").getAsFloat();
        JsonObject coupon = null;
        if (r.str("couponId") != null) {
            // The coupon must be this user's.
            coupon = Store.byId(st.coupons(u), "userCouponId", r.num("couponId", 0));
            // The coupon must be usable (st.usable) and the price must reach its minPrice.
            if (coupon == null || !st.usable(u, coupon) || price < id(coupon, "minPrice")) throw st.fail("couponInvalid");
            // The price never goes below 0: 30 less a 50 coupon is 0.
            price = Math.max(0, price - coupon.get("moneyOrDiscount").getAsFloat());
        }
        JsonObject card = null;   // a point card pays the price (mixedPayment=1: what it holds, the balance the rest)
        float fromCard = 0;
        if (r.str("userPointCardId") != null) {
            // The card must be this user's and in use (statusId 1).
            card = Store.byId(pointCards(u), "userPointCardId", r.num("userPointCardId", 0));
            if (card == null || id(card, "statusId") != 1) throw st.fail("notFound");
            // The card pays at most what it holds: holding 20 against 30, it pays 20.
            fromCard = Math.min(card.get("surplusPoint").getAsFloat(), price);
            // Without mixedPayment "1", a card that cannot cover the whole price fails.
            if (fromCard < price && !"1".equals(r.str("mixedPayment"))) throw st.fail("balanceNotEnough");
            price -= fromCard;
        }
        // The balance pays what is left. Its failure comes before the card, coupon or purchase is
        // touched.
        pay(u, price, str(t, "title"));
        if (card != null) {   // the points left and used, as the card page (CardInfo) and its record show them
            // Truncated to whole points: 20.0 less 12.5 is stored as "7".
            card.addProperty("surplusPoint", String.valueOf((int) (card.get("surplusPoint").getAsFloat() - fromCard)));
            // remainingPoints mirrors surplusPoint, the value the card record route sums.
            card.add("remainingPoints", card.get("surplusPoint"));
            // Used points grow by the same amount, also truncated.
            card.addProperty("usedPoints", String.valueOf((int) (Float.parseFloat(str(card, "usedPoints")) + fromCard)));
            JsonObject use = new JsonObject();   // RecordModel of the card's use record
            use.add("userPointCardId", card.get("userPointCardId"));
            use.addProperty("title", str(t, "title"));
            use.addProperty("orderTime", LocalDateTime.now().format(Store.STAMP));
            use.addProperty("symbol", "-");
            use.addProperty("orderPrice", String.valueOf((int) fromCard));
            use.addProperty("orderUnit", "点");
            s.cardUses.add(use);
        }
        // Marked used only after payment succeeds.
        if (coupon != null) {
            s.usedCoupons.add(id(coupon, "userCouponId"));
            coupon.addProperty("useTime", LocalDateTime.now().format(Store.STAMP));   // the used tab's "...使用"
        }
        if (groupon) s.groupons.add(id);   // a group buy opens the content to its members once the group has 4
        // Once the group reaches 4 members, every user who joined gets the scheme's content.
        if (groupon && st.grouponMembers(t).size() >= 4) for (Store.UserState m : st.states.values()) if (m.groupons.contains(id)) m.bought.add(id);
        // A normal purchase opens the content at once.
        if (!groupon) s.bought.add(id);
        String now = LocalDateTime.now().format(Store.STAMP);
        JsonObject e = st.expert(id(t, "expertId"));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(st.newId()));
        order.addProperty("orderTime", now);
        order.addProperty("threadId", id);
        order.addProperty("threadTitle", str(t, "title"));
        // The order's userId is the expert's id.
        order.addProperty("userId", id(t, "expertId"));
        order.addProperty("nickname", e == null ? null : str(e, "nickname"));
        order.addProperty("avatar", e == null ? null : str(e, "avatar"));
        order.addProperty("orderStatus", 2);
        // What the balance paid: a price of 30 with a 5 coupon and a card paying 20 records 5.
        order.addProperty("orderPrice", price);
        order.addProperty("orderUnit", str(st.codes, "currencyUnit"));
        order.addProperty("lotteryCategoryId", id(t, "lotteryCategoryId"));
        order.addProperty("lotteryCategoryName", str(t, "lotteryCategoryName"));
        s.orders.add(order);
        return OK;
    }

    /** Takes price out of the user's balance (redCurrency), never more than it holds, and records it. */
    private void pay(JsonObject u, float price, String title) {
        float balance = u.get("redCurrency").getAsFloat();
        // A balance short of the price fails before any change.
        if (balance < price) throw st.fail("balanceNotEnough");
        u.addProperty("redCurrency", balance - price);
        JsonObject consume = new JsonObject();
        consume.addProperty("currencyType", 1);
        // Negative, since it is a spend.
        consume.addProperty("count", -price);
        consume.addProperty("time", LocalDateTime.now().format(Store.STAMP));
        consume.addProperty("type", 2);
        consume.addProperty("title", title);
        consume.addProperty("priceSymbol", str(st.codes, "currencyUnit"));
        // The record that front/user/consumer/list answers.
        st.state(u).consumes.add(consume);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** AnalyzeDataModel: a match's analysis (matches.json analyzePlayData), the plays shown once the user unlocked it. */
    private JsonObject analyzeData(JsonObject m, JsonObject user) {
        boolean unlocked = user != null && st.state(user).unlockedAnalyses.contains(id(m, "matchInfoId"));
        JsonObject o = new JsonObject();
        o.addProperty("categoryName", str(m, "categoryName"));
        o.addProperty("hasAnalyze", m.has("analyzePlayData"));
        o.addProperty("unlock", unlocked);
        o.add("unlockTips", doc("matchAnalyze").get("unlockTips"));
        o.addProperty("xSevenCount", m.has("analyzePlayData") ? m.getAsJsonArray("analyzePlayData").size() : 0);   // the plays it covers; the unlock button shows while > 0
        o.addProperty("matchStatus", id(m, "matchStatus"));
        // Empty until unlocked.
        o.add("analyzePlayData", unlocked ? m.get("analyzePlayData").deepCopy() : new JsonArray());
        o.add("bjAnalyzePlayData", new JsonArray());
        return o;
    }

    /** OrderStatModel: how many schemes the match has, and per play how many pick each outcome (analyzePlayData). */
    private JsonElement orderStat(JsonObject m, JsonObject user) {
        if (!m.has("analyzePlayData")) return JsonNull.INSTANCE;
        // A copy, so the added text stays out of the match record.
        JsonArray plays = m.get("analyzePlayData").deepCopy().getAsJsonArray();
        for (JsonElement p : plays) {
            for (JsonElement it : p.getAsJsonObject().getAsJsonArray("itemVoList")) {
                JsonObject item = it.getAsJsonObject();
                // For threadCount 3 this reads "3个方案".
                item.addProperty("threadCountStr", id(item, "threadCount") + "个方案");
            }
        }
        JsonObject o = new JsonObject();
        // The match's whole scheme count, all states.
        o.addProperty("threadCountStr", "本场共" + st.schemesOfMatch(id(m, "matchInfoId")).size() + "个方案");
        o.addProperty("buyTips", "");
        o.add("playVoList", plays);
        o.addProperty("isUnlockAnalyzeData", user != null && st.state(user).unlockedAnalyses.contains(id(m, "matchInfoId")));
        return o;
    }

    /** CompetitonInfoModel: matchCount and CompetitionMatchModel rows. */
    private JsonObject competitionInfo(List<JsonObject> matches, Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : matches) {
            JsonObject o = st.homeMatch(m);
            // categoryId carries the match status here.
            o.addProperty("categoryId", id(m, "matchStatus"));
            o.addProperty("jcNum", str(m, "jcNum"));
            o.addProperty("viewCount", id(m, "viewCount"));
            o.addProperty("hasFollowed", st.follows(r.user, "match", id(m, "matchInfoId")));
            o.addProperty("threadCount", st.schemesOfMatch(id(m, "matchInfoId")).size());
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("matchCount", rows.size());
        o.add("matchList", rows);
        return o;
    }

    /** pay: recharging goes through the pay stand-in, which never pays; the balance is not credited here. */
    private JsonElement payOrder(Req r) {
        login(r);
        JsonObject goods = null;
        for (JsonElement g : doc("goods").getAsJsonArray("list")) {
            // The last entry with that goodsId wins.
            if (str(g.getAsJsonObject(), "goodsId").equals(r.str("goodsId"))) goods = g.getAsJsonObject();
        }
        // Without a known goodsId a positive num is required.
        if (goods == null && r.num("num", 0) <= 0) throw st.fail("notFound");
        String orderId = String.valueOf(st.newId());
        // Channel 5 answers an object with an order id and empty signing fields.
        if (r.num("channelId", 0) == 5) {
            JsonObject o = new JsonObject();
            o.addProperty("orderId", orderId);
            o.addProperty("merchant", "");
            o.addProperty("signData", "");
            return o;
        }
        // Channel 4 gets the cashier page address with the order id; other channels get the id
        // alone.
        return new JsonPrimitive(r.num("channelId", 0) == 4 ? server.baseUrl() + "front/pay/page?orderId=" + orderId : orderId);
    }

    private JsonElement subscribe(Req r) {
        String mq = r.str("mqName"), channel = r.str("channelId"), sid = r.header("sid");
        // A false result from the live hub fails with sessionError.
        if (!server.live.subscribe(sid, mq, channel)) throw st.fail("sessionError");
        // Each queue gets its first frame at once: today's football (101) and basketball (102) for
        // matchEvent.
        if ("matchEvent".equals(mq)) {
            server.live.publish(sid, mq, channel, 101, appMatches(st.matchesOf(1, null, m -> id(m, "day") == 0), r));
            server.live.publish(sid, mq, channel, 102, appMatches(st.matchesOf(2, null, m -> id(m, "day") == 0), r));
        } else if ("matchLive".equals(mq)) {
            // The channel must be a numeric match id; anything else throws at parseLong.
            JsonObject m = st.match(Long.parseLong(channel));
            if (m != null) server.live.publish(sid, mq, channel, 105, st.competition(m, r.user));
        } else if ("commentEvent".equals(mq)) {
            // The surprise frame, type 10.
            server.live.publish(sid, mq, channel, 10, surprise(r));
        }
        return OK;
    }

    /** SurpriseWSModel: the surprise matches now, those not ended named as active (the pop-up). */
    private JsonObject surprise(Req r) {
        JsonArray ids = new JsonArray();
        // Every surprise match, ended ones included, counted in activateList and surpriseSize.
        List<JsonObject> surprise = st.matchesOf(0, null, m -> m.has("surprise"));
        for (JsonObject m : surprise) ids.add(id(m, "matchInfoId"));
        JsonObject o = new JsonObject();
        o.add("activateList", ids);
        o.add("removeList", new JsonArray());
        // Only those not ended go into activeMatchList.
        o.add("activeMatchList", appMatches(filter(surprise, m -> Store.spStatus(m) != 3), r));
        o.addProperty("surpriseSize", surprise.size());
        return o;
    }

    /** ChatGiftTaskModel rows: progress = what the user did this run (countOf: chat messages sent, gifts given). */
    private JsonArray giftTasks(JsonObject user) {
        JsonArray a = new JsonArray();
        // A fresh copy each call, so the removals below leave the document whole.
        for (JsonElement e : docElement("chatGiftTasks").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            // Progress is capped at the target: 5 gifts against a target of 3 shows "3/3".
            long target = id(t, "target"), done = Math.min(target, user == null ? 0
                    : st.state(user).done.getOrDefault(str(t, "countOf"), 0));
            // The internal keys are removed before the rows are sent.
            t.remove("target");
            t.remove("countOf");
            t.addProperty("taskProgress", done + "/" + target);
            t.addProperty("taskStatus", done >= target ? 1 : 0);
            t.addProperty("taskStatusDesc", done >= target ? "已完成" : "去完成");
            a.add(t);
        }
        return a;
    }

    /**
     * Chat rooms by chat id as text, filled on first use from chatHistory.
     */
    private final Map<String, List<JsonObject>> chats = new LinkedHashMap<>();
    /**
     * Null until first used; redPackets() fills it once.
     */
    private List<JsonObject> redPackets;

    /** The red packets: those of docs.json redPackets and those sent this run. */
    private List<JsonObject> redPackets() {
        // Loaded from a copy on first use; later sends add to this list only.
        if (redPackets == null) redPackets = list(docElement("redPackets").getAsJsonArray());
        return redPackets;
    }

    /** A chat user by id (a user, an expert, or one of docs.json chatUsers): id, nickname, avatar, level. */
    private JsonObject chatUser(long userId) {
        return chatUser(chatUserRecord(userId));
    }

    private JsonObject chatUserRecord(long userId) {
        // Users are looked up first, then experts, then docs.json chatUsers.
        JsonObject u = Store.byId(st.users, "userId", userId);
        if (u == null) u = st.expert(userId);
        if (u == null) u = Store.byId(list(st.docs.getAsJsonArray("chatUsers")), "userId", userId);
        // An unknown id gives an empty object rather than null.
        return u != null ? u : new JsonObject();
    }
    /**
     * The run's chat games, loaded on first use.
     */
    private List<JsonObject> games;

    /**
     * A chat game of docs.json chatGames (gameId = its match's id, as the chat page asks); the run's copy, which the
     * votes count in. A match with none has a game without questions.
     */
    private JsonObject chatGame(long gameId) {
        // The document is copied once, so votes counted in it last for the run.
        if (games == null) games = list(docElement("chatGames").getAsJsonArray());
        JsonObject g = Store.byId(games, "gameId", gameId);
        // An id that names neither a game nor a match fails with notFound.
        if (g == null && st.match(gameId) == null) throw st.fail("notFound");
        // A known match without a game gets an empty one, which is kept.
        if (g == null) {
            g = new JsonObject();
            g.addProperty("gameId", gameId);
            g.addProperty("matchId", gameId);
            g.add("voteInfo", new JsonArray());
            games.add(g);
        }
        return g;
    }

    /** ChatGameModel: the questions with their counts and rates, and this user's answers. */
    private JsonObject chatGame(JsonObject g, JsonObject user) {
        // A copy, so the per-viewer fields are not written into the stored game.
        JsonObject o = g.deepCopy();
        o.remove("gameId");
        JsonObject m = st.match(id(g, "matchId"));
        o.addProperty("userId", user == null ? 0 : id(user, "userId"));
        o.addProperty("point", user == null ? 0 : id(user, "chatPoint"));   // the user's chat points
        o.add("pointList", new JsonArray());
        for (JsonElement v : o.getAsJsonArray("voteInfo")) {
            JsonObject vote = v.getAsJsonObject();
            // The viewer's answer to this question, or null.
            String mine = user == null ? null : st.state(user).chatVotes.get(id(vote, "voteId"));
            long total = 0;
            // The total is summed before the rates are set.
            for (JsonElement op : vote.getAsJsonArray("optionInfo")) total += id(op.getAsJsonObject(), "userCount");
            for (JsonElement op : vote.getAsJsonArray("optionInfo")) {
                JsonObject opt = op.getAsJsonObject();
                opt.addProperty("isVote", str(opt, "optionId").equals(mine));
                opt.addProperty("userCountAll", total);
                // Whole per cent, truncated: counts of 1 and 2 give 33 and 66. A total of 0 gives
                // 0.
                opt.addProperty("rate", total == 0 ? 0 : (int) (100 * id(opt, "userCount") / total));
            }
            vote.addProperty("isVote", mine != null);
            vote.addProperty("userCount", total);
            vote.addProperty("matchId", id(g, "matchId"));
            // Open (0) only before kickoff.
            vote.addProperty("voteStatus", m != null && id(m, "matchStatus") == 0 ? 0 : 1);
            // 1 while in play, 9 once finished (status below 0), else 0.
            vote.addProperty("gameState", m == null ? 0 : id(m, "matchStatus") == 1 ? 1 : id(m, "matchStatus") < 0 ? 9 : 0);
        }
        return o;
    }

    private List<JsonObject> chat(String chatId) {
        return chats.computeIfAbsent(String.valueOf(chatId), k -> {   // the room's earlier messages: docs.json chatHistory
            JsonElement earlier = st.docs.getAsJsonObject("chatHistory").get(k);
            // A copy of the room's saved history, or an empty list.
            List<JsonObject> history = earlier == null ? new ArrayList<>() : list(earlier.deepCopy().getAsJsonArray());
            for (JsonObject b : history) {   // each speaker as the room knows them (name, level)
                JsonObject data = b.getAsJsonObject("data");
                // Each speaker's info is rebuilt from the current records.
                data.add("userInfo", chatUser(id(data.getAsJsonObject("userInfo"), "userId")));
            }
            return history;
        });
    }

    private JsonObject chatUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id(u, "userId"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("avatar", str(u, "avatar"));
        // ChatUserLevel: 5 the room's expert, else the record's level (2 an ordinary user); 9 while the user chose the
        // ordinary identity (realLevelId keeps the own level)
        long level = st.expert(id(u, "userId")) != null ? 5 : u.has("userLevelId") ? id(u, "userLevelId") : 2;
        // Read without creating a state, so a user with no state shows the own level.
        Store.UserState s = st.states.get(id(u, "userId"));
        // 9 while the user chose the ordinary identity.
        o.addProperty("userLevelId", s != null && s.chatAsNormal ? 9 : level);
        o.addProperty("realLevelId", level);
        return o;
    }

    /** A chat message: kept for the history calls and pushed to the room's sockets (liveChat, typeId 4). */
    private JsonElement sendChat(Req r) {
        JsonObject u = login(r);
        String content = r.str("content"), chatId = r.str("chatId");
        // Blank content fails with emptyContent.
        if (content == null || content.isBlank()) throw st.fail("emptyContent");
        JsonObject data = new JsonObject();
        data.addProperty("dateTime", System.currentTimeMillis());
        data.addProperty("msgId", st.newId());
        data.add("userInfo", chatUser(u));
        data.addProperty("content", content);
        // atUserIdInfo must be JSON text; it is parsed and attached as sent.
        if (r.str("atUserIdInfo") != null) data.add("atUserInfo", JsonParser.parseString(r.str("atUserIdInfo")));
        JsonObject body = new JsonObject();
        body.addProperty("typeId", 4);
        body.add("data", data);
        // Stored before publishing, so the history calls see it too.
        chat(chatId).add(body);
        // The chat counter giftTasks reads for tasks whose countOf is "chat".
        st.state(u).done.merge("chat", 1, Integer::sum);
        // Published to the room with no session id.
        server.live.publish(null, "liveChat", chatId, 4, data);
        return OK;
    }

    private JsonElement setFields(JsonObject setting, Req r) {
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            JsonElement old = setting.get(p.getKey());
            // Parameters naming no key, or a non-primitive one, are ignored.
            if (old == null || !old.isJsonPrimitive()) continue;
            JsonPrimitive prim = old.getAsJsonPrimitive();
            // Types follow the old value: booleans parse "true", numbers go through Double, so
            // "2.7" stores 2, and text stays text. A non-numeric value for a number throws.
            setting.add(p.getKey(), prim.isBoolean() ? new JsonPrimitive(Boolean.parseBoolean(p.getValue()))
                    : prim.isNumber() ? new JsonPrimitive(Double.valueOf(p.getValue()).longValue()) : new JsonPrimitive(p.getValue()));
        }
        return OK;
    }

    /** NumLotteryTabModel: the latest draw of each game, under the game's key. */
    private JsonObject numGameIndex() {
        JsonObject o = new JsonObject();
        // Each game goes under its key, with its two addresses hosted.
        for (JsonElement g : doc("numLottery").getAsJsonArray("games")) o.add(str(g.getAsJsonObject(), "key"), hosted(g.getAsJsonObject(), "runChatUrl", "filterUrl"));
        return o;
    }

    private JsonElement numGame(Req r, String part) {
        JsonObject n = doc("numLottery");
        if (part.equals("history")) {
            // The history is keyed by typeId as text; an unknown type gives an empty array.
            JsonElement h = n.getAsJsonObject("history").get(r.str("typeId"));
            return h == null ? new JsonArray() : h;
        }
        for (JsonElement g : n.getAsJsonArray("games")) {
            // gameType is compared as text with typeId; none matching fails with notFound.
            if (String.valueOf(id(g.getAsJsonObject(), "gameType")).equals(r.str("typeId"))) return hosted(g.getAsJsonObject(), "runChatUrl", "filterUrl");
        }
        throw st.fail("notFound");
    }

    private List<JsonObject> pointCards(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        // The user's own card objects, not copies, so changes made through them persist.
        if (u.has("pointCards")) for (JsonElement e : u.getAsJsonArray("pointCards")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject pointCard(Req r) {
        JsonObject c = Store.byId(pointCards(login(r)), "userPointCardId", r.num("userPointCardId", 0));
        if (c == null) throw st.fail("notFound");
        // A copy, for routes that only read.
        return c.deepCopy();
    }

    // ---- helpers of the later routes

    /** The trend image of an expert (trend = the run: n > 0 wins, n < 0 losses): one bar per match of the run. */
    private MockResponse trendGif(Req r) {
        // At most 10 bars; the sign of trend picks the colour.
        int trend = (int) r.num("trend", 0), n = Math.min(10, Math.abs(trend));
        // 6 pixels per bar; with no bars the image is 1 by 12.
        BufferedImage img = new BufferedImage(Math.max(1, n * 6), 12, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        // Red for a winning run, green for a losing one.
        g.setColor(trend > 0 ? new Color(0xE0, 0x3C, 0x3C) : new Color(0x3C, 0xA0, 0x50));
        // Bar i starts at x = 6i + 1, 4 wide and 10 high.
        for (int i = 0; i < n; i++) g.fillRect(i * 6 + 1, 2, 4, 10);
        g.dispose();
        Buffer out = new Buffer();
        try {
            // Written to the Okio buffer the response sends.
            ImageIO.write(img, "gif", out.outputStream());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/gif").setBody(out);
    }

    /** HitRateAndRed of a service: hits (isWin 1) of its ended matches, and the run of hits from the latest back. */
    private JsonObject hitRateAndRed(List<JsonObject> rows) {
        List<JsonObject> ended = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject m = st.match(id(x, "matchInfoId"));
            if (m != null && Store.spStatus(m) == 3) ended.add(x);
        }
        // Latest kickoff first.
        ended.sort((a, b) -> Long.compare(st.kickoffMillis(st.match(id(b, "matchInfoId"))), st.kickoffMillis(st.match(id(a, "matchInfoId")))));
        // The run counts hits from the latest back: isWin 1, 1, 0, 1 gives 3 hits of 4 and a run
        // of 2.
        int hits = filter(ended, x -> id(x, "isWin") == 1).size(), run = 0;
        while (run < ended.size() && id(ended.get(run), "isWin") == 1) run++;
        JsonObject o = new JsonObject();
        // Whole per cent, truncated: 3 of 4 gives "75".
        o.addProperty("hitRate", ended.isEmpty() ? "0" : String.valueOf(100 * hits / ended.size()));
        o.addProperty("hitRateUnit", "%");
        o.addProperty("hitRateDesc", "命中率");
        o.addProperty("hitRateUnitDesc", "近" + ended.size() + "场");
        o.addProperty("redNum", String.valueOf(run));
        o.addProperty("redNumUnit", "连红");
        o.addProperty("redNumDesc", "近期战绩");
        o.addProperty("redNumUnitDesc", "");
        return o;
    }

    /** LeagueMatchInfo rows: the leagues where a service hit (isWin 1) in its ended matches, "N中M" each. */
    private JsonArray leagueHits(List<JsonObject> rows) {
        Map<Long, int[]> byLeague = new LinkedHashMap<>();
        for (JsonObject x : rows) {
            JsonObject m = st.match(id(x, "matchInfoId"));
            if (m == null || Store.spStatus(m) != 3) continue;
            // n[0] counts ended recommendations and n[1] hits.
            int[] n = byLeague.computeIfAbsent(id(m, "leagueId"), k -> new int[2]);
            n[0]++;
            if (id(x, "isWin") == 1) n[1]++;
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, int[]> e : byLeague.entrySet()) {
            // Leagues without a hit are left out.
            if (e.getValue()[1] == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("leagueMatchId", e.getKey());
            o.addProperty("leagueMatchName", st.league(e.getKey()) == null ? null : str(st.league(e.getKey()), "leagueName"));
            // 5 ended with 3 hits reads "5中3".
            o.addProperty("desc", e.getValue()[0] + "中" + e.getValue()[1]);
            a.add(o);
        }
        return a;
    }

    /** League rows of a service (Macau star / ELO): recommendations, hit rate of the ended ones, hit rate of the latest 10 ended;
     *  sortType 1/2 by recommendations, 3/4 by hit rate, 5/6 by the recent rate (odd: high to low). */
    private JsonArray leagueList(List<JsonObject> rows, long sortType) {
        Map<Long, List<JsonObject>> byLeague = new LinkedHashMap<>();
        for (JsonObject x : rows) {
            JsonObject m = st.match(id(x, "matchInfoId"));
            // Rows whose match is not loaded are dropped.
            if (m != null) byLeague.computeIfAbsent(id(m, "leagueId"), k -> new ArrayList<>()).add(x);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byLeague.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("leagueMatchId", e.getKey());
            o.addProperty("leagueMatchName", st.league(e.getKey()) == null ? null : str(st.league(e.getKey()), "leagueName"));
            o.addProperty("totalHitDesc", String.valueOf(e.getValue().size()));
            o.addProperty("totalHitRate", hitRate(e.getValue(), Integer.MAX_VALUE));
            o.addProperty("bestHitRate", hitRate(e.getValue(), 10));
            out.add(o);
        }
        // 1 and 2 sort by recommendations, 3 and 4 by hit rate, others by the recent rate.
        String key = sortType <= 2 ? "totalHitDesc" : sortType <= 4 ? "totalHitRate" : "bestHitRate";
        // Odd types go from high to low: sortType 3 puts the best hit rate first, and 4 the worst.
        out.sort((a, b) -> Integer.compare(Integer.parseInt(str(a, key)), Integer.parseInt(str(b, key))) * (sortType % 2 == 1 ? -1 : 1));
        return array(out);
    }

    /** Hits (isWin 1) in per cent of the latest n ended rows. */
    private String hitRate(List<JsonObject> rows, int n) {
        List<JsonObject> ended = filter(rows, x -> st.match(id(x, "matchInfoId")) != null && Store.spStatus(st.match(id(x, "matchInfoId"))) == 3);
        ended.sort((a, b) -> Long.compare(st.kickoffMillis(st.match(id(b, "matchInfoId"))), st.kickoffMillis(st.match(id(a, "matchInfoId")))));
        // The latest n ended rows, or all when fewer.
        ended = ended.subList(0, Math.min(n, ended.size()));
        // Truncated per cent; no ended rows gives "0".
        return ended.isEmpty() ? "0" : String.valueOf(100 * filter(ended, x -> id(x, "isWin") == 1).size() / ended.size());
    }

    /** A league's rows of a service, latest first, with the league's head (topInfo) on the first page. */
    private JsonObject leagueDetail(Req r, String key, long serviceType) {
        long league = r.num("leagueMatchId", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject x : Store.list(st.sp, key)) {
            JsonObject m = st.match(id(x, "matchInfoId"));
            if (m != null && id(m, "leagueId") == league) mine.add(x);
        }
        // Checked after the rows are collected; an unknown league fails with notFound.
        if (st.league(league) == null) throw st.fail("notFound");
        mine.sort((a, b) -> Long.compare(st.kickoffMillis(st.match(id(b, "matchInfoId"))), st.kickoffMillis(st.match(id(a, "matchInfoId")))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : mine) {
            JsonObject m = st.match(id(x, "matchInfoId"));
            // Macau rows through macauRow, others through st.spRow.
            JsonObject row = serviceType == 3 ? macauRow(x, m, r.user) : st.spRow(m, r.user, serviceType);
            if (serviceType != 3) {
                row.addProperty("leagueMatchLable", "");
                // isWin is shown only for ended matches.
                row.addProperty("isWin", Store.spStatus(m) == 3 ? id(x, "isWin") : 0);
            }
            rows.add(row);
        }
        JsonObject top = new JsonObject();
        top.addProperty("leagueMatchId", league);
        top.addProperty("leagueMatchName", str(st.league(league), "leagueName"));
        top.addProperty("totalNum", String.valueOf(mine.size()));
        top.addProperty("totalNumUnit", "场");
        top.addProperty("totalNumDesc", "总推荐");
        top.addProperty("totalNumUnitDesc", "");
        top.addProperty("hitRate", hitRate(mine, Integer.MAX_VALUE));
        top.addProperty("hitRateUnit", "%");
        top.addProperty("hitRateDesc", "命中率");
        top.addProperty("hitRateUnitDesc", "");
        JsonObject o = new JsonObject();
        // The head goes only with the first page.
        o.add("topInfo", r.offset() == 0 ? top : JsonNull.INSTANCE);
        o.add("matchlist", array(page(rows, r.offset(), r.limit())));
        return o;
    }

    /** TeamHistoryGradeStatsVo of a team over its ended matches: its current run of wins (type 0) or losses (type 1) when 2 or
     *  more, its longest runs, and how often a run of this length ended there (per cent; "" when it never came before). */
    private JsonObject teamRun(long team, String name) {
        List<Integer> results = new ArrayList<>();   // 1 win, -1 loss, 0 draw, oldest first
        // Ended matches of the team in st.matchesOf order, taken as oldest first.
        for (JsonObject m : st.matchesOf(0, null, m -> Store.spStatus(m) == 3 && (teamOf(m, "homeTeam") == team || teamOf(m, "guestTeam") == team))) {
            long mine = id(m, teamOf(m, "homeTeam") == team ? "homeScore" : "guestScore");
            long theirs = id(m, teamOf(m, "homeTeam") == team ? "guestScore" : "homeScore");
            results.add(Long.compare(mine, theirs));
        }
        // A draw as the latest result gives no run.
        int last = results.isEmpty() ? 0 : results.get(results.size() - 1), now = 0;
        while (now < results.size() && last != 0 && results.get(results.size() - 1 - now) == last) now++;
        // A run of less than 2 gives null.
        if (now < 2) return null;
        int bestWin = 0, bestLose = 0, reached = 0, broken = 0;
        for (int i = 0, run = 0; i < results.size(); i++) {
            // Counts equal results in a row. For results 1, 1, 0, 1, 1, the runs are 1, 2, 1, 1,
            // 2.
            run = i > 0 && results.get(i).equals(results.get(i - 1)) ? run + 1 : 1;
            if (results.get(i) == 1) bestWin = Math.max(bestWin, run);
            if (results.get(i) == -1) bestLose = Math.max(bestLose, run);
            if (results.get(i) == last && run == now && i < results.size() - 1) {   // an earlier run of this length
                reached++;
                // Broken when the next result differs. With 1, 1, 0, 1, 1 the earlier run of 2 was
                // followed by a draw, giving 100. With 1, 1, 1, 0, 1, 1, the run went on to 3, so
                // 0.
                if (results.get(i + 1) != last) broken++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("teamName", name);
        o.addProperty("continuousSpieltag", now);
        o.addProperty("continuousType", last == 1 ? 0 : 1);
        o.addProperty("historyWin", bestWin);
        o.addProperty("historyLose", bestLose);
        // Truncated per cent; "" when no earlier run reached this length.
        o.addProperty("breakPossibility", reached == 0 ? "" : String.valueOf(100 * broken / reached));
        return o;
    }

    /** MacauStarListModel: the star only once unlocked. */
    private JsonObject macauRow(JsonObject x, JsonObject m, JsonObject user) {
        JsonObject o = st.spRow(m, user, 3);
        o.remove("leagueMatchId");
        // Unlocked as st.spRow reports for service 3.
        boolean open = o.get("isLock").getAsInt() == 0;
        // The star is 0 while locked.
        o.addProperty("star", open ? id(x, "star") : 0);
        o.add("leagueMatchLable", x.get("leagueMatchLable"));
        // isWin only once the match ended.
        o.addProperty("isWin", Store.spStatus(m) == 3 ? id(x, "isWin") : 0);
        return o;
    }

    private static long teamOf(JsonObject m, String side) {
        return id(m.getAsJsonObject(side), "teamId");
    }

    /** MatchListModel (a match of a cross-trade card). */
    private JsonObject tradeMatch(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("matchInfoId", id(m, "matchInfoId"));
        o.addProperty("matchDate", st.kickoff(m).format(Store.DAY));
        o.addProperty("matchTime", st.kickoff(m).format(Store.MINUTE));
        o.addProperty("matchStatus", Store.spStatus(m));
        o.addProperty("leagueName", st.leagueName(m));
        o.addProperty("leagueMatchId", id(m, "leagueId"));
        o.addProperty("home", str(m.getAsJsonObject("homeTeam"), "teamName"));
        o.addProperty("homeIcon", str(m.getAsJsonObject("homeTeam"), "teamIcon"));
        o.addProperty("homeScore", id(m, "homeScore"));
        o.addProperty("guest", str(m.getAsJsonObject("guestTeam"), "teamName"));
        o.addProperty("guestIcon", str(m.getAsJsonObject("guestTeam"), "teamIcon"));
        o.addProperty("guestScore", id(m, "guestScore"));
        o.addProperty("threadCount", st.schemesOfMatch(id(m, "matchInfoId")).size());
        return o;
    }

    /** A trial card of sp.json runs its service for its days, once; data is the day the service runs to. */
    private JsonElement useTrialCard(JsonObject u, JsonObject card) {
        // Marked used before the subscription, so a card cannot be used twice.
        st.state(u).usedTrialCards.add(id(card, "userSPTrialCardId"));
        // Answers what st.subscribe returns.
        return new JsonPrimitive(st.subscribe(u, id(card, "serviceType"), id(card, "days")));
    }

    /** buy/pointCard: a card waiting to be bought (statusId 5) is paid from the balance and comes into use. */
    private JsonElement buyPointCard(Req r) {
        JsonObject u = login(r);
        JsonObject c = Store.byId(pointCards(u), "userPointCardId", r.num("userPointCardId", 0));
        if (c == null) throw st.fail("notFound");
        // Any status but 5 fails with alreadyBought.
        if (id(c, "statusId") != 5) throw st.fail("alreadyBought");
        // The discount price, from the balance.
        pay(u, c.get("discountPrice").getAsFloat(), str(c, "name"));
        c.addProperty("statusId", 1);
        c.addProperty("status", "使用中");
        return OK;
    }

    /**
     * TopicIndexModel: the topic and its author (followed or not by the viewer); with comments (index) the hot ones and the first page in the page's
     * first sort ("2", newest); with a cursor (a comment) that comment in positionList and the first page before it.
     */
    private JsonObject topicIndex(Req r, boolean comments) {
        JsonObject t = st.topic(r.str("topicId"));
        JsonObject o = new JsonObject();
        JsonObject info = st.topicInfo(t);
        // A rewarded topic gets contentStatus 0.
        if (r.user != null && st.state(r.user).rewardedTopics.contains(str(t, "topicId"))) info.addProperty("contentStatus", 0);
        o.add("topicInfo", info);
        o.add("userInfo", st.communityUser(id(t, "userId"), r.user));   // the author, as the page's header shows it
        if (comments) {
            List<JsonObject> all = st.commentsOf(str(t, "topicId"), "0", false);
            // Up to three top-level comments with likes, hot first.
            o.add("hotList", commentItems(page(filter(st.commentsOf(str(t, "topicId"), "0", true), c -> id(c, "voteNum") > 0), 0, 3), r));
            JsonObject at = Store.byKey(all, "commentId", r.str("cursor"));
            JsonArray position = new JsonArray();
            if (at != null) position.add(st.commentItem(at, r.user));
            // With a cursor, up to ten comments before it: at index 4 that is 4 rows, at index 0
            // none.
            o.add("commentInfoList", commentItems(page(all, 0, at == null ? 10 : Math.min(10, all.indexOf(at))), r));
            o.add("positionList", position);
        }
        return o;
    }

    /** When the topic was last commented on (its own time without comments). */
    private String lastReply(JsonObject t) {
        String last = Store.written(t);
        for (JsonObject c : st.comments) {
            // Compares the written texts, keeping the greatest.
            if (str(t, "topicId").equals(str(c, "topicId")) && Store.written(c).compareTo(last) > 0) last = Store.written(c);
        }
        return last;
    }

    /** The next comments of a topic after lastCommentId, sortType "1" hot first, else ("2") newest first. */
    private JsonArray commentPage(Req r) {
        String topicId = str(st.topic(r.str("topicId")), "topicId");
        // sortType "1" is hot first.
        List<JsonObject> all = st.commentsOf(topicId, "0", "1".equals(r.str("sortType")));
        return commentItems(Store.after(all, "commentId", r.str("lastCommentId"), 10), r);
    }

    private JsonArray commentItems(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) a.add(st.commentItem(c, r.user));
        return a;
    }

    /** A user's topics, a page older than the cursor typeCombineId (none: the newest), oldest first. */
    private JsonArray userTopics(long userId, String typeCombineId, Req r) {
        List<JsonObject> mine = filter(st.topics, t -> id(t, "userId") == userId);
        Store.byTime(mine);
        JsonArray a = new JsonArray();
        // Ten before the cursor, from Store.olderPage.
        for (JsonObject t : Store.olderPage(mine, "typeCombineId", typeCombineId, 10)) a.add(st.topicRow(t, r.user));
        return a;
    }

    /** A user's comments and replies, newest first. */
    private List<JsonObject> userComments(long userId) {
        // Comments and replies on every topic.
        List<JsonObject> list = filter(st.comments, c -> id(c, "userId") == userId);
        Store.byTime(list);
        return list;
    }

    /** ForumUserCommentListVo rows: the comment and the topic it is on. */
    private JsonArray commentVos(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) {
            JsonObject o = new JsonObject();
            o.add("commentInfo", st.commentItem(c, r.user));
            // Each row looks its topic up again.
            o.add("topicInfo", st.topicInfo(st.topic(str(c, "topicId"))));
            a.add(o);
        }
        return a;
    }

    /** The pop-ups marked read: the user's, or without sign-in the ones read on this server run. */
    private java.util.Set<String> readDialogs(Req r) {
        // Signed-out callers share one set.
        return r.user == null ? readDialogsSignedOut : st.state(r.user).readDialogs;
    }

    /**
     * Lasts for the server run.
     */
    private final java.util.Set<String> readDialogsSignedOut = new java.util.HashSet<>();

    // ---- small lookups

    private JsonObject scheme(Req r) {
        JsonObject s = st.scheme(r.num("threadId", 0));
        if (s == null) throw st.fail("notFound");
        return s;
    }

    private JsonObject match(Req r) {
        JsonObject m = st.match(r.num("matchInfoId", 0));
        if (m == null) throw st.fail("notFound");
        return m;
    }

    private boolean inLeague(JsonObject s, long leagueId) {
        // True when any listed match is in the league; unknown matches are skipped.
        for (JsonElement id : s.getAsJsonArray("matchInfoIds")) {
            JsonObject m = st.match(id.getAsLong());
            if (m != null && id(m, "leagueId") == leagueId) return true;
        }
        return false;
    }

    /** The matches of a match-list tab: 1 today's (getRealTimeMatchList), 2 results, 3 schedule, 4 SFC. */
    private static java.util.function.Predicate<JsonObject> inTab(long tab) {
        // Tab 2 is finished matches and tab 3 not started; tab 4 is SFC; tab 1, or any other
        // number, is today's.
        return m -> tab == 2 ? id(m, "matchStatus") == -1 : tab == 3 ? id(m, "matchStatus") == 0
                : tab == 4 ? m.has("sfc") : id(m, "day") == 0;
    }

    private static boolean sfc(JsonObject s) {
        // Categories 3 and 4 only.
        long cat = id(s, "lotteryCategoryId");
        return cat == 3 || cat == 4;
    }

    private boolean kickoffWithinHours(JsonObject s, int hours) {
        LocalDateTime now = LocalDateTime.now();
        // A kickoff already past also passes while the status is 1.
        for (JsonElement id : s.getAsJsonArray("matchInfoIds")) {
            JsonObject m = st.match(id.getAsLong());
            // not started by its state (a data match keeps its state all day, as its clock time passes)
            if (m != null && Store.spStatus(m) == 1 && st.kickoff(m).isBefore(now.plusHours(hours))) return true;
        }
        return false;
    }

    /** FilterEntity rows: the leagues of one kind. */
    private JsonArray filterLeagues(long lotteryCategoryId) {
        JsonArray a = new JsonArray();
        for (JsonObject l : filter(st.leagues, l -> id(l, "lotteryCategoryId") == lotteryCategoryId)) {
            JsonObject o = new JsonObject();
            o.addProperty("lotteryCategoryId", lotteryCategoryId);
            o.addProperty("leagueId", id(l, "leagueId"));
            o.addProperty("leagueName", str(l, "leagueName"));
            a.add(o);
        }
        return a;
    }

    /** A league as the database page's Competition: num is its match count today. */
    private JsonObject competition(JsonObject l, long countryId) {
        JsonObject c = new JsonObject();
        c.addProperty("competitionId", id(l, "leagueId"));
        c.addProperty("countryId", countryId);
        c.addProperty("name", str(l, "leagueName"));
        c.addProperty("nameZh", str(l, "leagueName"));
        c.addProperty("shortNameZh", str(l, "leagueName"));
        c.addProperty("logo", "");
        // num counts the league's matches today (day 0).
        c.addProperty("num", st.matchesOf(id(l, "lotteryCategoryId"), String.valueOf(id(l, "leagueId")), m -> id(m, "day") == 0).size());
        c.addProperty("sportType", id(l, "lotteryCategoryId"));
        return c;
    }

    /** LeagueMatchModel / TabLeagueItemModel rows: the leagues the given matches are in. */
    private JsonArray leaguesOf(List<JsonObject> matches, java.util.function.Predicate<JsonObject> p) {
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            // Leagues in first-seen order; p decides only which appear.
            if (!p.test(m) || out.containsKey(id(m, "leagueId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("leagueId", id(m, "leagueId"));
            o.addProperty("leagueMatchCode", id(m, "leagueId"));
            o.addProperty("leagueName", st.leagueName(m));
            // Counts every match of that league in the given list, including those p did not pass.
            o.addProperty("matchCount", filter(matches, x -> id(x, "leagueId") == id(m, "leagueId")).size());
            out.put(id(m, "leagueId"), o);
        }
        return array(new ArrayList<>(out.values()));
    }
}
