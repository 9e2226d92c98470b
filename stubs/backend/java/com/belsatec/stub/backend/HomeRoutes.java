// Home page endpoint of the backend stand-in: banners, activity cards (the VIP cards of CardRoutes that
// home.json names), coupons and the two web pages' addresses; coupon/getCoupon claims those coupons. Data: home.json.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Backend b) {
        b.seedFrom("/home.json");
        b.route("home/index", "获取成功", req -> {
            synchronized (b) {
                JsonObject data = new JsonObject();
                data.add("banner", b.table("home_banners").deepCopy());
                data.add("activity", activities(b));
                data.add("coupon", b.table("home_coupons").deepCopy());
                JsonObject links = b.table("home_links").get(0).getAsJsonObject();
                data.add("luxury_car_rental", links.get("luxury_car_rental"));
                data.add("used_car", links.get("used_car"));
                return data;
            }
        });
        // the home pop-up's coupons into the user's coupons (CardRoutes' "coupons"), each once
        b.route("coupon/getCoupon", "领取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                int n = 0;
                for (JsonElement e : b.table("home_coupons")) {
                    JsonObject offer = e.getAsJsonObject();
                    if (held(b, user, offer)) continue;
                    String value = offer.get("value").getAsString();
                    CardRoutes.addCoupon(b, user.get("id"), offer.get("type").getAsString(), offer.get("title").getAsString(),
                            "首页领取，全场通用", value.isEmpty() ? "0" : value).add("home_coupon_id", offer.get("id"));
                    n++;
                }
                if (n == 0) throw new Backend.Fail(400, "您已领取过这些优惠券");
                return null;
            }
        });
    }

    /** Whether the user has claimed this home coupon already. */
    private static boolean held(Backend b, JsonObject user, JsonObject offer) {
        for (JsonElement e : b.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (offer.get("id").equals(c.get("home_coupon_id")) && user.get("id").equals(c.get("user_id"))) return true;
        }
        return false;
    }

    /** Each activity group with its VIP cards as the home page shows them. */
    private static JsonArray activities(Backend b) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : b.table("home_activities")) {
            JsonArray content = new JsonArray();
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("vip_ids")) {
                for (JsonElement v : b.table("vips")) {
                    JsonObject vip = v.getAsJsonObject();
                    if (!id.getAsString().equals(vip.get("id").getAsString())) continue;
                    JsonObject card = new JsonObject();
                    card.addProperty("id", vip.get("id").getAsString());
                    card.addProperty("title", vip.get("name").getAsString());
                    card.addProperty("info", vip.get("desc").getAsString());
                    card.addProperty("value", vip.get("value").getAsString());
                    card.addProperty("home_icon", "https://img.example/home/vip-" + vip.get("id").getAsString() + ".jpg");
                    content.add(card);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("title", g.getAsJsonObject().get("title").getAsString());
            group.add("content", content);
            groups.add(group);
        }
        return groups;
    }
}
