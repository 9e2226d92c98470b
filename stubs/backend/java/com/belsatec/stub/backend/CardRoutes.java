// Stand-in for the backend's card and coupon endpoints (vip/*, home/getItemInfo, home/promoteInfo, share/shareVip,
// coupon/index, coupon/getQrcode), over cards.json; card pictures and QR codes are drawn under files/ (InviteRoutes
// serves them).
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CardRoutes {
    private static final int PAGE_SIZE = 10;
    /** My coupons (not vouchers) come 100 a page, the page size that MineYousActivity reads. */
    private static final int COUPON_PAGE_SIZE = 100;
    /** Vouchers may cover up to the order's total divided by this. */
    private static final String VOUCHER_RATE = "2";
    /** Days a coupon given to a user (addCoupon) stays usable. */
    private static final int COUPON_DAYS = 30;

    private CardRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/cards.json");

        // ---- card centre: categories, cards, a card, buying one, its share poster, promoted packages
        b.route("vip/category", "获取成功", req -> {
            synchronized (b) { return b.table("vip_categories").deepCopy(); }
        });
        b.route("vip/index", "获取成功", req -> {
            String category = req.param("category", "");
            synchronized (b) {
                JsonArray rows = new JsonArray();
                for (JsonObject v : list(b.table("vips")))
                    if (category.isEmpty() || category.equals(v.get("category").getAsString())) rows.add(card(b, v));
                return rows;
            }
        });
        b.route("home/getItemInfo", "获取成功", req -> {
            synchronized (b) { return card(b, vip(b, req.param("item_id", ""))); }
        });
        b.route("vip/open", "下单成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) { return openOrder(b, user, vip(b, req.param("vip_id", ""))); }
        });
        b.route("share/shareVip", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject v = vip(b, req.param("vip_id", ""));
                if (!v.get("is_share").getAsBoolean()) throw new Backend.Fail(400, "该卡券不可分享");
                // the poster: the QR code of the card's share link (the card and who shares it) on a plain background
                String id = v.get("id").getAsString();
                String link = b.url() + "home/getItemInfo?item_id=" + id + "&invit_mobile=" + user.get("mobile").getAsString();
                JsonObject data = new JsonObject();
                data.addProperty("qrcode", InviteRoutes.qrCode(b, "vip_share_" + id + "_" + user.get("id").getAsString() + ".png", link, 300, 60));
                return data;
            }
        });
        b.route("home/promoteInfo", "获取成功", req -> {
            synchronized (b) {
                JsonObject promote = find(b.table("vip_promotes"), "type", req.param("type", ""));
                if (promote == null) throw new Backend.Fail(400, "套餐不存在");
                JsonArray rows = new JsonArray();
                for (JsonElement id : promote.getAsJsonArray("vip_ids")) {
                    JsonObject v = vip(b, id.getAsString()), row = new JsonObject(), info = new JsonObject();
                    info.add("id", v.get("id"));
                    row.add("vipInfo", info);
                    row.add("info", v.get("name"));
                    row.add("desc", v.get("desc"));
                    row.add("price", v.get("value"));
                    row.addProperty("img", InviteRoutes.picture(b, "vip_" + v.get("id").getAsString() + ".png", v.get("value").getAsString()));
                    row.addProperty("tag", b.url() + "files/tag_" + promote.get("tag").getAsString() + ".png");
                    rows.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("title", promote.get("title"));
                data.add("vip", rows);
                return data;
            }
        });

        // ---- my coupons (a list), or vouchers ({rate, data}) when coupon_type=voucher; status 0 usable, 1 used or expired
        b.route("coupon/index", "获取成功", req -> {
            String uid = req.requireUser().get("id").getAsString();
            boolean vouchers = "voucher".equals(req.param("coupon_type"));
            String status = req.param("status", "");
            List<String> projects = ids(req.param("project_id"));
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : list(b.table("coupons"))) {
                    if (!uid.equals(c.get("user_id").getAsString())) continue;
                    if (vouchers && !"voucher".equals(c.get("type").getAsString())) continue;
                    boolean usable = usable(c);
                    if ("0".equals(status) && !usable || "1".equals(status) && usable) continue;
                    // picking for an order: only usable ones that fit its shop, services and service way
                    if (!req.param("shop_id", "").isEmpty() && !(usable && fits(c, "shop_id", req.param("shop_id"))
                            && fits(c, "not_key", req.param("not_key", "")) && fitsProjects(c, projects))) continue;
                    rows.add(coupon(c, usable));
                }
                rows.sort((x, y) -> Boolean.compare(y.get("usable").getAsBoolean(), x.get("usable").getAsBoolean()));
                JsonArray page = page(rows, req.param("page"), vouchers ? PAGE_SIZE : COUPON_PAGE_SIZE);
                if (!vouchers) return page;
                JsonObject data = new JsonObject();
                data.addProperty("rate", VOUCHER_RATE);
                data.add("data", page);
                return data;
            }
        });
        b.route("coupon/getQrcode", "获取成功", req -> {
            String uid = req.requireUser().get("id").getAsString();
            synchronized (b) {
                JsonObject c = find(b.table("coupons"), "id", req.param("id", ""));
                if (c == null || !uid.equals(c.get("user_id").getAsString())) throw new Backend.Fail(400, "优惠券不存在");
                if (c.get("used").getAsBoolean()) throw new Backend.Fail(400, "优惠券已使用");
                if (!usable(c)) throw new Backend.Fail(400, "优惠券已过期");
                JsonObject data = new JsonObject();
                data.add("shop", c.get("shops"));
                String id = c.get("id").getAsString();
                data.addProperty("couponQr", InviteRoutes.qrCode(b, "coupon_qr_" + id + ".png", id, 300, 0));
                data.addProperty("tips", "到店出示二维码核销");
                return data;
            }
        });
    }

    /** The car-wash cards (category 1) as the wash screen lists them. */
    static List<JsonObject> washCards(Backend b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : list(b.table("vips"))) {
            if (!"1".equals(v.get("category").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.add("id", v.get("id"));
            row.add("name", v.get("name"));
            row.add("price", v.get("value"));
            row.add("desc", v.get("desc"));
            out.add(row);
        }
        return out;
    }

    /** An unpaid order for the card in table "orders" (the shape the pay screens read); free cards cost 0.00. */
    private static JsonObject openOrder(Backend b, JsonObject user, JsonObject v) {
        String amount = new BigDecimal(v.get("value").getAsString()).setScale(2).toPlainString();
        JsonObject data = WalletRoutes.newOrder(b, user, "vip", "购买卡券：" + v.get("name").getAsString(), amount);
        JsonArray orders = b.table("orders");
        orders.get(orders.size() - 1).getAsJsonObject().add("vip_id", v.get("id"));
        return data;
    }

    /** A card as the card screens read it. */
    private static JsonObject card(Backend b, JsonObject v) {
        JsonObject row = new JsonObject();
        String id = v.get("id").getAsString();
        row.addProperty("id", id);
        row.add("name", v.get("name"));
        row.add("desc", v.get("desc"));
        row.add("value", v.get("value"));
        row.add("is_share", v.get("is_share"));
        row.addProperty("icon_url", InviteRoutes.picture(b, "vip_" + id + ".png", v.get("value").getAsString()));
        row.addProperty("simple_icon", InviteRoutes.picture(b, "vip_info_" + id + ".png", v.get("value").getAsString()));
        return row;
    }

    private static JsonObject vip(Backend b, String id) {
        JsonObject v = find(b.table("vips"), "id", id);
        if (v == null) throw new Backend.Fail(400, "卡券不存在");
        return v;
    }

    /** A coupon as the coupon screens read it. */
    private static JsonObject coupon(JsonObject c, boolean usable) {
        JsonObject row = c.deepCopy();
        row.remove("user_id");
        row.remove("used");
        row.remove("shops");
        row.addProperty("usable", usable);
        row.addProperty("selected", false);
        return row;
    }

    /** How many usable coupons the user has (coupon/index's status 0). Callers hold b's lock. */
    static int usableCoupons(Backend b, String uid) {
        int n = 0;
        for (JsonObject c : list(b.table("coupons"))) if (uid.equals(c.get("user_id").getAsString()) && usable(c)) n++;
        return n;
    }

    /**
     * Gives the user a new coupon, usable for COUPON_DAYS days at every shop, for every service and service way
     * (set the row's quota_money, compliant_project, ... for less); coupon/index lists it, users/getUserInfo counts
     * it and order/add takes it off. Answers the row. Callers hold b's lock.
     */
    static JsonObject addCoupon(Backend b, JsonElement userId, String type, String name, String desc, String money) {
        int last = 0;
        for (JsonObject c : list(b.table("coupons"))) last = Math.max(last, c.get("id").getAsInt());
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(last + 1));
        c.add("user_id", userId);
        c.addProperty("coupon_name", name);
        c.addProperty("desc", desc);
        c.addProperty("type", type);
        c.addProperty("money", money);
        c.addProperty("quota_money", "0");
        c.add("compliant_project", new JsonArray());
        c.add("shop_id", JsonNull.INSTANCE);
        c.addProperty("shops", "全部门店");
        c.add("not_key", JsonNull.INSTANCE);
        c.addProperty("end_time", LocalDate.now().plusDays(COUPON_DAYS).toString());
        c.addProperty("num", "1");
        c.addProperty("used", false);
        b.table("coupons").add(c);
        return c;
    }

    /** Not used and not past its last day. */
    private static boolean usable(JsonObject c) {
        return !c.get("used").getAsBoolean() && !LocalDate.parse(c.get("end_time").getAsString()).isBefore(LocalDate.now());
    }

    /** A coupon with no list under the key fits every value. */
    private static boolean fits(JsonObject c, String key, String value) {
        if (!c.get(key).isJsonArray()) return true;
        for (JsonElement e : c.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** Fits when it covers all services, or at least one of those picked. */
    private static boolean fitsProjects(JsonObject c, List<String> projects) {
        JsonArray compliant = c.getAsJsonArray("compliant_project");
        if (compliant.size() == 0) return true;
        for (JsonElement e : compliant) if (projects.contains(e.getAsString())) return true;
        return false;
    }

    /** Project ids sent as a JSON array (["3","7"]) or comma-separated. */
    private static List<String> ids(String value) {
        List<String> out = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) return out;
        if (value.trim().startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(value).getAsJsonArray()) out.add(e.getAsString());
        } else {
            for (String s : Arrays.asList(value.split(","))) out.add(s.trim());
        }
        return out;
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

    /** The requested page (1-based, size rows a page); all rows when no page is asked for. */
    private static JsonArray page(List<JsonObject> rows, String page, int size) {
        int from = 0, to = rows.size();
        if (page != null) {
            int p = Math.max(1, Integer.parseInt(page));
            from = Math.min(rows.size(), (p - 1) * size);
            to = Math.min(rows.size(), p * size);
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) out.add(rows.get(i));
        return out;
    }
}
