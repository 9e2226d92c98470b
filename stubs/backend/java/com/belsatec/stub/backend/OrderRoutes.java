// Stand-in for the backend's order endpoints: my orders, payment (the wallet ledger for real; WeChat and Alipay stay unpaid), cancel, delete, rating.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Orders live in table "orders", one JSON object each, in the shape the order screens read:
 * id, order_sn, user_id, order_type, not_key, state, desc, amounts (order_amount, coupon_amount,
 * pay_amount, real_price), pay_way, pay_time, created_at, user_savecode, cabinet_info, extra_order,
 * sub_order, flows, clean_order (its own id, project, mobile, plate, receive_status, shop {...}),
 * check_img {outside, inner, detail}. service_state_fm is worked out from state on every answer.
 * States: 0 unpaid, 1 in service, 2 to rate, 3 done, 4 cancelled.
 */
final class OrderRoutes {
    static final int UNPAID = 0, SERVING = 1, TO_RATE = 2, DONE = 3, CANCELLED = 4;
    private static final int PAGE_SIZE = 5;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OrderRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/orders.json");

        b.route("order/index", "获取成功", req -> {
            String uid = uid(req);
            int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
            String state = req.param("state", "-1");
            synchronized (b) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : b.table("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    // top-up, oil-card and card orders (no clean_order) are not service orders to list; points-mall
                    // exchanges are listed in OrdersFragment's records tab (DinsListFragment's rows need a clean_order)
                    boolean listed = o.has("clean_order") || "records".equals(state) && "integral".equals(o.get("order_type").getAsString());
                    if (uid.equals(o.get("user_id").getAsString()) && listed && inTab(o.get("state").getAsInt(), state)) mine.add(o);
                }
                mine.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) rows.add(view(b, mine.get(i)));
                JsonObject data = new JsonObject();
                data.add("list", rows);        // DinsListFragment
                data.add("data", rows);        // OrdersFragment
                data.addProperty("total", mine.size());
                return data;
            }
        });
        b.route("order/getOrder", "获取成功", req -> {
            synchronized (b) { return view(b, order(b, req, "orders_id")); }
        });
        b.route("order/getPayType", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                if (order(b, req, "orders_id").get("state").getAsInt() != UNPAID) throw new Backend.Fail(400, "订单已支付");
                JsonObject u = new JsonObject();
                u.addProperty("id", user.get("id").getAsInt());
                u.addProperty("nickname", user.get("nickname").getAsString());
                u.addProperty("mobile", user.get("mobile").getAsString());
                u.addProperty("wallet", user.get("wallet").getAsString());
                JsonObject data = new JsonObject();
                data.add("user", u);
                // the balance can't top itself up
                data.add("pay_type", isRecharge(order(b, req, "orders_id"))
                        ? strings("wepay", "alipay") : strings("unipay", "wepay", "alipay"));
                data.add("wallet_type", strings("wallet"));
                return data;
            }
        });
        b.route("order/payment", "支付成功", req -> {
            JsonObject user = req.requireUser();
            String payType = req.param("pay_type", ""), type = req.param("type", "");
            synchronized (b) {
                JsonObject o = order(b, req, "orders_id");
                if (o.get("state").getAsInt() != UNPAID) throw new Backend.Fail(400, "订单已支付");
                String third = "unipay".equals(payType) ? type : payType;
                if ("wepay".equals(third)) {
                    // The rest goes to WeChat, which never pays here; the balance part is only taken once it has.
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appid", "wx0000000000000000");
                    wx.addProperty("partnerid", "1900000000");
                    wx.addProperty("prepayid", "wx" + sn(o));
                    wx.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
                    wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("package", "Sign=WXPay");
                    // The sign here is random hex rather than a signature worked out over these
                    // fields, which is what WeChat Pay's app payment expects.
                    wx.addProperty("sign", Long.toHexString(RANDOM.nextLong()).toUpperCase());
                    return wx;
                }
                if ("alipay".equals(third)) {
                    // This order string has no sign or sign_type, unlike the signed string that
                    // Alipay's app payment takes.
                    return "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + sn(o)
                            + "\",\"total_amount\":\"" + o.get("pay_amount").getAsString() + "\"}&method=alipay.trade.app.pay";
                }
                if (!"unipay".equals(payType) || isRecharge(o)) throw new Backend.Fail(400, "不支持的支付方式");
                BigDecimal wallet = new BigDecimal(user.get("wallet").getAsString());
                BigDecimal amount = new BigDecimal(o.get("pay_amount").getAsString());
                if (wallet.compareTo(amount) < 0) throw new Backend.Fail(400, "余额不足");
                WalletRoutes.ledger(b, user, amount.negate().toPlainString(), o.get("desc").getAsString(), "wallet");
                o.addProperty("state", SERVING);
                o.addProperty("pay_way", "wallet");
                o.addProperty("pay_time", now());
                if (o.has("user_savecode") && o.get("user_savecode").getAsString().isEmpty()) o.addProperty("user_savecode", String.format("%06d", RANDOM.nextInt(1_000_000)));
                if (o.has("flows")) flow(o, "订单已支付，等待服务");
                JsonObject data = new JsonObject();
                data.addProperty("orders_id", o.get("id").getAsString());
                data.addProperty("wallet", user.get("wallet").getAsString());
                return data;
            }
        });
        b.route("order/getPayResult", "获取成功", req -> {
            synchronized (b) {
                JsonObject o = order(b, req, "orders_id");
                if (o.get("state").getAsInt() == UNPAID || o.get("state").getAsInt() == CANCELLED) throw new Backend.Fail(400, "订单未支付");
                JsonObject data = new JsonObject();
                JsonObject save = new JsonObject();
                save.addProperty("savecode", o.get("user_savecode").getAsString());
                data.add("save_code", save);
                JsonObject clean = new JsonObject();
                clean.addProperty("orders_sn", o.get("order_sn").getAsString());
                data.add("clean_order", clean);
                // the online cabinets of the order's shop (table of the key-cabinet area)
                JsonArray cabinets = new JsonArray();
                String shopId = o.getAsJsonObject("clean_order").getAsJsonObject("shop").get("id").getAsString();
                for (JsonElement e : b.table("keycabinets")) {
                    JsonObject k = e.getAsJsonObject();
                    if (shopId.equals(k.get("shop_id").getAsString()) && (!k.has("online") || k.get("online").getAsBoolean())) {
                        JsonObject c = new JsonObject();
                        for (String f : new String[]{"addr", "address", "latitude", "longitude"}) c.add(f, k.get(f));
                        cabinets.add(c);
                    }
                }
                data.add("available_keybinet", cabinets);
                return data;
            }
        });
        b.route("order/releaseOrder", "订单已取消", req -> {
            synchronized (b) {
                JsonObject o = order(b, req, "orders_id");
                if (o.get("state").getAsInt() != UNPAID) throw new Backend.Fail(400, "订单不能取消");
                o.addProperty("state", CANCELLED);
                flow(o, "订单已取消");
                return null;
            }
        });
        b.route("order/cancelOrder", "订单已取消，款项已退回", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject o = order(b, req, "orders_id");
                if (!o.get("order_sn").getAsString().equals(req.param("orders_sn"))) throw new Backend.Fail(400, "订单号不符");
                if (!canCancel(o)) throw new Backend.Fail(400, "订单不能取消");
                if (o.get("cabinet_info").isJsonObject()) throw new Backend.Fail(400, "请先取回钥匙");
                // a refund goes back to where it came from: here only the wallet takes money
                if ("wallet".equals(o.get("pay_way").getAsString())) {
                    WalletRoutes.ledger(b, user, o.get("pay_amount").getAsString(), "退款：" + o.get("desc").getAsString(), "wallet");
                }
                o.addProperty("state", CANCELLED);
                flow(o, "订单已取消，已退款");
                return null;
            }
        });
        b.route("order/deleteOrder", "订单已删除", req -> {
            synchronized (b) {
                JsonObject o = order(b, req, "orders_id");
                int state = o.get("state").getAsInt();
                if (state != DONE && state != CANCELLED) throw new Backend.Fail(400, "订单未完成，不能删除");
                b.table("orders").remove(o);
                return null;
            }
        });
        b.route("order/assess", "评价成功", req -> {
            String uid = uid(req);
            String cleanId = req.param("order_id", "");
            int score = Integer.parseInt(req.param("score", "0"));
            if (score < 1 || score > 5) throw new Backend.Fail(400, "评分不正确");
            synchronized (b) {
                JsonObject o = null;
                for (JsonElement e : b.table("orders")) {
                    JsonObject x = e.getAsJsonObject();
                    if (uid.equals(x.get("user_id").getAsString()) && x.has("clean_order") && cleanId.equals(x.getAsJsonObject("clean_order").get("id").getAsString())) o = x;
                }
                if (o == null) throw new Backend.Fail(400, "订单不存在");
                rate(o, score, req.param("content", ""), null);
                return null;
            }
        });
        b.route("evaluate/index", "获取成功", req -> {
            req.requireUser();
            synchronized (b) { return b.table("evaluate_tags").deepCopy(); }
        });
        b.route("evaluate/add", "评价成功", req -> {
            int score = Integer.parseInt(req.param("score", "0"));
            if (score < 1 || score > 5) throw new Backend.Fail(400, "评分不正确");
            synchronized (b) {
                JsonObject o = order(b, req, "orders_id");
                rate(o, score, req.param("content", ""), req.param("impress", "[]"));
                o.getAsJsonObject("comment").addProperty("master_id", req.param("master_id"));
                return null;
            }
        });
        b.route("order/getCarCheckImg", "获取成功", req -> {
            String uid = uid(req);
            synchronized (b) {
                // the check photos of the latest order that has them
                JsonObject latest = null;
                for (JsonElement e : b.table("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (uid.equals(o.get("user_id").getAsString()) && o.has("check_img") && o.get("check_img").isJsonObject()
                            && (latest == null || o.get("id").getAsLong() > latest.get("id").getAsLong())) latest = o;
                }
                if (latest == null) throw new Backend.Fail(400, "暂无验车照片");
                JsonObject imgs = latest.getAsJsonObject("check_img"), data = new JsonObject();
                data.add("check_img_outside", imgs.get("outside"));
                data.add("check_img_inner", imgs.get("inner"));
                data.add("check_img_detail", imgs.get("detail"));
                return data;
            }
        });
    }

    private static String uid(Backend.Req req) { return req.requireUser().get("id").getAsString(); }

    /** Tables of orders that OnLinePayActivity pays: service orders, then the other areas' (fines, ...). */
    static final String[] PAYABLE = {"orders", "violation_orders"};

    /** The signed-in user's order named by the parameter. */
    private static JsonObject order(Backend b, Backend.Req req, String param) {
        String uid = uid(req), id = req.param(param, "");
        for (String table : PAYABLE) {
            for (JsonElement e : b.table(table)) {
                JsonObject o = e.getAsJsonObject();
                if (id.equals(o.get("id").getAsString()) && uid.equals(o.get("user_id").getAsString())) return o;
            }
        }
        throw new Backend.Fail(400, "订单不存在");
    }

    private static boolean isRecharge(JsonObject o) { return o.has("order_type") && "recharge".equals(o.get("order_type").getAsString()); }

    /** An order's number; the other areas' orders may only have an id. */
    private static String sn(JsonObject o) { return o.has("order_sn") ? o.get("order_sn").getAsString() : o.get("id").getAsString(); }

    /** Tabs: -1 all, 0..3 one state (new screens); created/serving/comments/records (old screens). */
    private static boolean inTab(int state, String tab) {
        switch (tab) {
            case "-1": return true;
            case "created": return state == UNPAID;
            case "serving": return state == SERVING;
            case "comments": return state == TO_RATE;
            case "records": return state == DONE || state == CANCELLED;
            default: return String.valueOf(state).equals(tab);
        }
    }

    /** A paid order can be cancelled with a refund until a technician has taken it on. */
    private static boolean canCancel(JsonObject o) {
        return o.get("state").getAsInt() == SERVING && o.getAsJsonObject("clean_order").get("receive_status").getAsInt() == 0;
    }

    private static void rate(JsonObject o, int score, String content, String impress) {
        if (o.get("state").getAsInt() != TO_RATE) throw new Backend.Fail(400, "订单不能评价");
        JsonObject c = new JsonObject();
        c.addProperty("score", score);
        c.addProperty("content", content);
        if (impress != null) c.addProperty("impress", impress);
        c.addProperty("created_at", now());
        o.add("comment", c);
        o.addProperty("state", DONE);
        flow(o, "评价完成");
    }

    /** The record as the screens read it, with the actions its state allows. */
    private static JsonObject view(Backend b, JsonObject o) {
        JsonObject v = o.deepCopy();
        int state = o.get("state").getAsInt();
        boolean paid = state != UNPAID && state != CANCELLED;
        JsonObject s = new JsonObject();
        s.addProperty("state_desc", new String[]{"待付款", "服务中", "待评价", "已完成", "已取消"}[state]);
        s.addProperty("can_pay", state == UNPAID ? 1 : 0);
        s.addProperty("can_release", state == UNPAID ? 1 : 0);
        s.addProperty("can_cancel", canCancel(o) ? 1 : 0);
        s.addProperty("can_comment", state == TO_RATE ? 1 : 0);
        s.addProperty("can_report", (state == TO_RATE || state == DONE) && o.has("clean_order") && o.get("clean_order").isJsonObject()
                && ObdRoutes.report(b, o.getAsJsonObject("clean_order").get("id").getAsString(), o.get("user_id").getAsString()) != null ? 1 : 0);
        s.addProperty("show_savecode", paid ? 1 : 0);
        s.addProperty("show_pickcode", state == TO_RATE || state == DONE ? 1 : 0);
        v.add("service_state_fm", s);
        v.addProperty("user_pickcode", o.get("cabinet_info").isJsonObject()
                ? o.getAsJsonObject("cabinet_info").get("user_pickcode").getAsString() : "");
        return v;
    }

    private static void flow(JsonObject o, String step) {
        JsonObject f = new JsonObject();
        f.addProperty("created_at", now());
        f.addProperty("step_desc", step);
        o.getAsJsonArray("flows").add(f);
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static String now() { return LocalDateTime.now().format(TIME); }
}
