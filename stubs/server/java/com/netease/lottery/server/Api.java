// The app's server stand-in: the route table, one line per endpoint of network.LotteryApiService (paths as the
// interface writes them, under /api/), each answering from the data folder and the run's state (Store).
package com.netease.lottery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.netease.lottery.server.LotteryServer.Fail;
import com.netease.lottery.server.LotteryServer.Req;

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

import static com.netease.lottery.server.Store.array;
import static com.netease.lottery.server.Store.filter;
import static com.netease.lottery.server.Store.id;
import static com.netease.lottery.server.Store.page;
import static com.netease.lottery.server.Store.str;

final class Api {

    private final LotteryServer server;
    private final Store st;

    private Api(LotteryServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(LotteryServer s) {
        new Api(s).routes();
    }

    private static final JsonElement OK = JsonNull.INSTANCE;

    /** Feedbacks and follow-ups sent to the feedback service in this run (type 1 new, 3 the user's follow-up). */
    private final List<JsonObject> feedbacks = new ArrayList<>();

    private void get(String path, LotteryServer.Handler h) {
        server.route("GET", "/api/" + path, h);
    }

    private void post(String path, LotteryServer.Handler h) {
        server.route("POST", "/api/" + path, h);
    }

    private JsonObject doc(String name) {
        return st.docs.getAsJsonObject(name).deepCopy();
    }

    private JsonElement docElement(String name) {
        return st.docs.get(name).deepCopy();
    }

    private JsonObject login(Req r) {
        if (r.user == null) throw st.fail("notLoggedIn");
        return r.user;
    }

    private List<JsonObject> schemeItems(List<JsonObject> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list) out.add(st.schemeItem(s, r.user));
        return out;
    }

    private JsonArray appMatches(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(st.appMatch(m, r.user));
        return a;
    }

    private JsonArray homeMatches(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(st.homeMatch(m));
        return a;
    }

    private JsonArray expertItems(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject e : list) a.add(st.expertItem(e, r.user));
        return a;
    }

    /** Schemes newest first (by threadId); in sale = not yet settled (no isWin). */
    private List<JsonObject> schemes(java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> list = filter(st.schemes, p);
        list.sort((a, b) -> Long.compare(id(b, "threadId"), id(a, "threadId")));
        return list;
    }

    private static boolean inSale(JsonObject s) {
        return !s.has("isWin");
    }

    private static LocalDate day(Req r) {
        String day = r.str("day");
        return day == null || day.isBlank() ? LocalDate.now() : LocalDate.parse(day.trim().substring(0, 10));
    }

    private void routes() {
        // ---- app / config
        post("front/switch/v3/map", r -> st.switches.deepCopy());
        get("front/hotfix/check", r -> doc("hotfix"));
        get("front/version/v2/query", r -> doc("version"));
        get("front/version/verifyFileMd5", r -> new JsonPrimitive(
                String.valueOf(r.str("apkUrl")).equals(str(doc("version"), "apkUrl")) ? "true" : "false"));
        post("front/version/upVersionGiveScore", r -> OK);
        get("front/user/gatherInfo", r -> OK);
        get("front/dialogbox/list", r -> {
            long timing = r.num("timing", 0);
            return array(filter(st.dialogs, d -> timing == 0 || id(d, "timing") == timing));
        });
        post("front/dialogbox/read", r -> OK);
        get("front/ws/client/access", this::wsAccess);
        get("front/offline/list", r -> docElement("offlinePackages")); // webBaseUrl + api/front/offline/list

        // ---- user / account: sign-in by SMS code
        post("front/user/mobile/sendCode", r -> sendCode(r));
        post("front/user/mobile/verifyCode", r -> {
            checkCode(r);
            return OK;
        });
        post("front/user/mobile/bindMobile", r -> {
            JsonObject u = login(r);
            checkCode(r);
            u.addProperty("areaCode", r.str("areaCode"));
            u.addProperty("phone", r.str("mobile"));
            return OK;
        });
        post("front/user/init", this::initUser);
        get("front/user/getUserInfo", r -> st.userModel(login(r)));
        post("front/user/edit", r -> {
            JsonObject u = login(r);
            for (String key : new String[]{"nickname", "gender", "birthday", "avatar"}) {
                String v = r.str(key);
                if (v == null) continue;
                if (key.equals("gender")) u.addProperty(key, Integer.parseInt(v));
                else u.addProperty(key.equals("birthday") ? "birthdayStr" : key, v);
            }
            return st.userModel(u);
        });
        get("front/user/mobile/area/list", r -> docElement("areaList"));
        post("common/upload/{serviceType}", r -> upload(r));
        post("common/uploadext/feedback", r -> upload(r));
        // the feedback service (ApiUrls.feedbackUrl, its own answer form: code 1 = done)
        server.route("POST", "/feedback/add", r -> {
            JsonObject f = JsonParser.parseString(r.raw.getBody().readUtf8()).getAsJsonObject();
            String id = String.valueOf(st.newId());
            f.addProperty("fid", id);
            f.addProperty("time", LocalDateTime.now().toString());
            feedbacks.add(f);
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("item", id);
            return new LotteryServer.Raw(o);
        });
        server.route("GET", "/feedback/reply/list", r -> {
            List<String> fids = java.util.Arrays.asList(String.valueOf(r.str("fids")).split(","));
            JsonArray replies = new JsonArray();
            for (JsonObject f : feedbacks) {
                if (f.has("pid") && fids.contains(str(f, "pid")) && id(f, "feedbackType") == 2) replies.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.add("fdReplyList", replies);
            return new LotteryServer.Raw(o);
        });

        // ---- home
        get("front/index/list", r -> {
            JsonObject o = new JsonObject();
            o.add("headImageVoList", docElement("banners"));
            o.add("filterMatchList", homeMatches(st.matchesOf(0, null, m -> id(m, "day") == 0)));
            o.add("hotMatchList", homeMatches(st.matchesOf(0, null, m -> m.has("hot"))));
            return o;
        });
        get("front/index/v5/android/list", r -> {
            JsonObject o = new JsonObject();
            o.add("headImageVoList", docElement("banners"));
            o.add("selectExpertPlanList", array(page(schemeItems(schemes(Api::inSale), r), 0, 3)));
            o.add("hotMatchList", appMatches(st.matchesOf(0, null, m -> m.has("hot")), r));
            o.add("advertising", docElement("advertising"));
            return o;
        });
        get("front/index/v3/selection/thread/{offset}/{limit}",
                r -> array(page(schemeItems(schemes(Api::inSale), r), r.offset(), r.limit())));
        get("front/index/v2/selection/filter/league/list", r -> {
            JsonObject o = new JsonObject();
            o.add("soccerLeagueList", filterLeagues(1));
            o.add("basketballLeagueList", filterLeagues(2));
            return o;
        });
        post("front/index/v2/selection/league/filter/thread", r -> {
            long cat = r.num("lotteryCategoryId", 0), league = r.num("leagueMatchId", 0);
            return array(page(schemeItems(schemes(s -> inSale(s) && (cat <= 0 || id(s, "lotteryCategoryId") == cat)
                    && (league <= 0 || inLeague(s, league))), r), r.offset(), r.limit()));
        });
        get("front/news/getlist/{categoryId}/{offset}/{size}", r -> {
            long cat = r.num("categoryId", 0), match = r.num("matchInfoId", 0);
            return array(page(filter(st.news, n -> (cat <= 0 || id(n, "categoryId") == cat)
                    && (match <= 0 || id(n, "matchInfoId") == match)), r.offset(), r.limit()));
        });
        get("front/free/getFreeArea", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> free = schemes(s -> id(s, "price") == 0 && inSale(s));
            o.add("freeThreads", array(schemeItems(free, r)));
            o.addProperty("freeThreadsCount", free.size());
            return o;
        });
        get("front/free/getFreeNewsList/{offset}/{limit}", r -> {
            long type = r.num("typeId", 0);
            JsonObject o = new JsonObject();
            o.add("news", array(page(filter(st.news, n -> type <= 0 || id(n, "categoryId") == type), r.offset(), r.limit())));
            return o;
        });
        get("front/expert/informal/freeData", r -> doc("freeData"));
        get("front/expert/informal/freeThreads/{offset}/{limit}",
                r -> array(page(schemeItems(schemes(s -> id(s, "price") == 0), r), r.offset(), r.limit())));

        // ---- experts
        get("front/expert/all/list/{lotteryCategoryId}/{offset}/{limit}", r -> {
            long cat = r.num("lotteryCategoryId", 0);
            return expertItems(page(filter(st.experts, e -> st.expertIn(e, cat)), r.offset(), r.limit()), r);
        });
        get("front/expert/earningRate/list", r -> expertsSorted(r, "earningRate"));
        get("front/expert/popularity/list/{lotteryCategoryId}", r -> expertsSorted(r, "popularity"));
        get("front/expert/follow/list/{lotteryCategoryId}/{offset}/{limit}", r -> {
            JsonObject u = login(r);
            long cat = r.num("lotteryCategoryId", 0);
            return expertItems(page(filter(st.experts, e -> st.expertIn(e, cat)
                    && st.follows(u, "expert", id(e, "userId"))), r.offset(), r.limit()), r);
        });
        get("front/expert/follow/list/count", r -> {
            JsonArray a = new JsonArray();
            for (long cat = 1; cat <= 2; cat++) {
                long c = cat;
                JsonObject o = new JsonObject();
                o.addProperty("lotteryCategoryId", cat);
                o.addProperty("expertNum", filter(st.experts, e -> st.expertIn(e, c)
                        && st.follows(r.user, "expert", id(e, "userId"))).size());
                o.addProperty("expertRedPoint", false);
                a.add(o);
            }
            return a;
        });
        get("front/expert/follow/list/count/redPoint/read/{lotteryCategoryId}", r -> OK);
        post("front/follow/{followUserId}/type/{followType}/action/follow", r -> follow(r, true));
        post("front/follow/{followUserId}/type/{followType}/action/unfollow", r -> follow(r, false));
        get("front/predict/v2/expertPage/{expertId}/{threadType}/{offset}/{limit}", this::expertPage);
        get("front/league/v1/page/{expertId}/{orderType}/{offset}/{limit}", r -> {
            long expertId = r.num("expertId", 0);
            Map<Long, JsonObject> byLeague = new LinkedHashMap<>();
            for (JsonObject s : schemes(s -> id(s, "expertId") == expertId)) {
                for (JsonElement mid : s.getAsJsonArray("matchInfoIds")) {
                    JsonObject m = st.match(mid.getAsLong());
                    if (m == null || byLeague.containsKey(id(m, "leagueId"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("leagueMatchId", id(m, "leagueId"));
                    o.addProperty("leagueMatchName", st.leagueName(m));
                    byLeague.put(id(m, "leagueId"), o);
                }
            }
            return array(page(new ArrayList<>(byLeague.values()), r.offset(), r.limit()));
        });
        get("front/league/v1/thread/page/{expertId}/{leagueMatchId}/{offset}/{limit}", r -> {
            long expertId = r.num("expertId", 0), league = r.num("leagueMatchId", 0);
            JsonObject o = new JsonObject();
            JsonObject l = st.league(league);
            o.add("leagueMatchTopInfo", l == null ? JsonNull.INSTANCE : l.deepCopy());
            o.add("threadList", array(page(schemeItems(schemes(s -> id(s, "expertId") == expertId
                    && inLeague(s, league)), r), r.offset(), r.limit())));
            return o;
        });
        get("front/expert/accuracy/list/{userId}/{offset}/{limit}", r -> new JsonArray());
        // expert lists by id (lottery category): hit rate (detail), streak (recent), earning (history); all, paged
        get("front/expert/rank/detail/{id}", r -> expertsSorted(r, "id", "hitRate"));
        get("front/expert/rank/recent/{id}", r -> expertsSorted(r, "id", "trend"));
        get("front/expert/rank/history/{id}", r -> expertsSorted(r, "id", "earningRate"));
        get("front/expert/rank/page/{type}/{page}/{size}", r -> {
            long cat = r.num("type", 0), size = r.num("size", 20);
            return expertItems(page(filter(st.experts, e -> st.expertIn(e, cat)),
                    (int) (r.num("page", 0) * size), (int) size), r);
        });
        post("front/user/batchUnfollow", r -> {   // expertIds: csv; each followed one is unfollowed
            JsonObject u = login(r);
            for (String id : String.valueOf(r.str("expertIds")).split(",")) {
                if (!id.isBlank() && st.state(u).follows.remove("expert:" + id.trim())) st.state(u).pushOff.remove(Long.parseLong(id.trim()));
            }
            return OK;
        });
        get("front/ask/expert/list", r -> {   // the followed experts, with the ask cards the user holds
            JsonObject u = login(r);
            JsonArray a = new JsonArray();
            for (JsonObject e : filter(st.experts, e -> st.follows(u, "expert", id(e, "userId")))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"userId", "avatar", "nickname", "slogan"}) o.add(k, e.get(k));
                o.addProperty("accountType", e.has("accountType") ? id(e, "accountType") : 1);
                o.addProperty("cardNum", u.has("askCardNum") ? id(u, "askCardNum") : 0);
                o.addProperty("packServiceStatus", false);
                a.add(o);
            }
            return a;
        });
        // AI experts: their schemes in sale and settled; the leagues and matches a plan can be ordered for; ordering one
        get("front/ai/scheme/list/{expId}/{schemeType}", r -> {
            long expertId = r.num("expId", 0);
            List<JsonObject> mine = schemes(s -> id(s, "expertId") == expertId);
            JsonObject o = new JsonObject();
            o.add("inSaleList", array(schemeItems(filter(mine, Api::inSale), r)));
            o.add("outSaleList", array(schemeItems(filter(mine, s -> !inSale(s)), r)));
            return o;
        });
        get("front/ai/personal/leagueMatch/{matchId}", r -> {
            JsonObject o = new JsonObject();
            for (long cat = 1; cat <= 2; cat++) {
                Map<Long, JsonObject> byLeague = new LinkedHashMap<>();
                for (JsonObject m : st.matchesOf(cat, null, m -> id(m, "matchStatus") == 0)) {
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
                    mv.add("matchTime", st.schemeMatch(m).get("matchTime"));
                    mv.add("homeMatchTeam", m.get("homeTeam").deepCopy());
                    mv.add("guestMatchTeam", m.get("guestTeam").deepCopy());
                    l.getAsJsonArray("matchVoList").add(mv);
                    l.addProperty("matchNum", l.getAsJsonArray("matchVoList").size());
                }
                o.addProperty(cat == 1 ? "soccerShow" : "basketballShow", !byLeague.isEmpty());
                o.add(cat == 1 ? "soccerLeagueList" : "basketballLeagueList", array(new ArrayList<>(byLeague.values())));
            }
            return o;
        });
        post("front/ai/scheme/create", r -> {   // data: the id of the AI expert's scheme on that match, if it has one
            long expertId = r.num("expId", 0), match = r.num("matchInfoId", 0);
            login(r);
            for (JsonObject s : schemes(s -> id(s, "expertId") == expertId)) {
                for (JsonElement mid : s.getAsJsonArray("matchInfoIds")) if (mid.getAsLong() == match) return new JsonPrimitive(id(s, "threadId"));
            }
            throw st.fail("notFound");
        });
        get("front/expert/trend/meta", r -> docElement("trendMeta"));
        get("front/predict/selectionSfcThreads/{offset}/{limit}", r -> {
            JsonObject o = new JsonObject();
            o.add("inSaleThreadList", array(page(schemeItems(schemes(s -> sfc(s) && inSale(s)), r), r.offset(), r.limit())));
            o.add("historyThreadList", array(page(schemeItems(schemes(s -> sfc(s) && !inSale(s)), r), r.offset(), r.limit())));
            return o;
        });
        get("front/thread/expertOtherInSale/{threadId}", r -> {
            JsonObject s = scheme(r);
            List<JsonObject> others = schemes(o -> inSale(o) && id(o, "expertId") == id(s, "expertId")
                    && id(o, "threadId") != id(s, "threadId"));
            JsonObject o = new JsonObject();
            o.add("otherInsales", array(schemeItems(others, r)));
            o.addProperty("otherInsaleCount", others.size());
            return o;
        });

        // ---- schemes, favourites, purchase
        get("front/thread/v3/query/{threadId}/{userId}", r -> st.schemeDetail(scheme(r), r.user));
        get("front/thread/getGrouponFloating/{threadId}", r -> {
            JsonObject s = scheme(r);
            return s.has("groupon") ? s.get("groupon").deepCopy() : OK;
        });
        post("front/thread/shareGrouponChatRoom/{threadId}", r -> OK);
        get("front/thread/extra/{threadId}", r -> { scheme(r); return new JsonObject(); });   // no extra info in the data
        post("front/thread/vote/{threadId}", r -> {
            JsonObject u = login(r);
            JsonObject s = scheme(r);
            if (!s.has("threadVoteInfoVo")) throw st.fail("notFound");
            JsonObject vote = s.getAsJsonObject("threadVoteInfoVo");
            if (st.state(u).votes.add(id(s, "threadId"))) {   // one vote per user and scheme
                long total = 0;
                for (JsonElement item : vote.getAsJsonArray("voteItemList")) {
                    JsonObject it = item.getAsJsonObject();
                    if (String.valueOf(r.str("voteItemId")).equals(str(it, "itemId"))) {
                        it.addProperty("person", String.valueOf(id(it, "person") + 1));
                    }
                    total += id(it, "person");
                }
                for (JsonElement item : vote.getAsJsonArray("voteItemList")) {
                    JsonObject it = item.getAsJsonObject();
                    it.addProperty("rate", total == 0 ? 0 : (int) (100 * id(it, "person") / total));
                }
            }
            JsonObject mine = vote.deepCopy();
            mine.addProperty("voted", true);
            return mine;
        });
        get("front/thread/v2/beAboutTo/list/{offset}/{limit}", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> soon = schemes(s -> inSale(s) && kickoffWithinHours(s, 24));
            o.add("newBeAboutTo", array(page(schemeItems(soon, r), r.offset(), r.limit())));
            o.add("historyBeAboutTo", new JsonArray());
            o.addProperty("newCount", soon.size());
            o.addProperty("tips", "");
            return o;
        });
        get("front/thread/numGamePage/list/{offset}/{limit}", r -> {
            JsonObject o = new JsonObject();
            o.add("filterParam", doc("numLottery").get("filterParam"));
            o.add("threadList", array(page(schemeItems(schemes(s -> id(s, "lotteryCategoryId") >= 5), r), r.offset(), r.limit())));
            return o;
        });
        post("front/fav/addFavorite/{threadId}", r -> {
            Store.UserState s = st.state(login(r));
            long id = id(scheme(r), "threadId");
            if (s.favourites.containsKey(id)) throw st.fail("favoriteExists");
            s.favourites.put(id, System.currentTimeMillis());
            return OK;
        });
        post("front/fav/cancelFavorite/{threadId}", r -> {
            Store.UserState s = st.state(login(r));
            if (s.favourites.remove(r.num("threadId", 0)) == null) throw st.fail("favoriteMissing");
            return OK;
        });
        post("front/fav/batchCancelFavorite", r -> {
            Store.UserState s = st.state(login(r));
            boolean any = false;
            for (String id : String.valueOf(r.str("threadIds")).split(",")) {
                if (!id.isBlank() && s.favourites.remove(Long.parseLong(id.trim())) != null) any = true;
            }
            if (!any) throw st.fail("favoriteMissing");
            return OK;
        });
        get("front/fav/v3/myFavorite/{offset}/{limit}", r -> {
            List<JsonObject> list = new ArrayList<>();
            List<Long> ids = new ArrayList<>(st.state(login(r)).favourites.keySet());
            java.util.Collections.reverse(ids);
            for (long id : ids) list.add(st.scheme(id));
            return array(page(schemeItems(list, r), r.offset(), r.limit()));
        });
        post("front/buy/thread", this::buyThread);
        get("front/user/order/{offset}/{limit}", r -> {
            List<JsonObject> list = new ArrayList<>(st.state(login(r)).orders);
            java.util.Collections.reverse(list);
            return array(page(list, r.offset(), r.limit()));
        });
        server.route("DELETE", "/api/front/user/order/delete", r -> {
            if (!st.state(login(r)).orders.removeIf(o -> String.valueOf(r.str("orderId")).equals(str(o, "orderId")))) {
                throw st.fail("notFound");
            }
            return OK;
        });
        get("front/user/consumer/list/{offset}/{limit}", r -> {
            JsonObject u = login(r);
            List<JsonObject> list = new ArrayList<>(st.state(u).consumes);
            java.util.Collections.reverse(list);
            JsonObject o = new JsonObject();
            o.add("redCurrency", u.get("redCurrency"));
            o.add("detailList", array(page(list, r.offset(), r.limit())));
            return o;
        });
        get("front/goods/list", r -> doc("goods"));
        post("front/pay/", this::payOrder);
        post("front/pay", this::payOrder);
        post("front/pay/status/check", r -> {
            throw st.fail("unpaid");
        });

        // ---- coupons and cards
        get("front/coupon/getUserCouponList/{type}/{offset}/{limit}", r -> {
            JsonObject u = login(r);
            boolean unused = r.num("type", 1) == 1;
            List<JsonObject> list = filter(st.coupons(u), c -> unused != st.state(u).usedCoupons.contains(id(c, "userCouponId")));
            JsonObject o = new JsonObject();
            o.add("couponList", array(page(list, r.offset(), r.limit())));
            return o;
        });
        post("front/coupon/getCoupon", r -> {
            login(r);
            throw st.fail("noCoupon");
        });
        post("front/coupon/getOneRMBExperience/couponWrap", r -> {
            login(r);
            throw st.fail("noCoupon");
        });
        get("front/cardCouponCenter/info", r -> {
            JsonObject u = login(r);
            JsonObject o = doc("cardCouponCenter");
            o.addProperty("couponNumStr", st.userModel(u).get("unUserCount").getAsString());
            // the point-card block: the card in use (else the first one), and the way to all cards
            List<JsonObject> cards = pointCards(u);
            JsonObject shown = cards.isEmpty() ? null : cards.get(0);
            for (JsonObject c : cards) if (id(c, "statusId") == 1) { shown = c; break; }
            JsonObject info = new JsonObject();
            if (shown != null) info.add("showPointCard", shown.deepCopy());
            info.addProperty("noPointCardText", "暂无点卡");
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
            JsonObject card = pointCard(r);
            int status = (int) id(card, "statusId");
            JsonObject o = new JsonObject();
            o.add("cardInfo", card);
            o.add("privilegeIntroduction", card.get("privilegeIntroduction"));
            o.addProperty("canBeActivated", status == 2 || status == 5 ? 1 : 0);
            o.addProperty("estimateExpireDate", "激活后" + str(card, "remainingDays") + "天内有效");
            return o;
        });
        post("front/card/pointCard/activate/{userPointCardId}", r -> {
            JsonObject card = Store.byId(pointCards(login(r)), "userPointCardId", r.num("userPointCardId", 0));
            if (card == null || id(card, "statusId") != 2) throw st.fail("notFound");
            card.addProperty("statusId", 1);
            card.addProperty("status", "使用中");
            card.addProperty("expireStr", LocalDate.now().plusDays(Long.parseLong(str(card, "remainingDays"))) + "到期");
            return OK;
        });
        get("front/card/use/record/{userPointCardId}/{offset}/{limit}", r -> {
            JsonObject card = pointCard(r);
            JsonObject o = new JsonObject();
            o.add("recordList", new JsonArray());
            o.addProperty("surplusPoint", str(card, "surplusPoint"));
            o.addProperty("usePoint", "0");
            return o;
        });
        post("front/buy/pointCard", r -> {
            pointCard(r);
            throw st.fail("balanceNotEnough");
        });
        post("front/buy/ios/pointCard", r -> {
            pointCard(r);
            throw st.fail("balanceNotEnough");
        });
        get("front/redpointer/pointCard/{userId}/read", r -> OK);

        // ---- matches
        get("front/matchInfo/v3/getMatchListByDay/{lotteryCategoryId}", r -> {
            LocalDate day = day(r);
            return appMatches(st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"),
                    m -> st.kickoff(m).toLocalDate().equals(day)), r);
        });
        get("front/matchInfo/v3/getMatchInfoList/{lotteryCategoryId}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : String.valueOf(r.str("matchInfoIds")).split(",")) {
                JsonObject m = id.isBlank() ? null : st.match(Long.parseLong(id.trim()));
                if (m != null) list.add(m);
            }
            return appMatches(list, r);
        });
        get("front/matchInfo/v3/getDayLeagueMatchList/{lotteryCategoryId}", r -> {
            LocalDate day = day(r);
            List<JsonObject> list = st.matchesOf(r.num("lotteryCategoryId", 1), null, m -> st.kickoff(m).toLocalDate().equals(day));
            JsonObject o = new JsonObject();
            o.add("allList", leaguesOf(list, m -> true));
            o.add("jcList", leaguesOf(list, m -> m.has("jcNum")));
            o.add("bjList", leaguesOf(list, m -> m.has("bjNum")));
            return o;
        });
        get("front/matchInfo/v3/getDayMatchNumList/{lotteryCategoryId}", r -> {
            JsonArray a = new JsonArray();
            long cat = r.num("lotteryCategoryId", 1);
            for (int d = -3; d <= 3; d++) {
                LocalDate day = LocalDate.now().plusDays(d);
                JsonObject o = new JsonObject();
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
            o.add("startingList", appMatches(st.matchesOf(0, null, m -> id(m, "matchStatus") == 1), r));
            o.add("surpriseList", appMatches(st.matchesOf(0, null, m -> m.has("surprise")), r));
            return o;
        });
        get("front/matchInfo/v3/getMatchInfo/{matchInfoId}", r -> st.competition(match(r), r.user));
        get("front/matchInfo/v3/getMatchThread/{matchInfoId}/{offset}/{limit}", r -> {
            JsonObject m = match(r);
            JsonObject o = new JsonObject();
            o.add("planList", array(page(schemeItems(st.schemesOfMatch(id(m, "matchInfoId")), r), r.offset(), r.limit())));
            o.add("orderStat", JsonNull.INSTANCE);
            o.add("analyzeData", JsonNull.INSTANCE);
            return o;
        });
        get("front/matchInfo/getMatchCmsThread/{matchInfoId}/{offset}/{limit}", r -> {
            long match = r.num("matchInfoId", 0);
            return array(page(filter(st.news, n -> id(n, "matchInfoId") == match), r.offset(), r.limit()));
        });
        get("front/matchInfo/getDayMatchAnalyzeList", r -> doc("dayMatchAnalyze"));
        post("front/matchThreadAnalyze/unLock/{matchInfoId}", r -> {
            login(r);
            match(r);
            throw st.fail("balanceNotEnough");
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
            JsonObject u = login(r);
            return homeMatches(page(st.matchesOf(r.num("lotteryCategoryId", 0), null,
                    m -> st.follows(u, "match", id(m, "matchInfoId"))), r.offset(), r.limit()));
        });
        get("front/matchInfo/v3/getUserFocusMatch/{offset}/{limit}", r -> {
            long cat = r.num("lotteryCategoryId", 0);
            JsonObject o = new JsonObject();
            o.add("followList", appMatches(page(st.matchesOf(cat, null,
                    m -> st.follows(r.user, "match", id(m, "matchInfoId"))), r.offset(), r.limit()), r));
            o.add("hotList", appMatches(st.matchesOf(cat, null, m -> m.has("hot")), r));
            return o;
        });
        get("front/matchInfo/v3/getFocusNotStartOrStartingMatch", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.matchesOf(0, null, m -> id(m, "matchStatus") >= 0 && id(m, "matchStatus") <= 1
                    && st.follows(r.user, "match", id(m, "matchInfoId")))) {
                a.add(String.valueOf(id(m, "matchInfoId")));
            }
            return a;
        });
        get("front/matchInfo/getLiveScore/{lotteryCategoryId}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.matchesOf(r.num("lotteryCategoryId", 1), null, m -> id(m, "matchStatus") == 1)) {
                a.add(st.appMatch(m, r.user).get(id(m, "lotteryCategoryId") == 2 ? "basketballLiveScore" : "footballLiveScore"));
            }
            return a;
        });
        get("front/matchInfo/getTabMatchSize/{lotteryCategoryId}", r -> {
            JsonArray a = new JsonArray();
            for (int tab = 1; tab <= 3; tab++) {
                JsonObject o = new JsonObject();
                o.addProperty("matchTabId", tab);
                o.addProperty("lotteryCategoryId", r.num("lotteryCategoryId", 1));
                o.addProperty("size", 0);
                a.add(o);
            }
            return a;
        });
        get("front/matchInfo/getTabLeagueMatchList/{matchTabId}/{lotteryCategoryId}",
                r -> leaguesOf(st.matchesOf(r.num("lotteryCategoryId", 1), null, m -> true), m -> true));
        get("front/matchInfo/getMatchList/{lotteryCategoryId}", r -> competitionInfo(
                st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"), m -> id(m, "day") == 0), r));
        get("front/matchInfo/getPagedMatchList/{lotteryCategoryId}/{offset}/{size}", r -> competitionInfo(page(
                st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"), m -> true), r.offset(), r.limit()), r));
        get("front/matchInfo/getMoreMatchList/{lotteryCategoryId}/{offset}/{size}", r -> competitionInfo(page(
                st.matchesOf(r.num("lotteryCategoryId", 1), r.str("leagueMatchIds"), m -> true), r.offset(), r.limit()), r));
        get("front/matchInfo/getPushMatchList/{offset}/{size}", r -> {
            JsonObject o = competitionInfo(page(st.matchesOf(0, null, m -> id(m, "matchStatus") == 1), r.offset(), r.limit()), r);
            o.add("topInfo", JsonNull.INSTANCE);
            return o;
        });
        // ---- league database: the leagues of one sport by area and country; search by name
        get("front/database/list/{sportType}", r -> {
            long sport = r.num("sportType", 1);
            List<JsonObject> leagues = filter(st.leagues, l -> id(l, "lotteryCategoryId") == sport);
            List<String> areas = new ArrayList<>(), countries = new ArrayList<>();
            for (JsonObject l : leagues) {
                if (!areas.contains(str(l, "area"))) areas.add(str(l, "area"));
                if (!countries.contains(str(l, "country"))) countries.add(str(l, "country"));
            }
            JsonArray categories = new JsonArray();
            for (String area : areas) {
                JsonObject c = new JsonObject();
                c.addProperty("categoryId", areas.indexOf(area) + 1);
                c.addProperty("categoryName", area);
                c.addProperty("nameZh", area);
                JsonArray countryList = new JsonArray(), competitionList = new JsonArray();
                for (JsonObject l : filter(leagues, l -> area.equals(str(l, "area")))) {
                    JsonObject k = new JsonObject();
                    k.addProperty("countryId", countries.indexOf(str(l, "country")) + 1);
                    k.addProperty("name", str(l, "country"));
                    k.addProperty("nameZh", str(l, "country"));
                    if (!countryList.contains(k)) countryList.add(k);
                    competitionList.add(competition(l, countries.indexOf(str(l, "country")) + 1));
                }
                c.add("countryList", countryList);
                c.add("competitionList", competitionList);
                categories.add(c);
            }
            JsonArray today = new JsonArray();
            for (JsonObject l : leagues) {
                JsonObject c = competition(l, countries.indexOf(str(l, "country")) + 1);
                if (c.get("num").getAsInt() > 0) today.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", 1);
            o.add("categoryList", categories);
            o.add("todayCompetitionList", today);
            return o;
        });
        get("front/database/search", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
            JsonObject o = new JsonObject();
            for (long sport = 1; sport <= 2; sport++) {
                long s = sport;
                JsonArray list = new JsonArray();
                for (JsonObject l : filter(st.leagues, l -> id(l, "lotteryCategoryId") == s
                        && !keyword.isEmpty() && str(l, "leagueName").contains(keyword))) {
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
        post("front/liveRemind/setting/set", r -> setFields(st.setting(login(r), "liveRemind"), r));

        // ---- chat and WebSocket subscriptions
        post("front/pushChat/sub", this::subscribe);
        post("front/pushChat/unSub", r -> {
            server.live.unsubscribe(r.header("sid"), r.str("mqName"), r.str("channelId"));
            return OK;
        });
        post("front/pushChat/switchUserIdentify", r -> OK);
        get("front/pushChat/initChat", r -> {
            JsonObject o = doc("chatRoom");
            if (r.user != null) o.add("user", chatUser(r.user));
            o.add("historyMsg", array(page(chat(r.str("channelId")), Math.max(0, chat(r.str("channelId")).size() - 20), 20)));
            return o;
        });
        get("front/pushChat/message/history", r -> {
            long before = r.num("msgId", Long.MAX_VALUE);
            List<JsonObject> older = filter(chat(r.str("chatId")), b -> id(b.getAsJsonObject("data"), "msgId") < before);
            return array(page(older, Math.max(0, older.size() - 20), 20));
        });
        get("front/pushChat/message/history/increase", r -> {
            long after = r.num("msgId", 0);
            return array(filter(chat(r.str("chatId")), b -> id(b.getAsJsonObject("data"), "msgId") > after));
        });
        post("front/pushChat/message/send", this::sendChat);
        get("front/chat/gift/list", r -> {
            JsonObject o = doc("chatGifts");
            o.addProperty("redCurrency", r.user == null ? 0f : r.user.get("redCurrency").getAsFloat());
            return o;
        });
        post("front/chat/gift/send", r -> {
            JsonObject u = login(r);
            if (st.match(r.num("matchId", 0)) == null) throw st.fail("notFound");
            JsonObject gift = Store.byId(list(doc("chatGifts").getAsJsonArray("gifts")), "giftId", r.num("giftId", 0));
            if (gift == null) throw st.fail("notFound");
            pay(u, gift.get("redCurrency").getAsFloat(), str(gift, "name"));
            return OK;
        });
        post("front/chat/redPacket/send", r -> {
            JsonObject u = login(r);
            long coins = r.num("coins", 0), count = r.num("count", 0);
            if (coins <= 0 || count <= 0) throw st.fail("notFound");
            pay(u, coins, "红包");
            return OK;
        });
        get("front/chat/redPacket/detail/{redBizId}", r -> {
            throw st.fail("notFound");   // red packets are not kept: none can be opened
        });
        get("front/pushChat/game/{gameId}", r -> {
            throw st.fail("notFound");   // the data folder holds no chat games
        });
        post("front/pushChat/game/vote", r -> {
            throw st.fail("notFound");
        });
        get("front/chatRoom/chatUserInfo/{userId}", r -> {
            JsonObject u = Store.byId(st.users, "userId", r.num("userId", 0));
            if (u == null) throw st.fail("notFound");
            return chatUser(u);
        });

        // ---- messages
        get("front/message/v1/page/{offset}/{limit}", r -> array(page(st.messagesOf(login(r)), r.offset(), r.limit())));
        get("front/message/v1/getMessageInfo", r -> {
            JsonObject u = login(r);
            long id = r.num("msgLogId", 0);
            st.state(u).readMessages.add(id);
            JsonObject m = Store.byId(st.messagesOf(u), "msgLogId", id);
            if (m == null) throw st.fail("notFound");
            return m;
        });
        get("front/message/v1/getNotReadListCount", r -> new JsonPrimitive(r.user == null ? 0
                : filter(st.messagesOf(r.user), m -> !m.get("isRead").getAsBoolean()).size()));
        post("front/message/v1/updateAllMsgToRead", r -> {
            JsonObject u = login(r);
            for (JsonObject m : st.messagesOf(u)) st.state(u).readMessages.add(id(m, "msgLogId"));
            return OK;
        });
        post("front/message/v1/delMessage", r -> {
            st.state(login(r)).deletedMessages.add(r.num("msgLogId", 0));
            return OK;
        });
        post("front/message/v1/delAllMessage", r -> {
            JsonObject u = login(r);
            for (JsonObject m : st.messages) st.state(u).deletedMessages.add(id(m, "msgLogId"));
            return OK;
        });

        // ---- my page and push settings
        get("front/mypage/getFunctions", r -> doc("myPage"));
        get("front/quiz/activity/list/{offset}/{limit}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.docs.getAsJsonArray("activities")) list.add(e.getAsJsonObject());
            return array(page(list, r.offset(), r.limit()));
        });
        get("front/push/setting/info", r -> st.setting(r.user, "pushSetting").deepCopy());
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
                o.addProperty("openPush", !st.state(u).pushOff.contains(id(e, "userId")));
                a.add(o);
            }
            return a;
        });
        post("front/push/setting/followExpert/setChild/{expertId}/{openPush}", r -> {
            Store.UserState s = st.state(login(r));
            long id = r.num("expertId", 0);
            if (Boolean.parseBoolean(r.str("openPush"))) s.pushOff.remove(id);
            else s.pushOff.add(id);
            return OK;
        });
        post("front/push/setting/followExpert/set/{openPush}", r -> {
            JsonObject u = login(r);
            boolean open = Boolean.parseBoolean(r.str("openPush"));
            for (JsonObject e : st.experts) {
                if (open) st.state(u).pushOff.remove(id(e, "userId"));
                else if (st.follows(u, "expert", id(e, "userId"))) st.state(u).pushOff.add(id(e, "userId"));
            }
            st.setting(u, "pushSetting").addProperty("followExpertPush", open);
            return OK;
        });

        // ---- number lottery
        get("front/numGame/index", r -> numGameIndex());
        get("front/numGame/detail/{typeId}", r -> numGame(r, "detail"));
        get("front/numGame/history/{typeId}", r -> numGame(r, "history"));
    }

    // ---- handlers that take more than a line

    private JsonObject wsAccess(Req r) {
        JsonObject ws = doc("ws");
        JsonObject o = new JsonObject();
        String accessId = java.util.UUID.randomUUID().toString();
        o.addProperty("accessId", accessId);
        o.addProperty("serverAddr", server.socketUrl());
        o.addProperty("accessOpen", ws.get("accessOpen").getAsBoolean());
        o.addProperty("polling", ws.get("polling").getAsBoolean());
        try {
            // sign: AES/ECB/PKCS5 of "s" + access token under the key the app's ApiUrls.signKey holds, Base64.
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(str(ws, "signKey").getBytes(StandardCharsets.UTF_8), "AES"));
            o.addProperty("sign", Base64.getEncoder().encodeToString(
                    c.doFinal(("s" + accessId.replace("-", "")).getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private JsonElement sendCode(Req r) {
        String mobile = r.str("mobile");
        if (mobile == null || !mobile.matches("\\d{5,15}")) throw st.fail("mobileInvalid");
        String key = r.str("areaCode") + mobile;
        long[] last = st.smsSent.get(key);
        long now = System.currentTimeMillis();
        if (last != null && now - last[1] < st.codes.get("smsIntervalMillis").getAsLong()) throw st.fail("smsFrequent");
        String code = st.smsCodeFor(mobile);
        st.smsSent.put(key, new long[]{Long.parseLong(code), now});
        System.out.println("SMS to +" + r.str("areaCode") + " " + mobile + ": code " + code);
        return OK;
    }

    private void checkCode(Req r) {
        long[] sent = st.smsSent.get(r.str("areaCode") + r.str("mobile"));
        if (sent == null || r.str("code") == null) throw st.fail("captchaError");
        if (System.currentTimeMillis() - sent[1] > st.codes.get("smsValidMillis").getAsLong()) throw st.fail("codeExpired");
        if (!r.str("code").equals(String.valueOf(st.smsCodeFor(r.str("mobile"))))) throw st.fail("captchaError");
    }

    /** user/init: with mobile + code (sent by sendCode) signs in that phone's user, making one if new. */
    private JsonObject initUser(Req r) {
        JsonObject u = r.user;
        if (r.str("mobile") != null) {
            checkCode(r);
            st.smsSent.remove(r.str("areaCode") + r.str("mobile"));
            u = st.userByPhone(r.str("areaCode"), r.str("mobile"));
            if (u == null) {
                u = new JsonObject();
                long id = st.newId();
                u.addProperty("userId", id);
                u.addProperty("token", java.util.UUID.randomUUID().toString().replace("-", ""));
                u.addProperty("areaCode", r.str("areaCode"));
                u.addProperty("phone", r.str("mobile"));
                u.addProperty("nickname", r.str("nickname") != null && !r.str("nickname").isEmpty() ? r.str("nickname") : "user" + id);
                u.addProperty("avatar", r.str("avatar") == null ? "" : r.str("avatar"));
                u.addProperty("redCurrency", 0f);
                u.addProperty("isNewUser", true);
                st.users.add(u);
            }
        }
        if (u == null) throw st.fail("loginFail");
        JsonObject o = new JsonObject();
        o.add("userDetail", st.userModel(u));
        o.addProperty("userId", id(u, "userId"));
        o.addProperty("token", str(u, "token"));
        return o;
    }

    private JsonElement upload(Req r) {
        login(r);
        JsonObject o = new JsonObject();
        o.addProperty("sourceUrl", r.raw.getRequestUrl().resolve("/upload/" + st.newId() + ".jpg").toString());
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private JsonElement follow(Req r, boolean on) {
        JsonObject u = login(r);
        String type = r.str("followType");
        long id = r.num("followUserId", 0);
        if (type.equals("expert") ? st.expert(id) == null : st.match(id) == null) throw st.fail("notFound");
        boolean changed = on ? st.state(u).follows.add(type + ":" + id) : st.state(u).follows.remove(type + ":" + id);
        if (!changed) throw st.fail(on ? "alreadyFollowed" : "notFollowed");
        if (!on) st.state(u).pushOff.remove(id);
        return OK;
    }

    private JsonArray expertsSorted(Req r, String key) {
        return expertsSorted(r, "lotteryCategoryId", key);
    }

    private JsonArray expertsSorted(Req r, String catKey, String key) {
        long cat = r.num(catKey, 0);
        List<JsonObject> list = filter(st.experts, e -> st.expertIn(e, cat));
        list.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        return expertItems(list, r);
    }

    /** ExpPlanListModel: the expert and their schemes, in sale (planList) and settled (outSalePlanList). */
    private JsonObject expertPage(Req r) {
        long expertId = r.num("expertId", 0);
        JsonObject e = st.expert(expertId);
        if (e == null) throw st.fail("notFound");
        String type = r.str("threadType");
        List<JsonObject> mine = schemes(s -> id(s, "expertId") == expertId
                && (type == null || type.isEmpty() || type.equals("0") || type.equals(String.valueOf(id(s, "threadType")))));
        JsonObject o = new JsonObject();
        o.add("expertDetail", st.expertDetail(e, r.user));
        JsonObject plans = new JsonObject();
        List<JsonObject> sale = filter(mine, Api::inSale), out = filter(mine, s -> !inSale(s));
        plans.add("planList", array(page(schemeItems(sale, r), r.offset(), r.limit())));
        plans.add("outSalePlanList", array(page(schemeItems(out, r), r.offset(), r.limit())));
        o.add("commonThreadVo", plans);
        o.addProperty("inSalePlanCount", sale.size());
        o.addProperty("inSaleSfcCount", filter(sale, Api::sfc).size());
        o.addProperty("sfcPlanCount", filter(mine, Api::sfc).size());
        o.addProperty("threadType", type == null ? 0 : (int) r.num("threadType", 0));
        return o;
    }

    /** buy/thread: pays the scheme's price (less a coupon) out of a point card and/or the balance, never more than they hold. */
    private JsonElement buyThread(Req r) {
        JsonObject u = login(r);
        Store.UserState s = st.state(u);
        JsonObject t = st.scheme(r.num("threadId", 0));
        if (t == null) throw st.fail("notFound");
        long id = id(t, "threadId");
        if (s.bought.contains(id) || id(t, "price") == 0) throw st.fail("alreadyBought");
        if (!inSale(t)) throw st.fail("saleEnded");
        float price = t.get("price").getAsFloat();
        JsonObject coupon = null;
        if (r.str("couponId") != null) {
            coupon = Store.byId(st.coupons(u), "userCouponId", r.num("couponId", 0));
            if (coupon == null || s.usedCoupons.contains(id(coupon, "userCouponId"))) throw st.fail("couponInvalid");
            price = Math.max(0, price - coupon.get("moneyOrDiscount").getAsFloat());
        }
        JsonObject card = null;   // a point card pays the price (mixedPayment=1: what it holds, the balance the rest)
        float fromCard = 0;
        if (r.str("userPointCardId") != null) {
            card = Store.byId(pointCards(u), "userPointCardId", r.num("userPointCardId", 0));
            if (card == null || id(card, "status") != 1) throw st.fail("notFound");
            fromCard = Math.min(card.get("surplusPoint").getAsFloat(), price);
            if (fromCard < price && !"1".equals(r.str("mixedPayment"))) throw st.fail("balanceNotEnough");
            price -= fromCard;
        }
        pay(u, price, str(t, "title"));
        if (card != null) card.addProperty("surplusPoint", String.valueOf((int) (card.get("surplusPoint").getAsFloat() - fromCard)));
        if (coupon != null) s.usedCoupons.add(id(coupon, "userCouponId"));
        s.bought.add(id);
        String now = LocalDateTime.now().format(Store.STAMP);
        JsonObject e = st.expert(id(t, "expertId"));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(st.newId()));
        order.addProperty("orderTime", now);
        order.addProperty("threadId", id);
        order.addProperty("threadTitle", str(t, "title"));
        order.addProperty("userId", id(t, "expertId"));
        order.addProperty("nickname", e == null ? null : str(e, "nickname"));
        order.addProperty("avatar", e == null ? null : str(e, "avatar"));
        order.addProperty("orderStatus", 2);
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
        if (balance < price) throw st.fail("balanceNotEnough");
        u.addProperty("redCurrency", balance - price);
        JsonObject consume = new JsonObject();
        consume.addProperty("currencyType", 1);
        consume.addProperty("count", -price);
        consume.addProperty("time", LocalDateTime.now().format(Store.STAMP));
        consume.addProperty("type", 2);
        consume.addProperty("title", title);
        consume.addProperty("priceSymbol", str(st.codes, "currencyUnit"));
        st.state(u).consumes.add(consume);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** CompetitonInfoModel: matchCount and CompetitionMatchModel rows. */
    private JsonObject competitionInfo(List<JsonObject> matches, Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : matches) {
            JsonObject o = st.homeMatch(m);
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
            if (str(g.getAsJsonObject(), "goodsId").equals(r.str("goodsId"))) goods = g.getAsJsonObject();
        }
        if (goods == null && r.num("num", 0) <= 0) throw st.fail("notFound");
        String orderId = String.valueOf(st.newId());
        if (r.num("channelId", 0) == 5) {
            JsonObject o = new JsonObject();
            o.addProperty("orderId", orderId);
            o.addProperty("merchant", "");
            o.addProperty("signData", "");
            return o;
        }
        return new JsonPrimitive(r.num("channelId", 0) == 4 ? server.baseUrl() + "front/pay/page?orderId=" + orderId : orderId);
    }

    private JsonElement subscribe(Req r) {
        String mq = r.str("mqName"), channel = r.str("channelId"), sid = r.header("sid");
        if (!server.live.subscribe(sid, mq, channel)) throw st.fail("sessionError");
        if ("matchEvent".equals(mq)) {
            server.live.publish(sid, mq, channel, 101, appMatches(st.matchesOf(1, null, m -> id(m, "day") == 0), r));
            server.live.publish(sid, mq, channel, 102, appMatches(st.matchesOf(2, null, m -> id(m, "day") == 0), r));
        } else if ("matchLive".equals(mq)) {
            JsonObject m = st.match(Long.parseLong(channel));
            if (m != null) server.live.publish(sid, mq, channel, 105, st.competition(m, r.user));
        }
        return OK;
    }

    private final Map<String, List<JsonObject>> chats = new LinkedHashMap<>();

    private List<JsonObject> chat(String chatId) {
        return chats.computeIfAbsent(String.valueOf(chatId), k -> new ArrayList<>());
    }

    private JsonObject chatUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id(u, "userId"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("avatar", str(u, "avatar"));
        return o;
    }

    /** A chat message: kept for the history calls and pushed to the room's sockets (liveChat, typeId 4). */
    private JsonElement sendChat(Req r) {
        JsonObject u = login(r);
        String content = r.str("content"), chatId = r.str("chatId");
        if (content == null || content.isBlank()) throw st.fail("emptyContent");
        JsonObject data = new JsonObject();
        data.addProperty("dateTime", System.currentTimeMillis());
        data.addProperty("msgId", st.newId());
        data.add("userInfo", chatUser(u));
        data.addProperty("content", content);
        if (r.str("atUserIdInfo") != null) data.add("atUserInfo", JsonParser.parseString(r.str("atUserIdInfo")));
        JsonObject body = new JsonObject();
        body.addProperty("typeId", 4);
        body.add("data", data);
        chat(chatId).add(body);
        server.live.publish(null, "liveChat", chatId, 4, data);
        return OK;
    }

    private JsonElement setFields(JsonObject setting, Req r) {
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            JsonElement old = setting.get(p.getKey());
            if (old == null || !old.isJsonPrimitive()) continue;
            JsonPrimitive prim = old.getAsJsonPrimitive();
            setting.add(p.getKey(), prim.isBoolean() ? new JsonPrimitive(Boolean.parseBoolean(p.getValue()))
                    : prim.isNumber() ? new JsonPrimitive(Double.valueOf(p.getValue()).longValue()) : new JsonPrimitive(p.getValue()));
        }
        return OK;
    }

    /** NumLotteryTabModel: the latest draw of each game, under the game's key. */
    private JsonObject numGameIndex() {
        JsonObject o = new JsonObject();
        for (JsonElement g : doc("numLottery").getAsJsonArray("games")) o.add(str(g.getAsJsonObject(), "key"), g);
        return o;
    }

    private JsonElement numGame(Req r, String part) {
        JsonObject n = doc("numLottery");
        if (part.equals("history")) {
            JsonElement h = n.getAsJsonObject("history").get(r.str("typeId"));
            return h == null ? new JsonArray() : h;
        }
        for (JsonElement g : n.getAsJsonArray("games")) {
            if (String.valueOf(id(g.getAsJsonObject(), "gameType")).equals(r.str("typeId"))) return g;
        }
        throw st.fail("notFound");
    }

    private List<JsonObject> pointCards(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        if (u.has("pointCards")) for (JsonElement e : u.getAsJsonArray("pointCards")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject pointCard(Req r) {
        JsonObject c = Store.byId(pointCards(login(r)), "userPointCardId", r.num("userPointCardId", 0));
        if (c == null) throw st.fail("notFound");
        return c.deepCopy();
    }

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
        for (JsonElement id : s.getAsJsonArray("matchInfoIds")) {
            JsonObject m = st.match(id.getAsLong());
            if (m != null && id(m, "leagueId") == leagueId) return true;
        }
        return false;
    }

    private static boolean sfc(JsonObject s) {
        long cat = id(s, "lotteryCategoryId");
        return cat == 3 || cat == 4;
    }

    private boolean kickoffWithinHours(JsonObject s, int hours) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement id : s.getAsJsonArray("matchInfoIds")) {
            JsonObject m = st.match(id.getAsLong());
            if (m != null && st.kickoff(m).isAfter(now) && st.kickoff(m).isBefore(now.plusHours(hours))) return true;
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
        c.addProperty("num", st.matchesOf(id(l, "lotteryCategoryId"), String.valueOf(id(l, "leagueId")), m -> id(m, "day") == 0).size());
        c.addProperty("sportType", id(l, "lotteryCategoryId"));
        return c;
    }

    /** LeagueMatchModel / TabLeagueItemModel rows: the leagues the given matches are in. */
    private JsonArray leaguesOf(List<JsonObject> matches, java.util.function.Predicate<JsonObject> p) {
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            if (!p.test(m) || out.containsKey(id(m, "leagueId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("leagueId", id(m, "leagueId"));
            o.addProperty("leagueMatchCode", id(m, "leagueId"));
            o.addProperty("leagueName", st.leagueName(m));
            o.addProperty("matchCount", filter(matches, x -> id(x, "leagueId") == id(m, "leagueId")).size());
            out.put(id(m, "leagueId"), o);
        }
        return array(new ArrayList<>(out.values()));
    }
}
