// Stand-in for the backend's message centre, announcements and feedback endpoints.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MessageRoutes {
    private static final int PAGE_SIZE = 10;

    private MessageRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/messages.json");
        // system notices: articles for everyone, coupons and order states of the signed-in user
        b.route("home/getNoticeList", "获取成功", req -> {
            String uid = req.requireUser().get("id").getAsString();
            synchronized (b) {
                JsonObject data = new JsonObject();
                data.add("article", b.table("msg_articles").deepCopy());
                data.add("coupon", ofUser(b.table("msg_coupons"), uid));
                data.add("orderStatus", ofUser(b.table("msg_order_status"), uid));
                return data;
            }
        });
        b.route("home/getActivities", "获取成功", req -> {
            synchronized (b) { return page(b.table("msg_activities"), req); }
        });
        b.route("announcement/list", "获取成功", req -> {
            synchronized (b) { return page(b.table("announcements"), req); }
        });
        b.route("announcement/detail", "获取成功", req -> {
            synchronized (b) {
                for (JsonElement e : b.table("announcements"))
                    if (e.getAsJsonObject().get("id").getAsString().equals(req.param("id"))) return e.deepCopy();
            }
            throw new Backend.Fail(400, "公告不存在");
        });
        b.route("home/saveOpinions", "提交成功，客服会尽快与您联系", req -> {
            String uid = req.requireUser().get("id").getAsString();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"content", "name", "mobile"}) {
                String v = req.param(k, "").trim();
                if (v.isEmpty()) throw new Backend.Fail(400, "请填写完整信息");
                o.addProperty(k, v);
            }
            o.addProperty("id", b.nextId());
            o.addProperty("user_id", uid);
            o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            synchronized (b) { b.table("opinions").add(o); }
            return null;
        });
    }

    /** The saved call-back requests (a copy). */
    public static JsonArray opinions(Backend b) {
        synchronized (b) { return b.table("opinions").deepCopy(); }
    }

    private static JsonArray ofUser(JsonArray rows, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows)
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) out.add(e.deepCopy());
        return out;
    }

    /** All rows when no `page` is given, else that page (from 1). */
    private static JsonArray page(JsonArray rows, Backend.Req req) {
        String p = req.param("page");
        int from = p == null ? 0 : (Math.max(1, Integer.parseInt(p)) - 1) * PAGE_SIZE;
        int to = p == null ? rows.size() : Math.min(rows.size(), from + PAGE_SIZE);
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) out.add(rows.get(i).deepCopy());
        return out;
    }
}
