// Stand-in for the app's backend (HTTP+JSON), which can't be had here: gifts, wallet (coins and
// diamonds), exchange, transfers, withdrawals, props and cars, backpack and boxes, badges, room
// backgrounds. Coins are only ever granted by the catalogue's sign-up bonus, task rewards, exchange
// and transfers: there is no top-up here (a purchase would answer "unpaid").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.fail;
import static backend.Store.obj;
import static backend.Store.put;

final class MoneyRoutes {

    // ledger types (the records' type filter; a record's own type is its direction, 1 in, 2 out):
    // 1 gift, 2 purchase, 3 game, 4 exchange, 5 transfer, 6 call, 7 withdraw, 8 family, 9 reward
    private MoneyRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- gifts ----
        s.get("oms/gifts", r -> obj("rows", st.catArray("gifts"), "total", st.catArray("gifts").size(),
                "wallet_amount", r.me.coins, "wallet", (int) r.me.coins, "quantity_options", st.cat.get("quantity_options")));
        s.get("v2/oms/gifts", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : st.catArray("gift_groups")) {
                JsonArray gifts = new JsonArray();
                for (JsonElement id : g.getAsJsonObject().getAsJsonArray("gifts")) gifts.add(st.gift(id.getAsInt()));
                groups.add(obj("name", Store.str(g.getAsJsonObject(), "name"), "desc", Store.str(g.getAsJsonObject(), "desc"), "data", gifts));
            }
            return obj("rows", groups, "total", groups.size(), "wallet_amount", r.me.coins, "wallet", (int) r.me.coins,
                    "quantity_options", st.cat.get("quantity_options"), "info1", r.me.backpack.size());
        });
        s.post("v2/oms/gift/send", r -> {
            List<Integer> to = r.ids("users");
            if (to.isEmpty()) throw fail("choose who receives the gift");
            JsonObject gift = st.gift(r.need("gift_id"));
            int qty = Math.max(1, r.i("quantity", 1));
            List<Store.User> receivers = new ArrayList<>();
            for (int id : to) {
                Store.User u = st.user(id);
                if (u == r.me) throw fail("you cannot send a gift to yourself");
                if (u.blocked.contains(r.me.id)) throw fail("this user has blocked you");
                receivers.add(u);
            }
            double each = gift.get("price").getAsDouble() * qty;
            // a gift in a live or talk room (origin_type 2) names the room's round; it is kept under the room
            RoomRoutes.Room room = r.i("origin_type", 0) != 2 ? null
                    : RoomRoutes.rooms(st).stream().filter(x -> x.round == r.i("origin_id", 0)).findFirst().orElse(null);
            st.charge(r.me, true, each * receivers.size(), 1, "sent " + Store.str(gift, "name") + " x" + qty, receivers.get(0).id);
            for (Store.User u : receivers) {
                st.credit(u, false, each * st.catNumber("gift_diamond_ratio", 1), 1, "received " + Store.str(gift, "name") + " x" + qty, r.me.id);
                st.giftsSent.add(new Store.GiftSent(st.next("gift"), r.me.id, u.id, gift.get("id").getAsInt(), qty, each,
                        r.i("origin_type", 0), room != null ? room.id : r.i("origin_id", 0), System.currentTimeMillis()));
                st.count(u, "gifts_received", qty);
            }
            st.count(r.me, "gifts_sent", qty * receivers.size());
            RoomRoutes.publishPk(st);
            if (room != null) RoomRoutes.publishKV(st, room); // the room's income and wish progress
            return obj("wallet_amount", r.me.coins, "wallet", (int) r.me.coins, "is_admin", false);
        });
        // type 1 = received, 2 = sent, anything else = both
        s.get("oms/gift/records", r -> {
            int type = r.i("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.giftsSent.size() - 1; i >= 0; i--) {
                Store.GiftSent g = st.giftsSent.get(i);
                boolean in = g.to() == r.me.id, out = g.from() == r.me.id;
                if (!(type == 1 ? in : type == 2 ? out : in || out)) continue;
                JsonObject gift = st.gift(g.gift());
                Store.User other = st.users.get(in ? g.from() : g.to());
                rows.add(obj("id", g.id(), "gift_id", g.gift(), "gift_name", Store.str(gift, "name"), "gift_icon", Store.str(gift, "icon"),
                        "price", (int) g.value(), "created_at", Store.time(g.time()), "user", st.personal(other, r.me),
                        "desc", (in ? "from " : "to ") + other.nickname + " x" + g.qty(), "highlight", other.nickname));
            }
            return Store.listData(rows, r);
        });
        s.get("ums/user/giftcount", r -> {
            Store.User u = st.userOrMe(r, "user_id");
            Map<Integer, Integer> count = new HashMap<>();
            for (Store.GiftSent g : st.giftsSent) if (g.to() == u.id) count.merge(g.gift(), g.qty(), Integer::sum);
            List<JsonObject> rows = new ArrayList<>();
            count.forEach((id, q) -> {
                JsonObject gift = st.gift(id);
                rows.add(obj("name", Store.str(gift, "name"), "icon", Store.str(gift, "icon"), "quantity", q));
            });
            return rows;
        });
        s.get("ums/giftranking", r -> {
            long since = Store.since(r.s("filter"));
            Map<Integer, Double> score = new HashMap<>();
            Map<Integer, Map<Integer, Integer>> byGift = new HashMap<>();
            for (Store.GiftSent g : st.giftsSent) {
                if (g.time() < since) continue;
                score.merge(g.to(), g.value(), Double::sum);
                byGift.computeIfAbsent(g.to(), k -> new HashMap<>()).merge(g.gift(), g.qty(), Integer::sum);
            }
            JsonArray rows = new JsonArray();
            int rank = 1;
            for (JsonElement c : st.contributions(score)) {
                int uid = c.getAsJsonObject().get("id").getAsInt();
                JsonArray products = new JsonArray();
                byGift.get(uid).forEach((gid, q) -> {
                    JsonObject p = st.gift(gid).deepCopy();
                    p.addProperty("count", q);
                    products.add(p);
                });
                rows.add(obj("user", st.simpleUser(st.user(uid), r.me), "gift", products, "ranking", rank++));
            }
            return obj("rows", rows, "total", rows.size());
        });

        // ---- wallet ----
        s.get("oms/money/conf", r -> st.catObject("wallet"));
        s.get("oms/wallet/record", r -> records(st, r, true));
        s.get("oms/money/record", r -> records(st, r, false));
        // Diamonds to coins at the catalogue's rate: `money` diamonds give `wallet` coins.
        s.post("oms/wallet/exchange", r -> {
            JsonObject ex = st.catObject("wallet").getAsJsonObject("exchange");
            double amount = r.d("amount", 0);
            if (amount < ex.get("min").getAsDouble()) throw fail("exchange at least " + ex.get("min").getAsDouble());
            double max = ex.get("max").getAsDouble();
            if (max > 0 && amount > max) throw fail("exchange at most " + max);
            st.charge(r.me, false, amount, 4, "exchanged for coins", 0);
            st.credit(r.me, true, amount * ex.get("wallet").getAsDouble() / ex.get("money").getAsDouble(), 4, "exchanged from diamonds", 0);
            return obj("wallet_amount", r.me.coins, "wallet", (int) r.me.coins, "money_amount", r.me.diamonds, "is_admin", false);
        });
        s.post("oms/wallet/transfer", r -> {
            Store.User u = st.user(r, "user_id");
            if (u == r.me) throw fail("you cannot transfer to yourself");
            JsonObject tr = st.catObject("wallet").getAsJsonObject("transfer");
            double amount = r.d("amount", 0);
            if (amount < tr.get("min").getAsDouble() || amount > tr.get("max").getAsDouble()) {
                throw fail("transfer between " + tr.get("min").getAsDouble() + " and " + tr.get("max").getAsDouble());
            }
            st.charge(r.me, true, amount, 5, "transfer to " + u.nickname, u.id);
            st.credit(u, true, amount, 5, "transfer from " + r.me.nickname, r.me.id);
            st.notice(u, 4, "coins received", r.me.nickname + " sent you " + amount + " coins", r.me);
            transferMessage(r.me, u, amount);
            return obj("wallet_amount", r.me.coins, "wallet", (int) r.me.coins, "is_admin", false);
        });
        s.get("ums/user/appwithdraw", r -> {
            double money = r.d("money", 0);
            JsonObject w = st.catObject("wallet").getAsJsonObject("withdraw");
            // The app asks team_min of team masters only (WalletConfig.getWithdrawMin); the stand-in has none.
            double min = w.get("staff_min").getAsDouble();
            if (money < min) throw fail("withdraw at least " + min);
            if (r.me.withdrawAccount == null) throw fail("set a withdrawal account first");
            st.charge(r.me, false, money, 7, "withdrawal to " + r.me.withdrawAccount, 0);
            st.withdraws.add(obj("id", st.next("withdraw"), "user", r.me.id, "amount", (int) money, "amount_type", r.me.withdrawAccountType,
                    "createdAt", Store.time(System.currentTimeMillis()), "account", r.me.withdrawAccount, "state", 0));
            return obj("money_amount", r.me.diamonds, "is_admin", false);
        });
        s.post("ums/staff/withdrawaccount", r -> {
            if (!r.has("withdraw_account")) throw fail("missing withdraw_account");
            r.me.withdrawAccount = r.s("withdraw_account");
            r.me.withdrawAccountType = r.i("withdraw_account_type", 0);
            return obj("withdraw_account", r.me.withdrawAccount, "is_admin", false);
        });
        s.get("ums/staff/appgetwithdrawlog", r -> Store.listData(myWithdraws(st, r.me), r));
        s.get("ums/team/withdraws", r -> Store.page(myWithdraws(st, r.me), r));

        // ---- props, cars, backpack ----
        s.get("oms/props/store", r -> {
            int type = r.i("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.catArray("props")) {
                JsonObject p = e.getAsJsonObject();
                if ((type == 0 || p.get("type").getAsInt() == type) && !p.has("box_only")) rows.add(propRow(st, p, r.me));
            }
            return rows;
        });
        s.get("oms/props/my", r -> {
            int type = r.i("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            r.me.props.forEach((id, o) -> {
                JsonObject p = Store.byId(st.catArray("props"), id);
                if (p != null && Store.active(o) && (type == 0 || p.get("type").getAsInt() == type)) rows.add(propRow(st, p, r.me));
            });
            return rows;
        });
        s.post("oms/props/store/purchase", r -> {
            JsonObject p = st.prop(r.need("id"));
            long duration = r.has("duration") ? (long) r.d("duration", 0) : p.has("duration") ? p.get("duration").getAsLong() : 0;
            double price = p.get("price").getAsDouble();
            if (p.has("prices")) {
                boolean found = !r.has("duration");
                for (JsonElement pe : p.getAsJsonArray("prices")) {
                    JsonObject pp = pe.getAsJsonObject();
                    if (pp.get("duration").getAsLong() == duration) {
                        price = pp.get("price").getAsDouble();
                        found = true;
                    }
                }
                if (!found) throw fail("no such duration for this prop");
            }
            Store.User owner = r.has("present_user") ? st.user(r.i("present_user", 0)) : r.me;
            st.charge(r.me, true, price, 2, "bought " + Store.str(p, "name") + (owner != r.me ? " for " + owner.nickname : ""), owner.id);
            give(st, owner, p, duration);
            Store.Owned o = owner.props.get(p.get("id").getAsInt());
            if (r.has("auto_renew")) o.autoRenew = r.i("auto_renew", 0);
            if (owner == r.me && r.i("take_on", 0) == 1) wear(st, owner, p, true);
            if (owner != r.me) st.notice(owner, 5, "a gift for you", r.me.nickname + " gave you " + Store.str(p, "name"), r.me);
            return obj("wallet", r.me.coins, "car", propRow(st, p, owner));
        });
        // action 1 = put on; anything else = take off
        s.post("oms/props/action", r -> {
            JsonObject p = st.prop(r.need("id"));
            Store.Owned o = r.me.props.get(p.get("id").getAsInt());
            if (o == null || !Store.active(o)) throw fail("you do not own this prop");
            wear(st, r.me, p, r.i("action", 0) == 1);
            return null;
        });
        s.post("oms/props/autorenew", r -> {
            Store.Owned o = r.me.props.get(r.need("id"));
            if (o == null) throw fail("you do not own this prop");
            o.autoRenew = r.i("auto_renew", 0);
            return null;
        });
        s.get("oms/props/backpack", r -> {
            List<JsonObject> rows = new ArrayList<>();
            r.me.backpack.forEach((id, n) -> {
                JsonObject p = propRow(st, st.prop(id), r.me);
                p.addProperty("num", n);
                rows.add(p);
            });
            return Store.page(rows, r);
        });
        // A prop given as a gift: from the backpack (backpack = 1) or bought at its price, one per receiver.
        s.post("oms/props/sent", r -> {
            JsonObject p = st.prop(r.need("id"));
            List<Integer> to = r.ids("users");
            if (to.isEmpty()) throw fail("choose who receives the prop");
            int id = p.get("id").getAsInt();
            if (r.i("backpack", 0) == 1) {
                int have = r.me.backpack.getOrDefault(id, 0);
                if (have < to.size()) throw fail("not enough in the backpack");
                if (have == to.size()) r.me.backpack.remove(id);
                else r.me.backpack.put(id, have - to.size());
            } else {
                st.charge(r.me, true, p.get("price").getAsDouble() * to.size(), 2, "sent " + Store.str(p, "name"), to.get(0));
            }
            for (int uid : to) {
                Store.User u = st.user(uid);
                give(st, u, p, p.has("duration") ? p.get("duration").getAsLong() : 0);
                st.notice(u, 5, "a gift for you", r.me.nickname + " gave you " + Store.str(p, "name"), r.me);
            }
            return obj("wallet_amount", r.me.coins, "wallet", (int) r.me.coins, "is_admin", false);
        });
        s.get("oms/prize/box", r -> {
            int id = r.need("id");
            int have = r.me.backpack.getOrDefault(id, 0);
            JsonArray content = st.catObject("boxes").getAsJsonArray(String.valueOf(id));
            if (content == null) throw fail("this is not a box");
            if (have <= 0) throw fail("you have no such box");
            if (have == 1) r.me.backpack.remove(id);
            else r.me.backpack.put(id, have - 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : content) {
                JsonObject p = st.prop(e.getAsInt());
                give(st, r.me, p, p.has("duration") ? p.get("duration").getAsLong() : 0);
                out.add(propRow(st, p, r.me));
            }
            return out;
        });
        s.get("oms/props/badge", r -> {
            Store.User u = st.userOrMe(r, "user_id");
            List<JsonObject> rows = new ArrayList<>();
            u.badges.forEach((id, t) -> {
                JsonObject b = Store.byId(st.catArray("badges"), id).deepCopy();
                b.remove("metric");
                b.remove("goal");
                b.addProperty("timestamp", t / 1000); // seconds, as BadgeAdapter reads it
                rows.add(b);
            });
            return Store.page(rows, r);
        });

        // ---- room backgrounds (catalogue ones plus the user's own uploads) ----
        s.get("ums/user/resource", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int selected = r.me.roomBackground;
            if (r.i("room_id", 0) != 0) selected = RoomRoutes.room(st, r.i("room_id", 0)).background;
            for (JsonElement e : st.catArray("room_backgrounds")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("selected", b.get("id").getAsInt() == selected);
                rows.add(b);
            }
            for (String k : r.me.settings.keySet()) {
                if (!k.startsWith("background_")) continue;
                int id = Integer.parseInt(k.substring(11));
                rows.add(obj("id", id, "link", r.me.settings.get(k), "type", 2, "selected", id == selected)); // type 2: the user's own, which RoomBackpackView offers to delete
            }
            // uploads allowed and made: the add button opens the picker only while count < max
            return obj("rows", rows, "total", rows.size(), "max", 3, "count", rows.size() - st.catArray("room_backgrounds").size());
        });
        // action 1 = add an uploaded media id as a background (pos 1, the backpack's add) or as the live
        // cover (pos 2), 2 = delete an upload, others choose one (for the room given, else as the user's default)
        s.post("ums/user/resource/action", r -> {
            int id = r.i("id", 0), action = r.i("action", 1);
            if (action == 1 && r.i("pos", 0) == 1) {
                JsonObject m = st.media.get(id);
                if (m == null) throw fail("no such file");
                r.me.settings.put("background_" + (100000 + id), m.get("url").getAsString());
            } else if (action == 2) {
                if (r.me.settings.remove("background_" + id) == null) throw fail("no such background");
            } else if (r.i("pos", 0) == 2 && st.media.containsKey(id)) { // an uploaded picture as the live cover
                r.me.settings.put("live_cover", String.valueOf(id));
            } else {
                if (Store.byId(st.catArray("room_backgrounds"), id) == null && !r.me.settings.containsKey("background_" + id)) {
                    throw fail("no such background");
                }
                RoomRoutes.Room room = RoomRoutes.rooms(st).stream().filter(x -> x.owner == r.me.id && x.open).findFirst().orElse(null);
                if (room != null) room.background = id;
                r.me.roomBackground = id;
            }
            return obj("id", String.valueOf(id), "state", 0, "is_admin", false); // the live cover dialog sets the room's cover by this id
        });
    }

    private static Object records(Store st, Req r, boolean coin) {
        int type = r.i("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = st.ledger.size() - 1; i >= 0; i--) {
            Store.Entry e = st.ledger.get(i);
            if (e.user() == r.me.id && e.coin() == coin && (type == 0 || e.type() == type)) rows.add(st.walletRecord(e));
        }
        return Store.listData(rows, r, "wallet_amount", r.me.coins, "money", r.me.diamonds, "wallet", (int) r.me.coins);
    }

    private static List<JsonObject> myWithdraws(Store st, Store.User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = st.withdraws.size() - 1; i >= 0; i--) if (st.withdraws.get(i).get("user").getAsInt() == u.id) rows.add(st.withdraws.get(i));
        return rows;
    }

    /** Gives a prop: boxes and consumables (no duration, type 5) go to the backpack, others extend ownership. */
    static void give(Store st, Store.User u, JsonObject p, long durationSec) {
        int id = p.get("id").getAsInt();
        if (p.get("type").getAsInt() == 5) {
            u.backpack.merge(id, 1, Integer::sum);
            return;
        }
        Store.Owned o = u.props.computeIfAbsent(id, k -> new Store.Owned());
        long base = Math.max(System.currentTimeMillis(), o.expires);
        o.expires = durationSec <= 0 ? 0 : base + durationSec * 1000;
    }

    static void wear(Store st, Store.User u, JsonObject p, boolean on) {
        int type = p.get("type").getAsInt();
        if (on) {
            u.props.forEach((id, o) -> {
                JsonObject q = Store.byId(st.catArray("props"), id);
                if (q != null && q.get("type").getAsInt() == type) o.using = false;
            });
        }
        u.props.get(p.get("id").getAsInt()).using = on;
    }

    /** A Prop (or Car) row for a viewer: catalogue fields plus ownership. */
    static JsonObject propRow(Store st, JsonObject p, Store.User u) {
        JsonObject o = p.deepCopy();
        o.remove("box_only");
        if (Store.str(o, "anim") != null && Store.str(o, "anim").startsWith("files/")) { // the effects' file, as the stickers have it, or one the catalogue names
            st.files.putIfAbsent(0, new Store.FileData("effect.mp4", "video/mp4", new byte[1024]));
            o.addProperty("anim", st.server.baseUrl() + Store.str(o, "anim"));
        }
        Store.Owned own = u == null ? null : u.props.get(p.get("id").getAsInt());
        boolean have = own != null && Store.active(own);
        put(o, "purchased", have);
        put(o, "using", have && own.using);
        if (have) {
            put(o, "expired_time", own.expires / 1000);
            put(o, "expired_duration", own.expires == 0 ? 0 : Math.max(0, (own.expires - System.currentTimeMillis()) / 1000));
            put(o, "auto_renew", own.autoRenew);
        }
        if (u != null && u.backpack.containsKey(p.get("id").getAsInt())) put(o, "num", u.backpack.get(p.get("id").getAsInt()));
        return o;
    }

    /**
     * The transfer's message in the two users' chat (app:transfer): its content is {amount, time}
     * AES/ECB/PKCS5-encrypted, Base64, with the key TransferMessageProvider derives: characters
     * 9..24 of the MD5 hex of sender id + receiver id.
     */
    private static void transferMessage(Store.User from, Store.User to, double amount) {
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5")
                    .digest((from.id + "" + to.id).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02x", b)); // Md5Utils: hex digits as Integer.toHexString gives them
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    hex.substring(9, 25).getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            String plain = obj("amount", amount, "time", System.currentTimeMillis() / 1000).toString();
            String content = java.util.Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            io.rong.imlib.InProcessServer.sendEncoded(String.valueOf(from.id), io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                    String.valueOf(to.id), "app:transfer", obj("content", content).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
