// Home page endpoint of the backend stand-in: banners, activity cards, coupons and the two web pages'
// addresses. Data: home.json.
package com.belsatec.stub.backend;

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
                data.add("activity", b.table("home_activities").deepCopy());
                data.add("coupon", b.table("home_coupons").deepCopy());
                JsonObject links = b.table("home_links").get(0).getAsJsonObject();
                data.add("luxury_car_rental", links.get("luxury_car_rental"));
                data.add("used_car", links.get("used_car"));
                return data;
            }
        });
    }
}
