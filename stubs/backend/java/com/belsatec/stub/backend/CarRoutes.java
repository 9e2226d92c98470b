// Stand-in for the backend's car endpoints: my cars (userCar/*), brands, models and plate prefixes,
// violation captcha and query over stored violations, fine provinces/cities and fine orders; over cars.json.
package com.belsatec.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import javax.imageio.ImageIO;

/**
 * A user's cars are the "user_car" array of the user record itself, so users/getUserInfo and
 * userCar/index always agree. Each car: id, car_number, type_id (2 sedan, else SUV), models_id,
 * brand {brand, model, logo}, vin_code, engine_number, obd_device_id.
 */
public final class CarRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Seven-segment digits: which of the segments a..g each digit lights. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private CarRoutes() { }

    /** The captcha last drawn for the user with this phone number (tests read it off the picture's text). */
    public static String issuedCaptcha(String mobile) {
        Backend b = Backend.get();
        synchronized (b) {
            JsonObject user = b.userByMobile(mobile);
            JsonObject c = user == null ? null : find(b.table("violation_captchas"), "user_id", user.get("id").getAsString());
            return c == null ? null : c.get("code").getAsString();
        }
    }

    static void register(Backend b) {
        b.seedFrom("/cars.json");

        // ---- my cars
        b.route("userCar/index", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) { return cars(user).deepCopy(); }
        });
        b.route("userCar/add", "添加成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject car = new JsonObject();
                car.addProperty("id", b.nextId());
                car.addProperty("obd_device_id", "");
                fill(b, user, car, req, true);
                cars(user).add(car);
                return car.deepCopy();
            }
        });
        b.route("userCar/edit", "修改成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject car = car(user, req.param("id", ""));
                fill(b, user, car, req, false);
                return car.deepCopy();
            }
        });
        b.route("userCar/destroy", "删除成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                cars(user).remove(car(user, req.param("id", "")));
                return null;
            }
        });

        // ---- brands, models, plate prefixes
        b.route("home/getBrands", "获取成功", req -> {
            synchronized (b) {
                TreeMap<String, JsonArray> groups = new TreeMap<>();
                JsonArray hot = new JsonArray();
                for (JsonElement e : b.table("car_brands")) {
                    JsonObject brand = e.getAsJsonObject(), row = new JsonObject();
                    for (String k : new String[]{"id", "initial", "brand", "logo"}) row.add(k, brand.get(k));
                    groups.computeIfAbsent(brand.get("initial").getAsString(), k -> new JsonArray()).add(row);
                    if (brand.get("hot").getAsBoolean()) hot.add(row.deepCopy());
                }
                JsonObject list = new JsonObject();
                groups.forEach(list::add);
                JsonObject data = new JsonObject();
                data.add("list", list);
                data.add("hot_brands", hot);
                return data;
            }
        });
        b.route("home/getCarModels", "获取成功", req -> {
            String brandId = req.param("brand_id", "");
            synchronized (b) {
                JsonArray models = new JsonArray();
                JsonObject brand = find(b.table("car_brands"), "id", brandId);
                for (JsonElement e : b.table("car_models")) {
                    JsonObject m = e.getAsJsonObject();
                    if (brandId.equals(m.get("brand_id").getAsString())) models.add(model(brand, m));
                }
                return models;
            }
        });
        b.route("home/getPlates", "获取成功", req -> {
            JsonObject data = new JsonObject();
            synchronized (b) { data.add("list", b.table("car_plates").deepCopy()); }
            return data;
        });

        // ---- violations: a captcha picture per user, then the stored violations of a plate
        b.server.createContext("/violation/captcha", ex -> {
            String uid = null;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (b) {
                if (auth != null && auth.startsWith("Bearer ")) uid = b.tokens.get(auth.substring(7).trim());
            }
            if (uid == null) { ex.sendResponseHeaders(401, -1); ex.close(); return; }
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            synchronized (b) {
                JsonObject c = find(b.table("violation_captchas"), "user_id", uid);
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("user_id", uid);
                    b.table("violation_captchas").add(c);
                }
                c.addProperty("code", code);
            }
            byte[] png = captcha(code);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(png); }
        });
        b.route("violation/query", "查询成功", req -> {
            JsonObject user = req.requireUser();
            String plate = req.param("plate_number", "");
            if (plate.isEmpty()) throw new Backend.Fail(400, "请输入车牌号");
            if (req.param("vin_no", "").isEmpty()) throw new Backend.Fail(400, "车架号不能为空");
            if (req.param("engin_no", "").isEmpty()) throw new Backend.Fail(400, "发动机编号不能为空");
            synchronized (b) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : b.table("violations"))
                    if (plate.equals(e.getAsJsonObject().get("plate").getAsString())) found.add(e.getAsJsonObject());
                found.sort((x, y) -> y.get("date").getAsString().compareTo(x.get("date").getAsString()));
                JsonObject answer = new JsonObject();
                if (plate.startsWith("浙")) {
                    // Zhejiang's service: captcha first, then untreated counts: local, other city, other province.
                    JsonObject c = find(b.table("violation_captchas"), "user_id", user.get("id").getAsString());
                    if (c == null || !c.get("code").getAsString().equals(req.param("captcha", ""))) {
                        throw new Backend.Fail(400, "验证码错误");
                    }
                    JsonObject counts = new JsonObject();
                    for (String scope : new String[]{"bd", "yd", "ot"}) {
                        int n = 0;
                        for (JsonObject v : found)
                            if (scope.equals(v.get("scope").getAsString()) && "0".equals(v.get("handled").getAsString())) n++;
                        counts.addProperty(scope, String.valueOf(n));
                    }
                    answer.addProperty("api", "gx");
                    answer.add("data", counts);
                    answer.addProperty("msg", "查询成功");
                } else {
                    // the app shows the newest row as CarWZAdapter labels it: money 罚款, handled 扣分 (its points),
                    // fen 未处理 (its points while it is not handled)
                    JsonArray lists = new JsonArray();
                    for (JsonObject v : found) {
                        JsonObject row = new JsonObject();
                        for (String k : new String[]{"date", "wzcity", "area", "act", "money"}) row.add(k, v.get(k));
                        row.add("handled", v.get("fen"));
                        row.addProperty("fen", "0".equals(v.get("handled").getAsString()) ? v.get("fen").getAsString() : "0");
                        lists.add(row);
                    }
                    answer.addProperty("api", "juhe");
                    answer.add("data", lists);
                    answer.addProperty("msg", lists.size() == 0 ? "暂无违章记录" : "查询成功");
                }
                return answer;
            }
        });

        // ---- fines: provinces with their cities, then an order for a decision number
        b.route("home/getCities", "获取成功", req -> {
            synchronized (b) { return b.table("violation_provinces").deepCopy(); }
        });
        b.route("violation/createOrder", "下单成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (b) {
                JsonObject province = find(b.table("violation_provinces"), "id", req.param("province_id", ""));
                if (province == null) throw new Backend.Fail(400, "请选择省份");
                JsonObject city = find(province.getAsJsonArray("city"), "id", req.param("city_id", ""));
                if (city == null) throw new Backend.Fail(400, "请选择城市");
                String number = req.param("number", "").trim();
                if (number.isEmpty()) throw new Backend.Fail(400, "请输入处罚决定编号!");
                BigDecimal amount;
                try {
                    amount = new BigDecimal(req.param("amount", "").trim());
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                if (amount.signum() <= 0) throw new Backend.Fail(400, "请输入正确的处罚金额");
                JsonObject order = new JsonObject();
                order.addProperty("id", b.nextId());
                order.addProperty("user_id", user.get("id").getAsString());
                order.addProperty("province_id", province.get("id").getAsString());
                order.addProperty("city_id", city.get("id").getAsString());
                order.addProperty("number", number);
                order.addProperty("desc", "违章缴费 " + province.get("name").getAsString() + city.get("name").getAsString() + " " + number);
                order.addProperty("pay_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
                order.addProperty("state", 0);
                b.table("violation_orders").add(order);
                JsonObject data = new JsonObject();
                data.add("order", order.deepCopy());
                return data;
            }
        });
    }

    // ---------------------------------------------------------------- cars

    private static JsonArray cars(JsonObject user) {
        if (!user.has("user_car") || !user.get("user_car").isJsonArray()) user.add("user_car", new JsonArray());
        return user.getAsJsonArray("user_car");
    }

    private static JsonObject car(JsonObject user, String id) {
        JsonObject car = find(cars(user), "id", id);
        if (car == null) throw new Backend.Fail(400, "车辆不存在");
        return car;
    }

    /** Sets a car from the request; adding needs a model and a plate, editing keeps what is not sent. */
    private static void fill(Backend b, JsonObject user, JsonObject car, Backend.Req req, boolean adding) {
        String number = req.param("car_number", adding ? "" : car.get("car_number").getAsString()).trim().toUpperCase();
        if (number.length() < 2) throw new Backend.Fail(400, "请输入车牌号");
        for (JsonElement e : cars(user)) {
            if (e != car && number.equals(e.getAsJsonObject().get("car_number").getAsString())) {
                throw new Backend.Fail(400, "该车牌号已添加");
            }
        }
        String modelsId = req.param("models_id");
        if (modelsId != null || adding) {
            JsonObject m = find(b.table("car_models"), "id", modelsId == null ? "" : modelsId);
            if (m == null) throw new Backend.Fail(400, "请选择品牌车型");
            JsonObject model = model(find(b.table("car_brands"), "id", m.get("brand_id").getAsString()), m);
            JsonObject brand = new JsonObject();
            brand.add("brand", model.get("brand"));
            brand.add("model", model.get("model"));
            brand.add("logo", model.get("logo"));
            car.addProperty("models_id", m.get("id").getAsString());
            car.add("brand", brand);
        }
        car.addProperty("car_number", number);
        car.addProperty("type_id", req.param("type_id", adding ? "2" : car.get("type_id").getAsString()));
        car.addProperty("vin_code", req.param("vin_code", adding ? "" : car.get("vin_code").getAsString()).trim());
        car.addProperty("engine_number", req.param("engine_number", adding ? "" : car.get("engine_number").getAsString()).trim());
    }

    /** A model as the pickers show it: its id, its brand's name, its name and logo (the brand's when it has none). */
    private static JsonObject model(JsonObject brand, JsonObject m) {
        JsonObject row = new JsonObject();
        row.add("id", m.get("id"));
        row.addProperty("brand", brand == null ? "" : brand.get("brand").getAsString());
        row.add("model", m.get("model"));
        String logo = m.get("logo").getAsString();
        row.addProperty("logo", logo.isEmpty() && brand != null ? brand.get("logo").getAsString() : logo);
        return row;
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    // ---------------------------------------------------------------- captcha picture

    /** The code's digits drawn as seven-segment figures, dark on light grey. */
    private static byte[] captcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8E8E8));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x2F3B52));
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'], x = 10 + i * 27, y = 6, w = 16, h = 15, t = 3;
            if ((s & 0x01) != 0) g.fillRect(x, y, w, t);              // a top
            if ((s & 0x02) != 0) g.fillRect(x + w - t, y, t, h);      // b upper right
            if ((s & 0x04) != 0) g.fillRect(x + w - t, y + h, t, h);  // c lower right
            if ((s & 0x08) != 0) g.fillRect(x, y + 2 * h - t, w, t);  // d bottom
            if ((s & 0x10) != 0) g.fillRect(x, y + h, t, h);          // e lower left
            if ((s & 0x20) != 0) g.fillRect(x, y, t, h);              // f upper left
            if ((s & 0x40) != 0) g.fillRect(x, y + h - 1, w, t);      // g middle
        }
        g.dispose();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        return buf.toByteArray();
    }
}
