// Key-cabinet endpoints of the backend stand-in: cabinets near a place, a cabinet shop's services,
// the city's weather, and opening a cabinet by its QR code. Data: keycabinet.json.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class KeysRoutes {
    private static final int PAGE_SIZE = 10;
    /** How far the map looks for cabinets around the user. */
    private static final double MAP_RADIUS_KM = 50;

    private KeysRoutes() {
    }

    static void register(Backend b) {
        b.seedFrom("/keycabinet.json");
        b.route("home/getWeather", "获取成功", req -> {
            String city = cityName(req.param("city", ""));
            synchronized (b) {
                for (JsonElement e : b.table("weather")) {
                    if (city.equals(e.getAsJsonObject().get("city").getAsString())) return e.deepCopy();
                }
            }
            throw new Backend.Fail(400, "暂无该城市天气");
        });
        // Cabinets around the user, nearest first, for the map.
        b.route("keycabinet/mapList", "获取成功", req -> {
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject c : byDistance(b, req, null)) {
                if (c.get("distance").getAsDouble() <= MAP_RADIUS_KM) near.add(c);
            }
            return near;
        });
        b.route("keycabinet/shopServiceList", "获取成功", req -> {
            String shopId = req.param("shop_id", "");
            List<JsonObject> services = new ArrayList<>();
            synchronized (b) {
                for (JsonElement e : b.table("keycabinet_services")) {
                    if (shopId.equals(e.getAsJsonObject().get("shop_id").getAsString())) services.add(e.getAsJsonObject().deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject s : page(services, req)) list.add(s);
            data.add("list", list);
            return data;
        });
        // The shop's cabinets for an order, nearest first.
        b.route("keycabinet/nearBy", "获取成功", req -> page(byDistance(b, req, req.param("shop_id")), req));
        // The cabinet's QR code names it (imei) and who scans (user_type); a signed-in user opens a door.
        b.route("keycabinet/getUserByQr", "柜门已打开，请存取钥匙", req -> {
            JsonObject user = req.requireUser();
            String imei = req.param("imei", ""), userType = req.param("user_type", "");
            synchronized (b) {
                for (JsonElement e : b.table("keycabinets")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!imei.equals(c.get("imei").getAsString())) continue;
                    if (!c.get("online").getAsBoolean()) throw new Backend.Fail(400, "钥匙柜离线，请稍后再试");
                    JsonObject open = new JsonObject();
                    open.addProperty("id", b.nextId());
                    open.addProperty("cabinet_id", c.get("id").getAsString());
                    open.addProperty("user_id", user.get("id").getAsString());
                    open.addProperty("user_type", userType);
                    open.addProperty("time", System.currentTimeMillis() / 1000);
                    b.table("keycabinet_opens").add(open);
                    return null;
                }
            }
            throw new Backend.Fail(400, "钥匙柜不存在");
        });
    }

    /** Cities come as the locality ("深圳市"); the data names them without the suffix. */
    private static String cityName(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Copies of the cabinets (of one shop when shopId is given) with their distance from lat/lng, nearest first. */
    private static List<JsonObject> byDistance(Backend b, Backend.Req req, String shopId) {
        double lat = number(req.param("lat")), lng = number(req.param("lng"));
        List<JsonObject> list = new ArrayList<>();
        synchronized (b) {
            for (JsonElement e : b.table("keycabinets")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (shopId != null && !shopId.isEmpty() && !shopId.equals(c.get("shop_id").getAsString())) continue;
                double km = distanceKm(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
                c.addProperty("distance", km);
                c.addProperty("geo_spacing", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km));
                list.add(c);
            }
        }
        list.sort(Comparator.comparingDouble(c -> c.get("distance").getAsDouble()));
        return list;
    }

    static double number(String value) {
        if (value == null) throw new Backend.Fail(400, "缺少定位信息");
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Backend.Fail(400, "定位信息错误");
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static <T> List<T> page(List<T> all, Backend.Req req) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
