// OBD endpoints of the backend stand-in: binding a device to one of the user's cars, each device's
// readings (trips, positions, battery voltages, diagnosis results) for that car's owner, and the
// car inspection reports of orders. Data: obd.json; the cars are CarRoutes' (the user's "user_car").
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ObdRoutes {
    private static final int PAGE_SIZE = 10;
    /** The one command the app sends: run a diagnosis. */
    private static final String CMD_DIAGNOSE = "mk_30_05";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ObdRoutes() {
    }

    static void register(Backend b) {
        b.seedFrom("/obd.json");
        // A device goes on one of the user's cars (its obd_device_id) with the device's activation code.
        b.route("obd/bind", "激活成功", req -> {
            JsonObject user = req.requireUser();
            String devId = req.param("devId", ""), code = req.param("code", "");
            synchronized (b) {
                JsonObject device = find(b.table("obd_devices"), "id", devId);
                if (device == null) throw new Backend.Fail(400, "OBD设备不存在");
                if (!code.equals(device.get("code").getAsString())) throw new Backend.Fail(400, "激活码错误");
                JsonObject car = find(cars(user), "id", req.param("carId", ""));
                if (car == null) throw new Backend.Fail(400, "车辆不存在");
                JsonObject holder = carWith(b, devId);
                if (holder != null && holder != car) throw new Backend.Fail(400, "该设备已被绑定");
                car.addProperty("obd_device_id", devId);
                return null;
            }
        });
        // The inspection report of an order: its mark and plate, and its car's type and device as they are now.
        b.route("order/getCarReport", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject report = report(b, req.param("orders_id", ""), user.get("id").getAsString());
                if (report == null) throw new Backend.Fail(400, "暂无车检报告");
                JsonObject data = new JsonObject();
                data.add("mark", report.get("mark"));
                JsonObject order = new JsonObject();
                order.add("plate_number", report.get("plate_number"));
                data.add("order", order);
                JsonObject car = find(cars(user), "id", report.get("car_id").getAsString());
                if (car != null) {
                    JsonObject type = new JsonObject();
                    type.add("obd_device_id", car.get("obd_device_id"));
                    type.add("type_id", car.get("type_id"));
                    data.add("car_type", type);
                }
                return data;
            }
        });
        // Trips, newest first, a page at a time, grouped by their day: {"2024-05-21": [..], ..}.
        b.route("obd/tripsMark", "获取成功", req -> {
            String devId = ownDevice(b, req).get("id").getAsString();
            int page = Math.max(1, parseInt(req.param("page"), 1));
            List<JsonObject> trips = new ArrayList<>();
            synchronized (b) {
                for (JsonObject t : rows(b.table("obd_trips"), "device_id", devId)) trips.add(t.deepCopy());
            }
            trips.sort(Comparator.comparing((JsonObject t) -> t.get("created_at").getAsString()).reversed());
            JsonObject days = new JsonObject();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(trips.size(), page * PAGE_SIZE); i++) {
                JsonObject t = trips.get(i);
                String day = t.get("created_at").getAsString().substring(0, 10);
                t.addProperty("date", day);
                if (!days.has(day)) days.add(day, new JsonArray());
                days.getAsJsonArray(day).add(t);
            }
            return days;
        });
        // One trip with its track: the device's positions while it ran, [lng, lat, speed, direction, time].
        b.route("obd/getTrip", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject trip = find(b.table("obd_trips"), "id", req.param("id", ""));
                if (trip == null) throw new Backend.Fail(400, "行程不存在");
                String devId = trip.get("device_id").getAsString();
                if (!hasDevice(user, devId)) throw new Backend.Fail(400, "行程不存在");
                long start = seconds(trip.get("created_at").getAsString()), end = seconds(trip.get("flameout_at").getAsString());
                JsonArray gps = new JsonArray();
                for (JsonObject p : positions(b, devId)) {
                    long t = seconds(p.get("time").getAsString());
                    if (t < start || t > end) continue;
                    JsonArray point = new JsonArray();
                    point.add(p.get("lng").getAsString());
                    point.add(p.get("lat").getAsString());
                    point.add(p.get("speed").getAsString());
                    point.add(p.get("direction").getAsString());
                    point.add(String.valueOf(t));
                    gps.add(point);
                }
                JsonObject data = trip.deepCopy();
                data.add("obd_gps", gps);
                return data;
            }
        });
        // Positions as [lng, lat, time]: those between start_time and end_time (seconds) when given,
        // else the latest one.
        b.route("obd/gps", "获取成功", req -> {
            String devId = ownDevice(b, req).get("id").getAsString();
            String from = req.param("start_time"), to = req.param("end_time");
            List<JsonObject> all;
            synchronized (b) { all = positions(b, devId); }
            List<JsonObject> picked = new ArrayList<>();
            if (from == null && to == null) {
                if (!all.isEmpty()) picked.add(all.get(all.size() - 1));
            } else {
                long start = parseLong(from, Long.MIN_VALUE), end = parseLong(to, Long.MAX_VALUE);
                for (JsonObject p : all) {
                    long t = seconds(p.get("time").getAsString());
                    if (t >= start && t <= end) picked.add(p);
                }
            }
            JsonArray gps = new JsonArray();
            for (JsonObject p : picked) {
                JsonArray point = new JsonArray();
                point.add(p.get("lng").getAsString());
                point.add(p.get("lat").getAsString());
                point.add(String.valueOf(seconds(p.get("time").getAsString())));
                gps.add(point);
            }
            JsonObject data = new JsonObject();
            data.add("gps", gps);
            return data;
        });
        // The latest seven readings, oldest first, as [volts, "yyyy-MM-dd HH:mm"].
        b.route("obd/voltage", "获取成功", req -> {
            String devId = ownDevice(b, req).get("id").getAsString();
            List<JsonObject> readings;
            synchronized (b) { readings = rows(b.table("obd_voltages"), "device_id", devId); }
            readings.sort(Comparator.comparing((JsonObject v) -> v.get("time").getAsString()));
            JsonArray voltage = new JsonArray();
            for (JsonObject v : readings.subList(Math.max(0, readings.size() - 7), readings.size())) {
                JsonArray reading = new JsonArray();
                reading.add(v.get("value").getAsString());
                reading.add(v.get("time").getAsString());
                voltage.add(reading);
            }
            JsonObject data = new JsonObject();
            data.add("voltage", voltage);
            return data;
        });
        // A command to the device; its time names it when asking for the result.
        b.route("obd/sendCmd", "发送成功", req -> {
            String devId = ownDevice(b, req).get("id").getAsString();
            if (!CMD_DIAGNOSE.equals(req.param("cmd"))) throw new Backend.Fail(400, "不支持的指令");
            synchronized (b) {
                JsonObject cmd = new JsonObject();
                cmd.addProperty("device_id", devId);
                cmd.addProperty("cmd", CMD_DIAGNOSE);
                // Unique per device, so two commands in one second still differ.
                long time = System.currentTimeMillis() / 1000;
                while (command(b.table("obd_commands"), devId, String.valueOf(time)) != null) time++;
                cmd.addProperty("time", String.valueOf(time));
                b.table("obd_commands").add(cmd);
                JsonObject data = new JsonObject();
                data.addProperty("time", String.valueOf(time));
                return data;
            }
        });
        // The diagnosis the device reported for that command.
        b.route("obd/testingResult", "获取成功", req -> {
            String devId = ownDevice(b, req).get("id").getAsString();
            synchronized (b) {
                if (command(b.table("obd_commands"), devId, req.param("time", "")) == null)
                    throw new Backend.Fail(400, "未找到检测指令");
                JsonObject result = find(b.table("obd_diagnoses"), "device_id", devId);
                if (result == null) throw new Backend.Fail(400, "正在检测");
                return result.deepCopy();
            }
        });
    }

    /** The device named by devId, which must be on one of the signed-in user's cars. */
    private static JsonObject ownDevice(Backend b, Backend.Req req) {
        JsonObject user = req.requireUser();
        synchronized (b) {
            JsonObject device = find(b.table("obd_devices"), "id", req.param("devId", ""));
            if (device == null) throw new Backend.Fail(400, "OBD设备不存在");
            if (!hasDevice(user, device.get("id").getAsString())) throw new Backend.Fail(400, "该设备未绑定您的车辆");
            return device;
        }
    }

    /** The user's cars (kept in the user record, see CarRoutes). */
    private static JsonArray cars(JsonObject user) {
        return user.has("user_car") && user.get("user_car").isJsonArray() ? user.getAsJsonArray("user_car") : new JsonArray();
    }

    private static boolean hasDevice(JsonObject user, String devId) {
        return find(cars(user), "obd_device_id", devId) != null;
    }

    /** The car the device is on, whoever's it is. */
    private static JsonObject carWith(Backend b, String devId) {
        for (JsonObject user : b.users.values()) {
            JsonObject car = find(cars(user), "obd_device_id", devId);
            if (car != null) return car;
        }
        return null;
    }

    /** The device's positions, oldest first. */
    private static List<JsonObject> positions(Backend b, String devId) {
        List<JsonObject> list = rows(b.table("obd_positions"), "device_id", devId);
        list.sort(Comparator.comparing((JsonObject p) -> p.get("time").getAsString()));
        return list;
    }

    private static List<JsonObject> rows(JsonArray table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The inspection report of a clean order, when it is the user's; else null. */
    static JsonObject report(Backend b, String ordersId, String userId) {
        JsonObject report = find(b.table("car_reports"), "orders_id", ordersId);
        return report != null && userId.equals(report.get("user_id").getAsString()) ? report : null;
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        List<JsonObject> found = rows(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject command(JsonArray commands, String devId, String time) {
        for (JsonObject c : rows(commands, "device_id", devId)) {
            if (time.equals(c.get("time").getAsString())) return c;
        }
        return null;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in this machine's zone (the app shows times in it) as Unix seconds. */
    private static long seconds(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static int parseInt(String s, int dflt) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return dflt; }
    }

    private static long parseLong(String s, long dflt) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return dflt; }
    }
}
