// The app's server stand-in: the data folder (read once at start) and the state kept in memory per run,
// with the projections that shape data records into the app's model classes (JSON keys = their field names).
package com.netease.lottery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.lottery.server.LotteryServer.Fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Store {

    /** What one user did during this run. */
    static class UserState {
        final Set<String> follows = new HashSet<>();          // "expert:<id>", "match:<id>"
        final Set<Long> pushOff = new HashSet<>();            // followed experts with their push turned off
        final LinkedHashMap<Long, Long> favourites = new LinkedHashMap<>(); // threadId -> time
        final Set<Long> bought = new HashSet<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> consumes = new ArrayList<>();
        final Set<Long> readMessages = new HashSet<>();
        final Set<Long> deletedMessages = new HashSet<>();
        final Set<Long> usedCoupons = new HashSet<>();
        final Map<Long, String> votes = new HashMap<>();        // threadId -> the itemId the user voted for
        final Map<Long, LocalDate> services = new HashMap<>();  // data service (serviceType) -> last day it runs
        final Set<Long> usedTrialCards = new HashSet<>();
        final Set<String> presentDaysTaken = new HashSet<>();
        final Map<Long, String> chatVotes = new HashMap<>();   // chat game question (voteId) -> optionId
        final Map<String, Integer> done = new HashMap<>();      // chat task counts: "chat" messages, "gift"s sent
        final Set<Long> unlockedAnalyses = new HashSet<>();     // matchInfoIds whose analysis the user paid for
        final Set<String> readDialogs = new HashSet<>();        // pop-ups marked read (callbackParam)
        final Set<String> likedComments = new HashSet<>();      // community commentIds the user liked
        final Set<String> rewardedTopics = new HashSet<>();     // community topicIds the user rewarded (unlocked)
        final Set<Long> groupons = new HashSet<>();             // threadIds whose group buy the user joined
        final Set<Long> grouponShares = new HashSet<>();        // threadIds whose group buy the user shared to the chat room
        final List<JsonObject> cardUses = new ArrayList<>();    // point-card payments (RecordModel, with userPointCardId)
        boolean chatAsNormal;                                   // switched to the ordinary identity in chat (switchUserIdentify commonToVip 0)
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final File dir;
    final JsonObject codes;
    final JsonObject docs;
    final JsonObject switches;
    final String smsCodeRule;
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> experts = new ArrayList<>();
    final List<JsonObject> schemes = new ArrayList<>();
    final List<JsonObject> matches = new ArrayList<>();
    final List<JsonObject> leagues = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> dialogs = new ArrayList<>();
    final JsonObject community;
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final JsonObject sp;

    final Map<Long, UserState> states = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();  // passport id + " " + token -> the user signed in
    final Map<String, long[]> smsSent = new HashMap<>();  // areaCode+mobile -> {code, time sent}
    final Map<String, JsonObject> settings = new HashMap<>(); // userId + ":" + doc name -> the user's copy
    private long nextId = System.currentTimeMillis() / 1000;

    Store(File dir) throws IOException {
        this.dir = dir;
        codes = read(dir, "codes.json").getAsJsonObject();
        docs = read(dir, "docs.json").getAsJsonObject();
        switches = read(dir, "switch.json").getAsJsonObject();
        JsonObject u = read(dir, "users.json").getAsJsonObject();
        smsCodeRule = u.get("smsCodeRule").getAsString();
        addAll(users, u.getAsJsonArray("users"));
        addAll(experts, read(dir, "experts.json"));
        addAll(schemes, read(dir, "schemes.json"));
        addAll(matches, read(dir, "matches.json"));
        addAll(leagues, read(dir, "leagues.json"));
        addAll(news, read(dir, "news.json"));
        addAll(messages, read(dir, "messages.json"));
        addAll(dialogs, read(dir, "dialogs.json"));
        community = read(dir, "community.json").getAsJsonObject();
        addAll(topics, community.get("topics"));
        addAll(comments, community.get("comments"));
        sp = read(dir, "sp.json").getAsJsonObject();
    }

    private static JsonElement read(File dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dir, name).toPath(), StandardCharsets.UTF_8));
    }

    private static void addAll(List<JsonObject> to, JsonElement array) {
        for (JsonElement e : array.getAsJsonArray()) to.add(e.getAsJsonObject());
    }

    long newId() {
        return ++nextId;
    }

    int code(String name) {
        return codes.get(name).getAsInt();
    }

    Fail fail(String name) {
        JsonObject c = codes.getAsJsonObject("messages");
        return new Fail(code(name), c.has(name) ? c.get(name).getAsString() : name);
    }

    // ---- users and sign-in

    /** The user of a request's session: one a sign-in left (user/init), or a user's own userId and token. */
    JsonObject userOf(String userId, String token) {
        if (userId == null || token == null) return null;
        if (sessions.containsKey(userId + " " + token)) return sessions.get(userId + " " + token);
        for (JsonObject u : users) {
            if (u.get("userId").getAsString().equals(userId) && u.get("token").getAsString().equals(token)) return u;
        }
        return null;
    }

    /** The user of a passport id: the one whose phone it is (an SMS sign-in's id is the number), or who signed in with it. */
    JsonObject userByPassport(String passportId) {
        JsonObject u = userByPhone(null, passportId);
        return u != null ? u : byKey(users, "passportId", passportId);
    }

    JsonObject userByPhone(String areaCode, String mobile) {
        for (JsonObject u : users) {
            if (mobile.equals(str(u, "phone")) && (areaCode == null || areaCode.equals(str(u, "areaCode")))) return u;
        }
        return null;
    }

    /** The code an SMS to this number carries, by the rule of users.json: "fixed:NNNN" or "lastDigits:N". */
    String smsCodeFor(String mobile) {
        String[] rule = smsCodeRule.split(":");
        if (rule[0].equals("fixed")) return rule[1];
        int n = Math.min(Integer.parseInt(rule[1]), mobile.length());
        return mobile.substring(mobile.length() - n);
    }

    UserState state(JsonObject user) {
        return user == null ? new UserState() : states.computeIfAbsent(id(user, "userId"), k -> new UserState());
    }

    /** The user as UserModel, without the stand-in's own keys. */
    JsonObject userModel(JsonObject user) {
        JsonObject m = user.deepCopy();
        m.remove("token");
        m.remove("passportId");
        m.remove("coupons");
        m.remove("pointCards");
        m.remove("presentDays");
        m.remove("aiServices");
        m.addProperty("account", str(user, "userId"));
        int unused = 0;
        for (JsonObject c : coupons(user)) if (usable(user, c)) unused++;
        m.addProperty("unUserCount", unused);
        m.addProperty("ticketCount", unused);
        return m;
    }

    List<JsonObject> coupons(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        if (user != null && user.has("coupons")) addAll(list, user.get("coupons"));
        return list;
    }

    /** A coupon of the user's still to use: not used, and its end day (validEndDateStr) not past. */
    boolean usable(JsonObject user, JsonObject c) {
        return !state(user).usedCoupons.contains(id(c, "userCouponId")) && !expired(c);
    }

    static boolean expired(JsonObject coupon) {
        return LocalDate.parse(str(coupon, "validEndDateStr"), DAY).isBefore(LocalDate.now());
    }

    /** A per-user copy of a settings document of docs.json, which the set endpoints change. */
    JsonObject setting(JsonObject user, String doc) {
        String key = (user == null ? "0" : str(user, "userId")) + ":" + doc;
        return settings.computeIfAbsent(key, k -> docs.getAsJsonObject(doc).deepCopy());
    }

    // ---- lookups

    static JsonObject byKey(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    static JsonObject byId(List<JsonObject> list, String key, long id) {
        for (JsonObject o : list) if (o.has(key) && o.get(key).getAsLong() == id) return o;
        return null;
    }

    JsonObject expert(long id) {
        return byId(experts, "userId", id);
    }

    JsonObject scheme(long id) {
        return byId(schemes, "threadId", id);
    }

    JsonObject match(long id) {
        return byId(matches, "matchInfoId", id);
    }

    JsonObject league(long id) {
        return byId(leagues, "leagueId", id);
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, list.size()));
        return list.subList(from, Math.max(from, Math.min(list.size(), from + Math.max(0, limit))));
    }

    static long id(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean hasNum(JsonArray a, long n) {
        if (a != null) for (JsonElement e : a) if (e.getAsLong() == n) return true;
        return false;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    // ---- experts

    boolean follows(JsonObject user, String type, long id) {
        return user != null && state(user).follows.contains(type + ":" + id);
    }

    int followers(JsonObject e, JsonObject user) {
        return (int) id(e, "follower") + (follows(user, "expert", id(e, "userId")) ? 1 : 0);
    }

    boolean expertIn(JsonObject e, long lotteryCategoryId) {
        return lotteryCategoryId <= 0 || hasNum(e.getAsJsonArray("lotteryCategoryIds"), lotteryCategoryId);
    }

    /** ExpAllItemModel / ExpItemModel (list rows). */
    JsonObject expertItem(JsonObject e, JsonObject user) {
        JsonObject m = e.deepCopy();
        m.remove("lotteryCategoryIds");
        m.remove("aiService");
        long id = id(e, "userId");
        m.addProperty("hasFollowed", follows(user, "expert", id));
        m.addProperty("openPush", follows(user, "expert", id) && !state(user).pushOff.contains(id));
        m.addProperty("follower", followers(e, user));
        m.addProperty("earningRate", str(e, "earningRate"));
        m.addProperty("plansCanBet", String.valueOf(inSale(id).size()));
        return m;
    }

    /** ExpDetailModel (expert block of schemes and of the expert page). */
    JsonObject expertDetail(JsonObject e, JsonObject user) {
        JsonObject m = expertItem(e, user);
        m.addProperty("earningRate", e.has("earningRate") ? e.get("earningRate").getAsFloat() : 0f);
        long trend = id(e, "trend");   // the trend row's words, as the trend legend (docs.json trendMeta) names the states
        m.addProperty("trendName", trend > 0 ? trend + "连红" : trend < 0 ? -trend + "连黑" : "");
        return m;
    }

    /** AiExpertInfoVo: an AI expert's plan service (experts.json aiService); subscribed = the user's aiServices names the expert. */
    JsonObject aiInfo(JsonObject e, JsonObject user) {
        JsonObject o = e.getAsJsonObject("aiService").deepCopy();
        boolean subscribed = user != null && user.has("aiServices") && user.getAsJsonObject("aiServices").has(str(e, "userId"));
        o.addProperty("aiStatus", subscribed);
        if (subscribed) o.addProperty("lessCount", aiPlansLeft(id(e, "userId"), user));
        return o;
    }

    /** The custom plans the user's subscription still gives: its count less the plans (onOrder schemes) the user ordered. */
    int aiPlansLeft(long expertId, JsonObject user) {
        JsonElement n = user == null || !user.has("aiServices") ? null : user.getAsJsonObject("aiServices").get(String.valueOf(expertId));
        if (n == null) return 0;
        return n.getAsInt() - filter(schemes, s -> id(s, "expertId") == expertId && s.has("onOrder")
                && state(user).bought.contains(id(s, "threadId"))).size();
    }

    List<JsonObject> inSale(long expertId) {
        return filter(schemes, s -> id(s, "expertId") == expertId && !s.has("isWin") && !s.has("onOrder"));
    }

    // ---- schemes

    boolean bought(JsonObject s, JsonObject user) {
        return id(s, "price") == 0 || (user != null && state(user).bought.contains(id(s, "threadId")));
    }

    /** SelectProjectModel / ExpPlanModel / MyFavorModel (list rows). */
    JsonObject schemeItem(JsonObject s, JsonObject user) {
        JsonObject m = s.deepCopy();
        m.remove("content");
        m.remove("matchInfoIds");
        m.remove("expertId");
        m.remove("groupon");
        JsonObject e = expert(id(s, "expertId"));
        m.add("expert", e == null ? JsonNull.INSTANCE : expertDetail(e, user));
        m.addProperty("purchased", user != null && state(user).bought.contains(id(s, "threadId")) ? 1 : 0);
        JsonArray ids = s.getAsJsonArray("matchInfoIds");
        JsonObject first = ids == null || ids.isEmpty() ? null : match(ids.get(0).getAsLong());
        m.add("earliestMatch", first == null ? JsonNull.INSTANCE : latestMatch(first));
        m.addProperty("showType", id(s, "price") == 0 ? 2 : bought(s, user) ? 1 : 3);   // as the rows read it: 1 bought, 2 free, 3 the price
        if (ids != null) m.addProperty("plock", plock(s));
        if (id(m, "showType") == 1) m.remove("guideBuy");   // a bought row leads to no buying (the rows show 去购买 by it)
        if (s.has("groupon")) m.add("appGrouponVo", grouponRow(s, user));
        return m;
    }

    /** AppGrouponVo: a group-buy scheme's row (showStyle 1) with the group price; priceType 2 once the user joined. */
    JsonObject grouponRow(JsonObject s, JsonObject user) {
        JsonObject g = s.getAsJsonObject("groupon"), o = new JsonObject();
        boolean joined = joinedGroupon(s, user);
        o.addProperty("showStyle", 1);
        o.addProperty("showTitleIcon", true);
        o.add("tips", g.get("tip"));
        o.add("price", g.get("grouponPrice"));
        o.addProperty("priceType", joined ? 2 : 1);
        o.addProperty("guidType", joined ? 0 : 1);
        return o;
    }

    /** Whether the user joined the scheme's group buy. */
    boolean joinedGroupon(JsonObject s, JsonObject user) {
        return user != null && state(user).groupons.contains(id(s, "threadId"));
    }

    /** The scheme's state as the rows and the detail read plock: 3 settled or every match ended (isWin the result), 2 a match in play, 1 before kick-off. */
    int plock(JsonObject s) {
        int ended = 0, playing = 0, all = 0;
        for (JsonElement id : s.getAsJsonArray("matchInfoIds")) {
            JsonObject mt = match(id.getAsLong());
            if (mt == null) continue;
            all++;
            if (spStatus(mt) == 3) ended++;
            if (spStatus(mt) == 2) playing++;
        }
        return s.has("isWin") || (all > 0 && ended == all) ? 3 : playing > 0 ? 2 : 1;
    }

    /** UserCouponInfoModel: the user's unused coupons that apply to the price (coupons' minPrice), each with the cost after it;
     *  the tip names the one that leaves the least to pay. Null when none applies. */
    JsonElement userCouponInfo(JsonObject s, JsonObject user) {
        long price = id(s, "price");
        JsonArray usable = new JsonArray();
        JsonObject best = null;
        for (JsonObject c : coupons(user)) {
            if (!usable(user, c) || price < id(c, "minPrice")) continue;
            JsonObject o = c.deepCopy();
            o.remove("minPrice");
            o.addProperty("realCost", Math.max(0, price - c.get("moneyOrDiscount").getAsInt()));
            o.addProperty("buyThreadTips", "已用" + str(c, "couponName"));
            usable.add(o);
            if (best == null || id(o, "realCost") < id(best, "realCost")) best = o;
        }
        if (best == null) return JsonNull.INSTANCE;
        JsonObject tip = new JsonObject();
        for (String k : new String[]{"userCouponId", "buyThreadTips", "realCost"}) tip.add(k, best.get(k));
        JsonObject o = new JsonObject();
        o.add("couponTipInfo", tip);
        o.add("canUseCouponList", usable);
        return o;
    }

    /** ThreadVoteInfoVo for the user: each item's share of the votes (rate), the item the user picked (itemVoted). */
    JsonObject voteInfo(JsonObject s, JsonObject user) {
        JsonObject v = s.getAsJsonObject("threadVoteInfoVo").deepCopy();
        String mine = user == null ? null : state(user).votes.get(id(s, "threadId"));
        long total = 0;
        for (JsonElement e : v.getAsJsonArray("voteItemList")) total += id(e.getAsJsonObject(), "person");
        for (JsonElement e : v.getAsJsonArray("voteItemList")) {
            JsonObject it = e.getAsJsonObject();
            it.addProperty("rate", total == 0 ? 0 : (int) (100 * id(it, "person") / total));
            it.addProperty("itemVoted", str(it, "itemId").equals(mine));
        }
        v.addProperty("voted", mine != null);
        return v;
    }

    /** SchemeDetailModel: the content only once bought (or free); showContent 1 = it shows, as the page reads it. */
    JsonObject schemeDetail(JsonObject s, JsonObject user) {
        JsonObject m = schemeItem(s, user);
        m.remove("expert");
        m.remove("earliestMatch");
        JsonObject e = expert(id(s, "expertId"));
        m.add("expertData", e == null ? JsonNull.INSTANCE : expertDetail(e, user));
        boolean open = bought(s, user);
        m.addProperty("content", open ? str(s, "content") : null);
        m.addProperty("showContent", open ? 1 : 0);
        m.addProperty("canPurchase", !open && !s.has("isWin"));
        if (user != null && !open) m.add("userCouponInfo", userCouponInfo(s, user));
        m.addProperty("hasFavorite", user != null && state(user).favourites.containsKey(id(s, "threadId")) ? 1 : 0);
        m.addProperty("redCurrency", user == null ? 0f : user.get("redCurrency").getAsFloat());
        m.addProperty("userId", user == null ? 0 : id(user, "userId"));
        JsonArray list = new JsonArray();
        LocalDateTime saleEnd = null;   // the sale closes at the last kick-off of its matches (the page's countdown)
        for (JsonElement id : s.getAsJsonArray("matchInfoIds")) {
            JsonObject mt = match(id.getAsLong());
            if (mt != null) list.add(schemeMatch(mt, s, open));
            if (mt != null && (saleEnd == null || kickoff(mt).isAfter(saleEnd))) saleEnd = kickoff(mt);
        }
        m.add("matchList", list);
        if (saleEnd != null) m.addProperty("saleEndTime", saleEnd.format(SECOND));
        if (s.has("groupon")) {   // GrouponModel: the group buy bar (guidType 1 = "join" button, 0 = the bar opens it)
            boolean joined = joinedGroupon(s, user);
            JsonObject g = new JsonObject();
            g.addProperty("grouponStatus", 1);
            g.addProperty("guidType", joined ? 0 : 1);
            g.addProperty("tips", str(s.getAsJsonObject("groupon"), "tips").replace("{members}", String.valueOf(grouponMembers(s).size())));
            g.addProperty("userGrouponStatus", joined ? 1 : 0);
            m.add("groupon", g);
        }
        if (s.has("threadVoteInfoVo")) m.add("threadVoteInfoVo", voteInfo(s, user));
        return m;
    }

    /** The avatars of a scheme's group-buy members: the data's (groupon avatar) and the users who joined it this run. */
    JsonArray grouponMembers(JsonObject s) {
        JsonArray a = s.getAsJsonObject("groupon").getAsJsonArray("avatar").deepCopy();
        for (Map.Entry<Long, UserState> e : states.entrySet()) {
            JsonObject u = byId(users, "userId", e.getKey());
            if (e.getValue().groupons.contains(id(s, "threadId"))) a.add(u == null || str(u, "avatar") == null ? "" : str(u, "avatar"));
        }
        return a;
    }

    List<JsonObject> schemesOfMatch(long matchInfoId) {
        return filter(schemes, s -> hasNum(s.getAsJsonArray("matchInfoIds"), matchInfoId) && !s.has("onOrder"));
    }

    // ---- matches

    /** Kick-off time: the match's day (days from today) at its time of day, in this machine's zone. */
    LocalDateTime kickoff(JsonObject m) {
        return LocalDateTime.of(LocalDate.now().plusDays(id(m, "day")), LocalTime.parse(str(m, "time")));
    }

    long kickoffMillis(JsonObject m) {
        return kickoff(m).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    String leagueName(JsonObject m) {
        JsonObject l = league(id(m, "leagueId"));
        return l == null ? null : str(l, "leagueName");
    }

    private JsonObject team(JsonObject m, String side, boolean kotlin) {
        JsonObject t = m.getAsJsonObject(side).deepCopy();
        t.addProperty("lotteryCategoryId", id(m, "lotteryCategoryId"));
        if (kotlin && !t.has("fullName")) t.addProperty("fullName", str(t, "teamName"));
        return t;
    }

    private JsonObject liveScore(JsonObject m) {
        JsonObject s = new JsonObject();
        s.addProperty("matchInfoId", id(m, "matchInfoId"));
        s.addProperty("status", str(m, "categoryName"));
        s.addProperty("homeScore", id(m, "homeScore"));
        s.addProperty("guestScore", id(m, "guestScore"));
        if (id(m, "lotteryCategoryId") == 2) s.addProperty("remainingTime", id(m, "remainingTime"));   // seconds left in the period
        if (m.has("quarters")) s.add("quarterScoreList", quarters(m));
        return s;
    }

    /** QuarterScore rows of a basketball match: the periods of its quarters (home, guest), the next period holding the rest
     *  of the score (the one in play, or the last), the periods still to come without scores, then the total (总). */
    static JsonArray quarters(JsonObject m) {
        JsonArray done = m.getAsJsonArray("quarters"), a = new JsonArray();
        long home = id(m, "homeScore"), guest = id(m, "guestScore");
        int periods = Math.max(4, done.size() + 1);
        for (int i = 0; i <= periods; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("type", i + 1);
            q.addProperty("name", i == periods ? "总" : i < 4 ? "1ST 2ND 3RD 4TH".split(" ")[i] : "OT" + (i - 3));
            JsonArray played = i < done.size() ? done.get(i).getAsJsonArray() : null;
            if (played != null || i == done.size() || i == periods) {
                q.addProperty("homeScore", played != null ? played.get(0).getAsLong() : i == periods ? id(m, "homeScore") : home);
                q.addProperty("guestScore", played != null ? played.get(1).getAsLong() : i == periods ? id(m, "guestScore") : guest);
            }
            if (played != null) {
                home -= played.get(0).getAsLong();
                guest -= played.get(1).getAsLong();
            }
            a.add(q);
        }
        return a;
    }

    /** AppMatchInfoModel. */
    JsonObject appMatch(JsonObject m, JsonObject user) {
        JsonObject o = new JsonObject();
        long id = id(m, "matchInfoId");
        o.addProperty("matchInfoId", id);
        o.addProperty("lotteryCategoryId", id(m, "lotteryCategoryId"));
        o.addProperty("categoryName", str(m, "categoryName"));
        JsonObject l = new JsonObject();
        l.addProperty("leagueId", id(m, "leagueId"));
        l.addProperty("leagueMatchCode", id(m, "leagueId"));
        l.addProperty("leagueName", leagueName(m));
        o.add("leagueMatch", l);
        o.add("homeTeam", team(m, "homeTeam", true));
        o.add("guestTeam", team(m, "guestTeam", true));
        o.addProperty("matchTime", kickoffMillis(m));
        o.addProperty("matchStatus", spStatus(m));   // as the match list reads it: 1 not started, 2 in play, 3 ended
        o.addProperty("threadCount", schemesOfMatch(id).size());
        o.addProperty("viewCount", id(m, "viewCount"));
        o.addProperty("chatNum", id(m, "chatNum"));
        o.addProperty("jcNum", str(m, "jcNum"));
        o.addProperty("hasExpert", !schemesOfMatch(id).isEmpty());
        o.addProperty("hasFollowed", follows(user, "match", id));
        o.addProperty("hasAnalyze", m.has("analyzePlayData"));
        o.add(id(m, "lotteryCategoryId") == 2 ? "basketballLiveScore" : "footballLiveScore", liveScore(m));
        return o;
    }

    /** HomeMatchModel (the older match lists). */
    JsonObject homeMatch(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("matchDate", kickoff(m).format(DAY));
        o.addProperty("matchInfoId", id(m, "matchInfoId"));
        o.addProperty("categoryName", str(m, "categoryName"));
        o.addProperty("matchTime", kickoff(m).format(MINUTE));
        JsonObject l = new JsonObject();
        l.addProperty("leagueId", id(m, "leagueId"));
        l.addProperty("leagueName", leagueName(m));
        o.add("leagueMatch", l);
        o.add("homeTeam", team(m, "homeTeam", false));
        o.add("guestTeam", team(m, "guestTeam", false));
        o.addProperty("homeScore", id(m, "homeScore"));
        o.addProperty("guestScore", id(m, "guestScore"));
        o.addProperty("matchStatus", id(m, "matchStatus"));
        o.addProperty("lotteryCategoryId", id(m, "lotteryCategoryId"));
        o.addProperty("time", kickoffMillis(m));
        o.addProperty("hasLive", id(m, "matchStatus") == 1 ? 1 : 0);
        return o;
    }

    /** CompetitionModel (match page header, WebSocket matchLive 105). */
    JsonObject competition(JsonObject m, JsonObject user) {
        JsonObject o = homeMatch(m);
        o.remove("matchDate");
        o.remove("time");
        o.remove("hasLive");
        long id = id(m, "matchInfoId");
        o.addProperty("matchTime", kickoff(m).format(STAMP));
        o.addProperty("matchTimeMill", kickoffMillis(m));
        o.addProperty("matchStatus", spStatus(m));   // as the match page reads it (1 not started, 2 in play, 3 ended)
        o.addProperty("sysTime", System.currentTimeMillis());
        o.addProperty("hasFollowed", follows(user, "match", id));
        o.addProperty("follower", id(m, "follower") + (follows(user, "match", id) ? 1 : 0));
        o.addProperty("threadCount", schemesOfMatch(id).size());
        o.addProperty("isJc", m.has("jcNum"));
        o.addProperty("chatStatus", 1);
        o.add(id(m, "lotteryCategoryId") == 2 ? "basketballLiveScore" : "footballLiveScore", liveScore(m));
        return o;
    }

    /** LatestMatchModel (earliestMatch of scheme rows). */
    JsonObject latestMatch(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("matchInfoId", id(m, "matchInfoId"));
        o.addProperty("categoryId", id(m, "lotteryCategoryId"));
        o.addProperty("categoryName", str(m, "categoryName"));
        o.addProperty("matchStatus", id(m, "matchStatus"));
        o.addProperty("homeName", str(m.getAsJsonObject("homeTeam"), "teamName"));
        o.addProperty("guestName", str(m.getAsJsonObject("guestTeam"), "teamName"));
        o.addProperty("homeScore", id(m, "homeScore"));
        o.addProperty("guestScore", id(m, "guestScore"));
        o.addProperty("leagueName", leagueName(m));
        o.addProperty("matchTime", kickoff(m).format(STAMP));
        return o;
    }

    /** MatchModel (matches inside a scheme's detail), as its card reads it (matchStatus 1/2/3, categoryId 2 basketball): with
     *  the match's plays that the scheme picks in (playVoList; picks: matchInfoId -> playCode -> playItemIds), the picks
     *  marked (isRecommend) only when the content shows, and once the match ended its outcome (isMatchResult, isTarget). */
    JsonObject schemeMatch(JsonObject m, JsonObject s, boolean open) {
        JsonObject o = homeMatch(m);
        o.remove("leagueMatch");
        o.addProperty("matchTime", kickoff(m).format(STAMP));
        o.addProperty("matchTimeAc", kickoff(m).format(SECOND));
        o.addProperty("matchStatus", spStatus(m));
        o.addProperty("categoryId", id(m, "lotteryCategoryId"));
        JsonObject picks = s != null && s.has("picks") ? s.getAsJsonObject("picks").getAsJsonObject(str(m, "matchInfoId")) : null;
        JsonArray plays = new JsonArray();
        for (JsonElement e : picks == null || !m.has("plays") ? new JsonArray() : m.getAsJsonArray("plays")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonArray mine = picks.getAsJsonArray(str(p, "playCode"));
            if (mine == null) continue;
            long result = spStatus(m) == 3 ? outcome(m, p) : -1;
            for (JsonElement i : p.getAsJsonArray("itemVoList")) {
                JsonObject it = i.getAsJsonObject();
                it.addProperty("isRecommend", open && hasNum(mine, id(it, "playItemId")) ? 1 : 0);
                if (result >= 0) it.addProperty("isMatchResult", id(it, "playItemId") == result ? 1 : 0);
            }
            if (open && result >= 0) p.addProperty("isTarget", hasNum(mine, result) ? 1 : 0);
            plays.add(p);
        }
        o.add("playVoList", plays);
        o.addProperty("leagueId", id(m, "leagueId"));
        o.addProperty("leagueName", leagueName(m));
        o.addProperty("homeId", id(m.getAsJsonObject("homeTeam"), "teamId"));
        o.addProperty("guestId", id(m.getAsJsonObject("guestTeam"), "teamId"));
        o.addProperty("jcNum", str(m, "jcNum"));
        return o;
    }

    /** A play's outcome by the final score, as its items' ids: 3, 1 or 0 as home + concede beats, meets or misses guest
     *  (a total, playCode DX..: home + guest against the concede). */
    static long outcome(JsonObject m, JsonObject play) {
        double line = Double.parseDouble(str(play, "concede")), home = id(m, "homeScore"), guest = id(m, "guestScore");
        double v = str(play, "playCode").startsWith("DX") ? home + guest - line : home + line - guest;
        return v > 0 ? 3 : v == 0 ? 1 : 0;
    }

    /** Matches of one kind (1 football, 2 basketball; 0 = all), by kick-off, in the given leagues (csv or empty). */
    List<JsonObject> matchesOf(long lotteryCategoryId, String leagueIds, Predicate<JsonObject> p) {
        Set<Long> wanted = new HashSet<>();
        if (leagueIds != null) {
            for (String s : leagueIds.split(",")) if (!s.isBlank()) wanted.add(Long.parseLong(s.trim()));
        }
        List<JsonObject> list = filter(matches, m -> (lotteryCategoryId <= 0 || id(m, "lotteryCategoryId") == lotteryCategoryId)
                && (wanted.isEmpty() || wanted.contains(id(m, "leagueId"))) && p.test(m));
        list.sort((a, b) -> Long.compare(kickoffMillis(a), kickoffMillis(b)));
        return list;
    }

    // ---- messages

    List<JsonObject> messagesOf(JsonObject user) {
        UserState st = state(user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            long id = id(m, "msgLogId");
            if (st.deletedMessages.contains(id)) continue;
            JsonObject o = m.deepCopy();
            o.addProperty("isRead", st.readMessages.contains(id));
            list.add(o);
        }
        return list;
    }

    // ---- community

    /** CommunityUserInfo of a user or an expert; hasFollowed = the viewer follows that expert. */
    JsonObject communityUser(long userId, JsonObject viewer) {
        JsonObject u = byId(users, "userId", userId), e = expert(userId);
        JsonObject who = u != null ? u : e;
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(userId));
        o.addProperty("nickname", who == null ? null : str(who, "nickname"));
        o.addProperty("avatar", who == null ? null : str(who, "avatar"));
        o.addProperty("isBlocked", false);
        o.addProperty("hasFollowed", e != null && follows(viewer, "expert", userId));
        return o;
    }

    JsonObject topic(String topicId) {
        JsonObject t = byKey(topics, "topicId", topicId);
        if (t == null) throw fail("topicMissing");
        return t;
    }

    /** When a topic or comment was written: its day (from today) at its time of day, as the pages show it. */
    static String written(JsonObject o) {
        return LocalDate.now().plusDays(id(o, "day")).format(DAY) + " " + str(o, "time");
    }

    /** Newest first. */
    static void byTime(List<JsonObject> list) {
        list.sort((a, b) -> written(b).compareTo(written(a)));
    }

    /** The comments on a topic (rootId "0") or the replies to one comment, newest first or hot first. */
    List<JsonObject> commentsOf(String topicId, String rootId, boolean hot) {
        List<JsonObject> list = filter(comments, c -> (topicId == null || topicId.equals(str(c, "topicId")))
                && rootId.equals(str(c, "rootId")));
        byTime(list);
        if (hot) list.sort((a, b) -> Long.compare(id(b, "voteNum"), id(a, "voteNum")));
        return list;
    }

    /** CommentItemModel. */
    JsonObject commentItem(JsonObject c, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", str(c, "commentId"));
        o.addProperty("content", str(c, "content"));
        o.add("userInfo", communityUser(id(c, "userId"), viewer));
        boolean liked = viewer != null && state(viewer).likedComments.contains(str(c, "commentId"));
        o.addProperty("voteStatus", liked);
        o.addProperty("isLike", liked);
        o.addProperty("voteNum", id(c, "voteNum"));
        o.addProperty("repliedNum", filter(comments, r -> str(c, "commentId").equals(str(r, "rootId"))).size());
        return o;
    }

    /** TopicInfo: the record with its comment count. */
    JsonObject topicInfo(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("voteNum");
        o.remove("typeCombineId");
        o.addProperty("commentNum", filter(comments, c -> str(t, "topicId").equals(str(c, "topicId"))).size());
        o.addProperty("initContentStatus", id(t, "contentStatus"));
        o.remove("day");
        o.addProperty("time", written(t));
        return o;
    }

    /** TopicListModel (rows of the topic lists). */
    JsonObject topicRow(JsonObject t, JsonObject viewer) {
        JsonObject info = topicInfo(t);
        JsonObject topic = new JsonObject();
        for (String k : new String[]{"contentStatus", "partitionId", "title", "topicId", "typeId", "commentNum", "time"}) {
            topic.add(k, info.get(k));
        }
        JsonArray imgs = t.getAsJsonArray("imgList");
        topic.add("img", imgs == null || imgs.isEmpty() ? JsonNull.INSTANCE : imgs.get(0));
        topic.addProperty("imgCount", imgs == null ? 0 : imgs.size());
        topic.addProperty("voteNum", id(t, "voteNum"));
        JsonObject o = new JsonObject();
        o.addProperty("typeId", str(t, "typeId"));
        o.addProperty("typeCombineId", str(t, "typeCombineId"));
        o.add("creator", communityUser(id(t, "userId"), viewer));
        o.add("link", new JsonArray());
        o.add("topic", topic);
        o.add("hotMatchList", new JsonArray());
        return o;
    }

    /** A profile page: the size rows older than cursor (of a newest-first list), oldest first, so that the first
     *  row is the cursor of the next page, as the profile page sends it. */
    static List<JsonObject> olderPage(List<JsonObject> newestFirst, String key, String cursor, int size) {
        List<JsonObject> out = new ArrayList<>(after(newestFirst, key, cursor, size));
        java.util.Collections.reverse(out);
        return out;
    }

    /** The rows after the one whose key is cursor (from the first when cursor is empty; none when it is not there). */
    static List<JsonObject> after(List<JsonObject> list, String key, String cursor, int size) {
        int from = cursor == null || cursor.isEmpty() ? 0 : list.size();
        for (int i = 0; i < list.size() && from == list.size(); i++) if (cursor.equals(str(list.get(i), key))) from = i + 1;
        return page(list, from, size);
    }

    // ---- data services (sp.json): a service runs for a user up to a day bought from the balance

    JsonObject service(long serviceType) {
        JsonObject s = byId(list(sp, "services"), "serviceType", serviceType);
        if (s == null) throw fail("notFound");
        return s;
    }

    static List<JsonObject> list(JsonObject doc, String key) {
        List<JsonObject> out = new ArrayList<>();
        addAll(out, doc.get(key));
        return out;
    }

    /** The product of a service (subscribeProductId), with its serviceType. */
    JsonObject product(long productId) {
        for (JsonObject s : list(sp, "services")) {
            JsonObject p = byId(list(s, "products"), "subscribeProductId", productId);
            if (p != null) {
                JsonObject o = p.deepCopy();
                o.addProperty("serviceType", id(s, "serviceType"));
                return o;
            }
        }
        throw fail("notFound");
    }

    boolean subscribed(JsonObject user, long serviceType) {
        LocalDate until = user == null ? null : state(user).services.get(serviceType);
        return until != null && !until.isBefore(LocalDate.now());
    }

    /** orderStatus as the app reads it: 2 can order, 3 in service, 4 expired (no free trial here). */
    int orderStatus(JsonObject user, long serviceType) {
        if (subscribed(user, serviceType)) return 3;
        return user != null && state(user).services.containsKey(serviceType) ? 4 : 2;
    }

    String expiration(JsonObject user, long serviceType) {
        LocalDate until = user == null ? null : state(user).services.get(serviceType);
        return until == null ? null : until.format(DAY);
    }

    /** While the user holds an unused trial card of the service (sp.json trialCards): its first product, which the pages
     *  take as "a trial is on offer"; else 0. */
    long trialProductId(JsonObject user, long serviceType) {
        for (JsonObject c : list(sp, "trialCards")) {
            if (user != null && id(c, "userId") == id(user, "userId") && id(c, "serviceType") == serviceType
                    && !state(user).usedTrialCards.contains(id(c, "userSPTrialCardId"))) {
                return id(list(service(serviceType), "products").get(0), "subscribeProductId");
            }
        }
        return 0;
    }

    /** Extends the service by days from today or from the day it runs to. */
    String subscribe(JsonObject user, long serviceType, long days) {
        LocalDate until = state(user).services.get(serviceType);
        LocalDate from = until == null || until.isBefore(LocalDate.now()) ? LocalDate.now().minusDays(1) : until;
        state(user).services.put(serviceType, from.plusDays(days));
        return expiration(user, serviceType);
    }

    /** The match status the data-service pages, the match list and the match page read: 1 not started, 2 in play, 3 ended. */
    static int spStatus(JsonObject m) {
        long s = id(m, "matchStatus");
        return s == 1 ? 2 : s < 0 ? 3 : 1;
    }

    /** The rows shared by MacauStarListModel and RelotteryIndexListModel; locked (isLock 1) until subscribed or ended. */
    JsonObject spRow(JsonObject m, JsonObject user, long serviceType) {
        JsonObject o = new JsonObject();
        o.addProperty("matchInfoId", id(m, "matchInfoId"));
        o.addProperty("leagueMatchId", id(m, "leagueId"));
        o.addProperty("leagueMatch", leagueName(m));
        o.addProperty("matchTime", kickoff(m).format(STAMP));
        o.addProperty("homeName", str(m.getAsJsonObject("homeTeam"), "teamName"));
        o.addProperty("homeIcon", str(m.getAsJsonObject("homeTeam"), "teamIcon"));
        o.addProperty("homeScore", id(m, "homeScore"));
        o.addProperty("guestName", str(m.getAsJsonObject("guestTeam"), "teamName"));
        o.addProperty("guestIcon", str(m.getAsJsonObject("guestTeam"), "teamIcon"));
        o.addProperty("guestScore", id(m, "guestScore"));
        o.addProperty("matchStatus", spStatus(m));
        o.addProperty("isLock", spStatus(m) == 3 || subscribed(user, serviceType) ? 0 : 1);
        return o;
    }

    /** SubscribeStatus / TopInfo of a service for the user. */
    JsonObject subscribeStatus(JsonObject user, long serviceType) {
        JsonObject o = new JsonObject();
        o.addProperty("orderStatus", orderStatus(user, serviceType));
        o.addProperty("expirationDate", expiration(user, serviceType));
        o.addProperty("freeTrialDays", 0);
        o.addProperty("trialProductId", trialProductId(user, serviceType));
        o.addProperty("showReminding", 0);
        LocalDate until = user == null ? null : state(user).services.get(serviceType);
        o.addProperty("validityRemaining", subscribed(user, serviceType)
                ? java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), until) + 1 : 0);
        return o;
    }
}
