// Stand-in for the backend's car-wash booking endpoints (appointment/*), over wash.json.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class WashRoutes {
    private static final int PAGE_SIZE = 15;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd EEE", Locale.CHINA);

    private WashRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/wash.json");
        b.route("appointment/villageList", "获取成功", req -> {
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : b.table("wash_villages")) {
                    JsonObject v = e.getAsJsonObject(), row = new JsonObject();
                    for (String k : new String[]{"id", "name", "area"}) row.add(k, v.get(k));
                    rows.add(row);
                }
                return page(rows, req);
            }
        });
        b.route("appointment/getVip", "获取成功", req -> {
            synchronized (b) { return page(CardRoutes.washCards(b), req); }
        });
        b.route("appointment/getTimeByVillage", "获取成功", req -> {
            req.requireUser();
            synchronized (b) {
                JsonObject village = find(b.table("wash_villages"), "id", req.param("id", ""));
                if (village == null) throw new Backend.Fail(400, "请选择小区");
                // a date or a time is offered while one of its slots is free
                JsonArray dates = new JsonArray(), times = new JsonArray();
                for (String day : days(village))
                    for (JsonElement t : village.getAsJsonArray("times"))
                        if (!taken(b, village, day.split(" ")[0], t.getAsString())) { dates.add(day); break; }
                for (JsonElement t : village.getAsJsonArray("times"))
                    for (String day : days(village))
                        if (!taken(b, village, day.split(" ")[0], t.getAsString())) { times.add(t); break; }
                if (dates.size() == 0) throw new Backend.Fail(400, "该小区暂无可预约时间");
                JsonObject data = new JsonObject();
                data.add("date", dates);
                data.add("time", times);
                return data;
            }
        });
        b.route("appointment/creatAppointment", "预约成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject village = null;
                for (JsonElement e : b.table("wash_villages")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("name").getAsString().equals(req.param("village", ""))
                            && v.get("area").getAsString().equals(req.param("area", ""))) village = v;
                }
                if (village == null) throw new Backend.Fail(400, "请选择小区");
                String[] range = req.param("dateRange", "").trim().split(" ", 2);
                String date = range[0], time = range.length > 1 ? range[1].trim() : "";
                boolean offered = false;
                for (String day : days(village)) offered |= day.split(" ")[0].equals(date);
                boolean timeOffered = false;
                for (JsonElement t : village.getAsJsonArray("times")) timeOffered |= t.getAsString().equals(time);
                if (!offered || !timeOffered) throw new Backend.Fail(400, "预约时间不可用");
                if (taken(b, village, date, time)) throw new Backend.Fail(400, "该时间段已被预约");
                JsonObject a = new JsonObject();
                a.addProperty("id", b.nextId());
                a.add("user_id", user.get("id"));
                a.add("village_id", village.get("id"));
                a.add("village", village.get("name"));
                a.add("area", village.get("area"));
                a.addProperty("date", date);
                a.addProperty("time", time);
                a.addProperty("dateRange", date + " " + time);
                a.addProperty("status", "待服务");
                b.table("wash_appointments").add(a);
                return null;
            }
        });
        b.route("appointment/getMyAppointment", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject a : list(b.table("wash_appointments")))
                    if (a.get("user_id").equals(user.get("id"))) mine.add(0, a);   // newest first
                return page(mine, req);
            }
        });
        b.route("appointment/freeCouponList", "获取成功", req -> {
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : list(b.table("wash_coupons"))) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("is_receive", req.user != null && claimed(b, req.user, c) ? 1 : 0);
                    rows.add(row);
                }
                return page(rows, req);
            }
        });
        b.route("appointment/receiveCoupon", "领取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                List<JsonObject> wanted = new ArrayList<>();
                String ids = req.param("ids", "");
                if (ids.isEmpty()) {
                    wanted.addAll(list(b.table("wash_coupons")));
                } else {
                    for (String id : Arrays.asList(ids.split(","))) {
                        JsonObject c = find(b.table("wash_coupons"), "coupon_id", id.trim());
                        if (c == null) throw new Backend.Fail(400, "优惠券不存在");
                        wanted.add(c);
                    }
                }
                int n = 0;
                for (JsonObject c : wanted) {
                    if (claimed(b, user, c)) continue;   // claimed ones are skipped
                    JsonObject claim = new JsonObject();
                    claim.addProperty("id", b.nextId());
                    claim.add("user_id", user.get("id"));
                    claim.add("coupon_id", c.get("coupon_id"));
                    claim.add("coupon_name", c.get("coupon_name"));
                    claim.add("money", c.get("money"));
                    b.table("wash_claims").add(claim);
                    // and the user's coupon, for the services it names
                    JsonObject coupon = CardRoutes.addCoupon(b, user.get("id"), "deduct", c.get("coupon_name").getAsString(),
                            c.get("desc").getAsString(), c.get("money").getAsString());
                    coupon.add("quota_money", c.get("quota_money"));
                    coupon.add("compliant_project", c.get("compliant_project").deepCopy());
                    n++;
                }
                if (n == 0) throw new Backend.Fail(400, "已领取");
                return null;
            }
        });
    }

    /** The village's bookable days: from tomorrow, "days" of them, as "yyyy-MM-dd 周X". */
    private static List<String> days(JsonObject village) {
        List<String> out = new ArrayList<>();
        LocalDate first = LocalDate.now().plusDays(1);
        for (int i = 0; i < village.get("days").getAsInt(); i++) out.add(first.plusDays(i).format(DAY));
        return out;
    }

    private static boolean taken(Backend b, JsonObject village, String date, String time) {
        for (JsonObject a : list(b.table("wash_appointments")))
            if (a.get("village_id").equals(village.get("id")) && a.get("date").getAsString().equals(date)
                    && a.get("time").getAsString().equals(time)) return true;
        return false;
    }

    private static boolean claimed(Backend b, JsonObject user, JsonObject coupon) {
        for (JsonObject c : list(b.table("wash_claims")))
            if (c.get("user_id").equals(user.get("id")) && c.get("coupon_id").equals(coupon.get("coupon_id"))) return true;
        return false;
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonObject o : list(table)) if (o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    private static List<JsonObject> list(JsonArray table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table) out.add(e.getAsJsonObject());
        return out;
    }

    /** {"data": [...]} holding the requested page (1-based, 15 a page). */
    private static JsonObject page(List<JsonObject> rows, Backend.Req req) {
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) items.add(rows.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.add("data", items);
        return data;
    }
}
