// Stand-in for the backend's profile, phone change, version check and address endpoints (users/change*,
// users/sendExcode, version/checkversion, userAddr/*), over mine.json; serves avatars and update files.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MineRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Uploaded avatars by file name. */
    private static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();
    private static final String[] ADDR_FIELDS = {"name", "mobile", "area", "room", "park_area"};

    private MineRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/mine.json");
        b.server.createContext("/avatars/", ex -> {
            byte[] img = AVATARS.get(ex.getRequestURI().getPath().substring("/avatars/".length()));
            if (img == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
            ex.getResponseHeaders().set("Content-Type", "image/*");
            ex.sendResponseHeaders(200, img.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(img); }
        });
        // the update packages the version table names (placeholder bytes: there is no build to hand out)
        b.server.createContext("/download/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/download/".length());
            boolean known = false;
            synchronized (b) {
                for (JsonElement e : b.table("app_versions")) known |= name.equals(e.getAsJsonObject().get("file").getAsString());
            }
            if (!known) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
            byte[] apk = ("placeholder " + name).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(apk); }
        });

        // ---- profile
        b.route("users/changeAvatar", "头像修改成功", req -> {
            JsonObject user = req.requireUser();
            String img = req.param("headimg");
            if (img == null || img.isEmpty()) throw new Backend.Fail(400, "请选择头像");
            synchronized (b) {
                String name = user.get("id").getAsString() + "-" + b.nextId();
                AVATARS.put(name, img.getBytes(StandardCharsets.ISO_8859_1));
                user.addProperty("avatar", b.url() + "avatars/" + name);
                return user.get("avatar").getAsString();
            }
        });
        b.route("users/changeNickname", "昵称修改成功", req -> {
            JsonObject user = req.requireUser();
            String nickname = req.param("nickname", "").trim();
            if (nickname.isEmpty()) throw new Backend.Fail(400, "请输入昵称");
            synchronized (b) {
                user.addProperty("nickname", nickname);
                return user.deepCopy();
            }
        });
        b.route("users/changeSign", "修改成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                user.addProperty("sign", req.param("sign", ""));
                return user.deepCopy();
            }
        });

        // ---- change phone: a code sent to the new number, then the number changed
        b.route("users/sendExcode", "发送成功", req -> {
            JsonObject user = req.requireUser();
            String mobile = req.param("mobile", "");
            if (!mobile.matches("\\d{11}")) throw new Backend.Fail(400, "手机号格式不正确");
            synchronized (b) {
                checkFree(b, user, mobile);
                b.codes.put(mobile, String.format("%06d", RANDOM.nextInt(1_000_000)));
            }
            return null;
        });
        b.route("users/changeMobile", "手机号修改成功", req -> {
            JsonObject user = req.requireUser();
            String mobile = req.param("mobile", ""), code = req.param("code", "");
            synchronized (b) {
                String issued = b.codes.get(mobile);
                if (issued == null || !issued.equals(code)) throw new Backend.Fail(400, "验证码错误");
                checkFree(b, user, mobile);
                b.codes.remove(mobile);
                user.addProperty("mobile", mobile);
                return user.deepCopy();
            }
        });

        // ---- update check: the newest version for the device and product, when newer than the caller's
        b.route("version/checkversion", "发现新版本", req -> {
            String current = req.param("version", "");
            JsonObject newest = null;
            synchronized (b) {
                for (JsonElement e : b.table("app_versions")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("device_type").getAsString().equals(req.param("device_type", ""))
                            && v.get("product_type").getAsString().equals(req.param("product_type", ""))
                            && (newest == null || compare(v.get("version").getAsString(), newest.get("version").getAsString()) > 0))
                        newest = v;
                }
            }
            if (newest == null || compare(newest.get("version").getAsString(), current) <= 0)
                throw new Backend.Fail(201, "当前已是最新版本");
            JsonObject data = new JsonObject();
            data.addProperty("version", newest.get("version").getAsString());
            data.addProperty("force", newest.get("force").getAsInt());
            data.addProperty("update_info", newest.get("update_info").getAsString());
            data.addProperty("url", b.url() + "download/" + newest.get("file").getAsString());
            return data;
        });

        // ---- addresses: the default one first, then the newest
        b.route("userAddr/index", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                List<JsonObject> rows = addrs(b, user);
                java.util.Collections.reverse(rows);
                rows.sort((x, y) -> y.get("is_default").getAsString().compareTo(x.get("is_default").getAsString()));
                JsonArray out = new JsonArray();
                for (JsonObject r : rows) out.add(r.deepCopy());
                return out;
            }
        });
        b.route("userAddr/add", "添加成功", req -> {
            JsonObject user = req.requireUser();
            checkAddr(req);
            synchronized (b) {
                JsonObject a = new JsonObject();
                a.addProperty("id", b.nextId());
                a.addProperty("user_id", user.get("id").getAsString());
                fill(b, user, a, req);
                b.table("user_addrs").add(a);
                return a.deepCopy();
            }
        });
        b.route("userAddr/edit", "修改成功", req -> {
            JsonObject user = req.requireUser();
            checkAddr(req);
            synchronized (b) {
                JsonObject a = addr(b, user, req.param("id", ""));
                fill(b, user, a, req);
                return a.deepCopy();
            }
        });
        b.route("userAddr/destroy", "删除成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                b.table("user_addrs").remove(addr(b, user, req.param("id", "")));
            }
            return null;
        });
    }

    private static void checkFree(Backend b, JsonObject user, String mobile) {
        if (mobile.equals(user.get("mobile").getAsString())) throw new Backend.Fail(400, "新手机号与当前手机号相同");
        if (b.userByMobile(mobile) != null) throw new Backend.Fail(400, "该手机号已被注册");
    }

    /** Numeric, part by part: 1.10.0 is newer than 1.9.2. */
    private static int compare(String x, String y) {
        String[] a = x.split("\\."), c = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            int d = Integer.compare(i < a.length ? num(a[i]) : 0, i < c.length ? num(c[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static List<JsonObject> addrs(Backend b, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("user_addrs"))
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static JsonObject addr(Backend b, JsonObject user, String id) {
        for (JsonObject a : addrs(b, user)) if (a.get("id").getAsString().equals(id)) return a;
        throw new Backend.Fail(400, "地址不存在");
    }

    private static void checkAddr(Backend.Req req) {
        for (String k : ADDR_FIELDS)
            if (req.param(k, "").trim().isEmpty()) throw new Backend.Fail(400, "请填写完整的地址信息");
    }

    /** Sets the fields; a default address makes the user's others non-default. */
    private static void fill(Backend b, JsonObject user, JsonObject a, Backend.Req req) {
        for (String k : ADDR_FIELDS) a.addProperty(k, req.param(k).trim());
        boolean isDefault = "1".equals(req.param("is_default"));
        if (isDefault) for (JsonObject other : addrs(b, user)) other.addProperty("is_default", "0");
        a.addProperty("is_default", isDefault ? "1" : a.has("is_default") ? a.get("is_default").getAsString() : "0");
    }
}
