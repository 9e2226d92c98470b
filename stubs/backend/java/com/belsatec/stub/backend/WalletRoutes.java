// Stand-in for the backend's wallet, card-code and oil-card endpoints (recharge/*, users/getPaymentInfo, home/oilPackage, oil/*), over wallet.json.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallet balance is the user's "wallet" field; every change to it is a row of table "ledger"
 * {user_id, amount (signed), desc, pay_way, created_at}, which the bill sums. Card codes credit it
 * here; OrderRoutes debits it when an order is paid from the balance. Top-up and oil orders are
 * unpaid rows of OrderRoutes' table "orders" (order_type "recharge" / "oil"), paid there.
 */
final class WalletRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private WalletRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/wallet.json");

        // ---- wallet top-up: packages, an order for a package or an amount, card codes
        b.route("recharge/index", "获取成功", req -> {
            req.requireUser();
            synchronized (b) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : b.table("recharge_packages")) {
                    JsonObject p = e.getAsJsonObject(), row = new JsonObject();
                    for (String k : new String[]{"id", "value", "discount_quota"}) row.add(k, p.get(k));
                    row.addProperty("icon_url", InviteRoutes.picture(b, p.get("icon").getAsString(), p.get("value").getAsString()));
                    rows.add(row);
                }
                return rows;
            }
        });
        b.route("recharge/apply", "下单成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                String cardId = req.param("card_id", "");
                if (!cardId.isEmpty()) {
                    JsonObject p = find(b.table("recharge_packages"), "id", cardId);
                    if (p == null) throw new Backend.Fail(400, "套餐不存在");
                    return newOrder(b, user, "recharge", "余额充值：充" + p.get("value").getAsString() + "送"
                            + new BigDecimal(p.get("discount_quota").getAsString()).subtract(new BigDecimal(p.get("value").getAsString())).toPlainString(),
                            money(p.get("value").getAsString()));
                }
                return newOrder(b, user, "recharge", "余额充值", money(req.param("amount", "")));
            }
        });
        b.route("recharge/reChargeCard", "充值成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject card = find(b.table("recharge_cards"), "code", req.param("code", "").trim());
                if (card == null) throw new Backend.Fail(400, "卡密不存在");
                if (!card.get("user_id").isJsonNull()) throw new Backend.Fail(400, "该卡密已使用");
                card.add("user_id", user.get("id"));
                card.addProperty("used_at", now());
                ledger(b, user, card.get("value").getAsString(), "养车卡充值", "card");
                return null;
            }
        });

        // ---- bill: the ledger rows of [startDate, endDate), newest first, with their sums
        b.route("users/getPaymentInfo", "获取成功", req -> {
            String uid = req.requireUser().get("id").getAsString();
            String start = req.param("startDate", ""), end = req.param("endDate", "");
            if (start.isEmpty() || end.isEmpty()) throw new Backend.Fail(400, "请选择时间");
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : b.table("ledger")) {
                    JsonObject l = e.getAsJsonObject();
                    String at = l.get("created_at").getAsString();
                    if (uid.equals(l.get("user_id").getAsString()) && at.compareTo(start) >= 0 && at.compareTo(end) < 0) rows.add(l);
                }
                rows.sort((x, y) -> y.get("created_at").getAsString().compareTo(x.get("created_at").getAsString()));
                BigDecimal income = BigDecimal.ZERO.setScale(2), pay = BigDecimal.ZERO.setScale(2);
                JsonArray list = new JsonArray();
                for (JsonObject l : rows) {
                    BigDecimal amount = new BigDecimal(l.get("amount").getAsString());
                    if (amount.signum() > 0) income = income.add(amount); else pay = pay.subtract(amount);
                    JsonObject row = new JsonObject();
                    row.addProperty("amuont", (amount.signum() > 0 ? "+" : "") + amount.setScale(2).toPlainString());
                    for (String k : new String[]{"desc", "pay_way", "created_at"}) row.add(k, l.get(k));
                    list.add(row);
                }
                JsonObject count = new JsonObject(), data = new JsonObject();
                count.addProperty("income", income.toPlainString());
                count.addProperty("pay", pay.toPlainString());
                data.add("count", count);
                data.add("list", list);
                return data;
            }
        });

        // ---- card exchange: a code is exchanged once for its card; my exchanged cards
        b.route("recharge/getQimianbao", "兑换成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject card = find(b.table("exch_cards"), "password", req.param("code", "").trim());
                if (card == null) throw new Backend.Fail(400, "兑换码不存在");
                if (!card.get("user_id").isJsonNull()) throw new Backend.Fail(400, "该兑换码已使用");
                card.add("user_id", user.get("id"));
                card.addProperty("updated_at", now());
                return new JsonObject();
            }
        });
        b.route("recharge/qmbHistory", "获取成功", req -> {
            String uid = req.requireUser().get("id").getAsString();
            synchronized (b) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : b.table("exch_cards")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!c.get("user_id").isJsonNull() && uid.equals(c.get("user_id").getAsString())) {
                        JsonObject row = new JsonObject();
                        for (String k : new String[]{"card_name", "password", "updated_at"}) row.add(k, c.get(k));
                        rows.add(row);
                    }
                }
                rows.sort((x, y) -> y.get("updated_at").getAsString().compareTo(x.get("updated_at").getAsString()));
                JsonArray list = new JsonArray();
                rows.forEach(list::add);
                return list;
            }
        });

        // ---- oil cards: top-up packages, instalment plans, my cards, orders
        b.route("home/oilPackage", "获取成功", req -> {
            synchronized (b) {
                JsonArray charge = new JsonArray();
                for (JsonElement e : b.table("oil_charge")) {
                    JsonObject p = e.getAsJsonObject(), row = new JsonObject();
                    for (String k : new String[]{"id", "value", "price", "discount"}) row.add(k, p.get(k));
                    row.addProperty("icon_url", InviteRoutes.picture(b, p.get("icon").getAsString(), p.get("value").getAsString()));
                    charge.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("charge", charge);
                data.add("discount", b.table("oil_plans").deepCopy());
                return data;
            }
        });
        b.route("oil/listCard", "获取成功", req -> {
            String uid = req.requireUser().get("id").getAsString();
            synchronized (b) {
                JsonArray rows = new JsonArray();
                for (JsonElement e : b.table("oil_cards"))
                    if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) rows.add(e.deepCopy());
                return rows;
            }
        });
        b.route("oil/addCard", "添加成功", req -> {
            JsonObject user = req.requireUser();
            String number = req.param("game_userid", "").trim(), type = req.param("chargeType", "");
            if (!number.matches("\\d{16,19}")) throw new Backend.Fail(400, "油卡号不正确");
            if (req.param("gasCardName", "").trim().isEmpty()) throw new Backend.Fail(400, "请输入持卡姓名");
            if (!req.param("gasCardTel", "").matches("1\\d{10}")) throw new Backend.Fail(400, "手机号不正确");
            if (!type.equals("0") && !type.equals("1")) throw new Backend.Fail(400, "请选择油卡类型");
            synchronized (b) {
                for (JsonElement e : b.table("oil_cards")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("user_id").equals(user.get("id")) && number.equals(c.get("game_userid").getAsString()))
                        throw new Backend.Fail(400, "该油卡已添加");
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", b.nextId());
                c.add("user_id", user.get("id"));
                c.addProperty("game_userid", number);
                c.addProperty("gasCardName", req.param("gasCardName").trim());
                c.addProperty("gasCardTel", req.param("gasCardTel"));
                c.addProperty("chargeType", type);
                b.table("oil_cards").add(c);
                return null;
            }
        });
        b.route("oil/delCard", "删除成功", req -> {
            synchronized (b) {
                b.table("oil_cards").remove(card(b, req));
                return null;
            }
        });
        b.route("oil/addCharge", "下单成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject card = card(b, req);
                JsonObject p = find(b.table("oil_charge"), "id", req.param("proid", ""));
                if (p == null) throw new Backend.Fail(400, "套餐不存在");
                return newOrder(b, user, "oil", "加油卡充值" + p.get("value").getAsString() + "元（卡号"
                        + card.get("game_userid").getAsString() + "）", money(p.get("price").getAsString()));
            }
        });
        b.route("oil/addOrder", "下单成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject card = card(b, req);
                JsonObject plan = find(b.table("oil_plans"), "id", req.param("proid", ""));
                if (plan == null) throw new Backend.Fail(400, "套餐不存在");
                int price;
                try { price = new BigDecimal(req.param("price", "")).intValueExact(); } catch (RuntimeException e) { price = 0; }
                if (price < 100 || price > 5000 || price % 100 != 0) throw new Backend.Fail(400, "每月充值100至5000元");
                int months = plan.get("staging").getAsInt();
                BigDecimal pay = new BigDecimal(price).multiply(new BigDecimal(months))
                        .multiply(new BigDecimal(plan.get("discount").getAsString())).setScale(2, RoundingMode.HALF_UP);
                return newOrder(b, user, "oil", "加油卡分期充值" + months + "个月，每月" + price + "元（卡号"
                        + card.get("game_userid").getAsString() + "）", pay.toPlainString());
            }
        });
    }

    /** Adds a ledger row and moves the user's balance by the signed amount. Callers hold the lock. */
    static void ledger(Backend b, JsonObject user, String amount, String desc, String payWay) {
        BigDecimal change = new BigDecimal(amount).setScale(2);
        user.addProperty("wallet", new BigDecimal(user.get("wallet").getAsString()).add(change).setScale(2).toPlainString());
        JsonObject l = new JsonObject();
        l.add("user_id", user.get("id"));
        l.addProperty("amount", change.toPlainString());
        l.addProperty("desc", desc);
        l.addProperty("pay_way", payWay);
        l.addProperty("created_at", now());
        b.table("ledger").add(l);
    }

    /** A positive amount with at most two decimals, as "0.00"; else refused. */
    private static String money(String amount) {
        try {
            BigDecimal m = new BigDecimal(amount.trim());
            if (m.signum() > 0 && m.scale() <= 2) return m.setScale(2).toPlainString();
        } catch (NumberFormatException ignored) { }
        throw new Backend.Fail(400, "金额不正确");
    }

    /** The signed-in user's oil card named by card_id (or cid). */
    private static JsonObject card(Backend b, Backend.Req req) {
        String uid = req.requireUser().get("id").getAsString(), id = req.param("card_id", req.param("cid", ""));
        for (JsonElement e : b.table("oil_cards")) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(c.get("id").getAsString()) && uid.equals(c.get("user_id").getAsString())) return c;
        }
        throw new Backend.Fail(400, "油卡不存在");
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /** An unpaid order in OrderRoutes' table, answered as the pay screen reads it (also the cards' orders). */
    static JsonObject newOrder(Backend b, JsonObject user, String type, String desc, String amount) {
        String id = b.nextId(), now = now();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("order_sn", ("recharge".equals(type) ? "CZ" : "vip".equals(type) ? "VIP" : "JY") + LocalDateTime.now().format(SN) + id);
        o.add("user_id", user.get("id"));
        o.addProperty("order_type", type);
        o.addProperty("not_key", 1);
        o.addProperty("state", OrderRoutes.UNPAID);
        o.addProperty("desc", desc);
        o.addProperty("order_amount", amount);
        o.addProperty("coupon_amount", "0.00");
        o.addProperty("coupon_name", "");
        o.addProperty("pay_amount", amount);
        o.addProperty("real_price", amount);
        o.addProperty("pay_way", "");
        o.addProperty("pay_time", "");
        o.addProperty("remark", "");
        o.addProperty("created_at", now);
        o.addProperty("user_savecode", "");
        o.add("cabinet_info", null);
        o.add("extra_order", new JsonArray());
        o.add("sub_order", null);
        o.add("sub_extra_order", new JsonArray());
        JsonObject flow = new JsonObject();
        flow.addProperty("created_at", now);
        flow.addProperty("step_desc", "订单已创建");
        JsonArray flows = new JsonArray();
        flows.add(flow);
        o.add("flows", flows);
        o.add("check_img", null);
        o.add("comment", null);
        b.table("orders").add(o);

        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("orders_id", id);
        for (String k : new String[]{"order_sn", "desc", "pay_amount", "coupon_amount", "created_at", "not_key"}) data.add(k, o.get(k));
        return data;
    }

    private static String now() { return LocalDateTime.now().format(TIME); }
}
