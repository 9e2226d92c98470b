// Shop endpoints of the backend stand-in: shops near a place (by city or district, project, key
// service), cities, projects, a shop's detail and services, and placing a service order (for one of
// the user's cars, which CarRoutes keeps in the user's "user_car"). Data: shops.json.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(Backend b) {
        b.seedFrom("/shops.json");
        b.route("Shop/getNearby", "获取成功", req -> {
            List<JsonObject> shops = new ArrayList<>();
            synchronized (b) {
                for (JsonElement e : b.table("shops")) {
                    JsonObject shop = e.getAsJsonObject();
                    if (matches(b, shop, req)) shops.add(listRow(b, shop, req));
                }
            }
            if ("2".equals(req.param("sort"))) {
                shops.sort(Comparator.comparingDouble((JsonObject s) -> -s.get("score").getAsDouble()));
            } else {
                shops.sort(Comparator.comparingDouble(s -> s.get("geo_spacing").getAsDouble()));
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject s : KeysRoutes.page(shops, req)) list.add(s);
            data.add("shop", list);
            return data;
        });
        // Cities grouped by their initial letter, each with its districts.
        b.route("Shop/getCityGroup", "获取成功", req -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            synchronized (b) {
                for (JsonElement e : b.table("cities")) {
                    JsonObject city = e.getAsJsonObject();
                    groups.computeIfAbsent(city.get("initial").getAsString(), k -> new JsonArray()).add(city.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            groups.forEach(data::add);
            return data;
        });
        b.route("Shop/projectAll", "获取成功", req -> {
            JsonArray category = new JsonArray(), hot = new JsonArray();
            category.add(chip("全部", "0"));
            synchronized (b) {
                for (JsonElement e : b.table("shop_projects")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject chip = chip(p.get("name").getAsString(), p.get("id").getAsString());
                    category.add(chip);
                    if (p.get("hot").getAsBoolean()) hot.add(chip.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.add("category", category);
            data.add("hot", hot);
            return data;
        });
        b.route("Shop/detail", "获取成功", req -> {
            synchronized (b) {
                JsonObject shop = shop(b, req.param("id"));
                JsonObject info = new JsonObject();
                for (String k : new String[]{"id", "shop_name", "address", "latitude", "longitude", "phone", "sign",
                        "start_time", "stop_time", "service_time", "not_key"}) {
                    info.add(k, shop.get(k));
                }
                info.addProperty("cover", "");
                return info;
            }
        });
        // The shop's services by category, priced for the car type (type_id), and its cards.
        b.route("Shop/shopGoods", "获取成功", req -> {
            String typeId = req.param("type_id", "2");
            synchronized (b) {
                JsonObject shop = shop(b, req.param("id"));
                JsonArray goods = new JsonArray();
                for (JsonElement c : b.table("shop_projects")) {
                    JsonObject category = c.getAsJsonObject();
                    JsonArray children = new JsonArray();
                    for (JsonObject service : services(b, shop)) {
                        if (!service.get("category_id").equals(category.get("id"))) continue;
                        JsonObject child = new JsonObject();
                        child.add("project_id", service.get("project_id"));
                        child.add("project_name", service.get("project_name"));
                        child.add("desc", service.get("desc"));
                        child.addProperty("shop_price", price(service, typeId));
                        children.add(child);
                    }
                    if (children.size() == 0) continue;
                    JsonObject menu = new JsonObject();
                    menu.add("id", category.get("id"));
                    menu.add("name", category.get("name"));
                    menu.add("children", children);
                    goods.add(menu);
                }
                JsonObject data = new JsonObject();
                data.add("goods", goods);
                data.add("vip", shop.get("vips").deepCopy());
                return data;
            }
        });
        b.route("order/add", "下单成功", req -> addOrder(b, req));
    }

    /**
     * An unpaid order in table "orders", in the shape the order screens read: the first service is its
     * clean_order, the others its extra_order; a coupon of the user's ("coupons") is taken off and used up.
     */
    private static JsonObject addOrder(Backend b, Backend.Req req) {
        JsonObject user = req.requireUser();
        String mobile = req.param("mobile", "").trim(), getType = req.param("get_type", "2");
        if (mobile.isEmpty()) throw new Backend.Fail(400, "请填写联系电话");
        synchronized (b) {
            JsonObject shop = shop(b, req.param("area_id"));
            JsonObject car = null;
            for (JsonElement c : cars(user)) {
                if (c.getAsJsonObject().get("id").getAsString().equals(req.param("car_id"))) car = c.getAsJsonObject();
            }
            if (car == null) throw new Backend.Fail(400, "请添加爱车");
            if ("0".equals(getType) && !"0".equals(shop.get("not_key").getAsString())) {
                throw new Backend.Fail(400, "该门店没有钥匙柜");
            }
            if ("1".equals(getType) && "1".equals(shop.get("range").getAsString())) {
                throw new Backend.Fail(400, shop.get("range_desc").getAsString());
            }
            String typeId = car.get("type_id").getAsString();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement id : list(req.param("project_id"))) {
                JsonObject service = null;
                for (JsonObject s : services(b, shop)) {
                    if (s.get("project_id").getAsString().equals(id.getAsString())) service = s;
                }
                if (service == null) throw new Backend.Fail(400, "该门店没有此服务");
                JsonObject item = new JsonObject();
                item.add("project_id", service.get("project_id"));
                item.add("project_name", service.get("project_name"));
                item.addProperty("project_price", price(service, typeId));
                items.add(item);
            }
            if (items.isEmpty()) throw new Backend.Fail(400, "请选择服务");
            double total = 0;
            List<String> names = new ArrayList<>();
            for (JsonObject item : items) {
                total += item.get("project_price").getAsDouble();
                names.add(item.get("project_name").getAsString());
            }
            JsonArray couponIds = list(req.param("coupon_id"));
            JsonObject coupon = null;
            double discount = 0;
            if (couponIds.size() != 0) {
                for (JsonElement e : b.table("coupons")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("id").getAsString().equals(couponIds.get(0).getAsString())
                            && c.get("user_id").getAsString().equals(user.get("id").getAsString()) && !c.get("used").getAsBoolean()) {
                        coupon = c;
                    }
                }
                if (coupon == null) throw new Backend.Fail(400, "优惠券不可用");
                discount = discount(coupon, items);
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
            String id = b.nextId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + id);
            order.addProperty("user_id", user.get("id").getAsString());
            order.addProperty("order_type", "0".equals(getType) ? "saveKey" : "1".equals(getType) ? "toHome" : "selfShop");
            order.addProperty("not_key", Integer.parseInt(getType));
            order.addProperty("state", 0);
            order.addProperty("desc", String.join(",", names));
            order.addProperty("order_amount", money(total));
            order.addProperty("coupon_amount", money(discount));
            order.addProperty("coupon_name", coupon == null ? "" : coupon.get("coupon_name").getAsString());
            order.addProperty("pay_amount", money(total - discount));
            order.addProperty("real_price", money(total - discount));
            order.addProperty("pay_way", "");
            order.addProperty("pay_time", "");
            order.addProperty("remark", req.param("remark", ""));
            order.addProperty("date", req.param("date", ""));
            order.addProperty("time", req.param("time", ""));
            order.addProperty("created_at", now);
            order.addProperty("user_savecode", "");
            order.add("cabinet_info", null);
            JsonArray extra = new JsonArray();
            for (JsonObject item : items.subList(1, items.size())) {
                JsonObject row = new JsonObject();
                row.add("title", item.get("project_name"));
                row.add("price", item.get("project_price"));
                extra.add(row);
            }
            order.add("extra_order", extra);
            order.add("sub_order", null);
            order.add("sub_extra_order", new JsonArray());
            JsonArray flows = new JsonArray();
            JsonObject created = new JsonObject();
            created.addProperty("created_at", now);
            created.addProperty("step_desc", "订单已创建");
            flows.add(created);
            order.add("flows", flows);
            JsonObject clean = items.get(0).deepCopy();
            clean.addProperty("id", id);
            clean.addProperty("mobile", mobile);
            clean.add("plate_number", car.get("car_number"));
            clean.addProperty("parking_space", req.param("area", ""));
            clean.addProperty("key_space", req.param("key_area", ""));
            clean.addProperty("receive_status", 0);
            clean.addProperty("user_code", String.format("%04d", Integer.parseInt(id) % 10000));
            JsonObject shopInfo = new JsonObject();
            for (String k : new String[]{"id", "shop_name", "address", "latitude", "longitude", "phone"}) shopInfo.add(k, shop.get(k));
            clean.add("shop", shopInfo);
            JsonObject walletable = new JsonObject();
            walletable.addProperty("walletable", "1");
            clean.add("shop_project", walletable);
            JsonObject carInfo = new JsonObject();
            for (String k : new String[]{"brand", "car_number", "type_id"}) carInfo.add(k, car.get(k));
            clean.add("car_brand_info", carInfo);
            order.add("clean_order", clean);
            order.add("check_img", null);
            order.add("comment", null);
            b.table("orders").add(order);
            if (coupon != null) coupon.addProperty("used", true);

            JsonObject data = new JsonObject();
            for (String k : new String[]{"id", "order_sn", "desc", "not_key", "created_at", "coupon_amount", "pay_amount"}) {
                data.add(k, order.get(k));
            }
            data.addProperty("orders_id", id);
            return data;
        }
    }

    /**
     * What a coupon takes off the services it covers (all, when it names none): "deduct"/"voucher" its money
     * once they reach its quota, "experience" makes the first covered one cost its money, "offset" makes it free.
     */
    private static double discount(JsonObject coupon, List<JsonObject> items) {
        JsonArray projects = coupon.getAsJsonArray("compliant_project");
        double covered = 0, first = -1;
        for (JsonObject item : items) {
            if (projects != null && projects.size() != 0 && !projects.contains(item.get("project_id"))) continue;
            covered += item.get("project_price").getAsDouble();
            if (first < 0) first = item.get("project_price").getAsDouble();
        }
        double money = Double.parseDouble(coupon.get("money").getAsString());
        switch (coupon.get("type").getAsString()) {
            case "experience":
                if (first < 0) break;
                return Math.max(0, first - money);
            case "offset":
                if (first < 0) break;
                return first;
            default:
                if (covered < Double.parseDouble(coupon.get("quota_money").getAsString())) break;
                return Math.min(covered, money);
        }
        throw new Backend.Fail(400, "所选服务不满足优惠券使用条件");
    }

    /** Whether a shop passes the list's filters: keyword (city, district or name), project, key service, shop. */
    private static boolean matches(Backend b, JsonObject shop, Backend.Req req) {
        String keyword = req.param("keyword", ""), project = req.param("project_id", "0");
        String notKey = req.param("not_key", "-1"), shopId = req.param("shop_id", "");
        if (!keyword.isEmpty() && !keyword.equals(shop.get("city").getAsString())
                && !keyword.equals(shop.get("district").getAsString()) && !shop.get("shop_name").getAsString().contains(keyword)) {
            return false;
        }
        if (!shopId.isEmpty() && !shopId.equals(shop.get("id").getAsString())) return false;
        if (!notKey.isEmpty() && !"-1".equals(notKey) && !notKey.equals(shop.get("not_key").getAsString())) return false;
        if ("-1".equals(project)) return shop.get("night").getAsBoolean();
        if (project.isEmpty() || "0".equals(project)) return true;
        for (JsonObject s : services(b, shop)) {
            if (project.equals(s.get("category_id").getAsString()) || project.equals(s.get("project_id").getAsString())) return true;
        }
        return false;
    }

    /** A shop as the list shows it: distance in metres from lat/lng, its categories as tags, a hot service. */
    private static JsonObject listRow(Backend b, JsonObject shop, Backend.Req req) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "shop_name", "address", "start_time", "stop_time", "range", "range_desc", "score"}) {
            row.add(k, shop.get(k));
        }
        row.addProperty("cover", "");
        double km = KeysRoutes.distanceKm(KeysRoutes.number(req.param("lat")), KeysRoutes.number(req.param("lng")),
                shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
        row.addProperty("geo_spacing", String.valueOf(Math.round(km * 1000)));
        JsonArray tags = new JsonArray();
        JsonElement hot = null;
        for (JsonElement c : b.table("shop_projects")) {
            JsonObject category = c.getAsJsonObject();
            for (JsonObject s : services(b, shop)) {
                if (!s.get("category_id").equals(category.get("id"))) continue;
                JsonObject tag = new JsonObject();
                tag.add("name", category.get("name"));
                tags.add(tag);
                if (hot == null && category.get("hot").getAsBoolean()) {
                    JsonObject h = new JsonObject();
                    h.add("project_name", s.get("project_name"));
                    hot = h;
                }
                break;
            }
        }
        row.add("goods_list", tags);
        row.add("hot_goods", hot);
        return row;
    }

    private static JsonObject chip(String text, String value) {
        JsonObject chip = new JsonObject();
        chip.addProperty("text", text);
        chip.addProperty("value", value);
        return chip;
    }

    private static JsonObject shop(Backend b, String id) {
        for (JsonElement e : b.table("shops")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Fail(400, "门店不存在");
    }

    /** The catalogue services the shop offers. */
    private static List<JsonObject> services(Backend b, JsonObject shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("shop_services")) {
            if (shop.getAsJsonArray("projects").contains(e.getAsJsonObject().get("project_id"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A service's price for a car type; types without their own price pay the sedan price. */
    private static String price(JsonObject service, String typeId) {
        JsonObject prices = service.getAsJsonObject("price");
        return (prices.has(typeId) ? prices.get(typeId) : prices.get("2")).getAsString();
    }

    /** The user's cars (CarRoutes keeps them in the user record). */
    private static JsonArray cars(JsonObject user) {
        return user.has("user_car") ? user.getAsJsonArray("user_car") : new JsonArray();
    }

    /** A JSON array parameter such as ["101","601"]; none gives an empty array. */
    private static JsonArray list(String value) {
        if (value == null || value.trim().isEmpty()) return new JsonArray();
        try {
            return new JsonParser().parse(value).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Backend.Fail(400, "参数错误");
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
