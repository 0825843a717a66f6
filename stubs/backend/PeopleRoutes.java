// Stand-in for the app's backend (HTTP+JSON), which can't be had here: people - user lists and
// search, follows, fans, visitors, blocks, reports, feedback, notices, quick messages, chat unlock.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.fail;
import static backend.Store.obj;

final class PeopleRoutes {

    private PeopleRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // Home lists: type 7 = newest accounts; other types = everyone, online first. lang filters by language.
        s.get("ums/staff/users", r -> {
            String lang = r.s("lang");
            int type = r.i("type", 1);
            List<Store.User> list = st.others(r.me, u -> u.named
                    && (lang == null || lang.equalsIgnoreCase("all") || lang.equalsIgnoreCase(u.language) || u.language == null));
            list.sort(type == 7 ? Comparator.comparingLong((Store.User u) -> -u.created)
                    : Comparator.comparing((Store.User u) -> !st.online(u)).thenComparingLong(u -> -u.lastSeen));
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : list) rows.add(obj("type", 1, "user", st.personal(u, r.me)));
            return Store.listData(rows, r);
        });
        s.get("ums/user/searchbynicknameorid", r -> {
            String v = r.s("value", "").trim().toLowerCase();
            if (v.isEmpty()) return Store.listData(List.of(), r);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.others(r.me, u -> String.valueOf(u.id).equals(v) || v.equals(u.userNo)
                    || (u.nickname != null && u.nickname.toLowerCase().contains(v)))) {
                rows.add(st.personal(u, r.me));
            }
            return Store.listData(rows, r);
        });
        s.get("ums/host/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.others(r.me, u -> u.staff)) {
                JsonObject o = st.personal(u, r.me);
                o.addProperty("status", st.online(u) ? 1 : 0);
                rows.add(o);
            }
            return Store.page(rows, r);
        });
        s.get("ums/staff/girls", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.others(r.me, u -> u.staff)) {
                JsonObject o = st.personal(u, r.me);
                o.addProperty("invite", r.me.settings.containsKey("invited_" + u.id));
                rows.add(o);
            }
            return Store.page(rows, r);
        });
        s.get("ums/staff/invite", r -> {
            Store.User u = st.user(r, "user_id");
            r.me.settings.put("invited_" + u.id, "1");
            RoomRoutes.Room room = RoomRoutes.rooms(st).stream().filter(x -> x.owner == r.me.id && x.open).findFirst().orElse(null);
            if (room == null) throw fail("open a room first");
            st.notice(u, 3, "room invitation", r.me.nickname + " invites you to a room", r.me);
            return obj("id", room.id, "name", room.name, "type", room.type, "user", st.userB(r.me), "people", room.members.size());
        });

        // ---- follows ----
        s.post("ums/user/follow", r -> {
            Store.User u = st.user(r, "user_id");
            if (u == r.me) throw fail("you cannot follow yourself");
            boolean follow;
            if (r.me.following.remove(u.id)) follow = false;
            else {
                if (u.blocked.contains(r.me.id)) throw fail("this user has blocked you");
                r.me.following.add(u.id);
                follow = true;
                st.count(r.me, "follows", 1);
                st.notice(u, 2, "new fan", r.me.nickname + " followed you", r.me);
            }
            return obj("follow", follow, "is_admin", false);
        });
        s.get("ums/user/followlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int id : r.me.following) if (st.users.containsKey(id)) rows.add(st.personal(st.users.get(id), r.me));
            return Store.listData(rows, r);
        });
        s.get("ums/user/followerlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.followers(r.me)) rows.add(st.personal(u, r.me));
            return Store.listData(rows, r);
        });
        s.get("ums/groupsent/users", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : st.followers(r.me)) rows.add(st.simpleUser(u, r.me));
            return rows;
        });
        s.post("ums/groupsent/callback", r -> {
            List<Integer> to = r.ids("users");
            for (int id : to) {
                Store.User u = st.users.get(id);
                if (u != null) st.notice(u, 1, r.me.nickname, r.s("txt_content", r.s("img_content", "")), r.me);
            }
            r.me.settings.put("group_sent_at", String.valueOf(System.currentTimeMillis()));
            return obj("state", to.size(), "is_admin", false);
        });
        s.get("ums/visit/visitedmy", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<Map.Entry<Integer, long[]>> vs = new ArrayList<>(r.me.visitors.entrySet());
            vs.sort(Comparator.comparingLong(e -> -e.getValue()[2]));
            for (var e : vs) {
                Store.User u = st.users.get(e.getKey());
                if (u != null) rows.add(obj("id", u.id, "times", (int) e.getValue()[0], "created_at", Store.time(e.getValue()[1]),
                        "updated_at", Store.time(e.getValue()[2]), "user", st.personal(u, r.me)));
            }
            return Store.listData(rows, r);
        });

        // ---- blocks, reports, feedback ----
        s.post("v2/ums/user/block", r -> {
            Store.User u = st.user(r, "user_id");
            if (r.i("room_id", 0) != 0) { // a room's blocklist; else the user's own
                RoomRoutes.Room room = RoomRoutes.room(st, r.i("room_id", 0));
                RoomRoutes.requireAdmin(room, r.me);
                boolean blocked = !room.blocked.remove(u.id);
                if (blocked) {
                    room.blocked.add(u.id);
                    room.members.remove(u.id);
                }
                return obj("blocked", blocked, "is_admin", false);
            }
            if (u == r.me) throw fail("you cannot block yourself");
            boolean blocked = !r.me.blocked.remove(u.id);
            if (blocked) {
                r.me.blocked.add(u.id);
                r.me.following.remove(u.id);
            }
            return obj("blocked", blocked, "is_admin", false);
        });
        s.get("ums/user/blocklist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            var ids = r.i("room_id", 0) != 0 ? RoomRoutes.room(st, r.i("room_id", 0)).blocked : r.me.blocked;
            for (int id : ids) if (st.users.containsKey(id)) rows.add(st.simpleUser(st.users.get(id), r.me));
            return Store.listData(rows, r);
        });
        s.post("ums/user/report", r -> report(st, r, r.i("target_id", 0), r.i("target_type", 0)));
        s.post("v2/ums/report", r -> report(st, r, r.i("target_id", 0), r.i("target_type", 0)));
        s.post("ums/user/feedback", r -> {
            if (!r.has("content")) throw fail("please write something");
            st.feedback.add(obj("id", st.next("feedback"), "user", r.me.id, "content", r.s("content"), "media", r.s("media")));
            return obj("state", 0, "is_admin", false);
        });

        // ---- notices and interactions ----
        s.get("ums/notify", r -> Store.listData(r.me.notices, r));
        s.get("ums/notify/interaction", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : st.interactions.values()) if (i.get("to").getAsInt() == r.me.id) rows.add(i);
            rows.sort(Comparator.comparingInt(i -> -i.get("id").getAsInt())); // newest first
            return Store.page(rows, r);
        });
        // action 1 = accept, 2 = refuse; accepting does what was asked (join a family or a fan group).
        s.get("ums/notify/interaction/action", r -> {
            JsonObject i = st.interactions.get(r.need("id"));
            if (i == null || i.get("to").getAsInt() != r.me.id) throw fail("no such request");
            if (i.get("state").getAsInt() != 0) throw fail("already handled");
            int action = r.i("action", 0);
            i.addProperty("state", action == 1 ? 1 : 2);
            if (action == 1) {
                Store.User who = st.user(i.get("who").getAsInt());
                int target = i.getAsJsonObject("target").get("id").getAsInt();
                if (i.get("type").getAsInt() == 1) ContentRoutes.joinFamily(st, target, who);
                else ContentRoutes.joinGroup(st, target, who);
            }
            return null;
        });

        // ---- private chat ----
        s.get("ums/user/checkchat", r -> {
            Store.User u = st.user(r, "user_id");
            double price = st.catNumber("chat_unlock_price", 0);
            boolean chat = price <= 0 || r.me.chatUnlocked.contains(u.id) || u.following.contains(r.me.id) || r.me.staff;
            if (u.blocked.contains(r.me.id)) chat = false;
            return obj("chat", chat, "chat_price2", (int) price, "transaction", true); // ImCheck: transaction = transfers shown
        });
        s.post("ums/user/purchasechat", r -> {
            Store.User u = st.user(r, "user_id");
            if (r.me.chatUnlocked.contains(u.id)) return obj("wallet_amount", r.me.coins);
            double price = st.catNumber("chat_unlock_price", 0);
            st.charge(r.me, true, price, 2, "unlock chat", u.id);
            r.me.chatUnlocked.add(u.id);
            // u's reward for replying (app:chatReward, type 1): the price in diamonds, for the catalogue's hours
            long expires = System.currentTimeMillis() / 1000 + (long) (st.catNumber("chat_reward_hours", 24) * 3600);
            io.rong.imlib.InProcessServer.sendEncoded(String.valueOf(r.me.id), io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                    String.valueOf(u.id), "app:chatReward", obj("type", 1, "money", price * st.catNumber("gift_diamond_ratio", 1),
                            "expired_time", expires).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return obj("wallet_amount", r.me.coins);
        });
        s.get("ums/user/immark", r -> {
            Store.User u = st.user(r, "user_id");
            boolean mark = !r.me.marked.remove(u.id);
            if (mark) r.me.marked.add(u.id);
            return obj("mark", mark, "is_admin", false);
        });
        s.get("ums/messagestore", r -> {
            List<JsonObject> rows = new ArrayList<>();
            r.me.quickMessages.forEach((id, c) -> rows.add(obj("id", id, "content", c)));
            return Store.listData(rows, null);
        });
        s.post("ums/messagestore", r -> {
            String c = r.s("content");
            if (c == null || c.isBlank()) throw fail("empty message");
            int id = r.has("id") && r.me.quickMessages.containsKey(r.i("id", 0)) ? r.i("id", 0) : st.next("quick");
            r.me.quickMessages.put(id, c);
            return obj("id", id, "content", c);
        });
        s.delete("ums/messagestore/{id}", r -> {
            if (r.me.quickMessages.remove(r.i("id", 0)) == null) throw fail("no such message");
            return obj("state", 0, "is_admin", false);
        });
        s.get("ums/call/comments", r -> {
            int review = r.i("review", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : CallRoutes.evaluations(st)) {
                if (e.get("to").getAsInt() == r.me.id && (review == 0 || e.get("review").getAsInt() == review)) rows.add(e);
            }
            return Store.listData(rows, r);
        });
    }

    private static Object report(Store st, Req r, int target, int type) {
        if (target == 0) throw fail("missing target_id");
        JsonArray reasons = new JsonArray();
        r.ids("reason").forEach(reasons::add);
        st.reports.add(obj("id", st.next("report"), "from", r.me.id, "target_id", target, "target_type", type,
                "reason", reasons, "content", r.s("content"), "time", System.currentTimeMillis()));
        return obj("state", 0, "is_admin", false);
    }
}
