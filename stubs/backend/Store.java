// Stand-in for the app's backend (HTTP+JSON), which can't be had here: the in-memory state, the
// fixed catalogue (catalogue.json) and the JSON shapes the app's response classes read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps all backend state in memory: users, sessions, files and media rows, a ledger of coin and
 * diamond entries, and sent gifts. A generic map of named tables holds the route classes' own
 * entities, and ids come from per-table counters that start at 1. The constructor loads the
 * catalogue once, from the class path or else from the source folder, and catArray, catObject and
 * catNumber read it, giving an empty value or the default when a key is absent or of another kind.
 * Money moves through charge, which checks the balance and then calls credit to change it and
 * append a ledger entry. Spending coins also calls count, which may credit task rewards (once per
 * reward id, or once a day for daily tasks) and grant badges. Replies are built with obj and put,
 * which leave out null values, so an absent field is omitted rather than sent as null.
 */
final class Store {

    static final class User {
        int id;
        String userNo, account, salt, passHash, nickname, avatar, intro, birthday, country, language;
        String imToken, rtmToken, fcm, notify, deviceExt, withdrawAccount;
        int gender, age, withdrawAccountType, familyId, familyRole, staffState;
        double coins, diamonds, spent;
        boolean staff, doNotDisturb, matchCall, named; // named: the user has chosen a nickname (else it is the default)
        long created, lastSeen;
        final Set<Integer> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        final Set<Integer> marked = new LinkedHashSet<>(), chatUnlocked = new LinkedHashSet<>();
        final Map<String, String> settings = new HashMap<>();
        final Map<Integer, long[]> visitors = new LinkedHashMap<>(); // visitor -> {times, first, last}
        final Map<String, Integer> counters = new HashMap<>();
        final Map<Integer, Long> badges = new LinkedHashMap<>(); // badge id -> time earned
        final Set<String> rewardsGiven = new LinkedHashSet<>(); // task reward ids credited (daily ones with the date)
        final Map<Integer, Owned> props = new LinkedHashMap<>(); // prop id -> ownership
        final Map<Integer, Integer> backpack = new LinkedHashMap<>(); // prop id -> count
        final List<JsonObject> notices = new ArrayList<>(); // SystemMessage rows
        final Map<Integer, String> quickMessages = new LinkedHashMap<>(); // MessageStore
        final List<JsonObject> album = new ArrayList<>(); // MediaVideo rows
        int roomBackground;
    }

    static final class Owned {
        long expires; // 0 = permanent
        boolean using;
        int autoRenew;
    }

    record FileData(String name, String contentType, byte[] bytes) {
    }

    /** A coin (wallet) or diamond (money) movement: WalletRecord rows. */
    record Entry(int id, int user, boolean coin, int type, double amount, String desc, int other, long time) {
    }

    /** A sent gift: the source of gift records, gift walls, ranks, room income and CP values. */
    record GiftSent(int id, int from, int to, int gift, int qty, double value, int originType, int originId, long time) {
    }

    final BackendServer server;
    final JsonObject cat;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seqs = new HashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, FileData> files = new HashMap<>();
    final Map<Integer, JsonObject> media = new HashMap<>(); // Media rows by id
    final List<Entry> ledger = new ArrayList<>();
    final List<GiftSent> giftsSent = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>(), feedback = new ArrayList<>();
    final List<JsonObject> withdraws = new ArrayList<>();
    final List<String> actions = new ArrayList<>(); // analytics rows posted by the app
    final Map<Integer, JsonObject> interactions = new LinkedHashMap<>(); // Interaction rows (invites, join requests)

    private final Map<String, Map<Integer, Object>> tables = new HashMap<>(); // the route files' own entities

    @SuppressWarnings("unchecked")
    <T> Map<Integer, T> table(String name) {
        return (Map<Integer, T>) (Map<Integer, ?>) tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    Store(BackendServer server) {
        this.server = server;
        this.cat = loadCatalogue();
    }

    private static JsonObject loadCatalogue() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/catalogue.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            return JsonParser.parseString(Files.readString(Path.of("stubs/backend/catalogue.json"))).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: catalogue.json not found on the class path or at stubs/backend/", e);
        }
    }

    // ---- small helpers ----

    int next(String table) {
        return seqs.merge(table, 1, Integer::sum);
    }

    String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String hash(String salt, String pass) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + pass).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static BackendServer.Fail fail(String msg) {
        return new BackendServer.Fail(1, msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement e) o.add(k, e);
        else if (v instanceof Number n) o.addProperty(k, n);
        else if (v instanceof Boolean b) o.addProperty(k, b);
        else if (v instanceof String s) o.addProperty(k, s);
        else o.add(k, BackendServer.GSON.toJsonTree(v));
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement e ? e : BackendServer.GSON.toJsonTree(x));
        return a;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, Req r) {
        int from = (r.page() - 1) * r.size();
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + r.size())));
    }

    /** A ListData reply: {total, rows} plus any extra fields. */
    static JsonObject listData(List<?> all, Req r, Object... extra) {
        JsonObject o = obj(extra);
        o.addProperty("total", all.size());
        o.add("rows", arr(r == null ? all : page(all, r)));
        return o;
    }

    // ---- catalogue reads ----

    JsonArray catArray(String key) {
        JsonElement e = cat.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject catObject(String key) {
        JsonElement e = cat.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    double catNumber(String key, double def) {
        JsonElement e = cat.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsDouble() : def;
    }

    static JsonObject byId(JsonArray items, int id) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsInt() == id) return o;
        }
        return null;
    }

    JsonObject gift(int id) {
        JsonObject g = byId(catArray("gifts"), id);
        if (g == null) throw fail("no such gift");
        return g;
    }

    JsonObject prop(int id) {
        JsonObject p = byId(catArray("props"), id);
        if (p == null) throw fail("no such prop");
        return p;
    }

    // ---- users and sessions ----

    User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) throw fail("no such user");
        return u;
    }

    /** The user a parameter names; absent or 0 = the caller. */
    User userOrMe(Req r, String key) {
        return r.i(key, 0) == 0 ? r.me : user(r.i(key, 0));
    }

    User user(Req r, String key) {
        if (!r.has(key)) throw fail("missing " + key);
        return user(r.i(key, 0));
    }

    String openSession(User u) {
        sessions.values().removeIf(v -> v == u.id); // one live session per account
        String token = randomToken();
        sessions.put(token, u.id);
        u.imToken = u.id + ":" + randomToken();
        u.rtmToken = randomToken();
        u.lastSeen = System.currentTimeMillis();
        return token;
    }

    boolean online(User u) {
        return sessions.containsValue(u.id) && System.currentTimeMillis() - u.lastSeen < 10 * 60_000;
    }

    List<User> followers(User u) {
        return users.values().stream().filter(x -> x.following.contains(u.id)).collect(Collectors.toList());
    }

    int level(User u) {
        JsonArray t = catArray("level_thresholds");
        int lv = 0;
        for (int i = 0; i < t.size(); i++) if (u.spent >= t.get(i).getAsDouble()) lv = i;
        return lv;
    }

    /** level_profile: the level, the coins spent and the coins the next level takes (the spent ones at the top level). */
    JsonObject levelProfile(User u) {
        JsonArray t = catArray("level_thresholds");
        int lv = level(u);
        return obj("level", lv, "score", (int) u.spent, "next_score", lv + 1 < t.size() ? t.get(lv + 1).getAsInt() : (int) u.spent);
    }

    List<User> others(User me, Predicate<User> p) {
        return users.values().stream()
                .filter(u -> u.id != me.id && !me.blocked.contains(u.id) && !u.blocked.contains(me.id) && p.test(u))
                .collect(Collectors.toList());
    }

    /** The icon/anim of the prop of a type the user has in use, or null. */
    String using(User u, int type) {
        for (var e : u.props.entrySet()) {
            JsonObject p = byId(catArray("props"), e.getKey());
            if (p != null && e.getValue().using && active(e.getValue()) && p.get("type").getAsInt() == type) {
                return p.has("anim") ? p.get("anim").getAsString() : str(p, "icon");
            }
        }
        return null;
    }

    /** Renews the user's expired props that have auto-renew on, at their base price; stops renewing when coins run short. */
    void renewProps(User u) {
        long now = System.currentTimeMillis();
        for (var e : u.props.entrySet()) {
            Owned o = e.getValue();
            JsonObject p = byId(catArray("props"), e.getKey());
            if (o.autoRenew != 1 || o.expires == 0 || o.expires > now || p == null || !p.has("duration")) continue;
            double price = p.get("price").getAsDouble();
            if (u.coins < price) {
                o.autoRenew = 0;
                continue;
            }
            charge(u, true, price, 2, "renewed " + p.get("name").getAsString(), 0);
            o.expires = now + p.get("duration").getAsLong() * 1000;
        }
    }

    static boolean active(Owned o) {
        return o.expires == 0 || o.expires > System.currentTimeMillis();
    }

    // ---- money ----

    /** Moves coins (coin = true) or diamonds; refuses with code 1 when the balance is short. */
    void charge(User u, boolean coin, double amount, int type, String desc, int other) {
        double bal = coin ? u.coins : u.diamonds;
        if (amount > bal + 1e-9) throw fail(coin ? "not enough coins" : "not enough diamonds");
        credit(u, coin, -amount, type, desc, other);
        if (coin) {
            u.spent += amount;
            count(u, "coins_spent", (int) Math.round(amount));
        }
    }

    void credit(User u, boolean coin, double amount, int type, String desc, int other) {
        if (coin) u.coins += amount;
        else u.diamonds += amount;
        ledger.add(new Entry(next("ledger"), u.id, coin, type, amount, desc, other, System.currentTimeMillis()));
    }

    /** A WalletRecord row: its type is the direction the record holders read (1 in, 2 out), the amount unsigned. */
    JsonObject walletRecord(Entry e) {
        User other = users.get(e.other());
        double amount = Math.abs(e.amount());
        return obj("id", e.id(), "type", e.amount() >= 0 ? 1 : 2, "amount", (int) Math.round(amount), "float_amount", amount,
                "desc", e.desc(), "user", other == null ? null : simpleUser(other, null), "created_at", time(e.time()),
                "highlight", other == null ? null : other.nickname);
    }

    // ---- counters, tasks and badges ----

    /** Counts a user action; credits task rewards and grants badges whose goal it reaches. */
    void count(User u, String metric, int by) {
        int v = u.counters.merge(metric, by, Integer::sum);
        u.counters.merge(metric + "@" + today(), by, Integer::sum);
        for (JsonElement t : catArray("tasks")) {
            boolean daily = t.getAsJsonObject().has("daily") && t.getAsJsonObject().get("daily").getAsBoolean();
            for (JsonElement re : t.getAsJsonObject().getAsJsonArray("rewards")) {
                JsonObject rw = re.getAsJsonObject();
                if (metric.equals(str(rw, "metric")) && progress(u, rw, daily) >= rw.get("total").getAsInt()
                        && u.rewardsGiven.add(rewardKey(rw, daily))) {
                    credit(u, rw.get("reward_type").getAsInt() == 1, rw.get("reward_value").getAsDouble(), 9,
                            "task reward: " + str(rw, "reward_desc"), 0);
                }
            }
        }
        for (JsonElement b : catArray("badges")) {
            JsonObject bo = b.getAsJsonObject();
            if (metric.equals(str(bo, "metric")) && v >= bo.get("goal").getAsInt()) {
                u.badges.putIfAbsent(bo.get("id").getAsInt(), System.currentTimeMillis());
            }
        }
    }

    /** A task reward's progress: today's count for a daily task, else the all-time count. */
    static int progress(User u, JsonObject reward, boolean daily) {
        return u.counters.getOrDefault(str(reward, "metric") + (daily ? "@" + today() : ""), 0);
    }

    static String rewardKey(JsonObject reward, boolean daily) {
        return reward.get("id").getAsString() + (daily ? "@" + today() : "");
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    void notice(User to, int type, String title, String content, User about) {
        to.notices.add(0, obj("id", next("notice"), "title", title, "type", type, "content", content,
                "created_at", time(System.currentTimeMillis()),
                "extension", about == null ? null : obj("hightlinght", about.nickname, "user", about.id)));
        // and tells `to` over IM: the app's system notice push (1004), the messages tab's notices count
        appPush("0", to, 1004, content);
    }

    /** The app's own push (app:push {type, content}) from `sender` to `to`, in the IM push-service conversation. */
    static void appPush(String sender, User to, int type, String content) {
        io.rong.imlib.InProcessServer.sendEncoded(sender, io.rong.imlib.model.Conversation.ConversationType.PUSH_SERVICE, String.valueOf(to.id),
                "app:push", obj("type", type, "content", content).toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- files and media ----

    /** Stores bytes; returns the Media row (id, type, url). */
    JsonObject saveFile(String name, String contentType, byte[] bytes, int type) {
        int id = next("media");
        files.put(id, new FileData(name, contentType, bytes));
        String url = server.baseUrl() + "files/" + id + "/" + (name == null ? "file" : name.replaceAll("[^\\w.\\-]", "_"));
        JsonObject m = obj("id", id, "type", type, "url", url);
        media.put(id, m);
        return m;
    }

    /** Registers a file stored elsewhere (sys/resource/save). */
    JsonObject saveUrl(String url, int type) {
        int id = next("media");
        JsonObject m = obj("id", id, "type", type, "url", url);
        media.put(id, m);
        return m;
    }

    JsonArray mediaList(List<Integer> ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) if (media.containsKey(id)) a.add(media.get(id).deepCopy());
        return a;
    }

    // ---- user shapes (the fields of the app's response classes) ----

    JsonObject userB(User u) {
        return obj("id", u.id, "user_no", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "age", u.age,
                "gender", u.gender, "level", level(u), "vip", 0);
    }

    JsonObject simpleUser(User u, User viewer) {
        JsonObject o = userB(u);
        put(o, "is_staff", u.staff);
        put(o, "country", u.country);
        put(o, "intro", u.intro);
        put(o, "follow", viewer != null && viewer.following.contains(u.id));
        put(o, "blocked", viewer != null && viewer.blocked.contains(u.id));
        put(o, "follow_count", u.following.size());
        put(o, "follower_count", followers(u).size());
        put(o, "status", online(u) ? 1 : 0);
        put(o, "avatar_frame", using(u, 2));
        put(o, "bubble_frame", using(u, 3));
        put(o, "badge", badgeIcons(u));
        return o;
    }

    JsonObject personal(User u, User viewer) {
        JsonObject o = simpleUser(u, viewer);
        put(o, "online", online(u));
        put(o, "lang", u.language);
        put(o, "language", u.language);
        return o;
    }

    JsonObject imUser(User u, User viewer) {
        return obj("id", String.valueOf(u.id), "user_no", u.userNo, "nickname", u.nickname, "avatar", u.avatar,
                "gender", u.gender, "vip", 0, "online", online(u), "blocked", viewer != null && viewer.blocked.contains(u.id),
                "is_staff", u.staff, "mark", viewer != null && viewer.marked.contains(u.id), "age", u.age,
                "bubble_frame", using(u, 3));
    }

    /** The sign-in answer: no nickname until the user chose one (a blank one sends the app to its nickname screen). */
    JsonObject login(User u, String token, boolean registered) {
        return obj("id", String.valueOf(u.id), "token", token, "user_no", u.userNo, "avatar", u.avatar,
                "nickname", u.named ? u.nickname : null, "gender", u.gender, "age", u.age, "country", u.country, "im_token", u.imToken,
                "birthday", u.birthday, "intro", u.intro, "rtm_token", u.rtmToken, "is_register", registered,
                "account_name", u.account, "is_staff", u.staff, "staff_state", u.staffState, "login_type", 1, "reg_type", 1);
    }

    List<String> badgeIcons(User u) {
        List<String> out = new ArrayList<>();
        for (int id : u.badges.keySet()) {
            JsonObject b = byId(catArray("badges"), id);
            if (b != null && b.has("icon")) out.add(b.get("icon").getAsString());
        }
        return out;
    }

    /** Users sorted by a score, best first, as UserContribute rows. */
    JsonArray contributions(Map<Integer, Double> scores) {
        JsonArray rows = new JsonArray();
        int rank = 1;
        for (var e : scores.entrySet().stream().sorted(Map.Entry.<Integer, Double>comparingByValue(Comparator.reverseOrder())).toList()) {
            User u = users.get(e.getKey());
            if (u == null) continue;
            JsonObject o = userB(u);
            put(o, "money", e.getValue());
            put(o, "money_dollar", String.format("%.2f", e.getValue() * catNumber("coin_dollar", 0.01)));
            put(o, "rank_num", rank++);
            rows.add(o);
        }
        return rows;
    }

    /** The start time of a rank filter: day, week, month; anything else = all time. */
    static long since(String filter) {
        long now = System.currentTimeMillis();
        if (filter == null) return 0;
        return switch (filter.toLowerCase()) {
            case "day", "daily", "today", "1" -> now - 86_400_000L;
            case "week", "weekly", "2" -> now - 7 * 86_400_000L;
            case "month", "monthly", "3" -> now - 30 * 86_400_000L;
            default -> 0;
        };
    }
}
