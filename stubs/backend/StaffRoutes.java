// Stand-in for the app's backend (HTTP+JSON), which can't be had here: host ("staff") pages -
// application, media slots, studio figures, ad videos, sharing - and the team (guide) pages.
// No one reviews applications here, so an application stays "in review".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.fail;
import static backend.Store.obj;

/**
 * Registers handlers on a BackendServer that read and write the caller's Store.User, mostly its
 * settings map, under keys such as slot_<type>_<pos>, apply_<pos>, advideo_<id>, whats_app and
 * union_id. A file must already be in Store.media, through saveFile, before a slot, an application
 * or an ad video can point at it, and each read skips ids whose media row is missing. The studio
 * figures and connectRate are recomputed on every call from the shared "calls" table, keeping only
 * calls whose callee is the caller. The three team routes always fail.
 */
final class StaffRoutes {

    private StaffRoutes() {
    }

    // By the type the app sends (AnchorVideoShowView 3, AnchorVideoCoverView 5, AnchorAvatarView 6, AnchorPhotoView 7).
    private static final String[] SLOTS = {"", "", "", "videoshows", "", "cover_video", "heads", "photos"};

    static void register(BackendServer s) {
        Store st = s.store;

        s.get("ums/staff/info", r -> obj("id", r.me.id, "user_no", r.me.userNo, "is_staff", r.me.staff, "is_prohibit", false,
                "prohibit_time", 0, "prohibit_reason", "", "prohibit_duration", 0));
        // media slots: type 6 avatar, 7 photo, 3 show video, 5 cover video; value = an uploaded file id
        s.get("ums/staff/anchorinfo", r -> {
            JsonObject o = obj("id", r.me.id, "user_no", r.me.userNo, "nickname", r.me.nickname, "language", AccountRoutes.languages(st, r.me));
            for (int t = 1; t < SLOTS.length; t++) if (!SLOTS[t].isEmpty()) o.add(SLOTS[t], slots(st, r.me, t));
            o.addProperty("team_no", r.me.settings.getOrDefault("union_id", "")); // the agency the host applied with
            for (var e : st.catObject("anchor_rules").entrySet()) { // the media examples, with the catalogue's paths on this server
                JsonObject rule = e.getValue().getAsJsonObject().deepCopy();
                for (String k : new String[]{"image", "video", "url"}) if (rule.has(k)) rule.addProperty(k, st.server.baseUrl() + Store.str(rule, k));
                o.add(e.getKey(), rule);
            }
            return o;
        });
        s.post("ums/staff/anchorinfo", r -> {
            int type = r.i("type", 0);
            if (type < 1 || type >= SLOTS.length || SLOTS[type].isEmpty()) throw fail("unknown media type");
            JsonObject m = st.media.get(r.need("value"));
            if (m == null) throw fail("no such file");
            r.me.settings.put("slot_" + type + "_" + r.i("pos", 0), m.get("id").getAsString());
            return slot(m, r.i("pos", 0));
        });
        s.get("ums/staff/studio", r -> {
            double dur = 0;
            int answered = 0;
            for (CallRoutes.Call c : st.<CallRoutes.Call>table("calls").values()) {
                if (c.to != r.me.id) continue;
                if (c.answered > 0) {
                    answered++;
                    dur += ((c.ended > 0 ? c.ended : System.currentTimeMillis()) - c.answered) / 1000.0;
                }
            }
            return obj("account_number", r.me.account, "car", AccountRoutes.carOf(st, r.me), "level_profile", st.levelProfile(r.me),
                    "wallet", (int) r.me.coins, "money_amount", r.me.diamonds,
                    "money_amount_money", String.format("%.2f", r.me.diamonds * st.catNumber("diamond_dollar", 0.01)),
                    "avg_call_duration", answered == 0 ? "0" : String.valueOf((int) (dur / answered)),
                    "connect_rate", connectRate(st, r.me));
        });
        s.get("ums/staff/applyinfo", r -> {
            Store.User u = st.userOrMe(r, "user_id");
            JsonArray applies = new JsonArray();
            for (int pos = 0; pos < 9; pos++) {
                String id = u.settings.get("apply_" + pos);
                if (id != null && st.media.containsKey(Integer.parseInt(id))) applies.add(slot(st.media.get(Integer.parseInt(id)), pos));
            }
            JsonObject rules = st.catObject("anchor_rules"); // the examples, at this server's address as anchorinfo gives them
            return obj("applies", applies, "whatsapp", u.settings.get("whats_app"), "team_no", u.settings.get("union_id"),
                    "reason", u.staffState == 1 ? "in review" : null,
                    "example_selfie_video", st.server.baseUrl() + Store.str(rules.getAsJsonObject("cover_video_rule"), "video"),
                    "example_selfie_avatar", st.server.baseUrl() + Store.str(rules.getAsJsonObject("avatar_rule"), "image"),
                    "example_selfie_photo", st.server.baseUrl() + Store.str(rules.getAsJsonObject("photo_rule"), "image"));
        });
        s.post("ums/staff/appapply", r -> {
            if (r.me.staff) throw fail("you are already a host");
            JsonElement applies = r.json.get("applies");
            if (applies == null || !applies.isJsonArray() || applies.getAsJsonArray().isEmpty()) throw fail("add your photos");
            for (JsonElement a : applies.getAsJsonArray()) {
                JsonObject o = a.getAsJsonObject();
                int id = o.has("image") ? o.get("image").getAsInt() : 0;
                if (!st.media.containsKey(id)) throw fail("upload the photos first");
                r.me.settings.put("apply_" + o.get("pos").getAsInt(), String.valueOf(id));
            }
            if (r.has("whats_app")) r.me.settings.put("whats_app", r.s("whats_app"));
            if (r.has("union_id")) r.me.settings.put("union_id", r.s("union_id"));
            r.me.staffState = 1; // in review
            return obj("state", 1, "is_admin", false);
        });
        s.get("ums/staff/statuscallback", r -> {
            r.me.settings.put("anchor_status", r.s("status", "0"));
            return obj("state", r.i("status", 0), "is_admin", false);
        });
        s.get("ums/staff/study", r -> {
            if (!r.has("course")) throw fail("missing course");
            r.me.settings.put("studied_" + r.s("course"), "1");
            return obj("state", 1, "is_admin", false);
        });
        s.get("ums/staff/share", r -> {
            JsonObject sh = st.catObject("share");
            return obj("link", st.server.baseUrl() + "invite/" + r.me.userNo, "income_rate", sh.get("income_rate"),
                    "slave_rate", sh.get("slave_rate"), "float_reward", 0.0);
        });
        // Sign-up carries no inviter, so no one is ever recorded as invited by a user.
        s.get("v2/ums/staff/shareincome", r -> new ArrayList<>());
        s.get("ums/staff/advideolist", r -> {
            List<JsonObject> mine = new ArrayList<>(), best = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                for (String k : u.settings.keySet()) {
                    if (!k.startsWith("advideo_")) continue;
                    JsonObject m = st.media.get(Integer.parseInt(u.settings.get(k)));
                    if (m == null) continue;
                    (u == r.me ? mine : best).add(m);
                }
            }
            return obj("rules", st.catObject("ad_video").get("rules"), "reward_desc", st.catObject("ad_video").get("reward_desc"),
                    "my_video_list", mine, "best_video_list", best);
        });
        s.post("ums/staff/uploadadvideo", r -> {
            if (r.files.isEmpty()) throw fail("no file part");
            Req.Part p = r.files.get(0);
            JsonObject m = st.saveFile(p.filename(), p.contentType(), p.bytes(), 2);
            r.me.settings.put("advideo_" + m.get("id").getAsInt(), m.get("id").getAsString());
            return m;
        });
        s.post("ums/staff/deladvideo", r -> {
            if (r.me.settings.remove("advideo_" + r.need("id")) == null) throw fail("no such video");
            return obj("state", 0, "is_admin", false);
        });

        // ---- team (guide) pages: only for a team's master, which no account here is ----
        s.get("ums/team/profile", r -> {
            throw fail("you do not lead a team");
        });
        s.get("ums/team/income", r -> {
            throw fail("you do not lead a team");
        });
        s.get("ums/team/reviews", r -> {
            throw fail("you do not lead a team");
        });
    }

    /** The share (percent) of the calls u received that were answered. */
    static int connectRate(Store st, Store.User u) {
        List<CallRoutes.Call> in = st.<CallRoutes.Call>table("calls").values().stream().filter(c -> c.to == u.id).toList();
        return in.isEmpty() ? 0 : (int) in.stream().filter(c -> c.answered > 0).count() * 100 / in.size();
    }

    static JsonArray slots(Store st, Store.User u, int type) {
        JsonArray a = new JsonArray();
        for (int pos = 0; pos < 9; pos++) {
            String id = u.settings.get("slot_" + type + "_" + pos);
            if (id != null && st.media.containsKey(Integer.parseInt(id))) a.add(slot(st.media.get(Integer.parseInt(id)), pos));
        }
        return a;
    }

    private static JsonObject slot(JsonObject m, int pos) {
        return obj("id", m.get("id").getAsInt(), "pos", pos, "image_url", m.get("url").getAsString(), "image", m.get("id").getAsInt(),
                "state", 1);
    }
}
