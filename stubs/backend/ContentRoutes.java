// Stand-in for the app's backend (HTTP+JSON), which can't be had here: social content - moments,
// garden posts, comments, likes and stars; families; fan groups and their albums; CP; tasks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.fail;
import static backend.Store.obj;
import static backend.Store.put;

/**
 * Registers request handlers on a BackendServer for moments, garden posts and their comments,
 * likes and stars, families, fan groups with their notices and albums, CP pairs and task progress.
 * Each handler works on tables fetched once from the shared Store at registration and changes them
 * in place. Each handler reads request fields through r and looks records up through helpers that
 * throw a failure for an unknown id. It then checks the caller's role, where a missing role counts
 * as 9 in the permission checks, before it mutates the maps. Join and invite requests become
 * pending interaction rows in the Store, plus a push to the user who must decide. Group joins and
 * removals also update the in-process IM server's group of the same id. Family wealth, CP pairs
 * and gift counts are not stored; they are summed again from the Store's sent-gift log on every
 * call.
 */
final class ContentRoutes {

    /** A moment or a garden post. */
    static final class Post {
        int id, user, anonymous;
        String title, text;
        List<Integer> media = new ArrayList<>(), tags = new ArrayList<>();
        long time;
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id, user, parent, replyTo;
        String text;
        long time;
    }

    static final class Family {
        int id, owner;
        String name, avatar, intro;
        long created;
        final Map<Integer, Integer> roles = new LinkedHashMap<>(); // user -> 1 owner, 2 deputy, 3 member
    }

    static final class Group {
        int id, owner, join, level;
        String name, intro, avatar;
        final Map<Integer, Integer> roles = new LinkedHashMap<>(); // user -> 1 owner, 2 admin, 3 member
        final Set<Integer> muted = new LinkedHashSet<>();
        final List<JsonObject> notices = new ArrayList<>(), albums = new ArrayList<>();
        final Map<String, String> fields = new HashMap<>();
    }

    static <T> Map<Integer, T> table(Store st, String name) {
        return st.table(name);
    }

    private ContentRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Map<Integer, Post> moments = table(st, "moments"), gardens = table(st, "gardens");
        Map<Integer, Family> families = table(st, "families");
        Map<Integer, Group> groups = table(st, "groups");

        // ---- moments ----
        s.post("ums/post", r -> {
            Post p = newPost(st, r.me, moments, r.s("text"), null, r.ids("resource"), r.ids("tag"), 0);
            return obj("id", p.id);
        });
        // user_id = that user's moments; type 2 = people I follow; type 3 = most liked; else newest. tag filters.
        // (The type values are this stand-in's reading: MomentViewModel, which picks them, is not in the tree.)
        s.get("ums/post/list", r -> {
            Integer uid = r.io("user_id"), tag = r.io("tag"); // 0 = no filter (the paging source's default)
            if (uid != null && uid == 0) uid = null;
            int type = r.i("type", 1);
            List<Post> list = new ArrayList<>();
            for (Post p : moments.values()) {
                if (uid != null && p.user != uid) continue;
                if (uid == null && type == 2 && !r.me.following.contains(p.user)) continue;
                if (tag != null && tag != 0 && !p.tags.contains(tag)) continue;
                if (r.me.blocked.contains(p.user)) continue;
                list.add(p);
            }
            list.sort(type == 3 && uid == null ? Comparator.comparingInt((Post p) -> -p.likes.size()).thenComparingLong(p -> -p.time)
                    : Comparator.comparingLong((Post p) -> -p.time));
            List<JsonObject> rows = new ArrayList<>();
            for (Post p : Store.page(list, r)) rows.add(postJson(st, p, r.me, 1));
            return rows;
        });
        s.get("ums/post/{id}", r -> postJson(st, post(moments, r.i("id", 0)), r.me, 1));
        s.post("ums/post/delete", r -> {
            Post p = post(moments, r.need("id"));
            if (p.user != r.me.id) throw fail("only the author can delete this");
            moments.remove(p.id);
            return null;
        });
        s.post("ums/post/like", r -> {
            Post p = post(moments, r.need("post_id"));
            boolean like = r.i("like", p.likes.contains(r.me.id) ? 0 : 1) == 1;
            if (like) p.likes.add(r.me.id);
            else p.likes.remove(r.me.id);
            return obj("like", like, "count", p.likes.size());
        });
        s.post("ums/post/msg", r -> {
            Post p = post(moments, r.need("post_id"));
            return commentJson(st, addComment(st, p, r.me, r.i("id", 0), r.s("text")), p, r.me);
        });
        // id = a comment (its replies); else the post's top-level comments.
        s.get("ums/post/msg/list", r -> {
            Post p = post(moments, r.need("post_id"));
            int parent = r.i("id", 0), start = Math.max(0, r.i("start", 0)), total = 0;
            List<JsonObject> rows = new ArrayList<>();
            // start is the id of the last comment the app holds (MomentCommentPagingSource, MomentReplyView)
            for (Comment c : p.comments) if (c.parent == parent && ++total > 0 && c.id > start) rows.add(commentJson(st, c, p, r.me));
            List<JsonObject> slice = rows.subList(0, Math.min(rows.size(), r.size()));
            return obj("rows", Store.arr(slice), "total", total, "comment_count", p.comments.size());
        });

        // ---- garden ----
        s.post("ums/savebbs", r -> {
            if (!r.has("content") && r.ids("media").isEmpty()) throw fail("write something");
            int id = r.i("id", 0);
            if (id != 0) {
                Post p = post(gardens, id);
                if (p.user != r.me.id) throw fail("only the author can edit this");
                p.title = r.s("title");
                p.text = r.s("content");
                p.media = r.ids("media");
                p.tags = r.ids("tags");
                p.anonymous = r.i("anonymous", 0);
                return obj("id", String.valueOf(p.id), "is_admin", false);
            }
            Post p = newPost(st, r.me, gardens, r.s("content"), r.s("title"), r.ids("media"), r.ids("tags"), r.i("anonymous", 0));
            return obj("id", String.valueOf(p.id), "is_admin", false);
        });
        s.get("ums/bbslist", r -> {
            int tag = r.i("tag", 0);
            List<JsonObject> rows = new ArrayList<>();
            List<Post> list = new ArrayList<>(gardens.values());
            list.sort(Comparator.comparingLong((Post p) -> -p.time));
            for (Post p : list) if ((tag == 0 || p.tags.contains(tag)) && !r.me.blocked.contains(p.user)) rows.add(postJson(st, p, r.me, 2));
            return Store.listData(rows, r);
        });
        s.get("ums/user/bbslist", r -> {
            Store.User u = st.user(r.need("user_id"));
            int anon = r.i("anonymous", 0);
            List<Post> mine = new ArrayList<>();
            for (Post p : gardens.values()) if (p.user == u.id && (u == r.me || p.anonymous == anon)) mine.add(p);
            mine.sort(Comparator.comparingLong((Post p) -> -p.time));
            int stars = 0, comments = 0, gifts = 0;
            for (Post p : mine) {
                stars += p.likes.size();
                comments += p.comments.size();
                gifts += giftCount(st, p);
            }
            JsonArray rows = new JsonArray();
            for (Post p : Store.page(mine, r)) rows.add(postJson(st, p, r.me, 2));
            return obj("user_id", u.id, "user_no", u.userNo, "nickname", u.nickname, "avatar", u.avatar, "star_count", stars,
                    "comment_count", comments, "gift_count", gifts, "total", mine.size(), "rows", rows);
        });
        s.delete("ums/delbbs", r -> {
            Post p = post(gardens, r.need("id"));
            if (p.user != r.me.id) throw fail("only the author can delete this");
            gardens.remove(p.id);
            return obj("state", 0, "is_admin", false);
        });
        s.post("ums/starbbs", r -> {
            Post p = post(gardens, r.need("id"));
            boolean star = !p.likes.remove(r.me.id);
            if (star) p.likes.add(r.me.id);
            return obj("star", star, "is_admin", false);
        });
        s.post("ums/bbscomment", r -> {
            // a reply names only its comment (GardenCommentView): its post is the one holding that comment
            int cid = r.i("comment_id", 0);
            Post p = r.i("id", 0) == 0 && cid != 0 ? gardens.values().stream().filter(x -> x.comments.stream().anyMatch(c -> c.id == cid))
                    .findFirst().orElseThrow(() -> fail("no such comment")) : post(gardens, r.need("id"));
            return commentJson(st, addComment(st, p, r.me, r.i("comment_id", 0), r.s("content")), p, r.me);
        });
        s.get("ums/bbscommemts", r -> {
            Post p = post(gardens, r.need("id"));
            int parent = r.i("comment_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (Comment c : p.comments) if (c.parent == parent) rows.add(commentJson(st, c, p, r.me));
            return Store.listData(rows, r, "comment_count", p.comments.size());
        });
        s.get("ums/bbstags", r -> st.catObject("garden_tags"));

        // ---- families ----
        s.post("/ums/family/save", r -> {
            Integer fid = r.io("family_id");
            if (fid == null || fid == 0) {
                if (r.me.familyId != 0) throw fail("leave your family first");
                if (!r.has("name")) throw fail("a family needs a name");
                st.charge(r.me, true, st.catObject("wallet").get("family_money").getAsDouble(), 8, "created a family", 0);
                Family f = new Family();
                f.id = st.next("family");
                f.owner = r.me.id;
                f.created = System.currentTimeMillis();
                f.roles.put(r.me.id, 1);
                families.put(f.id, f);
                r.me.familyId = f.id;
                fid = f.id;
            }
            Family f = family(families, fid);
            if (f.roles.getOrDefault(r.me.id, 9) > 2) throw fail("only the chief can edit the family");
            if (r.has("name")) f.name = r.s("name");
            if (r.has("avatar")) f.avatar = r.s("avatar");
            if (r.has("intro")) f.intro = r.s("intro");
            return f.id;
        });
        s.get("/ums/family/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<Family> list = new ArrayList<>(families.values());
            list.sort(Comparator.comparingDouble((Family f) -> -wealth(st, f)));
            for (Family f : list) rows.add(familyInfo(st, f.id, r.me));
            return Store.listData(rows, r);
        });
        s.get("/ums/family/info", r -> obj("family", familyInfo(st, family(families, r.need("family_id")).id, r.me)));
        s.get("/ums/family/mem", r -> {
            Family f = family(families, r.need("family_id"));
            List<JsonObject> rows = new ArrayList<>();
            f.roles.forEach((uid, role) -> {
                Store.User u = st.users.get(uid);
                rows.add(obj("id", uid, "family_id", f.id, "user_id", String.valueOf(uid), "wealth", spentSince(st, uid, 0),
                        "role", role, "user", st.simpleUser(u, r.me)));
            });
            return Store.listData(rows, r, "role", f.roles.getOrDefault(r.me.id, 0), "member_count", f.roles.size(),
                    "max", st.catObject("family").get("max_members").getAsInt());
        });
        // action 1 join (a request to the chief), 2 leave, 3 kick, 4 disband, 5 make deputy, 6 remove deputy
        s.get("/ums/family/action", r -> {
            Family f = family(families, r.need("family_id"));
            int action = r.i("action", 0);
            int myRole = f.roles.getOrDefault(r.me.id, 0);
            Store.User target = r.has("user_id") ? st.user(r.i("user_id", 0)) : null;
            switch (action) {
                case 1 -> {
                    if (r.me.familyId != 0) throw fail("you are already in a family");
                    request(st, 1, f.id, f.avatar, st.user(f.owner), r.me, r.me, r.me.nickname + " asks to join " + f.name);
                }
                case 2 -> {
                    if (myRole == 0) throw fail("you are not in this family");
                    if (myRole == 1) throw fail("the chief disbands the family instead");
                    f.roles.remove(r.me.id);
                    r.me.familyId = 0;
                }
                case 3, 5, 6 -> {
                    if (target == null || !f.roles.containsKey(target.id)) throw fail("not a member");
                    if (myRole != 1 && !(action == 3 && myRole == 2 && f.roles.get(target.id) == 3)) throw fail("not allowed");
                    if (target.id == f.owner) throw fail("not allowed");
                    if (action == 3) {
                        f.roles.remove(target.id);
                        target.familyId = 0;
                    } else f.roles.put(target.id, action == 5 ? 2 : 3);
                }
                case 4 -> {
                    if (myRole != 1) throw fail("only the chief can disband the family");
                    for (int uid : f.roles.keySet()) st.users.get(uid).familyId = 0;
                    families.remove(f.id);
                }
                default -> throw fail("unknown action");
            }
            return null;
        });
        s.get("/ums/family/inviteuser", r -> {
            Family f = family(families, r.need("family_id"));
            if (!f.roles.containsKey(r.me.id)) throw fail("you are not in this family");
            int n = 0;
            for (int uid : r.ids("user_ids")) {
                Store.User u = st.user(uid);
                if (u.familyId != 0) continue;
                request(st, 1, f.id, f.avatar, u, r.me, u, r.me.nickname + " invites you to the family " + f.name);
                n++;
            }
            return n;
        });

        // ---- fan groups ----
        s.post("ums/group/save", r -> {
            int id = r.i("id", 0);
            Group g = id != 0 ? groups.get(id) : null;
            if (g == null) {
                if (groups.values().stream().anyMatch(x -> x.owner == r.me.id)) {
                    g = groups.values().stream().filter(x -> x.owner == r.me.id).findFirst().get();
                } else {
                    g = new Group();
                    g.id = st.next("group");
                    g.owner = r.me.id;
                    g.name = r.me.nickname + "'s fans";
                    g.avatar = r.me.avatar;
                    g.roles.put(r.me.id, 1);
                    groups.put(g.id, g);
                    io.rong.imlib.InProcessServer.joinGroup(String.valueOf(g.id), String.valueOf(r.me.id)); // the IM group
                }
            }
            if (g.owner != r.me.id) throw fail("only the owner can change the group");
            g.join = r.i("join", g.join);
            g.level = r.i("level", g.level);
            return obj("id", String.valueOf(g.id), "is_admin", true);
        });
        s.get("ums/group/list", r -> {
            List<Group> list = new ArrayList<>(groups.values());
            list.sort(Comparator.comparing((Group g) -> !g.roles.containsKey(r.me.id)).thenComparingInt(g -> -g.roles.size()));
            List<JsonObject> rows = new ArrayList<>();
            for (Group g : Store.page(list, r)) rows.add(groupJson(st, g, r.me, false));
            return rows;
        });
        s.get("ums/group/fandom", r -> groupJson(st, group(groups, r.need("id")), r.me, true));
        s.get("ums/group/detail", r -> groupJson(st, group(groups, r.need("group_id")), r.me, true));
        s.get("ums/group/improfile", r -> groupJson(st, group(groups, r.need("group_id")), r.me, false));
        s.get("ums/group/memberlist", r -> {
            Group g = group(groups, r.need("group_id"));
            long admins = g.roles.values().stream().filter(role -> role <= 2).count(); // the counts of GroupMemberActivity's headers
            return Store.listData(members(st, g, null, true), r, "admin_count", admins, "member_count", g.roles.size() - admins);
        });
        s.get("ums/group/aitelist", r -> {
            Group g = group(groups, r.need("group_id"));
            List<JsonObject> rows = members(st, g, null, true);
            rows.removeIf(m -> m.get("user_id").getAsInt() == r.me.id);
            return Store.listData(rows, r);
        });
        s.get("ums/group/friends", r -> {
            Group g = group(groups, r.need("group_id"));
            List<JsonObject> rows = members(st, g, null, true);
            rows.removeIf(m -> !r.me.following.contains(m.get("user_id").getAsInt()));
            return Store.listData(rows, null);
        });
        s.get("ums/group/searchmember", r -> Store.listData(members(st, group(groups, r.need("group_id")), r.s("value", ""), true), null));
        // people I follow or who follow me, not yet in the group
        s.get("ums/group/addMemberSearch", r -> {
            Group g = group(groups, r.need("group_id"));
            String v = r.s("value", "").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            Set<Integer> near = new LinkedHashSet<>(r.me.following);
            st.followers(r.me).forEach(u -> near.add(u.id));
            for (int uid : near) {
                Store.User u = st.users.get(uid);
                if (u == null || g.roles.containsKey(uid)) continue;
                if (!v.isEmpty() && !(u.nickname + " " + u.userNo).toLowerCase().contains(v)) continue;
                rows.add(member(st, g, u, false));
            }
            // max: how many more the group takes (SearchAddMemberAdapter selects up to it)
            return Store.listData(rows, null, "max", st.catObject("family").get("max_members").getAsInt() - g.roles.size());
        });
        s.post("ums/group/invitemember", r -> {
            Group g = group(groups, r.need("group_id"));
            int role = g.roles.getOrDefault(r.me.id, 0);
            if (role == 0) throw fail("you are not in this group");
            for (int uid : r.ids("users")) {
                Store.User u = st.user(uid);
                if (g.roles.containsKey(uid)) continue;
                request(st, 2, g.id, g.avatar, u, r.me, u, r.me.nickname + " invites you to " + g.name);
            }
            return obj("state", 0, "is_admin", role <= 2);
        });
        s.delete("ums/group/removemember", r -> {
            Group g = group(groups, r.need("group_id"));
            requireGroupAdmin(g, r.me);
            for (int uid : r.ids("user_id")) {
                if (uid == g.owner) throw fail("the owner cannot be removed");
                g.roles.remove(uid);
                g.muted.remove(uid);
                io.rong.imlib.InProcessServer.quitGroup(String.valueOf(g.id), String.valueOf(uid));
            }
            return obj("state", 0, "is_admin", true);
        });
        s.post("ums/group/mute", r -> {
            Group g = group(groups, r.need("group_id"));
            requireGroupAdmin(g, r.me);
            int uid = r.need("user_id");
            if (!g.roles.containsKey(uid)) throw fail("not a member");
            boolean mute = !g.muted.remove(uid);
            if (mute) g.muted.add(uid);
            return obj("state", mute ? 1 : 0, "is_admin", true);
        });
        // action 1 join, 2 leave, 3 remove (user_id), 4 make admin, 5 unmake admin (as FandomMemberAdapter sends them), 6 dissolve
        s.post("ums/group/action", r -> {
            Group g = group(groups, r.need("id"));
            switch (r.i("action", 0)) {
                case 1 -> {
                    if (g.roles.containsKey(r.me.id)) throw fail("already a member");
                    if (st.level(r.me) < g.level) throw fail("your level is too low for this group");
                    if (g.join == 1) joinGroup(st, g.id, r.me); // 1 = open (FandomSettingActivity's switch)
                    else request(st, 2, g.id, g.avatar, st.user(g.owner), r.me, r.me, r.me.nickname + " asks to join " + g.name);
                }
                case 2 -> {
                    if (g.owner == r.me.id) throw fail("the owner dissolves the group instead");
                    if (g.roles.remove(r.me.id) == null) throw fail("not a member");
                    io.rong.imlib.InProcessServer.quitGroup(String.valueOf(g.id), String.valueOf(r.me.id));
                }
                case 3 -> {
                    requireGroupAdmin(g, r.me);
                    int uid = r.need("user_id");
                    if (!g.roles.containsKey(uid) || uid == g.owner) throw fail("not a member");
                    g.roles.remove(uid);
                    g.muted.remove(uid);
                    io.rong.imlib.InProcessServer.quitGroup(String.valueOf(g.id), String.valueOf(uid));
                }
                case 4, 5 -> {
                    if (g.owner != r.me.id) throw fail("only the owner can set admins");
                    int uid = r.need("user_id");
                    if (!g.roles.containsKey(uid) || uid == g.owner) throw fail("not a member");
                    g.roles.put(uid, r.i("action", 0) == 4 ? 2 : 3);
                }
                case 6 -> {
                    if (g.owner != r.me.id) throw fail("only the owner can dissolve the group");
                    groups.remove(g.id);
                }
                default -> throw fail("unknown action");
            }
            return null;
        });
        // field 1 join rule, 2 level (FandomSettingActivity), 3 avatar, 4 name, 5 intro, 6 announcement
        s.post("ums/group/update", r -> {
            Group g = group(groups, r.need("id"));
            requireGroupAdmin(g, r.me);
            String v = r.s("value", "");
            switch (r.i("field", 0)) {
                case 1 -> g.join = Integer.parseInt(v);
                case 2 -> g.level = Integer.parseInt(v);
                case 3 -> g.avatar = v;
                case 4 -> g.name = v;
                case 5 -> g.intro = v;
                case 6 -> {
                    long now = System.currentTimeMillis() / 1000; // seconds (GroupNotifyAdapter)
                    g.notices.add(0, obj("id", st.next("announcement"), "group_id", g.id, "title", g.name, "content", v,
                            "user_id", r.me.id, "user_nickname", r.me.nickname, "user_avatar", r.me.avatar, "is_top", 1,
                            "created_at", now, "update_at", now));
                }
                default -> g.fields.put(r.s("field"), v);
            }
            return null;
        });
        s.get("ums/group/announcement", r -> Store.page(group(groups, r.need("group_id")).notices, r));
        s.post("ums/group/album", r -> {
            Group g = group(groups, r.need("id"));
            if (!g.roles.containsKey(r.me.id)) throw fail("you are not in this group");
            List<Integer> res = r.ids("resources");
            if (res.isEmpty() && !r.has("content")) throw fail("write something");
            JsonArray albums = st.mediaList(res);
            g.albums.add(0, obj("id", st.next("album"), "title", r.s("title"), "content", r.s("content"), "top", false,
                    "user", st.userB(r.me), "albums", albums, "timestamp", System.currentTimeMillis() / 1000, "role", g.roles.get(r.me.id)));
            return null;
        });
        s.get("ums/group/albums", r -> {
            Group g = group(groups, r.need("id"));
            List<JsonObject> list = new ArrayList<>(g.albums);
            list.sort(Comparator.comparing((JsonObject a) -> !a.get("top").getAsBoolean()));
            return Store.page(list, r);
        });
        s.get("ums/group/album/media", r -> {
            Group g = group(groups, r.need("id"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : g.albums) for (JsonElement m : a.getAsJsonArray("albums")) if (out.size() < r.size()) out.add(m);
            return out;
        });
        // action 1 = delete, 2 = pin / unpin
        s.post("ums/group/album/action", r -> {
            int id = r.need("id");
            for (Group g : groups.values()) {
                for (JsonObject a : g.albums) {
                    if (a.get("id").getAsInt() != id) continue;
                    boolean author = a.getAsJsonObject("user").get("id").getAsInt() == r.me.id;
                    if (!author && g.roles.getOrDefault(r.me.id, 9) > 2) throw fail("not allowed");
                    int action = r.i("action", 1); // as FandomAlbumAdapter sends it: 1 pin, 2 unpin, 3 delete
                    if (action == 3) g.albums.remove(a);
                    else a.addProperty("top", action == 1);
                    return null;
                }
            }
            throw fail("no such album");
        });

        // ---- CP: two users who have sent each other gifts; value = the coins they exchanged ----
        s.get("/ums/user/cprelation", r -> {
            int uid = st.userOrMe(r, "user_id").id;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : cpPairs(st)) {
                if (c.getAsJsonObject("cp_user_left").get("id").getAsInt() == uid || c.getAsJsonObject("cp_user_right").get("id").getAsInt() == uid) rows.add(c);
            }
            return Store.listData(rows, r, "rule", st.server.baseUrl() + "#/pages/cp/rule"); // the CP space's rule page (H5)
        });
        s.get("/ums/user/cprank", r -> Store.listData(cpPairs(st), r));

        // ---- tasks: catalogue tasks, progress from the user's counted actions ----
        s.get("oms/promo/getPromoList", r -> {
            int type = r.i("promo_type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.catArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (type != 0 && t.get("promo_type").getAsInt() != type) continue;
                boolean daily = t.has("daily") && t.get("daily").getAsBoolean();
                t.remove("daily");
                JsonArray rewards = new JsonArray();
                for (JsonElement re : t.getAsJsonArray("rewards")) {
                    JsonObject rw = re.getAsJsonObject().deepCopy();
                    int done = Store.progress(r.me, rw, daily), total = rw.get("total").getAsInt();
                    put(rw, "offered", r.me.rewardsGiven.contains(Store.rewardKey(rw, daily)));
                    rw.remove("metric");
                    put(rw, "completed_num", Math.min(done, total));
                    put(rw, "finished", done >= total);
                    rewards.add(rw);
                }
                t.add("rewards", rewards);
                rows.add(t);
            }
            return rows;
        });
    }

    // ---- posts ----

    private static Post newPost(Store st, Store.User me, Map<Integer, Post> table, String text, String title,
                                List<Integer> media, List<Integer> tags, int anonymous) {
        if ((text == null || text.isBlank()) && media.isEmpty()) throw fail("write something");
        for (int m : media) if (!st.media.containsKey(m)) throw fail("unknown media id " + m);
        Post p = new Post();
        p.id = st.next("post");
        p.user = me.id;
        p.text = text;
        p.title = title;
        p.media = media;
        p.tags = tags;
        p.anonymous = anonymous;
        p.time = System.currentTimeMillis();
        table.put(p.id, p);
        st.count(me, "posts", 1);
        return p;
    }

    /** The chat header's moment strip (MomentImView): the pictures of the user's latest moments, newest first. */
    static JsonObject withPostResource(Store st, JsonObject imUser) {
        int uid = imUser.get("id").getAsInt();
        List<Post> mine = new ArrayList<>();
        for (Post p : ContentRoutes.<Post>table(st, "moments").values()) if (p.user == uid) mine.add(p);
        mine.sort(Comparator.comparingLong((Post p) -> -p.time));
        JsonArray urls = new JsonArray();
        for (Post p : mine) for (JsonElement m : st.mediaList(p.media)) if (urls.size() < 5) urls.add(m.getAsJsonObject().get("url"));
        put(imUser, "post_resource", urls);
        return imUser;
    }

    private static Post post(Map<Integer, Post> table, int id) {
        Post p = table.get(id);
        if (p == null) throw fail("this post was deleted");
        return p;
    }

    private static Comment addComment(Store st, Post p, Store.User me, int parent, String text) {
        if (text == null || text.isBlank()) throw fail("write something");
        Comment c = new Comment();
        c.id = st.next("comment");
        c.user = me.id;
        c.text = text;
        c.time = System.currentTimeMillis();
        if (parent != 0) {
            Comment to = p.comments.stream().filter(x -> x.id == parent).findFirst().orElseThrow(() -> fail("no such comment"));
            c.parent = to.parent != 0 ? to.parent : to.id; // replies stay under their top-level comment
            c.replyTo = to.user;
        }
        p.comments.add(c);
        Store.User author = st.users.get(p.user);
        if (author != null && author != me) st.notice(author, 6, "new comment", me.nickname + ": " + text, me);
        return c;
    }

    private static int giftCount(Store st, Post p) {
        int n = 0;
        for (Store.GiftSent g : st.giftsSent) if (g.originId() == p.id && g.to() == p.user) n += g.qty();
        return n;
    }

    /** Garden shape (moments and garden posts both read it); kind 1 = moment, 2 = garden. */
    private static JsonObject postJson(Store st, Post p, Store.User viewer, int kind) {
        Store.User u = st.users.get(p.user);
        boolean hide = p.anonymous == 1 && viewer.id != p.user;
        JsonArray tags = new JsonArray();
        JsonArray pool = kind == 2 ? st.catObject("garden_tags").getAsJsonArray("tags") : st.catObject("labels").getAsJsonArray("14");
        for (int t : p.tags) {
            JsonObject l = pool == null ? null : Store.byId(pool, t);
            if (l != null) tags.add(l);
        }
        JsonArray media = st.mediaList(p.media);
        int mediaType = media.isEmpty() ? 0 : media.get(0).getAsJsonObject().get("type").getAsInt();
        return obj("id", p.id, "user", hide ? obj("id", 0, "nickname", "anonymous", "status", 0) : st.simpleUser(u, viewer),
                "tags", tags, "title", p.title, "content", p.text, "content_type", media.isEmpty() ? 1 : 2, "media", media,
                "media_type", mediaType, "comment_count", p.comments.size(), "star_count", p.likes.size(),
                "is_star", p.likes.contains(viewer.id), "pub_time", Store.time(p.time), "anonymous", p.anonymous,
                "gift_count", giftCount(st, p), "is_sent_gift", st.giftsSent.stream().anyMatch(g -> g.originId() == p.id && g.from() == viewer.id),
                "type", kind);
    }

    private static JsonObject commentJson(Store st, Comment c, Post p, Store.User viewer) {
        JsonArray replies = new JsonArray();
        int count = 0;
        if (c.parent == 0) {
            for (Comment x : p.comments) {
                if (x.parent != c.id) continue;
                count++;
                if (replies.size() < 3) replies.add(commentJson(st, x, p, viewer));
            }
        }
        Store.User reply = st.users.get(c.replyTo);
        return obj("id", c.id, "type", c.parent == 0 ? 1 : 2, "content", c.text, "user", st.simpleUser(st.users.get(c.user), viewer),
                "reply", reply == null ? null : st.simpleUser(reply, viewer), "time", Store.time(c.time),
                "reply_count", count, "reply_list", replies, "post_id", p.id);
    }

    // ---- families ----

    private static Family family(Map<Integer, Family> t, int id) {
        Family f = t.get(id);
        if (f == null) throw fail("no such family");
        return f;
    }

    private static double spentSince(Store st, int uid, long since) {
        double v = 0;
        for (Store.GiftSent g : st.giftsSent) if (g.from() == uid && g.time() >= since) v += g.value();
        return v;
    }

    /** A family's wealth: the gift coins its members have sent. */
    static double wealth(Store st, Family f) {
        double w = 0;
        for (int uid : f.roles.keySet()) w += spentSince(st, uid, 0);
        return w;
    }

    static JsonObject familyInfo(Store st, int id, Store.User viewer) {
        Family f = ContentRoutes.<Family>table(st, "families").get(id);
        if (f == null) return null;
        double w = wealth(st, f);
        JsonArray t = st.catObject("family").getAsJsonArray("level_wealth");
        int lv = 0;
        for (int i = 0; i < t.size(); i++) if (w >= t.get(i).getAsDouble()) lv = i;
        double next = lv + 1 < t.size() ? t.get(lv + 1).getAsDouble() : w;
        long women = f.roles.keySet().stream().filter(uid -> st.users.get(uid).gender == 1).count();
        int role = f.roles.getOrDefault(viewer.id, 0);
        if (role == 0 && st.interactions.values().stream().anyMatch(i -> i.get("type").getAsInt() == 1 && i.get("state").getAsInt() == 0
                && i.get("who").getAsInt() == viewer.id && i.getAsJsonObject("target").get("id").getAsInt() == f.id)) role = 4;
        List<Family> ranked = new ArrayList<>(ContentRoutes.<Family>table(st, "families").values());
        ranked.sort(Comparator.comparingDouble((Family x) -> -wealth(st, x)));
        RoomRoutes.Room room = RoomRoutes.rooms(st).stream().filter(x -> x.open && x.owner == f.owner).findFirst().orElse(null);
        return obj("id", f.id, "family_no", String.valueOf(10000 + f.id), "name", f.name, "avatar", f.avatar, "level", lv,
                "member", f.roles.size(), "woman_ratio", f.roles.isEmpty() ? 0.0 : (double) women / f.roles.size(), "role", role,
                "intro", f.intro, "created_at", Store.time(f.created), "max_mem", st.catObject("family").get("max_members").getAsInt(),
                "now_wealth", w, "next_level", Math.min(lv + 1, t.size() - 1), "next_wealth", next,
                "chat_roomid", room == null ? 0 : room.id, "type", 1, "day_rank", ranked.indexOf(f) + 1, "week_rank", ranked.indexOf(f) + 1,
                "room", room == null ? null : obj("id", room.id, "room_type", room.roomType, "people", room.members.size(), "type", room.type,
                        "user_id", room.owner));
    }

    static void joinFamily(Store st, int familyId, Store.User u) {
        Family f = ContentRoutes.<Family>table(st, "families").get(familyId);
        if (f == null) throw fail("the family no longer exists");
        if (u.familyId != 0) throw fail("already in a family");
        if (f.roles.size() >= st.catObject("family").get("max_members").getAsInt()) throw fail("the family is full");
        f.roles.put(u.id, 3);
        u.familyId = f.id;
    }

    /** An Interaction row: a request `to` decides; accepting adds `who` to the family (type 1) or group (type 2). */
    private static void request(Store st, int type, int targetId, String avatar, Store.User to, Store.User from, Store.User who, String txt) {
        boolean pending = st.interactions.values().stream().anyMatch(i -> i.get("type").getAsInt() == type && i.get("state").getAsInt() == 0
                && i.get("who").getAsInt() == who.id && i.getAsJsonObject("target").get("id").getAsInt() == targetId);
        if (pending) throw fail("a request is already waiting");
        int id = st.next("interaction");
        st.interactions.put(id, obj("id", id, "type", type, "state", 0, "target", obj("id", targetId, "type", type, "avatar", avatar),
                "user", st.simpleUser(from, to), "txt", txt, "timestamp", System.currentTimeMillis() / 1000, "to", to.id, "from", from.id, "who", who.id));
        pushInteraction(from, to, txt);
    }

    /**
     * Tells `to` of the request over IM: a text in the push-service conversation (the messages tab's
     * interaction entry, which opens the interactions) and the app's interaction push (app:push 1200).
     */
    private static void pushInteraction(Store.User from, Store.User to, String txt) {
        String sender = String.valueOf(from.id), target = String.valueOf(to.id);
        var type = io.rong.imlib.model.Conversation.ConversationType.PUSH_SERVICE;
        io.rong.imlib.InProcessServer.send(sender, io.rong.imlib.model.Message.obtain(target, type, io.rong.message.TextMessage.obtain(txt)));
        Store.appPush(sender, to, 1200, txt);
    }

    // ---- groups ----

    /** The fan group the user owns, as the viewer sees it, or null. */
    static JsonObject ownGroup(Store st, Store.User u, Store.User viewer) {
        for (Group g : ContentRoutes.<Group>table(st, "groups").values()) if (g.owner == u.id) return groupJson(st, g, viewer, true);
        return null;
    }

    private static Group group(Map<Integer, Group> t, int id) {
        Group g = t.get(id);
        if (g == null) throw fail("no such group");
        return g;
    }

    private static void requireGroupAdmin(Group g, Store.User u) {
        if (g.roles.getOrDefault(u.id, 9) > 2) throw fail("only the group's admins can do this");
    }

    static void joinGroup(Store st, int groupId, Store.User u) {
        Group g = ContentRoutes.<Group>table(st, "groups").get(groupId);
        if (g == null) throw fail("the group no longer exists");
        g.roles.putIfAbsent(u.id, 3);
        io.rong.imlib.InProcessServer.joinGroup(String.valueOf(groupId), String.valueOf(u.id));
    }

    private static JsonObject member(Store st, Group g, Store.User u, boolean joined) {
        return obj("user_id", u.id, "id", u.id, "role", g.roles.getOrDefault(u.id, 0), "avatar", u.avatar, "nickname", u.nickname,
                "gender", u.gender, "age", u.age, "level", st.level(u),
                "mute", g.muted.contains(u.id), "is_join", joined, "user_no", u.userNo);
    }

    private static List<JsonObject> members(Store st, Group g, String filter, boolean joined) {
        List<JsonObject> rows = new ArrayList<>();
        String v = filter == null ? "" : filter.toLowerCase();
        g.roles.forEach((uid, role) -> {
            Store.User u = st.users.get(uid);
            if (v.isEmpty() || (u.nickname + " " + u.userNo).toLowerCase().contains(v)) rows.add(member(st, g, u, joined));
        });
        rows.sort(Comparator.comparingInt(m -> m.get("role").getAsInt()));
        return rows;
    }

    /** The viewer's standing: 1 member, 0 asked to join (waiting), -1 neither. */
    private static int groupState(Store st, Group g, Store.User viewer) {
        if (g.roles.containsKey(viewer.id)) return 1;
        return st.interactions.values().stream().anyMatch(i -> i.get("type").getAsInt() == 2 && i.get("state").getAsInt() == 0
                && i.get("who").getAsInt() == viewer.id && i.getAsJsonObject("target").get("id").getAsInt() == g.id) ? 0 : -1;
    }

    static JsonObject groupJson(Store st, Group g, Store.User viewer, boolean withMembers) {
        List<String> admins = new ArrayList<>();
        g.roles.forEach((uid, role) -> {
            if (role <= 2) admins.add(String.valueOf(uid));
        });
        JsonObject o = obj("id", g.id, "type", 1, "group_no", String.valueOf(20000 + g.id), "name", g.name, "group_name", g.name,
                "group_type", 1, "role", g.roles.getOrDefault(viewer.id, 0), "intro", g.intro, "avatar", g.avatar,
                "member_count", g.roles.size(), "is_join", g.roles.containsKey(viewer.id), "level", g.level, "join", g.join,
                "max", st.catObject("family").get("max_members").getAsInt(), "state", groupState(st, g, viewer), "staff_count", admins.size(),
                "user_id", g.owner, "admins", admins, "options", st.cat.get("quantity_options"),
                "group_announcement", g.notices.isEmpty() ? null : g.notices.get(0));
        if (withMembers) {
            JsonArray m = Store.arr(members(st, g, null, true));
            o.add("members", m);
            o.add("rows", m);
        }
        return o;
    }

    // ---- CP ----

    private static List<JsonObject> cpPairs(Store st) {
        Map<String, double[]> pairs = new LinkedHashMap<>(); // "a:b" (a < b) -> {a to b, b to a, first time}
        for (Store.GiftSent g : st.giftsSent) {
            int a = Math.min(g.from(), g.to()), b = Math.max(g.from(), g.to());
            double[] v = pairs.computeIfAbsent(a + ":" + b, k -> new double[]{0, 0, g.time()});
            v[g.from() == a ? 0 : 1] += g.value();
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonArray t = st.catObject("cp").getAsJsonArray("level_values");
        pairs.forEach((k, v) -> {
            if (v[0] <= 0 || v[1] <= 0) return;
            String[] ab = k.split(":");
            int value = (int) (v[0] + v[1]);
            int lv = 0;
            for (int i = 0; i < t.size(); i++) if (value >= t.get(i).getAsInt()) lv = i;
            rows.add(obj("cp_value", value, "all_cp_value", value, "cp_lv", lv,
                    "cp_days", String.valueOf(1 + (System.currentTimeMillis() - (long) v[2]) / 86_400_000L),
                    "cp_user_left", st.simpleUser(st.users.get(Integer.parseInt(ab[0])), null),
                    "cp_user_right", st.simpleUser(st.users.get(Integer.parseInt(ab[1])), null)));
        });
        rows.sort(Comparator.comparingInt(o -> -o.get("cp_value").getAsInt()));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank_num", i + 1);
        return rows;
    }
}
