// Stand-in for the backend's community endpoints (community/*), over quan.json: categories, posts,
// comments, likes/collections, follows and reports, uploads and publishing (served under uploads/).
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class QuanRoutes {
    private static final int PAGE_SIZE = 10;
    /** Uploaded files by name. */
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    private QuanRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/quan.json");
        b.server.createContext("/uploads/", ex -> {
            byte[] bytes = UPLOADS.get(ex.getRequestURI().getPath().substring("/uploads/".length()));
            if (bytes == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        });
        b.route("community/home", "获取成功", req -> {
            synchronized (b) {
                // the following feed and the recommended feed come before the topic categories
                JsonArray cate = new JsonArray();
                cate.add(cate("follow", "关注"));
                cate.add(cate("recommend", "推荐"));
                for (JsonElement e : b.table("quan_cates")) cate.add(e.deepCopy());
                JsonObject data = new JsonObject();
                data.add("cate", cate);
                return data;
            }
        });
        // all categories; those of type 4 are the ones a post can be filed under
        b.route("community/cate", "获取成功", req -> {
            synchronized (b) {
                JsonObject data = new JsonObject();
                data.add("cate", b.table("quan_cates").deepCopy());
                return data;
            }
        });
        // keeps the parts "file[0]", "file[1]", ... and answers their urls, in order
        b.route("community/uploadFile", "上传成功", req -> {
            req.requireUser();
            List<String> urls = upload(b, req);
            if (urls.isEmpty()) throw new Backend.Fail(400, "请选择文件");
            return urls;
        });
        // a new post: type 1 article, 2 images, 3 video (the "file[i]" parts are its media), 4 question
        b.route("community/publish", "发布成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                String type = req.param("type", ""), cateId = req.param("cate_id", "0");
                if (!type.matches("[1-4]")) throw new Backend.Fail(400, "动态类型错误");
                if (!"0".equals(cateId) && find(b.table("quan_cates"), "id", cateId) == null) throw new Backend.Fail(400, "栏目不存在");
                if (req.param("1".equals(type) || "4".equals(type) ? "title" : "content", "").trim().isEmpty())
                    throw new Backend.Fail(400, "请输入内容");
                if (("2".equals(type) || "3".equals(type)) && req.param("file[0]") == null)
                    throw new Backend.Fail(400, "请添加图片或视频");
                JsonArray media = new JsonArray();
                for (String url : upload(b, req)) media.add(url);
                // an image post's cover is its first image
                String icon = req.param("icon", "");
                if (icon.isEmpty() && "2".equals(type)) icon = media.get(0).getAsString();
                JsonObject p = new JsonObject();
                p.addProperty("id", b.nextId());
                p.addProperty("user_id", me);
                p.addProperty("type", Integer.parseInt(type));
                p.addProperty("cate_id", cateId);
                p.addProperty("title", req.param("title", ""));
                p.addProperty("content", req.param("content", ""));
                p.addProperty("icon", icon);
                p.addProperty("status", 1);
                p.addProperty("time_len", "刚刚");
                p.addProperty("share", 0);
                p.add("media", media);
                for (String k : new String[]{"lng", "lat", "location"}) p.addProperty(k, req.param(k, ""));
                b.table("quan_posts").add(p);
                JsonObject data = new JsonObject();
                data.add("id", p.get("id"));
                return data;
            }
        });
        b.route("community/list", "获取成功", req -> {
            synchronized (b) {
                String cateId = req.param("cate_id", "recommend"), me = id(req.user);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : posts(b)) {
                    boolean shown = "recommend".equals(cateId)
                            || ("follow".equals(cateId) ? me != null && follows(b, me, str(p, "user_id"))
                            : cateId.equals(str(p, "cate_id")));
                    if (shown) rows.add(postRow(b, p, me));
                }
                return page(rows, req);
            }
        });
        b.route("community/index", "获取成功", req -> {
            synchronized (b) {
                JsonObject p = post(b, req.param("id", ""));
                JsonObject row = postRow(b, p, id(req.user));
                JsonObject cate = find(b.table("quan_cates"), "id", str(p, "cate_id"));
                row.add("cate", cate == null ? JsonNull.INSTANCE : cate.deepCopy());
                return row;
            }
        });
        b.route("community/like", "操作成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                String id = req.param("id", ""), action = req.param("action", ""), type = req.param("type", "moment");
                if ("comment".equals(type)) {
                    if (find(b.table("quan_comments"), "id", id) == null) throw new Backend.Fail(400, "评论不存在");
                    if (!"like".equals(action)) throw new Backend.Fail(400, "操作类型错误");
                } else {
                    JsonObject p = post(b, id);
                    // a share is counted; a like or a collection toggles
                    if ("share".equals(action)) {
                        p.addProperty("share", p.get("share").getAsInt() + 1);
                        return null;
                    }
                    if (!"like".equals(action) && !"collect".equals(action)) throw new Backend.Fail(400, "操作类型错误");
                }
                JsonArray likes = b.table("quan_likes");
                JsonObject mine = mark(b, me, type, id, action);
                if (mine != null) {
                    likes.remove(mine);
                } else {
                    mine = new JsonObject();
                    mine.addProperty("user_id", me);
                    mine.addProperty("type", type);
                    mine.addProperty("target_id", id);
                    mine.addProperty("action", action);
                    likes.add(mine);
                }
                return null;
            }
        });
        b.route("community/commentList", "获取成功", req -> {
            synchronized (b) {
                String postId = req.param("id", ""), me = id(req.user);
                List<JsonObject> rows = new ArrayList<>();
                // newest first
                JsonArray comments = b.table("quan_comments");
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JsonObject c = comments.get(i).getAsJsonObject();
                    if (postId.equals(str(c, "post_id"))) rows.add(commentRow(b, c, me));
                }
                return page(rows, req);
            }
        });
        // one comment (an answer to a question) as the list gives it
        b.route("community/commentDetail", "获取成功", req -> {
            synchronized (b) {
                JsonObject c = find(b.table("quan_comments"), "id", req.param("id", ""));
                if (c == null) throw new Backend.Fail(400, "评论不存在");
                return commentRow(b, c, id(req.user));
            }
        });
        b.route("community/addComment", "评论成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                String content = req.param("content", "").trim();
                if (content.isEmpty()) throw new Backend.Fail(400, "请输入评论内容");
                post(b, req.param("id", ""));
                JsonObject c = new JsonObject();
                c.addProperty("id", b.nextId());
                c.addProperty("post_id", req.param("id"));
                c.addProperty("user_id", me);
                c.addProperty("content", content);
                c.addProperty("time_len", "刚刚");
                b.table("quan_comments").add(c);
                return null;
            }
        });
        b.route("community/addTip", "举报成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                String reason = req.param("reason", "").trim();
                if (reason.isEmpty()) throw new Backend.Fail(400, "请选择举报原因");
                if ("moment".equals(req.param("type", "moment"))) post(b, req.param("id", ""));
                JsonObject t = new JsonObject();
                t.addProperty("user_id", me);
                t.addProperty("target_id", req.param("id", ""));
                t.addProperty("type", req.param("type", "moment"));
                t.addProperty("reason", reason);
                b.table("quan_tips").add(t);
                return null;
            }
        });
        // toggles following the user "id"
        b.route("community/follow", "操作成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                String other = req.param("id", "");
                if (!b.users.containsKey(other)) throw new Backend.Fail(400, "用户不存在");
                if (other.equals(me)) throw new Backend.Fail(400, "不能关注自己");
                JsonArray follows = b.table("quan_follows");
                JsonObject f = follow(b, me, other);
                if (f != null) {
                    follows.remove(f);
                } else {
                    f = new JsonObject();
                    f.addProperty("user_id", me);
                    f.addProperty("follow_id", other);
                    follows.add(f);
                }
                return null;
            }
        });
        // the users the caller follows
        b.route("community/followUser", "获取成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : b.table("quan_follows")) {
                    JsonObject f = e.getAsJsonObject();
                    if (me.equals(str(f, "user_id"))) rows.add(guanRow(b, me, str(f, "follow_id")));
                }
                return page(rows, req);
            }
        });
        b.route("community/getFans", "获取成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : b.table("quan_follows")) {
                    JsonObject f = e.getAsJsonObject();
                    if (me.equals(str(f, "follow_id"))) rows.add(guanRow(b, me, str(f, "user_id")));
                }
                return page(rows, req);
            }
        });
        b.route("community/userCenter", "获取成功", req -> {
            String uid = target(req);
            synchronized (b) {
                JsonObject u = b.users.get(uid);
                if (u == null) throw new Backend.Fail(400, "用户不存在");
                String me = id(req.user);
                JsonObject user = author(b, uid, me);
                user.add("sign", u.get("sign"));
                int fans = 0, follow = 0;
                for (JsonElement e : b.table("quan_follows")) {
                    if (uid.equals(str(e.getAsJsonObject(), "follow_id"))) fans++;
                    if (uid.equals(str(e.getAsJsonObject(), "user_id"))) follow++;
                }
                user.addProperty("followed", String.valueOf(fans));
                user.addProperty("follow", String.valueOf(follow));
                user.addProperty("is_follow", me != null && follows(b, me, uid) ? 1 : 0);
                int moments = 0, likes = 0, collects = 0;
                for (JsonObject p : posts(b)) {
                    if (!uid.equals(str(p, "user_id"))) continue;
                    moments++;
                    likes += count(b, "moment", str(p, "id"), "like");
                }
                for (JsonElement e : b.table("quan_likes")) {
                    JsonObject l = e.getAsJsonObject();
                    if (uid.equals(str(l, "user_id")) && "collect".equals(str(l, "action"))) collects++;
                }
                JsonObject total = new JsonObject();
                total.addProperty("like", String.valueOf(likes));
                total.addProperty("moment", String.valueOf(moments));
                total.addProperty("my_collect", String.valueOf(collects));
                JsonObject data = new JsonObject();
                data.add("user", user);
                data.add("total", total);
                return data;
            }
        });
        b.route("community/show", "获取成功", req -> {
            String uid = target(req);
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : posts(b)) if (uid.equals(str(p, "user_id"))) rows.add(postRow(b, p, id(req.user)));
                return page(rows, req);
            }
        });
        b.route("community/collectList", "获取成功", req -> {
            String uid = target(req);
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : posts(b))
                    if (mark(b, uid, "moment", str(p, "id"), "collect") != null) rows.add(postRow(b, p, id(req.user)));
                return page(rows, req);
            }
        });
        b.route("community/destroy", "删除成功", req -> {
            String me = id(req.requireUser());
            synchronized (b) {
                String id = req.param("id", "");
                boolean comment = "comment".equals(req.param("type", "moment"));
                JsonArray table = b.table(comment ? "quan_comments" : "quan_posts");
                JsonObject row = find(table, "id", id);
                if (row == null) throw new Backend.Fail(400, comment ? "评论不存在" : "动态不存在");
                if (!me.equals(str(row, "user_id"))) throw new Backend.Fail(400, "只能删除自己的内容");
                table.remove(row);
                removeWhere(b.table("quan_likes"), "target_id", id);
                if (!comment) removeWhere(b.table("quan_comments"), "post_id", id);
                return null;
            }
        });
    }

    // ---------------------------------------------------------------- rows

    /** A post as the lists and the detail give it, seen by the user "me" (null when signed out). */
    static JsonObject postRow(Backend b, JsonObject p, String me) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "content", "icon", "media", "status", "time_len"}) row.add(k, p.get(k));
        String id = str(p, "id");
        row.addProperty("like", String.valueOf(count(b, "moment", id, "like")));
        row.addProperty("collect", String.valueOf(count(b, "moment", id, "collect")));
        int comments = 0;
        for (JsonElement e : b.table("quan_comments")) if (id.equals(str(e.getAsJsonObject(), "post_id"))) comments++;
        row.addProperty("comment", String.valueOf(comments));
        row.add("is_like", flag(mark(b, me, "moment", id, "like")));
        row.add("is_collect", flag(mark(b, me, "moment", id, "collect")));
        row.add("user", author(b, str(p, "user_id"), me));
        return row;
    }

    /** A comment as the list and the detail give it, seen by the user "me". */
    private static JsonObject commentRow(Backend b, JsonObject c, String me) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "content", "time_len"}) row.add(k, c.get(k));
        row.addProperty("like", String.valueOf(count(b, "comment", str(c, "id"), "like")));
        row.add("is_like", flag(mark(b, me, "comment", str(c, "id"), "like")));
        row.add("user", author(b, str(c, "user_id"), me));
        return row;
    }

    /** A user as posts and comments show them. */
    static JsonObject author(Backend b, String uid, String me) {
        JsonObject u = b.users.get(uid), a = new JsonObject();
        a.addProperty("id", uid);
        String nickname = u == null ? "" : str(u, "nickname");
        a.addProperty("nickname_fm", nickname.isEmpty() && u != null
                ? str(u, "mobile").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : nickname);
        a.addProperty("avatar_fm", u == null ? "" : str(u, "avatar"));
        a.addProperty("is_self", uid.equals(me) ? 1 : 0);
        return a;
    }

    /** A fans/follows row: is_each_follow 0 = only "me" follows, 1 = only they follow, 2 = both. */
    private static JsonObject guanRow(Backend b, String me, String other) {
        JsonObject row = author(b, other, me);
        boolean mine = follows(b, me, other), theirs = follows(b, other, me);
        row.addProperty("is_each_follow", mine && theirs ? 2 : mine ? 0 : 1);
        return row;
    }

    // ---------------------------------------------------------------- store

    /** Posts, newest first. */
    static List<JsonObject> posts(Backend b) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray posts = b.table("quan_posts");
        for (int i = posts.size() - 1; i >= 0; i--) out.add(posts.get(i).getAsJsonObject());
        return out;
    }

    private static JsonObject post(Backend b, String id) {
        JsonObject p = find(b.table("quan_posts"), "id", id);
        if (p == null) throw new Backend.Fail(400, "动态不存在");
        return p;
    }

    private static JsonObject mark(Backend b, String uid, String type, String targetId, String action) {
        if (uid == null) return null;
        for (JsonElement e : b.table("quan_likes")) {
            JsonObject l = e.getAsJsonObject();
            if (uid.equals(str(l, "user_id")) && type.equals(str(l, "type"))
                    && targetId.equals(str(l, "target_id")) && action.equals(str(l, "action"))) return l;
        }
        return null;
    }

    private static int count(Backend b, String type, String targetId, String action) {
        int n = 0;
        for (JsonElement e : b.table("quan_likes")) {
            JsonObject l = e.getAsJsonObject();
            if (type.equals(str(l, "type")) && targetId.equals(str(l, "target_id")) && action.equals(str(l, "action"))) n++;
        }
        return n;
    }

    private static JsonObject follow(Backend b, String uid, String other) {
        for (JsonElement e : b.table("quan_follows")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(str(f, "user_id")) && other.equals(str(f, "follow_id"))) return f;
        }
        return null;
    }

    private static boolean follows(Backend b, String uid, String other) { return follow(b, uid, other) != null; }

    /** The "uid" asked for, else the signed-in user. */
    private static String target(Backend.Req req) {
        String uid = req.param("uid", "");
        return uid.isEmpty() ? id(req.requireUser()) : uid;
    }

    /** Keeps the request's parts "file[0]", "file[1]", ...; their urls, in order. */
    private static List<String> upload(Backend b, Backend.Req req) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; req.param("file[" + i + "]") != null; i++) {
            String file = req.param("file[" + i + "].filename", "").toLowerCase(Locale.ROOT);
            String ext = file.matches(".*\\.[a-z0-9]{1,5}") ? file.substring(file.lastIndexOf('.')) : "";
            String name = "quan_" + b.nextId() + ext;
            UPLOADS.put(name, req.param("file[" + i + "]").getBytes(StandardCharsets.ISO_8859_1));
            urls.add(b.url() + "uploads/" + name);
        }
        return urls;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject cate(String id, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        return c;
    }

    private static JsonElement flag(JsonObject mark) {
        return mark == null ? JsonNull.INSTANCE : new JsonPrimitive(1);
    }

    private static String id(JsonObject user) { return user == null ? null : str(user, "id"); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static void removeWhere(JsonArray table, String key, String value) {
        for (int i = table.size() - 1; i >= 0; i--)
            if (value.equals(str(table.get(i).getAsJsonObject(), key))) table.remove(i);
    }

    private static JsonObject page(List<JsonObject> rows, Backend.Req req) {
        int page;
        try { page = Math.max(1, Integer.parseInt(req.param("page", "1"))); } catch (NumberFormatException e) { page = 1; }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
