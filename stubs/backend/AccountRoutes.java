// Stand-in for the app's backend (HTTP+JSON), which can't be had here: accounts, session, profile,
// settings, file upload and app config.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import static backend.Store.fail;
import static backend.Store.obj;
import static backend.Store.put;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- accounts and session ----
        s.open("POST", "ums/auth/signup", r -> {
            String account = r.s("account_number"), pass = r.s("password");
            if (account == null || account.isBlank() || pass == null || pass.isEmpty()) throw fail("account and password are required");
            if (pass.length() < 6) throw fail("password too short");
            if (st.users.values().stream().anyMatch(u -> account.equalsIgnoreCase(u.account))) throw fail("account already registered");
            Store.User u = new Store.User();
            u.id = 100000 + st.next("user");
            u.userNo = String.valueOf(u.id);
            u.account = account;
            u.nickname = "User" + u.userNo; // others see this until the user chooses one
            u.avatar = Store.str(st.cat, "default_avatar"); // relative, like the catalogue's files: an absolute one would become the host that toAppUrl puts on every download
            u.salt = st.randomToken();
            u.passHash = Store.hash(u.salt, pass);
            u.gender = r.i("gender", 2);
            u.created = System.currentTimeMillis();
            st.users.put(u.id, u);
            double bonus = st.catNumber("signup_coins", 0);
            if (bonus > 0) st.credit(u, true, bonus, 9, "sign-up bonus", 0);
            return st.login(u, st.openSession(u), true);
        });
        s.open("POST", "ums/auth/signin", r -> {
            String account = r.s("account_number"), pass = r.s("password", "");
            Store.User u = st.users.values().stream().filter(x -> x.account != null && x.account.equalsIgnoreCase(account))
                    .findFirst().orElse(null);
            if (u == null || !Store.hash(u.salt, pass).equals(u.passHash)) throw fail("wrong account or password");
            st.count(u, "logins", 1);
            return st.login(u, st.openSession(u), false);
        });
        // Phone sign-in needs an SMS captcha, and no call of the app asks for one: refused.
        s.open("POST", "ums/auth/fastsignin", r -> {
            throw fail("phone sign-in is not available: no SMS captcha service");
        });
        s.post("ums/auth/signout", r -> {
            st.sessions.remove(r.token);
            return obj("state", 0, "is_admin", false);
        });
        s.post("ums/auth/refreshrtmtoken", r -> {
            r.me.rtmToken = st.randomToken();
            return obj("rtm_token", r.me.rtmToken, "is_admin", false);
        });
        s.get("ums/live/rtctoken", r -> obj("rtc_token", st.randomToken(), "is_admin", false));
        s.get("ums/user/agorachannel", r -> obj("channel", "user_" + r.me.id, "token", st.randomToken()));
        s.open("GET", "sys/server/info", r -> obj("ts", System.currentTimeMillis(), "is_admin", false));

        // ---- profile ----
        s.get("ums/user/v2profile", r -> {
            Store.User u = st.userOrMe(r, "user_id");
            if (u != r.me) {
                long now = System.currentTimeMillis();
                long[] v = u.visitors.computeIfAbsent(r.me.id, k -> new long[]{0, now, now});
                v[0]++;
                v[2] = now;
            }
            return details(st, u, r.me);
        });
        s.post("ums/usercenter/edit", r -> {
            String field = r.s("field"), value = r.s("value", "");
            if (field == null) throw fail("missing field");
            Store.User u = r.me;
            switch (field) {
                case "nickname" -> {
                    if (value.isBlank() || value.length() > 30) throw fail("nickname must be 1 to 30 characters");
                    u.nickname = value.trim();
                    u.named = true;
                }
                case "avatar" -> u.avatar = value;
                case "intro" -> u.intro = value;
                case "language" -> u.language = value;
                case "birthday" -> {
                    try {
                        // The app writes birthdays as yyyy/MM/dd (TimeUtils.TYPE_YYYY_MM_DD) and reads them back so.
                        LocalDate b = LocalDate.parse((value.length() > 10 ? value.substring(0, 10) : value).replace('/', '-'));
                        u.age = Period.between(b, LocalDate.now()).getYears();
                    } catch (Exception e) {
                        throw fail("birthday must be yyyy/MM/dd");
                    }
                    u.birthday = value;
                }
                default -> u.settings.put(field, value); // auto, cp, link, pk, "1" (live call gift) ...
            }
            // the live-call gift changed while live reaches the open room's LIVE_CALL
            if (field.equals("1")) for (RoomRoutes.Room room : RoomRoutes.rooms(st)) if (room.owner == u.id && room.open) RoomRoutes.publishKV(st, room);
            return obj("state", 0, "is_admin", false);
        });
        s.get("ums/staff/center", r -> center(st, r.me));
        s.get("ums/user/improfile", r -> ContentRoutes.withPostResource(st, st.imUser(st.user(r, "user_id"), r.me)));
        s.post("ums/user/many", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : r.ids("data")) if (st.users.containsKey(id)) out.add(st.imUser(st.users.get(id), r.me));
            return out;
        });

        // ---- settings ----
        s.post("ums/user/fcm", r -> {
            r.me.fcm = r.s("fcm");
            return obj("state", 0, "is_admin", false);
        });
        s.post("ums/user/notificationswitch", r -> {
            r.me.notify = r.s("notify");
            return obj("state", 0, "is_admin", false);
        });
        s.get("ums/user/appswitchdonotdisturbmode", r -> {
            r.me.doNotDisturb = r.b("do_not_disturb");
            return obj("do_not_disturb", r.me.doNotDisturb, "is_admin", false);
        });
        s.get("ums/user/matchcallmode", r -> {
            r.me.matchCall = r.b("match_call");
            return obj("match_call", r.me.matchCall, "is_admin", false);
        });
        s.post("v2/ums/device/ext", r -> {
            r.me.deviceExt = r.s("ext");
            return null;
        });
        s.post("ums/user/v2action", r -> {
            st.actions.add(r.s("data", ""));
            return obj("state", 0, "is_admin", false);
        });
        // the greetings, and the host photos (by pos) with those chosen to go with them
        s.get("ums/auto/my", r -> {
            JsonArray msgs = new JsonArray(), imgs = new JsonArray();
            for (JsonElement m : autoMessages(r.me)) msgs.add(obj("message", m.getAsString(), "state", 1));
            JsonArray chosen = JsonParser.parseString(r.me.settings.getOrDefault("auto_images", "[]")).getAsJsonArray();
            for (JsonElement p : StaffRoutes.slots(st, r.me, 7)) {
                JsonElement pos = p.getAsJsonObject().get("pos");
                imgs.add(obj("pos", pos, "image", p.getAsJsonObject().get("image_url"), "selected", chosen.contains(pos)));
            }
            return obj("message", msgs, "images", imgs);
        });
        // action 1 = add the message (AutoEditDialog), 2 = delete it (AutoCaptionView), 3 = the chosen images,
        // a JSON list of their pos (AutoImageAdapter)
        s.post("ums/auto/action", r -> {
            JsonArray msgs = autoMessages(r.me);
            switch (r.i("action", 0)) {
                case 1 -> {
                    if (r.s("message", "").isBlank()) throw fail("empty message");
                    if (msgs.size() >= 3) throw fail("at most 3 greetings"); // AutoInfo.max
                    msgs.add(r.s("message"));
                }
                case 2 -> {
                    if (!msgs.remove(new JsonPrimitive(r.s("message", "")))) throw fail("no such greeting");
                }
                case 3 -> r.me.settings.put("auto_images", JsonParser.parseString(r.s("image", "[]")).getAsJsonArray().toString());
                default -> throw fail("unknown action");
            }
            r.me.settings.put("auto_messages", msgs.toString());
            return null;
        });

        // ---- files ----
        s.post("sys/resource/upload", r -> {
            if (r.files.isEmpty()) throw fail("no file part");
            JsonObject last = null;
            for (Req.Part p : r.files) {
                last = st.saveFile(p.filename(), p.contentType(), p.bytes(), r.i("type", 1));
                if (r.has("duration")) put(last, "duration", r.i("duration", 0));
            }
            return obj("id", last.get("id").getAsString(), "url", last.get("url").getAsString(), "is_admin", false);
        });
        s.post("sys/resource/save", r -> {
            if (!r.has("url")) throw fail("missing url");
            JsonObject m = st.saveUrl(r.s("url"), "2".equals(r.s("type")) || r.s("url").matches("(?i).*\\.(mp4|mov|webm)$") ? 2 : 1);
            return obj("id", m.get("id").getAsString(), "url", r.s("url"), "is_admin", false);
        });
        s.post("ums/user/albumAdd", r -> {
            if (!r.has("url")) throw fail("missing url");
            long now = System.currentTimeMillis();
            r.me.album.add(obj("type", 2, "id", st.next("album"), "user_id", r.me.id, "url", r.s("url"),
                    "duration", r.i("duration", 0), "created_at", now, "update_at", now));
            return obj("state", 0, "is_admin", false);
        });
        s.get("ums/user/albumList", r -> Store.page(r.me.album, r));
        s.get("ums/user/albumDel", r -> {
            int id = r.need("id");
            if (!r.me.album.removeIf(m -> m.get("id").getAsInt() == id)) throw fail("no such video");
            return obj("state", 0, "is_admin", false);
        });

        // ---- config, resources, countries, labels ----
        s.open("GET", "sys/resource/static", r -> st.catArray("resources_static"));
        s.get("sys/resource/stickers", r -> {
            st.files.putIfAbsent(0, new Store.FileData("effect.mp4", "video/mp4", new byte[1024])); // the effects' file
            return st.catArray("stickers");
        });
        s.open("GET", "sys/package/newestpackage", r -> {
            JsonElement e = st.cat.get("app_update");
            if (e == null || e.isJsonNull()) throw new BackendServer.Fail(1, "no newer package");
            return e;
        });
        s.open("GET", "sys/client/text", r -> st.catObject("texts").has(r.s("pos", "0"))
                ? st.catObject("texts").get(r.s("pos", "0")) : new JsonArray());
        s.open("GET", "sys/country/codes_by_letter", r -> obj("rows", st.catArray("countries"), "total", st.catArray("countries").size(),
                "dft", st.cat.get("default_country")));
        s.open("GET", "sys/label/{type}", r -> {
            JsonArray rows = st.catObject("labels").has(r.s("type")) ? st.catObject("labels").getAsJsonArray(r.s("type")) : new JsonArray();
            return obj("rows", rows, "total", rows.size(), "max", 3); // how many may be chosen (DialogMomentLabelFragment)
        });
        s.get("ums/user/wallfilter", r -> st.catArray("wall_filters"));
        s.get("ums/chat/emojis", r -> st.catArray("emojis"));
        s.get("ums/banner", r -> {
            JsonArray rows = st.catObject("banners").has(r.s("pos", "0")) ? st.catObject("banners").getAsJsonArray(r.s("pos", "0")) : new JsonArray();
            return obj("rows", rows, "total", rows.size());
        });
        s.get("ums/user/customercontact", r -> st.catObject("customer"));
        s.get("ums/user/level/benefits", r -> st.catArray("level_benefits"));
        // No translation service can be had here: refused rather than echoing the text.
        s.post("sys/translate", r -> {
            throw fail("translation is not available");
        });
    }

    static JsonArray autoMessages(Store.User u) {
        return JsonParser.parseString(u.settings.getOrDefault("auto_messages", "[]")).getAsJsonArray();
    }

    static JsonObject details(Store st, Store.User u, Store.User viewer) {
        JsonObject o = st.simpleUser(u, viewer);
        put(o, "birthday", u.birthday);
        put(o, "wallet", u == viewer ? (int) u.coins : null);
        put(o, "wallet_amount", u == viewer ? u.coins : 0.0);
        put(o, "followed_count", u.following.size());
        put(o, "video_price", (int) st.catObject("call").get("price").getAsDouble());
        put(o, "group_chat_enable", true);
        put(o, "photos", st.mediaList(u.album.stream().map(m -> m.get("id").getAsInt()).toList()));
        JsonArray videos = StaffRoutes.slots(st, u, 3);
        videos.addAll(StaffRoutes.slots(st, u, 5)); // the first video show, else the cover video (VideoPlayView)
        if (videos.size() > 0) put(o, "video_link", videos.get(0).getAsJsonObject().get("image_url"));
        put(o, "car", carOf(st, u));
        put(o, "icons", st.badgeIcons(u));
        JsonArray lives = new JsonArray();
        for (RoomRoutes.Room room : RoomRoutes.rooms(st)) {
            if (room.owner == u.id && room.open) lives.add(obj("id", room.id, "room_type", room.roomType, "type", room.type));
        }
        put(o, "lives", lives);
        if (lives.size() > 0) put(o, "room_id", lives.get(0).getAsJsonObject().get("id").getAsInt());
        put(o, "family", u.familyId == 0 ? null : ContentRoutes.familyInfo(st, u.familyId, viewer));
        put(o, "cp", u.settings.containsKey("cp") ? Integer.valueOf(u.settings.get("cp").replaceAll("\\D", "0")) : 0);
        put(o, "language", languages(st, u));
        put(o, "group", ContentRoutes.ownGroup(st, u, viewer)); // the fan-group card
        return ContentRoutes.withPostResource(st, o); // the moment strip
    }

    /** The languages the user speaks (EditGoodLangActivity saves label ids of type 2, comma-separated) as {id, language}. */
    static JsonArray languages(Store st, Store.User u) {
        JsonArray a = new JsonArray();
        if (u.language == null) return a;
        for (String id : u.language.split(",")) {
            for (JsonElement l : st.catObject("labels").getAsJsonArray("2")) {
                if (id.trim().equals(l.getAsJsonObject().get("id").getAsString())) a.add(obj("id", id.trim(), "language", Store.str(l.getAsJsonObject(), "name")));
            }
        }
        return a;
    }

    static JsonObject carOf(Store st, Store.User u) {
        for (var e : u.props.entrySet()) {
            JsonObject p = Store.byId(st.catArray("props"), e.getKey());
            if (p != null && p.get("type").getAsInt() == 1 && e.getValue().using && Store.active(e.getValue())) {
                return MoneyRoutes.propRow(st, p, u);
            }
        }
        return null;
    }

    static JsonObject center(Store st, Store.User u) {
        JsonObject o = obj("id", u.id, "user_no", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "age", u.age, "country", u.country, "is_staff", u.staff, "staff_state", u.staffState,
                "apply_state", u.staffState, "wallet", (int) u.coins, "wallet_amount", u.coins, "money_amount", u.diamonds,
                "money_amount_money", String.format("%.2f", u.diamonds * st.catNumber("diamond_dollar", 0.01)),
                "visit_count", u.visitors.size(), "follow_count", u.following.size(), "follower_count", st.followers(u).size(),
                "call_switch", !u.doNotDisturb, "match_switch", u.matchCall, "car", carOf(st, u),
                "avatar_frame", st.using(u, 2), "bubble_frame", st.using(u, 3), "mic_frame", st.using(u, 4),
                "family", u.familyId == 0 ? null : ContentRoutes.familyInfo(st, u.familyId, u),
                "level_profile", st.levelProfile(u), "call_rate", StaffRoutes.connectRate(st, u),
                "call_price", (int) st.catObject("call").get("price").getAsDouble());
        JsonObject cover = u.settings.containsKey("live_cover") ? st.media.get(Integer.parseInt(u.settings.get("live_cover"))) : null;
        if (cover != null) put(o, "live_background", cover.get("id").getAsInt());
        if (cover != null) put(o, "live_background_link", cover.get("url").getAsString());
        // AnchorViewModel stores the CP setting from here on each start (a missing cp reads as 1).
        put(o, "cp", u.settings.containsKey("cp") ? Integer.valueOf(u.settings.get("cp").replaceAll("\\D", "0")) : 0);
        put(o, "mark", 0); // 0: the host may use interactive gift stickers
        put(o, "link", "0".equals(u.settings.get("link")) ? 0 : 1); // links and PKs are accepted until switched off
        put(o, "pk", "0".equals(u.settings.get("pk")) ? 0 : 1);
        put(o, "group_sent", obj("enable", true, "interval", 60)); // the messages tab's group send, once a minute (seconds)
        return o;
    }
}
