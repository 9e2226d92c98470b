// Stand-in for the backend's invite, promo-image, sign-in and points-mall endpoints (share/*, signup/*,
// integral/*, home/getIntergalGoods), over invite.json; serves the images it and the other areas name under files/.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class InviteRoutes {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Uploaded and composed images by file name; seeded names not here are drawn on request. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** What is written on seeded items' pictures, by file name (see picture). */
    private static final Map<String, String> LABELS = new ConcurrentHashMap<>();

    private InviteRoutes() { }

    static void register(Backend b) {
        b.seedFrom("/invite.json");
        b.server.createContext("/files/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/files/".length());
            byte[] png = FILES.get(name);
            if (png == null && name.matches("[a-z0-9_]+\\.png")) png = placeholder(name);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            if (png == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(png); }
        });

        // ---- invite friends: posters, referrals, commissions, withdrawals
        b.route("share/inviteUser", "获取成功", req -> {
            req.requireUser();
            synchronized (b) {
                JsonObject data = new JsonObject();
                JsonArray home = new JsonArray(), save = new JsonArray();
                for (JsonElement e : b.table("invite_posters")) {
                    home.add(b.url() + "files/" + e.getAsJsonObject().get("home").getAsString());
                    save.add(b.url() + "files/" + e.getAsJsonObject().get("save").getAsString());
                }
                data.add("home_img", home);
                data.add("save_img", save);
                return data;
            }
        });
        b.route("share/inviteInfo", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                String uid = user.get("id").getAsString(), mobile = user.get("mobile").getAsString();
                JsonArray parent = new JsonArray(), grand = new JsonArray();
                for (JsonElement e : mine(b, "invite_relations", uid))
                    (e.getAsJsonObject().get("level").getAsInt() == 1 ? parent : grand).add(relation(e.getAsJsonObject()));
                // people who signed up naming this user (or one of them) as inviter
                for (JsonObject u : b.users.values()) {
                    if (!u.has("invit_mobile")) continue;
                    String inviter = u.get("invit_mobile").getAsString();
                    if (inviter.equals(mobile)) parent.add(relation(u));
                    else {
                        JsonObject p = b.userByMobile(inviter);
                        if (p != null && p.has("invit_mobile") && p.get("invit_mobile").getAsString().equals(mobile)) grand.add(relation(u));
                    }
                }
                BigDecimal[] sums = amounts(b, uid);
                JsonObject data = new JsonObject();
                data.addProperty("id", Integer.parseInt(uid));
                data.addProperty("withdraw_amount", sums[0].toPlainString());
                data.addProperty("withdrawing_amount", sums[1].toPlainString());
                data.addProperty("pending_amount", sums[2].toPlainString());
                data.add("user_relation_parent", parent);
                data.add("user_relation_grand", grand);
                return data;
            }
        });
        b.route("share/rebateList", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) { return newestFirst(mine(b, "invite_rebates", user.get("id").getAsString())); }
        });
        b.route("share/transferList", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) { return newestFirst(mine(b, "invite_transfers", user.get("id").getAsString())); }
        });
        b.route("share/transfer", "提现申请已提交", req -> {
            JsonObject user = req.requireUser();
            if (!"alipay".equals(req.param("way"))) throw new Backend.Fail(400, "暂只支持提现到支付宝");
            if (req.param("real_name", "").trim().isEmpty() || req.param("account", "").trim().isEmpty())
                throw new Backend.Fail(400, "请填写收款人信息");
            BigDecimal amount;
            try { amount = new BigDecimal(req.param("amount", "").trim()); } catch (NumberFormatException e) { throw new Backend.Fail(400, "请输入正确的金额"); }
            if (amount.signum() <= 0 || amount.scale() > 2) throw new Backend.Fail(400, "请输入正确的金额");
            synchronized (b) {
                String uid = user.get("id").getAsString();
                if (amount.compareTo(amounts(b, uid)[2]) > 0) throw new Backend.Fail(400, "超出可提现金额");
                JsonObject t = new JsonObject();
                t.addProperty("user_id", uid);
                t.addProperty("withdraw_amount", amount.setScale(2).toPlainString());
                t.addProperty("status", 0);
                for (String k : new String[]{"way", "real_name", "account"}) t.addProperty(k, req.param(k));
                t.addProperty("created_at", LocalDateTime.now().format(TIME));
                b.table("invite_transfers").add(t);
                return null;
            }
        });

        // ---- my promo images: three pictures composed into one
        b.route("share/myshow", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonArray out = new JsonArray();
                for (JsonObject s : newestFirst(mine(b, "invite_shows", user.get("id").getAsString()))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("url", b.url() + "files/" + s.get("file").getAsString());
                    out.add(row);
                }
                return out;
            }
        });
        b.route("share/show", "专属生成成功", req -> {
            JsonObject user = req.requireUser();
            List<BufferedImage> images = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                String part = req.param("images[" + i + "]");
                if (part == null) throw new Backend.Fail(400, "必须添加3张图片");
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(part.getBytes(StandardCharsets.ISO_8859_1)));
                if (img == null) throw new Backend.Fail(400, "图片格式不正确");
                images.add(img);
            }
            synchronized (b) {
                String file = "show_" + b.nextId() + ".png";
                FILES.put(file, poster(images));
                JsonObject s = new JsonObject();
                s.addProperty("user_id", user.get("id").getAsString());
                s.addProperty("file", file);
                s.addProperty("created_at", LocalDateTime.now().format(TIME));
                b.table("invite_shows").add(s);
                return b.url() + "files/" + file;
            }
        });

        // ---- daily sign-in and points
        b.route("signup/list", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                String uid = user.get("id").getAsString();
                boolean today = signedOn(b, uid, LocalDate.now());
                int streak = streak(b, uid);
                // the strip is a 7-day cycle; a finished cycle stays full until the next day's sign-in
                int done = streak == 0 ? 0 : (streak - 1) % 7 + 1;
                if (!today && done == 7) done = 0;
                JsonArray days = new JsonArray();
                for (JsonElement e : b.table("sign_prizes")) {
                    JsonObject p = e.getAsJsonObject(), d = new JsonObject();
                    d.addProperty("continue_day", p.get("day").getAsString());
                    d.addProperty("is_sign", p.get("day").getAsInt() <= done ? 1 : 0);
                    d.addProperty("prize", p.get("prize").getAsString());
                    days.add(d);
                }
                JsonObject u = new JsonObject(), total = new JsonObject(), data = new JsonObject();
                u.addProperty("integral", str(user, "integral", "0"));
                u.addProperty("star", str(user, "star", "0"));
                total.addProperty("continue_day", String.valueOf(streak));
                total.add("user", u);
                data.addProperty("can_sign", today ? 0 : 1);
                data.add("day_list", days);
                data.add("total", total);
                return data;
            }
        });
        b.route("signup/range", "获取成功", req -> {
            synchronized (b) {
                Map<String, Integer> counts = new java.util.LinkedHashMap<>();
                for (JsonElement e : b.table("sign_records")) counts.merge(e.getAsJsonObject().get("user_id").getAsString(), 1, Integer::sum);
                List<Map.Entry<String, Integer>> rank = new ArrayList<>(counts.entrySet());
                rank.sort((x, y) -> y.getValue() - x.getValue());
                List<JsonObject> rows = new ArrayList<>();
                for (Map.Entry<String, Integer> r : rank) {
                    JsonObject u = b.users.get(r.getKey());
                    if (u == null) continue;
                    JsonObject who = new JsonObject(), row = new JsonObject();
                    who.addProperty("avatar_fm", str(u, "avatar", ""));
                    who.addProperty("nickname_fm", str(u, "nickname", ""));
                    row.addProperty("num", String.valueOf(r.getValue()));
                    row.add("user", who);
                    rows.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("list", page(rows, req));
                return data;
            }
        });
        b.route("signup/sign", "签到成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                String uid = user.get("id").getAsString();
                LocalDate today = LocalDate.now();
                if (signedOn(b, uid, today)) throw new Backend.Fail(400, "今天已经签到过了");
                int day = streak(b, uid) % 7 + 1;
                int prize = b.table("sign_prizes").get(day - 1).getAsJsonObject().get("prize").getAsInt();
                JsonObject r = new JsonObject();
                r.addProperty("user_id", uid);
                r.addProperty("date", today.toString());
                b.table("sign_records").add(r);
                addIntegral(b, user, prize, "每日签到");
                int star = day == 7 ? 1 : 0;
                if (star == 1) user.addProperty("star", String.valueOf(Integer.parseInt(str(user, "star", "0")) + 1));
                JsonObject data = new JsonObject();
                data.addProperty("star", star);
                return data;
            }
        });
        b.route("integral/getRecords", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject data = new JsonObject();
                data.add("list", page(newestFirst(mine(b, "integral_records", user.get("id").getAsString())), req));
                return data;
            }
        });
        b.route("home/getIntergalGoods", "获取成功", req -> {
            synchronized (b) {
                JsonArray out = new JsonArray();
                for (JsonElement e : b.table("integral_goods")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("images", picture(b, g.get("images").getAsString(), g.get("cost_amount").getAsString()));
                    out.add(g);
                }
                return out;
            }
        });
        b.route("integral/exchangeGoods", "兑换成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject goods = null;
                for (JsonElement e : b.table("integral_goods"))
                    if (e.getAsJsonObject().get("id").getAsString().equals(req.param("goods_id", ""))) goods = e.getAsJsonObject();
                if (goods == null) throw new Backend.Fail(400, "商品不存在");
                int cost = goods.get("cost_amount").getAsInt();
                if (Integer.parseInt(str(user, "integral", "0")) < cost) throw new Backend.Fail(400, "积分不足");
                addIntegral(b, user, -cost, "兑换 " + goods.get("name").getAsString());
                // a paid order of the records tab, which the dialog's 查看订单 opens (OrdersActivity, index 3)
                WalletRoutes.newOrder(b, user, "integral", "积分兑换：" + goods.get("name").getAsString() + "（" + cost + "积分）", "0.00");
                JsonArray orders = b.table("orders");
                JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
                order.addProperty("state", OrderRoutes.DONE);
                order.addProperty("pay_way", "integral");
                order.addProperty("pay_time", order.get("created_at").getAsString());
                order.add("goods_id", goods.get("id"));
                order.addProperty("integral", cost);
                return null;
            }
        });
    }

    // ---------------------------------------------------------------- helpers (callers hold b's lock)

    private static List<JsonObject> mine(Backend b, String table, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table(table))
            if (e.getAsJsonObject().get("user_id").getAsString().equals(uid)) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        out.sort((x, y) -> str(y, "created_at", "").compareTo(str(x, "created_at", "")));
        return out;
    }

    private static JsonArray page(List<JsonObject> rows, Backend.Req req) {
        int page;
        try { page = Math.max(1, Integer.parseInt(req.param("page", "1"))); } catch (NumberFormatException e) { page = 1; }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(rows.get(i));
        return out;
    }

    private static JsonObject relation(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("id", u.has("id") ? u.get("id").getAsInt() : 0);
        for (String k : new String[]{"nickname", "mobile", "created_at"}) r.addProperty(k, str(u, k, ""));
        return r;
    }

    /** {withdrawn, withdrawing, withdrawable}: credited commissions less what was withdrawn or is being. */
    private static BigDecimal[] amounts(Backend b, String uid) {
        BigDecimal credited = BigDecimal.ZERO.setScale(2), done = credited, pending = credited;
        for (JsonObject r : mine(b, "invite_rebates", uid))
            if (r.get("status").getAsInt() == 2) credited = credited.add(new BigDecimal(r.get("rebate_amount").getAsString()));
        for (JsonObject t : mine(b, "invite_transfers", uid)) {
            BigDecimal a = new BigDecimal(t.get("withdraw_amount").getAsString());
            switch (t.get("status").getAsInt()) {
                case 0: case 1: pending = pending.add(a); break;   // 申请中 / 已同意
                case 3: done = done.add(a); break;                  // 提现成功 (2 提现失败 gives it back)
                default:
            }
        }
        return new BigDecimal[]{done, pending, credited.subtract(done).subtract(pending)};
    }

    private static LocalDate dateOf(JsonObject r) {
        // seeded records say how many days ago, so their streaks stay current
        return r.has("date") ? LocalDate.parse(r.get("date").getAsString()) : LocalDate.now().minusDays(r.get("days_ago").getAsLong());
    }

    private static boolean signedOn(Backend b, String uid, LocalDate day) {
        for (JsonObject r : mine(b, "sign_records", uid)) if (dateOf(r).equals(day)) return true;
        return false;
    }

    /** Consecutive days signed, ending today (or yesterday when today is not signed yet). */
    private static int streak(Backend b, String uid) {
        LocalDate day = LocalDate.now();
        if (!signedOn(b, uid, day)) day = day.minusDays(1);
        int n = 0;
        while (signedOn(b, uid, day)) { n++; day = day.minusDays(1); }
        return n;
    }

    private static void addIntegral(Backend b, JsonObject user, int change, String desc) {
        user.addProperty("integral", String.valueOf(Integer.parseInt(str(user, "integral", "0")) + change));
        JsonObject r = new JsonObject();
        r.addProperty("user_id", user.get("id").getAsString());
        r.addProperty("desc", desc);
        r.addProperty("change_amount", (change > 0 ? "+" : "") + change);
        r.addProperty("created_at", LocalDateTime.now().format(TIME));
        b.table("integral_records").add(r);
    }

    private static String str(JsonObject o, String k, String dflt) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : dflt;
    }

    // ---------------------------------------------------------------- images

    /** The promo image: the three pictures stacked on a banner. */
    private static byte[] poster(List<BufferedImage> images) throws IOException {
        BufferedImage out = new BufferedImage(300, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(new Color(0x1AAD19));
        g.fillRect(0, 0, 300, 60);
        for (int i = 0; i < images.size(); i++) g.drawImage(images.get(i), 0, 60 + i * 140, 300, 140, null);
        g.dispose();
        return png(out);
    }

    /**
     * The url of a seeded item's picture under files/, drawn with the label (the item's amount or name in digits
     * or Latin letters: the machine's fonts may lack CJK) on it.
     */
    static String picture(Backend b, String file, String label) {
        LABELS.put(file, label);
        return b.url() + "files/" + file;
    }

    /**
     * Serves under files/ the QR code of text, size pixels square, on a plain background pad pixels wide;
     * answers its url.
     */
    static String qrCode(Backend b, String file, String text, int size, int pad) throws WriterException, IOException {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage img = new BufferedImage(size + 2 * pad, size + 2 * pad, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2EEE4));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) img.setRGB(pad + x, pad + y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        FILES.put(file, png(img));
        return b.url() + "files/" + file;
    }

    /** A seeded image's art: one solid colour taken from its name, and its label (if any) in black or white, whichever reads. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(75, 103, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color colour = new Color(name.hashCode() & 0xFFFFFF);
        g.setColor(colour);
        g.fillRect(0, 0, 75, 103);
        String label = LABELS.get(name);
        if (label != null) {
            boolean light = colour.getRed() * 299 + colour.getGreen() * 587 + colour.getBlue() * 114 > 128_000;
            g.setColor(light ? Color.BLACK : Color.WHITE);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, 20);
            int width = g.getFontMetrics(font).stringWidth(label);
            if (width > 69) font = font.deriveFont(20f * 69 / width);   // fits 3 px in from each side
            g.setFont(font);
            g.drawString(label, (75 - g.getFontMetrics().stringWidth(label)) / 2, (103 + g.getFontMetrics().getAscent()) / 2);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        return buf.toByteArray();
    }
}
