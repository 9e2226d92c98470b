// Stand-in for the app's backend (the real one can't be had); serves only the endpoints the app calls.
package com.belsatec.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {
    /** A handler answers with the envelope's data (any Gson-serialisable value, or null), or throws Fail. */
    interface Handler { Object handle(Req req) throws Exception; }

    /** Thrown by handlers to answer with a non-200 envelope code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** One incoming request: method, merged parameters (query + body), signed-in user or null. */
    static final class Req {
        final String method, path;
        final Map<String, String> params;
        final JsonObject user;
        final String token;
        Req(String method, String path, Map<String, String> params, JsonObject user, String token) {
            this.method = method; this.path = path; this.params = params; this.user = user; this.token = token;
        }
        String param(String name) { return params.get(name); }
        String param(String name, String dflt) { String v = params.get(name); return v == null ? dflt : v; }
        JsonObject requireUser() { if (user == null) throw new Fail(250, "请先登录"); return user; }
    }

    private static Backend instance;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    /** What a request's answer message is when the handler returns normally. */
    private final Map<String, String> okMessages = new ConcurrentHashMap<>();

    // state (guarded by this)
    final Map<String, JsonObject> users = new LinkedHashMap<>();           // id -> user
    /** Each area's records, by table name, seeded from the arrays in seed.json and the area seed files. */
    final Map<String, JsonArray> tables = new LinkedHashMap<>();
    private final java.util.List<String> seedFiles = new java.util.ArrayList<>();
    final Map<String, String> codes = new LinkedHashMap<>();       // mobile -> last SMS code
    final Map<String, String> tokens = new LinkedHashMap<>();              // token -> user id
    private int nextId;

    public static synchronized Backend get() {
        if (instance == null) {
            try { instance = new Backend(); } catch (IOException e) { throw new IllegalStateException(e); }
        }
        return instance;
    }

    private Backend() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        registerRoutes();
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        // HTTP-Dispatcher inherits daemon status from the thread that starts it; start it from a daemon
        // thread so an idle stand-in never keeps the JVM alive.
        Thread starter = new Thread(server::start, "stub-backend-start");
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public synchronized void reset() {
        users.clear(); codes.clear(); tokens.clear(); counts.clear(); tables.clear();
        nextId = 1;
        JsonObject seed = load("/seed.json");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String id = u.get("id").getAsString();
            users.put(id, u);
            seenId(u);
        }
        seed.remove("users");
        seedTables(seed);
        for (String file : seedFiles) seedTables(load(file));
    }

    /** Adds an area's seed file (a JSON object of arrays, one per table), loaded now and on every reset. */
    synchronized void seedFrom(String resource) { seedFiles.add(resource); seedTables(load(resource)); }

    /** A table's records (empty when none). */
    synchronized JsonArray table(String name) { return tables.computeIfAbsent(name, k -> new JsonArray()); }

    /** A fresh id for a new record or user. */
    synchronized String nextId() { return String.valueOf(nextId++); }

    private void seedTables(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            tables.put(e.getKey(), e.getValue().deepCopy().getAsJsonArray());
            for (JsonElement r : e.getValue().getAsJsonArray()) if (r.isJsonObject()) seenId(r.getAsJsonObject());
        }
    }

    /** New records get ids above every seeded one (of users and of every table), so the newest sorts first. */
    private void seenId(JsonObject record) {
        if (!record.has("id")) return;
        try { nextId = Math.max(nextId, Integer.parseInt(record.get("id").getAsString()) + 1); } catch (NumberFormatException ignored) { }
    }

    private static JsonObject load(String resource) {
        try (InputStream in = Backend.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException(resource + " not on classpath");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public synchronized String issuedCode(String mobile) { return codes.get(mobile); }

    public int requestCount(String path) { return counts.getOrDefault(strip(path), 0); }

    // ---------------------------------------------------------------- routes

    void route(String path, String okMessage, Handler h) { routes.put(path, h); okMessages.put(path, okMessage); }

    private void registerRoutes() {
        route("auth/sendCodeSMS", "发送成功", req -> {
            String mobile = req.param("mobile", "");
            if (!mobile.matches("\\d{11}")) throw new Fail(400, "手机号格式不正确");
            synchronized (this) { codes.put(mobile, String.format("%06d", RANDOM.nextInt(1_000_000))); }
            return null;
        });
        route("auth/login", "登录成功", req -> {
            String mobile = req.param("mobile", ""), code = req.param("code", "");
            synchronized (this) {
                String issued = codes.get(mobile);
                if (issued == null || !issued.equals(code)) throw new Fail(400, "验证码错误");
                JsonObject user = userByMobile(mobile);
                if (user == null) {
                    user = newUser(mobile);
                    String invit = req.param("invit_mobile");
                    if (invit != null && !invit.isEmpty()) user.addProperty("invit_mobile", invit);
                }
                codes.remove(mobile);
                String token = UUID.randomUUID().toString();
                tokens.put(token, user.get("id").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                return data;
            }
        });
        route("users/getUserInfo", "获取成功", req -> {
            JsonObject user = req.requireUser();
            synchronized (this) {
                for (String k : new String[]{"lng", "lat", "address"})
                    if (req.param(k) != null) user.addProperty("last_" + k, req.param(k));
                JsonObject data = user.deepCopy();
                data.addProperty("coupons_count", String.valueOf(CardRoutes.usableCoupons(this, user.get("id").getAsString())));
                return data;
            }
        });
        route("auth/logout", "退出成功", req -> {
            req.requireUser();
            synchronized (this) { tokens.remove(req.token); }
            return null;
        });
        // each area's endpoints: XRoutes.register(this);
        HomeRoutes.register(this);
        KeysRoutes.register(this);
        OrderRoutes.register(this);
        InviteRoutes.register(this);
        MineRoutes.register(this);
        WashRoutes.register(this);
        MessageRoutes.register(this);
        ShopRoutes.register(this);
        ObdRoutes.register(this);
        CarRoutes.register(this);
        QuanRoutes.register(this);
        CardRoutes.register(this);
        WalletRoutes.register(this);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile.equals(u.get("mobile").getAsString())) return u;
        return null;
    }

    private JsonObject newUser(String mobile) {
        JsonObject u = new JsonObject();
        String id = nextId();
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("avatar", "");
        u.addProperty("sign", "");
        u.addProperty("wallet", "0.00");
        u.addProperty("integral", "0");
        u.add("user_car", new JsonArray());
        JsonObject vip = new JsonObject();
        vip.addProperty("id", "0");
        u.add("vip", vip);
        users.put(id, u);
        return u;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static String strip(String path) { return path.startsWith("/") ? path.substring(1) : path; }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200; String message; Object data = null;
        try {
            String path = strip(ex.getRequestURI().getPath());
            counts.merge(path, 1, Integer::sum);
            Handler h = routes.get(path);
            if (h == null) throw new Fail(404, "unknown endpoint");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseBody(ex, params);
            String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
            JsonObject user;
            synchronized (this) {
                String uid = token == null ? null : tokens.get(token);
                user = uid == null ? null : users.get(uid);
            }
            data = h.handle(new Req(ex.getRequestMethod(), path, params, user, token));
            message = okMessages.getOrDefault(path, "ok");
        } catch (Fail f) {
            code = f.code; message = f.getMessage();
        } catch (Exception e) {
            code = 500; message = "server error: " + e;
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", GSON.toJsonTree(data));
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
    }

    private static void parseBody(HttpExchange ex, Map<String, String> params) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) { in.transferTo(buf); }
        String body = buf.toString(StandardCharsets.UTF_8.name());
        if (body.trim().isEmpty()) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(buf.toString(StandardCharsets.ISO_8859_1.name()), type, params);   // byte for byte
        } else {
            parseForm(body, params);
        }
    }

    /** Text parts as text; file parts (those with a filename) keep their bytes as an ISO-8859-1 string, and their file name. */
    private static void parseMultipart(String body, String type, Map<String, String> params) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            params.put(m.group(1), head.contains("filename=") ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            // a file part's name as "<part>.filename"
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) params.put(m.group(1) + ".filename", f.group(1));
        }
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
