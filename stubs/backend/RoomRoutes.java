// Stand-in for the app's backend (HTTP+JSON), which can't be had here: live rooms (room_type 1) and
// voice talk rooms (room_type 3) - open, join, leave, close, viewers, admins, kick, wish, music,
// seats, lock, announcement, link and PK, income and contribution ranks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Store.fail;
import static backend.Store.obj;
import static backend.Store.put;

final class RoomRoutes {

    static final class Room {
        int id, owner, roomType, type, seatNumber, background, join, round;
        String name, title, channel, password, notice, language;
        boolean open;
        long started;
        final Set<Integer> members = new LinkedHashSet<>(), visitors = new LinkedHashSet<>();
        final Set<Integer> admins = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        final Map<Integer, Long> kicked = new HashMap<>(); // user -> may come back at (s)
        final Map<Integer, Long> entered = new HashMap<>(); // user -> last joined at (ms), for the recent tab
        final Map<Integer, String> tokens = new HashMap<>(); // user -> RTC token for the channel
        final Map<Integer, Integer> seats = new TreeMap<>(); // seat -> user
        final Set<Integer> lockedSeats = new LinkedHashSet<>(), micOff = new LinkedHashSet<>(), video = new LinkedHashSet<>();
        final JsonObject wish = new JsonObject(), music = new JsonObject();
    }

    /** A link (co-host) or PK between two live rooms. */
    static final class Link {
        int id, type, from, to, fromRoom, toRoom, state; // state 0 invited, 1 linked, 2 refused, 3 ended
        long time, ended, pkStart;
        boolean pk, pkAsked; // a PK runs / one host asked the other for one
        final Set<Integer> micOff = new LinkedHashSet<>();
    }

    private RoomRoutes() {
    }

    static List<Room> rooms(Store st) {
        return new ArrayList<>(st.<Room>table("rooms").values());
    }

    static Room room(Store st, int id) {
        Room r = st.<Room>table("rooms").get(id);
        if (r == null) throw fail("no such room");
        return r;
    }

    static void requireAdmin(Room room, Store.User u) {
        if (room.owner != u.id && !room.admins.contains(u.id)) throw fail("only the room's host and admins can do this");
    }

    static void register(BackendServer s) {
        Store st = s.store;
        // the effect file the catalogue's stickers and animated gift name (files/0/effect.mp4)
        st.files.putIfAbsent(0, new Store.FileData("effect.mp4", "video/mp4", new byte[4096]));
        Map<Integer, Room> rooms = st.table("rooms");
        Map<Integer, Link> links = st.table("links");
        Map<Integer, JsonObject> music = st.table("music");

        // ---- open, list, join, leave, close ----
        s.post("v2/ums/live/start", r -> {
            int roomType = r.i("room_type", 1);
            Room room = rooms.values().stream().filter(x -> x.owner == r.me.id && x.roomType == roomType).findFirst().orElse(null);
            if (room == null) {
                room = new Room();
                room.id = st.next("room");
                room.owner = r.me.id;
                room.roomType = roomType;
                room.channel = (roomType == 3 ? "talk_" : "live_") + room.id;
                rooms.put(room.id, room);
            }
            if (roomType == 3) {
                JsonObject cfg = talkConfig(st, r.me);
                if (!cfg.get("enable").getAsBoolean()) throw fail(cfg.get("reason").getAsString());
            }
            if (!room.open) {
                room.open = true;
                room.round = st.next("round");
                room.started = System.currentTimeMillis();
                room.members.clear();
                room.visitors.clear();
                room.seats.clear();
            }
            room.name = r.s("name", room.name == null ? r.me.nickname : room.name);
            room.title = r.s("title", room.title);
            room.seatNumber = r.i("seat_number", room.seatNumber == 0 ? 8 : room.seatNumber);
            room.background = r.i("background", room.background == 0 ? r.me.roomBackground : room.background);
            room.language = r.s("language", r.s("lang", r.me.language));
            room.type = r.i("pos", 0);
            room.members.add(r.me.id);
            if (roomType == 3) room.seats.put(1, r.me.id); // seats count from 1 (KVSeat, the app's grid)
            if (r.i("gold", 0) > 0 || r.i("gift", 0) > 0 || r.i("prop", 0) > 0) {
                put(room.wish, "gold", r.i("gold", 0));
                put(room.wish, "gift", r.i("gift", 0));
                put(room.wish, "prop", r.i("prop", 0));
                put(room.wish, "gold_title", r.s("gold_title"));
                put(room.wish, "gift_title", r.s("gift_title"));
                put(room.wish, "prop_title", r.s("prop_title"));
            }
            publishKV(st, room);
            return liveBean(st, room, r.me);
        });
        s.post("ums/live/start", r -> {
            Room room = rooms.values().stream().filter(x -> x.owner == r.me.id && x.roomType == 1).findFirst().orElse(null);
            if (room == null) {
                room = new Room();
                room.id = st.next("room");
                room.owner = r.me.id;
                room.roomType = 1;
                room.channel = "live_" + room.id;
                room.name = r.me.nickname;
                rooms.put(room.id, room);
            }
            room.open = true;
            room.round = st.next("round");
            room.started = System.currentTimeMillis();
            room.members.add(r.me.id);
            room.music.addProperty("game_id", r.i("game_id", 0));
            return liveBean(st, room, r.me);
        });
        // live list: type 3 = hosts I follow; else all open live rooms, busiest first
        s.get("ums/live/list", r -> roomList(st, r, 1));
        // talk list: type 2 = rooms of people I follow, 3 = rooms I was in lately (last first); else all open talk rooms
        s.get("ums/live/chatroom/list", r -> roomList(st, r, 3));
        // action 0 = read, 1 = join, 2 = leave; code 10 = a password is needed
        s.get("ums/live/action", r -> {
            if (!r.has("room_id")) throw fail("This family has no room open yet"); // only a family without a room (FamilyDetailsBtnView) sends none
            Room room = room(st, r.need("room_id"));
            int action = r.i("action", 0);
            if (action == 2) {
                leave(room, r.me.id);
                return liveBean(st, room, r.me);
            }
            if (action == 1) {
                if (!room.open) throw fail("the room is closed");
                if (room.blocked.contains(r.me.id)) throw fail("you are blocked from this room");
                boolean staff = room.owner == r.me.id || room.admins.contains(r.me.id);
                if (room.password != null && !staff && r.i("invite", 0) != 1 && !room.password.equals(r.s("pwd"))) {
                    throw new BackendServer.Fail(10, r.has("pwd") ? "wrong password" : "this room needs a password");
                }
                for (Room other : rooms.values()) if (other != room) leave(other, r.me.id);
                room.members.add(r.me.id);
                room.visitors.add(r.me.id);
                room.entered.put(r.me.id, System.currentTimeMillis());
            }
            if (action != 0) publishKV(st, room);
            return liveBean(st, room, r.me);
        });
        s.post("ums/live/close", r -> {
            Room room = r.has("id") ? room(st, r.i("id", 0))
                    : rooms.values().stream().filter(x -> x.owner == r.me.id && x.open).findFirst().orElseThrow(() -> fail("no open room"));
            if (room.owner != r.me.id) throw fail("only the host can close the room");
            room.open = false;
            double income = 0;
            for (Store.GiftSent g : st.giftsSent) {
                if (g.originId() == room.id && g.time() >= room.started) income += g.value() * st.catNumber("gift_diamond_ratio", 1);
            }
            double calls = 0; // the diamonds paid by 1v1 calls (ledger type 6) since the live started
            for (Store.Entry e : st.ledger) {
                if (e.user() == room.owner && !e.coin() && e.type() == 6 && e.time() >= room.started) calls += e.amount();
            }
            room.members.clear();
            room.seats.clear();
            for (Link l : links.values()) if (l.state <= 1 && (l.fromRoom == room.id || l.toRoom == room.id)) endLink(st, l);
            return obj("float_income", income, "call_income", calls, "duration", (System.currentTimeMillis() - room.started) / 1000,
                    "people", room.visitors.size(), "reason", r.s("reason"));
        });
        s.get("ums/user/livestatus", r -> {
            Store.User u = st.userOrMe(r, "user_id");
            Room room = rooms.values().stream().filter(x -> x.owner == u.id && x.open).findFirst().orElse(null);
            if (room == null) return obj("id", 0, "people", 0, "user_id", u.id);
            List<String> avatars = new ArrayList<>();
            for (int m : room.members) if (avatars.size() < 3) avatars.add(st.users.get(m).avatar);
            return obj("id", room.id, "room_type", room.roomType, "members", avatars, "people", room.members.size(),
                    "type", room.type, "user_id", u.id);
        });

        // ---- people in the room ----
        s.get("ums/live/members", r -> {
            Room room = room(st, r.need("room_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (int m : room.members) rows.add(roomUser(st, room, st.users.get(m), r.me));
            return Store.listData(rows, r, "admin_count", room.admins.size(), "member_count", room.members.size());
        });
        s.get("ums/live/member", r -> roomUser(st, room(st, r.need("room_id")), st.user(r, "user_id"), r.me));
        // POST toggles an admin; GET lists them
        s.post("ums/live/admin", r -> {
            Room room = room(st, r.need("room_id"));
            if (room.owner != r.me.id) throw fail("only the host can set admins");
            Store.User u = st.user(r, "user_id");
            boolean admin = !room.admins.remove(u.id);
            if (admin) {
                if (room.admins.size() >= st.catObject("talk").get("max_admins").getAsInt()) throw fail("too many admins");
                room.admins.add(u.id);
            }
            return obj("is_admin", admin);
        });
        s.get("ums/live/admin", r -> {
            Room room = room(st, r.need("room_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (int a : room.admins) rows.add(roomUser(st, room, st.users.get(a), r.me));
            return Store.page(rows, r);
        });
        s.get("ums/live/kickuser", r -> {
            Room room = room(st, r.need("room_id"));
            requireAdmin(room, r.me);
            Store.User u = st.user(r, "user_id");
            if (u.id == room.owner) throw fail("the host cannot be kicked");
            leave(room, u.id);
            room.kicked.put(u.id, System.currentTimeMillis() / 1000 + st.catObject("live").get("kick_seconds").getAsLong());
            io.agora.rtc2.RtcEngine.kick(room.channel, u.id); // the RTC server drops the user from the room's channel
            return null;
        });
        s.get("ums/live/invite", r -> {
            Room room = room(st, r.need("room_id"));
            String filter = r.s("filter", "follower");
            List<Store.User> to = new ArrayList<>();
            if (filter.contains("family") && r.me.familyId != 0) {
                for (Store.User u : st.users.values()) if (u.familyId == r.me.familyId && u != r.me) to.add(u);
            } else {
                to.addAll(st.followers(r.me));
            }
            for (Store.User u : to) st.notice(u, 3, "room invitation", r.me.nickname + " invites you to " + room.name, r.me);
            return to.size();
        });

        // ---- wish and goal, banners, income, ranks ----
        s.post("ums/live/wish", r -> {
            Room room = rooms.values().stream().filter(x -> x.owner == r.me.id && x.open).findFirst().orElseThrow(() -> fail("no open room"));
            String key = switch (r.i("type", 0)) { // as the app sends it: 0 coin goal, 1 gift, 2 prop
                case 0 -> "gold";
                case 1 -> "gift";
                default -> "prop";
            };
            put(room.wish, key, r.i("value", 0));
            put(room.wish, key + "_title", r.s("title"));
            publishKV(st, room);
            return obj("state", 0, "is_admin", true);
        });
        s.get("ums/live/banner", r -> {
            JsonArray banners = st.catObject("banners").has("live") ? st.catObject("banners").getAsJsonArray("live") : new JsonArray();
            return List.of(obj("banners", banners));
        });
        s.get("ums/live/income", r -> {
            Room room = room(st, r.need("room_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.giftsSent.size() - 1; i >= 0; i--) {
                Store.GiftSent g = st.giftsSent.get(i);
                if (g.originId() != room.id || g.time() < room.started) continue;
                JsonObject gift = st.gift(g.gift()).deepCopy();
                gift.addProperty("count", g.qty());
                double d = g.value() * st.catNumber("gift_diamond_ratio", 1);
                rows.add(obj("id", g.id(), "type", 1, "amount", (int) d, "float_amount", d, "coin_amount", g.value(),
                        "desc", Store.str(gift, "name") + " x" + g.qty(), "user", st.simpleUser(st.users.get(g.from()), r.me),
                        "gift", gift, "highlight", st.users.get(g.from()).nickname));
            }
            return Store.page(rows, r);
        });
        s.get("ums/live/rankmembers", r -> {
            Room room = room(st, r.need("room_id"));
            long since = Math.max(Store.since(r.s("filter")), 0);
            Map<Integer, Double> score = new HashMap<>();
            for (Store.GiftSent g : st.giftsSent) if (g.originId() == room.id && g.time() >= since) score.merge(g.from(), g.value(), Double::sum);
            JsonArray rows = st.contributions(score);
            return obj("rows", rows, "total", rows.size());
        });
        // rank_type as the rank tabs send it: "Wealth" (coins sent), "Charm" (received), "Room" (received
        // in the host's rooms, a row per host), "Family" (sent by a family's members, a row per family),
        // "Invite" (income from invited users: sign-up carries no inviter, so none); filter: day / week / month
        s.get("ums/live/commonranklist", r -> {
            long since = Store.since(r.s("filter"));
            String type = r.s("rank_type", "").toLowerCase();
            Map<Integer, Double> score = new HashMap<>();
            for (Store.GiftSent g : st.giftsSent) {
                if (g.time() < since || type.equals("invite")) continue;
                Room room = g.originType() == 2 ? rooms.get(g.originId()) : null;
                Integer key = switch (type) {
                    case "charm" -> g.to();
                    case "room" -> room == null ? null : room.owner;
                    case "family" -> st.users.get(g.from()).familyId == 0 ? null : st.users.get(g.from()).familyId;
                    default -> g.from();
                };
                if (key != null) score.merge(key, g.value(), Double::sum);
            }
            if (!type.equals("family")) {
                JsonArray rows = st.contributions(score);
                return obj("rows", rows, "total", rows.size());
            }
            JsonArray rows = new JsonArray(); // family rows (RankAdapter type 5): the family's id, name, avatar and level
            for (var e : score.entrySet().stream().sorted(Map.Entry.<Integer, Double>comparingByValue(Comparator.reverseOrder())).toList()) {
                JsonObject f = ContentRoutes.familyInfo(st, e.getKey(), r.me);
                if (f != null) rows.add(obj("id", e.getKey(), "nickname", f.get("name"), "avatar", f.get("avatar"), "level", f.get("level"),
                        "money", e.getValue(), "rank_num", rows.size() + 1));
            }
            return obj("rows", rows, "total", rows.size());
        });

        // ---- music: the user's library and the room's player ----
        s.post("ums/live/savemusic", r -> {
            if (!r.has("link")) throw fail("missing link");
            int id = st.next("music");
            JsonObject m = obj("id", id, "user_id", r.me.id, "title", r.s("title", "untitled"), "singer", r.s("singer"),
                    "duration", r.i("duration", 0), "link", r.s("link"), "is_fav", false);
            music.put(id, m);
            return m;
        });
        s.post("ums/live/delmusic", r -> {
            JsonObject m = music.get(r.need("id"));
            if (m == null || m.get("user_id").getAsInt() != r.me.id) throw fail("no such song");
            music.remove(m.get("id").getAsInt());
            r.me.settings.remove("fav_music_" + m.get("id").getAsInt());
            return null;
        });
        s.post("ums/live/favoritesmusic", r -> {
            JsonObject m = music.get(r.need("id"));
            if (m == null) throw fail("no such song");
            String k = "fav_music_" + m.get("id").getAsInt();
            if (r.me.settings.remove(k) == null) r.me.settings.put(k, "1");
            return musicRow(m, r.me);
        });
        // type 1 = every song (the all tab), 2 = my favourites, 3 = my uploads (the library)
        s.get("ums/live/musiclist", r -> {
            int type = r.i("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : music.values()) {
                boolean mine = m.get("user_id").getAsInt() == r.me.id, fav = r.me.settings.containsKey("fav_music_" + m.get("id").getAsInt());
                if (type == 3 && !mine || type == 2 && !fav) continue;
                rows.add(musicRow(m, r.me));
            }
            return Store.page(rows, r);
        });
        s.get("ums/live/music/search", r -> {
            String v = r.s("value", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : music.values()) {
                if ((Store.str(m, "title") + " " + Store.str(m, "singer")).toLowerCase().contains(v)) rows.add(musicRow(m, r.me));
            }
            return rows;
        });
        s.post("ums/live/actionmusic", r -> {
            Room room = r.i("room_id", 0) != 0 ? room(st, r.i("room_id", 0))
                    : rooms.values().stream().filter(x -> x.owner == r.me.id && x.open).findFirst().orElseThrow(() -> fail("no open room"));
            requireAdmin(room, r.me);
            if (r.has("id") && !music.containsKey(r.i("id", 0))) throw fail("no such song");
            put(room.music, "id", r.io("id"));
            // action 1 play, 2 pause, 3 stop, 4 next, 5 volume; the player's state as KVMusic reads it: 0 stopped, 1 playing, 2 paused
            int action = r.i("action", 0);
            if (action != 5) put(room.music, "play", action == 3 ? 0 : action == 2 ? 2 : 1);
            put(room.music, "playlist", r.i("playlist", 0));
            put(room.music, "volume", r.i("volume", 0));
            put(room.music, "pos", r.i("pos", 0));
            publishKV(st, room);
            return room.music;
        });

        // ---- talk rooms: config, seats, editing ----
        s.get("ums/live/chatroom/beforestart", r -> talkConfig(st, r.me));
        s.get("ums/live/config", r -> {
            JsonObject t = st.catObject("talk");
            Room room = st.<Room>table("rooms").get(r.i("room_id", 0)); // editing a room: its title fills the form
            return obj("seat", t.get("seat_options"), "title", room != null ? room.title : Store.str(t, "seat_title"));
        });
        s.get("v2/ums/live/gamelist", r -> st.catArray("games"));
        // 1 take a seat, 2 leave it, 3 lock, 4 unlock, 5 mic on, 6 mic off, 7 leave for a call, 8 video on, 9 video off
        s.get("ums/live/chatroom/action", r -> {
            Room room = room(st, r.need("room_id"));
            if (!room.open) throw fail("the room is closed");
            int action = r.i("action", 1);
            Integer seat = r.io("seat");
            Integer mine = null;
            for (var e : room.seats.entrySet()) if (e.getValue() == r.me.id) mine = e.getKey();
            switch (action) {
                case 1 -> {
                    if (!room.members.contains(r.me.id)) throw fail("join the room first");
                    if (seat == null) {
                        for (int i = 2; i <= room.seatNumber && seat == null; i++) if (!room.seats.containsKey(i) && !room.lockedSeats.contains(i)) seat = i;
                        if (seat == null) throw fail("no free seat");
                    }
                    if (seat < 1 || seat > Math.max(room.seatNumber, 1)) throw fail("no such seat");
                    if (room.seats.containsKey(seat)) throw fail("the seat is taken");
                    if (room.lockedSeats.contains(seat) && room.owner != r.me.id) throw fail("the seat is locked");
                    if (mine != null) room.seats.remove(mine);
                    room.seats.put(seat, r.me.id);
                    if (r.i("video", 0) == 1) room.video.add(seat);
                    mine = seat;
                }
                case 2, 7 -> {
                    int target = seat != null && seat != (mine == null ? -1 : mine) ? seat : mine == null ? -1 : mine;
                    if (target != (mine == null ? -1 : mine)) requireAdmin(room, r.me);
                    if (!room.seats.containsKey(target)) throw fail("the seat is empty");
                    room.seats.remove(target);
                    room.video.remove(target);
                    mine = null;
                }
                case 3, 4 -> {
                    requireAdmin(room, r.me);
                    if (seat == null) throw fail("missing seat");
                    if (action == 3) room.lockedSeats.add(seat);
                    else room.lockedSeats.remove(seat);
                }
                case 5, 6, 8, 9 -> {
                    int target = seat != null ? seat : mine == null ? -1 : mine;
                    if (mine == null || target != mine) requireAdmin(room, r.me);
                    if (!room.seats.containsKey(target)) throw fail("the seat is empty");
                    if (action == 5) room.micOff.remove(target);
                    if (action == 6) room.micOff.add(target);
                    if (action == 8) room.video.add(target);
                    if (action == 9) room.video.remove(target);
                }
                default -> throw fail("unknown action");
            }
            publishKV(st, room);
            return obj("seat", mine == null ? -1 : mine, "rtc_token", st.randomToken());
        });
        s.post("ums/live/update", r -> {
            Room room = room(st, r.need("room_id"));
            requireAdmin(room, r.me);
            room.name = r.s("name", room.name);
            room.title = r.s("title", room.title);
            room.join = r.i("join", room.join);
            int seats = r.i("seat_number", room.seatNumber);
            if (seats < room.seatNumber) room.seats.keySet().removeIf(k -> k > seats);
            room.seatNumber = seats;
            publishKV(st, room);
            return null;
        });
        // type 1 name, 2 announcement, 3 lock (value "1" with pwd / "0"), 4 title, 5 background
        s.post("ums/live/{type}", r -> {
            Room room = room(st, r.need("room_id"));
            requireAdmin(room, r.me);
            String v = r.s("value", "");
            switch (r.i("type", 0)) {
                case 1 -> room.name = v;
                case 2 -> room.notice = v;
                case 3 -> {
                    if (v.equals("1")) {
                        if (!r.has("pwd")) throw fail("set a password");
                        room.password = r.s("pwd");
                    } else room.password = null;
                }
                case 4 -> room.title = v;
                case 5 -> room.background = Integer.parseInt(v);
                default -> throw fail("unknown room setting");
            }
            if (room.roomType == 3) publishKV(st, room); // a talk room's KV (name, lock) as its screen reads it
            return null;
        });
        s.get("ums/game/flow/statistics", r -> {
            double today = 0, all = 0;
            long day = System.currentTimeMillis() - 86_400_000L;
            for (Store.Entry e : st.ledger) {
                if (e.type() != 3 || e.other() != r.i("room_id", -1)) continue;
                all += e.amount();
                if (e.time() >= day) today += e.amount();
            }
            return obj("today_money", today, "history_money", all);
        });
        s.get("v2/ums/game/flow/statistics/detail", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Entry e : st.ledger) {
                if (e.type() == 3 && e.other() == r.i("room_id", -1)) {
                    rows.add(obj("id", e.id(), "float_income", e.amount(), "money", e.amount(), "timestamp", e.time()));
                }
            }
            return Store.listData(rows, r);
        });

        // ---- link and PK between live rooms ----
        // hosts who are live now and accept links (not on my link blocklist, nor I on theirs)
        s.get("ums/live/link/users", r -> {
            String k = r.s("keyword", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (Room room : rooms.values()) {
                Store.User u = st.users.get(room.owner);
                int type = r.i("type", 1);
                if (!room.open || room.roomType != 1 || u == r.me || linkBlocked(r.me, u, type) || linkBlocked(u, r.me, type)) continue;
                if (!k.isEmpty() && !(u.nickname + " " + u.userNo).toLowerCase().contains(k)) continue;
                boolean busy = links.values().stream().anyMatch(l -> l.state == 1 && (l.from == u.id || l.to == u.id));
                rows.add(obj("id", u.id, "status", busy ? 2 : 0, "avatar", u.avatar, "nickname", u.nickname, "user_no", u.userNo,
                        "room_id", room.id));
            }
            return Store.listData(rows, r);
        });
        s.get("ums/live/link/invite", r -> {
            Store.User u = st.user(r, "user_id");
            Room mine = liveRoomOf(rooms, r.me.id), theirs = liveRoomOf(rooms, u.id);
            if (mine == null || theirs == null) throw fail("both hosts must be live");
            if (linkBlocked(u, r.me, r.i("type", 1)) || "0".equals(u.settings.get(r.i("type", 1) == 2 ? "pk" : "link")))
                throw fail("this host does not accept links");
            if (r.has("id")) {
                Link l = links.get(r.i("id", 0));
                if (l != null && l.from == r.me.id && l.state == 0) return obj("id", l.id, "timeout", 30);
            }
            Link l = new Link();
            l.id = st.next("link");
            l.type = r.i("type", 1);
            l.from = r.me.id;
            l.to = u.id;
            l.fromRoom = mine.id;
            l.toRoom = theirs.id;
            l.time = System.currentTimeMillis();
            links.put(l.id, l);
            return obj("id", l.id, "timeout", st.catObject("link").get("invite_timeout").getAsInt());
        });
        // action 1 accept, 2 refuse, 3 ask for a PK, 4 ask for a PK again, 5 end the link, 6 end the PK,
        // 7 take a host off the link; an accepted PK invitation (type 2) starts the PK
        s.post("ums/live/link/action", r -> {
            Link l = links.get(r.need("id"));
            if (l == null || (l.from != r.me.id && l.to != r.me.id)) throw fail("no such link");
            int action = r.i("action", 0);
            if (l.state == 1 && action <= 4) {
                if (action >= 3) l.pkAsked = true;
                else if (!l.pkAsked) throw fail("this invitation is no longer open");
                else if (action == 1) startPk(st, l);
                else l.pkAsked = false;
                publishLink(st, l);
                return obj("id", l.id, "timeout", st.catObject("link").get("invite_timeout").getAsInt());
            } else if (action == 6) {
                endPk(st, l);
            } else if (action == 1) {
                if (l.to != r.me.id || l.state != 0) throw fail("this invitation is no longer open");
                if (System.currentTimeMillis() - l.time > st.catObject("link").get("invite_timeout").getAsInt() * 1000L) {
                    l.state = 3;
                    throw fail("the invitation timed out");
                }
                l.state = 1;
                l.time = System.currentTimeMillis();
                if (r.i("type", l.type) == 2) startPk(st, l);
                else publishLink(st, l);
            } else if (action == 2) {
                if (l.state != 0) throw fail("this invitation is no longer open");
                l.state = 2;
            } else {
                endLink(st, l);
            }
            return obj("id", l.id, "timeout", 0);
        });
        s.get("ums/live/link/mic", r -> {
            Link l = links.get(r.need("id"));
            if (l == null || l.state != 1) throw fail("not linked");
            int who = r.has("room_id") ? room(st, r.i("room_id", 0)).owner : r.me.id; // the seat's host
            if (r.i("mic", 1) == 1) l.micOff.remove(who);
            else l.micOff.add(who);
            publishLink(st, l);
            return obj("state", l.micOff.contains(who) ? 0 : 1, "is_admin", false);
        });
        s.get("ums/live/link/rank", r -> {
            Link l = links.get(r.need("id"));
            if (l == null) throw fail("no such link");
            int roomId = r.i("room_id", l.fromRoom);
            Map<Integer, Double> score = new HashMap<>();
            for (Store.GiftSent g : st.giftsSent) {
                if (g.originId() == roomId && g.time() >= l.time && (l.ended == 0 || g.time() <= l.ended)) score.merge(g.from(), g.value(), Double::sum);
            }
            JsonArray rows = new JsonArray();
            for (JsonElement c : st.contributions(score)) {
                JsonObject o = c.getAsJsonObject();
                o.addProperty("cost", o.get("money").getAsDouble());
                rows.add(o);
            }
            return obj("rows", rows, "total", rows.size(), "cost", score.values().stream().mapToDouble(Double::doubleValue).sum());
        });
        s.get("ums/live/link/history", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<Link> mine = new ArrayList<>();
            for (Link l : links.values()) if (l.type == 2 && l.ended > 0 && (l.from == r.me.id || l.to == r.me.id)) mine.add(l);
            mine.sort(Comparator.comparingLong((Link l) -> -l.ended));
            for (Link l : mine) {
                double a = pkScore(st, l, l.fromRoom), b = pkScore(st, l, l.toRoom);
                double my = l.from == r.me.id ? a : b, their = l.from == r.me.id ? b : a;
                Store.User other = st.users.get(l.from == r.me.id ? l.to : l.from);
                rows.add(obj("pk_id", l.id, "time", Store.time(l.ended), "result", my > their ? "win" : my < their ? "lose" : "draw",
                        "user", st.userB(other), "score", my, "other_score", their));
            }
            return Store.listData(rows, r);
        });
        s.get("ums/live/link/blocklist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String k : r.me.settings.keySet()) {
                if (!k.startsWith("link_block_" + r.i("type", 1) + "_")) continue;
                Store.User u = st.users.get(Integer.parseInt(k.substring(13)));
                if (u != null) rows.add(obj("id", u.id, "status", 3, "avatar", u.avatar, "nickname", u.nickname, "user_no", u.userNo));
            }
            return Store.listData(rows, r);
        });
        // action 1 = block links from the user, 0 = unblock
        s.post("ums/live/link/blocklist/action", r -> {
            Store.User u = st.user(r, "user_id");
            if (r.i("action", 1) == 1) r.me.settings.put("link_block_" + r.i("type", 1) + "_" + u.id, "1");
            else r.me.settings.remove("link_block_" + r.i("type", 1) + "_" + u.id);
            return obj("blocked", r.i("action", 1) == 1, "is_admin", false);
        });
    }

    private static Room liveRoomOf(Map<Integer, Room> rooms, int uid) {
        return rooms.values().stream().filter(x -> x.owner == uid && x.open && x.roomType == 1).findFirst().orElse(null);
    }

    private static boolean linkBlocked(Store.User owner, Store.User other, int type) {
        return owner.settings.containsKey("link_block_" + type + "_" + other.id);
    }

    private static void endLink(Store st, Link l) {
        if (l.pk) endPk(st, l);
        boolean linked = l.state == 1;
        if (linked) l.ended = System.currentTimeMillis();
        l.state = 3;
        if (linked) publishLink(st, l);
    }

    private static void startPk(Store st, Link l) {
        l.type = 2;
        l.pk = true;
        l.pkAsked = false;
        l.pkStart = System.currentTimeMillis();
        l.ended = 0;
        publishLink(st, l);
        JsonObject start = obj("type", 21);
        for (Room room : linkRooms(st, l)) roomChat(room, start);
    }

    /** Ends the PK: each room hears the result (type 20, the winner as target; none on a draw). */
    private static void endPk(Store st, Link l) {
        if (!l.pk) return;
        l.pk = false;
        l.ended = System.currentTimeMillis();
        double a = pkScore(st, l, l.fromRoom), b = pkScore(st, l, l.toRoom);
        JsonArray winner = new JsonArray();
        if (a != b) winner.add(st.userB(st.users.get(a > b ? l.from : l.to)));
        for (Room room : linkRooms(st, l)) roomChat(room, obj("type", 20, "targetUser", winner));
        publishLink(st, l);
    }

    private static double pkScore(Store st, Link l, int roomId) {
        double v = 0;
        long end = l.pk ? Long.MAX_VALUE : l.ended;
        // a live room's gifts are kept under the room (MoneyRoutes' gift/send)
        for (Store.GiftSent g : st.giftsSent) if (g.originId() == roomId && g.time() >= l.pkStart && g.time() <= end) v += g.value();
        return v;
    }

    private static List<Room> linkRooms(Store st, Link l) {
        return List.of(room(st, l.fromRoom), room(st, l.toRoom));
    }

    /** A server line in a live room's chatroom (a LiveChat as TextMessage content). */
    private static void roomChat(Room room, JsonObject chat) {
        chat.addProperty("channel", room.channel);
        io.rong.imlib.model.Message m = io.rong.imlib.model.Message.obtain(room.channel,
                io.rong.imlib.model.Conversation.ConversationType.CHATROOM, io.rong.message.TextMessage.obtain(chat.toString()));
        io.rong.imlib.InProcessServer.send("0", m);
    }

    /** After a gift: the running PKs' scores. */
    static void publishPk(Store st) {
        for (Link l : st.<Link>table("links").values()) if (l.pk) publishLink(st, l);
    }

    /**
     * What the IM service's chatroom KV holds for a link, as the real server writes it: "LIVE_LINK"
     * in both live rooms, and "LINK_SEAT", "LIVE_PK" and "PK_INFO" in the link's own chatroom.
     */
    static void publishLink(Store st, Link l) {
        String channel = "link_" + l.id;
        JsonArray mics = new JsonArray(), seats = new JsonArray(), info = new JsonArray();
        for (Room room : linkRooms(st, l)) {
            Store.User u = st.users.get(room.owner);
            mics.add(obj("room_id", room.id, "mic", !l.micOff.contains(u.id)));
            seats.add(obj("seat", seats.size(), "room_id", room.id, "channel", room.channel,
                    "user", obj("id", u.id, "avatar", u.avatar, "nickname", u.nickname, "nick_name", u.nickname, "user_no", u.userNo)));
            info.add(obj("userId", u.id, "avatar", u.avatar, "coin", l.pk ? pkScore(st, l, room.id) : 0, "top3", new JsonArray()));
        }
        boolean linked = l.state == 1;
        for (Room room : linkRooms(st, l)) {
            io.rong.imlib.InProcessServer.setChatRoomEntries(room.channel,
                    Map.of("LIVE_LINK", obj("type", linked ? 1 : 0, "channel", linked ? channel : null, "link", mics).toString()), false);
        }
        Map<String, String> entries = new HashMap<>();
        entries.put("LINK_SEAT", seats.toString());
        entries.put("LIVE_PK", obj("type", l.pk ? 1 : 0, "time", l.pk ? (System.currentTimeMillis() - l.pkStart) / 1000 : 0, "linkId", l.id,
                "pkId", l.id, "pkTime", st.catObject("link").has("pk_time") ? st.catObject("link").get("pk_time").getAsLong() : 300,
                "userId", l.from).toString());
        entries.put("PK_INFO", info.toString());
        io.rong.imlib.InProcessServer.setChatRoomEntries(channel, entries, false);
    }

    /**
     * What the IM service's chatroom KV holds for a talk room, as the real server writes it on each
     * change: "ROOM" (people, lock) and "SEAT01" (the seats, KVSeat rows).
     */
    static void publishKV(Store st, Room room) {
        if (room.roomType == 1 && room.channel != null) publishLiveKV(st, room);
        if (room.roomType != 3 || room.channel == null) return;
        JsonArray seats = new JsonArray();
        for (int i = 1; i <= Math.max(room.seatNumber, 1); i++) {
            Integer uid = room.seats.get(i);
            Store.User u = uid == null ? null : st.users.get(uid);
            JsonObject user = u == null ? null : obj("id", u.id, "avatar", u.avatar, "nickname", u.nickname, "nick_name", u.nickname, "user_no", u.userNo);
            seats.add(obj("seat", i, "user", user, "mic", u != null && !room.micOff.contains(i), "locked", room.lockedSeats.contains(i),
                    "master", uid != null && uid == room.owner, "video", room.video.contains(i)));
        }
        JsonObject kv = obj("id", room.id, "name", room.name, "channel", room.channel, "people", room.members.size(),
                "lock", room.password != null, "type", room.password != null ? 2 : 0, "user", st.simpleUser(st.users.get(room.owner), null),
                "cost", roundCoins(st, room), "background", backgroundLink(st, room));
        Map<String, String> entries = new HashMap<>();
        entries.put("ROOM", kv.toString());
        entries.put("SEAT01", seats.toString());
        // "MUSIC": the room's player (KVMusic), once a song was played
        JsonObject song = room.music.has("id") && !room.music.get("id").isJsonNull() ? st.<JsonObject>table("music").get(room.music.get("id").getAsInt()) : null;
        if (song != null) entries.put("MUSIC", obj("id", song.get("id"), "title", Store.str(song, "title"), "play", room.music.get("play"), "volume", room.music.get("volume")).toString());
        io.rong.imlib.InProcessServer.setChatRoomEntries(room.channel, entries, false);
    }

    /**
     * A live room's chatroom KV as the real server writes it on each change: "ROOM" (people, the
     * round's coins and diamonds), "WISH" (coin goal and wish gift with their progress this round)
     * and "LIVE_CALL" (the host's live-call gift).
     */
    static void publishLiveKV(Store st, Room room) {
        Store.User owner = st.users.get(room.owner);
        double coins = 0, giftCount = 0;
        int wishGift = room.wish.has("gift") ? room.wish.get("gift").getAsInt() : 0;
        int wishProp = room.wish.has("prop") ? room.wish.get("prop").getAsInt() : 0;
        for (Store.GiftSent g : st.giftsSent) {
            if (g.originId() != room.id || g.time() < room.started) continue;
            coins += g.value();
            if (g.gift() == wishGift || g.gift() == wishProp) giftCount += g.qty();
        }
        JsonObject kv = obj("id", room.id, "name", room.name, "channel", room.channel, "people", room.members.size(),
                "end_time", room.open ? 0 : System.currentTimeMillis(), "user", st.simpleUser(owner, owner), "cost", coins,
                "income1", coins, "income2", coins * st.catNumber("gift_diamond_ratio", 1));
        JsonObject wish = new JsonObject();
        int gold = room.wish.has("gold") ? room.wish.get("gold").getAsInt() : 0;
        if (gold > 0) wish.add("goldWish", obj("title", Store.str(room.wish, "gold_title"), "total", gold, "progress", coins));
        int giftId = wishGift != 0 ? wishGift : wishProp;
        JsonObject wishItem = giftId == 0 ? null : Store.byId(st.catArray("gifts"), giftId);
        if (wishItem != null) {
            wish.add("giftWish", obj("type", wishGift != 0 ? 1 : 2, "gift", wishItem,
                    "title", Store.str(room.wish, wishGift != 0 ? "gift_title" : "prop_title"), "total", 1, "progress", giftCount));
        }
        String callGift = owner.settings.get("1");
        JsonObject gift = callGift == null ? null : Store.byId(st.catArray("gifts"), Integer.parseInt(callGift));
        Map<String, String> entries = new HashMap<>();
        entries.put("ROOM", kv.toString());
        entries.put("WISH", wish.toString());
        entries.put("LIVE_CALL", obj("enable", owner.staff, "free", 0, "gift", gift).toString());
        io.rong.imlib.InProcessServer.setChatRoomEntries(room.channel, entries, false);
    }

    private static void leave(Room room, int uid) {
        room.members.remove(uid);
        room.seats.values().removeIf(v -> v == uid);
    }

    private static JsonObject musicRow(JsonObject m, Store.User viewer) {
        JsonObject o = m.deepCopy();
        o.addProperty("is_fav", viewer.settings.containsKey("fav_music_" + m.get("id").getAsInt()));
        return o;
    }

    private static Object roomList(Store st, Req r, int roomType) {
        int type = r.i("type", 1);
        List<Room> list = new ArrayList<>();
        for (Room room : rooms(st)) {
            if (!room.open || room.roomType != roomType || room.blocked.contains(r.me.id)) continue;
            Store.User owner = st.users.get(room.owner);
            if (roomType == 1 && type == 3 && !r.me.following.contains(owner.id)) continue;
            if (roomType == 3 && type == 2 && !r.me.following.contains(owner.id)) continue;
            if (roomType == 3 && type == 3 && !room.entered.containsKey(r.me.id)) continue;
            list.add(room);
        }
        list.sort(Comparator.comparingInt((Room x) -> -x.members.size()).thenComparingLong(x -> -x.started));
        if (roomType == 3 && type == 3) list.sort(Comparator.comparingLong((Room x) -> -x.entered.get(r.me.id)));
        List<JsonObject> rows = new ArrayList<>();
        for (Room room : Store.page(list, r)) rows.add(liveBean(st, room, r.me));
        return rows;
    }

    static JsonObject talkConfig(Store st, Store.User u) {
        JsonObject t = st.catObject("talk");
        JsonObject lp = st.levelProfile(u);
        int min = t.get("min_level").getAsInt(), lv = lp.get("level").getAsInt();
        // id: the user's own talk room (0 when none), end_time set while it is closed
        Room own = rooms(st).stream().filter(x -> x.owner == u.id && x.roomType == 3).findFirst().orElse(null);
        return obj("id", own == null ? 0 : own.id, "end_time", own == null || own.open ? 0 : 1, "min", min, "level", lv, "level_score", lp.get("score"),
                "next_level_score", lp.get("next_score"),
                "name", u.nickname, "enable", lv >= min, "reason", lv >= min ? null : "reach level " + min + " to open a room");
    }

    static JsonObject roomUser(Store st, Room room, Store.User u, Store.User viewer) {
        JsonObject o = st.simpleUser(u, viewer);
        o.addProperty("is_admin", room.admins.contains(u.id) || room.owner == u.id);
        o.addProperty("blocked", room.blocked.contains(u.id));
        return o;
    }

    /** The coins of the gifts sent in the room this round. */
    static double roundCoins(Store st, Room room) {
        double v = 0;
        for (Store.GiftSent g : st.giftsSent) if (g.originId() == room.id && g.time() >= room.started) v += g.value();
        return v;
    }

    /**
     * The room's picture: a live room's cover (an uploaded picture, as the live setting screen sends
     * it), a talk room's catalogue background or the owner's uploaded one.
     */
    static String backgroundLink(Store st, Room room) {
        if (room.roomType == 1) return st.media.containsKey(room.background) ? Store.str(st.media.get(room.background), "url") : null;
        JsonObject bg = Store.byId(st.catArray("room_backgrounds"), room.background);
        return bg != null ? Store.str(bg, "link") : st.users.get(room.owner).settings.get("background_" + room.background);
    }

    static JsonObject liveBean(Store st, Room room, Store.User viewer) {
        Store.User owner = st.users.get(room.owner);
        JsonArray members = new JsonArray();
        for (int m : room.members) {
            Store.User u = st.users.get(m);
            if (members.size() < 10) members.add(obj("avatar", u.avatar, "id", u.id, "nickname", u.nickname, "user_no", u.userNo));
        }
        JsonArray seats = new JsonArray();
        room.seats.forEach((seat, uid) -> seats.add(obj("seat", seat, "user", st.userB(st.users.get(uid)),
                "mic", !room.micOff.contains(seat), "locked", room.lockedSeats.contains(seat), "video", room.video.contains(seat),
                "master", uid == room.owner)));
        for (int l : room.lockedSeats) if (!room.seats.containsKey(l)) seats.add(obj("seat", l, "locked", true));
        JsonObject o = obj("id", room.id, "channel", room.channel, "round_id", room.round, "room_type", room.roomType,
                "user", st.simpleUser(owner, viewer), "rtc_token", room.tokens.computeIfAbsent(viewer.id, k -> st.randomToken()),
                "watch", room.blocked.contains(viewer.id), // the viewer may not watch
                "people", room.members.size(), "name", room.name, "title", room.title, "language", room.language,
                "background", backgroundLink(st, room), "seat_number", room.seatNumber, "notify", room.notice, "hot", room.visitors.size(),
                "is_admin", room.admins.contains(viewer.id) || room.owner == viewer.id, "cost", roundCoins(st, room), "join", room.join,
                "type", room.type, "live_member", members, "end_time", room.open ? 0 : System.currentTimeMillis(),
                "today_live_duration", room.open ? (System.currentTimeMillis() - room.started) / 1000 : 0,
                "lock", room.password != null, "family", owner.familyId == 0 ? null : ContentRoutes.familyInfo(st, owner.familyId, viewer),
                "car", AccountRoutes.carOf(st, viewer), "bubble_frame", st.using(viewer, 3), "seats", seats, "wish", room.wish,
                "music", room.music, "pk_anim", st.cat.get("pk_anim"), "network_conf", st.catObject("live").get("network"),
                "ban_time", room.kicked.getOrDefault(viewer.id, 0L), "pk", st.<Link>table("links").values().stream().anyMatch(l -> l.state == 1 && l.type == 2
                        && (l.fromRoom == room.id || l.toRoom == room.id)));
        // the host's fan group; none yet: a group with id 0 and what ums/group/save gives a new one (FandomCreateDialogFragment shows it)
        ContentRoutes.Group fans = ContentRoutes.<ContentRoutes.Group>table(st, "groups").values().stream()
                .filter(g -> g.owner == room.owner).findFirst().orElse(null);
        o.addProperty("fandom", true); // any host may have one (ums/group/save makes one for any user)
        o.add("group", fans != null ? ContentRoutes.groupJson(st, fans, viewer, false)
                : obj("id", 0, "name", owner.nickname + "'s fans", "avatar", owner.avatar, "level", 1, "options", st.cat.get("quantity_options")));
        if (room.roomType == 3) { // a talk room's host task page and game button, from the talk catalogue
            o.add("task_url", st.catObject("talk").get("task_url"));
            o.add("game_config", st.catObject("talk").get("game_config"));
        }
        return o;
    }
}
