// Stand-in for the app's backend (HTTP+JSON), which can't be had here: 1v1 video calls (start,
// answer, billing ping, hang up), random matching, dispatched calls, callers and match records.
// A call costs the caller the catalogue's price per started minute; the callee gets diamonds.
// A match is free; it rings the second of the pair through the IM stand-in, as the server pushes it.
package backend;

import com.google.gson.JsonObject;
import com.selvavo.app.im.content.CallUpMessage;

import io.rong.imlib.InProcessServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.fail;
import static backend.Store.obj;

final class CallRoutes {

    static final class Call {
        int id, from, to, type, minutesPaid, face; // type 1 call, 2 match, 3 dispatch
        int state; // 0 ringing, 1 talking, 2 ended
        String channel, reason;
        long created, answered, ended;
    }

    private CallRoutes() {
    }

    static List<JsonObject> evaluations(Store st) {
        return new ArrayList<>(st.<JsonObject>table("evaluations").values());
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Map<Integer, Call> calls = st.table("calls");
        Map<Integer, Long> pool = new LinkedHashMap<>(); // waiting to be matched: user -> since

        s.post("oms/call", r -> {
            Store.User to = st.user(r, "target_user_id");
            return matchData(st, startCall(st, calls, r.me, to, r.i("type", 1) == 2 ? 2 : 1), r.me);
        });
        s.get("oms/callinfo", r -> {
            Call c = call(calls, r.s("channel"));
            return obj("id", c.id, "channel", c.channel, "state", c.state);
        });
        s.post("oms/call/accept", r -> {
            Call c = call(calls, r.s("channel"));
            if (c.to != r.me.id) throw fail("this call is not for you");
            if (c.state != 0) throw fail(c.state == 2 ? "the call has ended" : "already answered");
            c.state = 1;
            c.answered = System.currentTimeMillis();
            bill(st, c);
            return ping(st, c, r.me);
        });
        s.get("oms/call/ping", r -> {
            Call c = call(calls, r.s("channel"));
            if (c.from != r.me.id && c.to != r.me.id) throw fail("not your call");
            if (c.state == 1) bill(st, c);
            return ping(st, c, r.me);
        });
        s.post("oms/call/hangup", r -> {
            Call c = call(calls, r.s("channel"));
            if (c.from != r.me.id && c.to != r.me.id) throw fail("not your call");
            if (c.state == 1) bill(st, c);
            end(c, r.s("reason", c.from == r.me.id ? "caller" : "callee"));
            return obj("state", 2, "is_admin", false);
        });
        s.post("oms/call/facedetect", r -> {
            Call c = call(calls, r.s("channel"));
            c.face = r.i("type", 0);
            return obj("state", c.face, "is_admin", false);
        });
        s.get("oms/call/mycallers", r -> {
            Map<Integer, long[]> by = new LinkedHashMap<>(); // caller -> {times, first, last}
            for (Call c : calls.values()) {
                if (c.to != r.me.id || c.type == 2) continue;
                long[] v = by.computeIfAbsent(c.from, k -> new long[]{0, c.created, c.created});
                v[0]++;
                v[2] = Math.max(v[2], c.created);
            }
            List<JsonObject> rows = new ArrayList<>();
            by.forEach((uid, v) -> rows.add(obj("id", uid, "times", (int) v[0], "created_at", Store.time(v[1]),
                    "updated_at", Store.time(v[2]), "user", st.personal(st.users.get(uid), r.me))));
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("updated_at").getAsString()).reversed());
            return Store.listData(rows, r);
        });

        // ---- matching: state 1 = join the pool, anything else = leave it ----
        s.post("oms/v2match/pool", r -> {
            if (r.i("state", 0) != 1) {
                pool.remove(r.me.id);
                return obj("public_channel", "match_pool", "state", 0);
            }
            if (activeCall(calls, r.me.id) != null) throw fail("you are in a call");
            pool.put(r.me.id, System.currentTimeMillis());
            pair(st, calls, pool);
            return obj("public_channel", "match_pool", "state", 1);
        });
        // state 1 = matched (id = the call's channel), 0 = still waiting, -1 = not in the pool
        s.get("oms/match/ping", r -> {
            Call c = activeCall(calls, r.me.id);
            if (c != null && c.type == 2) return obj("state", 1, "id", c.channel, "rtc_token", st.randomToken(), "is_admin", false);
            if (!pool.containsKey(r.me.id)) return obj("state", -1, "is_admin", false);
            if (r.has("face")) st.users.get(r.me.id).settings.put("match_face", r.s("face"));
            pair(st, calls, pool);
            c = activeCall(calls, r.me.id);
            return c != null ? obj("state", 1, "id", c.channel, "rtc_token", st.randomToken(), "is_admin", false)
                    : obj("state", 0, "is_admin", false);
        });
        s.get("oms/match/record", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<Call> mine = new ArrayList<>();
            for (Call c : calls.values()) if (c.state == 2 && (c.from == r.me.id || c.to == r.me.id)) mine.add(c);
            mine.sort(Comparator.comparingLong((Call c) -> -c.created));
            for (Call c : mine) {
                Store.User other = st.users.get(c.from == r.me.id ? c.to : c.from);
                rows.add(obj("id", c.id, "user", st.personal(other, r.me), "type", c.type,
                        "duration", c.answered == 0 ? 0 : (c.ended - c.answered) / 1000, "created_at", Store.time(c.created)));
            }
            return Store.listData(rows, r);
        });

        // ---- dispatched calls: a ringing call offered to a host, by its id ----
        s.post("oms/dispatch/accept", r -> {
            Call c = calls.get(r.need("dispatch_id"));
            if (c == null || c.to != r.me.id) throw fail("no such dispatch");
            if (c.state != 0) throw fail("the call is no longer waiting");
            c.state = 1;
            c.answered = System.currentTimeMillis();
            bill(st, c);
            return matchData(st, c, r.me);
        });
        s.post("oms/dispatch/hangup", r -> {
            Call c = calls.get(r.need("dispatch_id"));
            if (c == null || (c.to != r.me.id && c.from != r.me.id)) throw fail("no such dispatch");
            if (c.state == 1) bill(st, c);
            end(c, "dispatch " + r.i("reason", 0));
            return obj("state", 2, "is_admin", false);
        });
    }

    private static Call call(Map<Integer, Call> calls, String channel) {
        if (channel == null) throw fail("missing channel");
        for (Call c : calls.values()) if (c.channel.equals(channel)) return c;
        throw fail("no such call");
    }

    private static Call activeCall(Map<Integer, Call> calls, int uid) {
        for (Call c : calls.values()) if (c.state < 2 && (c.from == uid || c.to == uid)) return c;
        return null;
    }

    private static double price(Store st) {
        return st.catObject("call").get("price").getAsDouble();
    }

    static Call startCall(Store st, Map<Integer, Call> calls, Store.User from, Store.User to, int type) {
        if (from == to) throw fail("you cannot call yourself");
        if (to.blocked.contains(from.id)) throw fail("this user has blocked you");
        if (to.doNotDisturb) throw fail("this user does not take calls now");
        if (!st.online(to)) throw fail("this user is offline");
        if (activeCall(calls, to.id) != null) throw fail("this user is busy");
        if (activeCall(calls, from.id) != null) throw fail("you are in a call");
        if (type != 2 && from.coins < price(st)) throw fail("not enough coins for a minute of call");
        Call c = new Call();
        c.id = st.next("call");
        c.channel = "call_" + c.id;
        c.from = from.id;
        c.to = to.id;
        c.type = type;
        c.created = System.currentTimeMillis();
        calls.put(c.id, c);
        return c;
    }

    private static void pair(Store st, Map<Integer, Call> calls, Map<Integer, Long> pool) {
        List<Integer> waiting = new ArrayList<>(pool.keySet());
        for (int i = 0; i + 1 < waiting.size(); i += 2) {
            Store.User a = st.users.get(waiting.get(i)), b = st.users.get(waiting.get(i + 1));
            if (a.blocked.contains(b.id) || b.blocked.contains(a.id)) continue;
            pool.remove(a.id);
            pool.remove(b.id);
            Call c = startCall(st, calls, a, b, 2);
            // A match rings the second like a call: the server pushes the call message (server = 1)
            CallUpMessage up = new CallUpMessage(1000, matchData(st, c, a).toString(), System.currentTimeMillis());
            up.setServer(1);
            InProcessServer.send(String.valueOf(a.id), Message.obtain(String.valueOf(b.id), Conversation.ConversationType.PRIVATE, up));
        }
    }

    /** Charges the caller each started minute; ends the call when the coins run out. */
    private static void bill(Store st, Call c) {
        if (c.type == 2 || c.state != 1) return;
        long minutes = (System.currentTimeMillis() - c.answered) / 60_000 + 1;
        Store.User from = st.users.get(c.from), to = st.users.get(c.to);
        double p = price(st), ratio = st.catObject("call").get("diamond_ratio").getAsDouble();
        while (c.minutesPaid < minutes) {
            if (from.coins < p) {
                end(c, "coins ran out");
                return;
            }
            st.charge(from, true, p, 6, "video call with " + to.nickname, to.id);
            st.credit(to, false, p * ratio, 6, "video call with " + from.nickname, from.id);
            c.minutesPaid++;
        }
    }

    private static void end(Call c, String reason) {
        if (c.state == 2) return;
        c.state = 2;
        c.reason = reason;
        c.ended = System.currentTimeMillis();
    }

    private static JsonObject ping(Store st, Call c, Store.User me) {
        Store.User from = st.users.get(c.from), to = st.users.get(c.to);
        double p = price(st);
        long paidUntil = c.answered + c.minutesPaid * 60_000L;
        long affordable = c.type == 2 ? 0 : (long) Math.floor(from.coins / p) * 60;
        return obj("state", c.state, "wallet", (int) me.coins, "wallet_amount", me.coins,
                "max_duration", Math.max(0, (paidUntil - System.currentTimeMillis()) / 1000) + affordable,
                "min_duration", 60, "countdown_duration", Math.max(0, (paidUntil - System.currentTimeMillis()) / 1000),
                "show_target_wallet", me.id == c.to, "target_wallet", (int) from.coins, "target_wallet_amount", from.coins,
                "enable_face_detect", c.type == 2, "in_price", (int) (p * st.catObject("call").get("diamond_ratio").getAsDouble()),
                "in_price_duration", 60, "rate", st.catObject("call").get("diamond_ratio").getAsDouble(),
                "newer", to.created > System.currentTimeMillis() - 86_400_000L, "free", c.type == 2 ? 1 : 0);
    }

    private static JsonObject matchUser(Store st, Store.User u, Store.User viewer) {
        return obj("id", String.valueOf(u.id), "user_no", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "age", u.age, "country", u.country, "vip", 0, "rtc_token", st.randomToken(), "follow", viewer.following.contains(u.id));
    }

    private static JsonObject matchData(Store st, Call c, Store.User me) {
        Store.User other = st.users.get(c.from == me.id ? c.to : c.from);
        return obj("id", c.id, "type", c.type, "channel", c.channel, "myUser", matchUser(st, me, me),
                "otherUser", matchUser(st, other, me), "is_match", c.type == 2, "is_flutter", false,
                "wait", 0, "room_type", 0, "live_call", 0); // the app reads both as numbers (seconds to wait, 1 = live call)
    }
}
