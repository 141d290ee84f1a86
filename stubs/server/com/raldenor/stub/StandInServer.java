/**
 * Stand-in for the outside services the app's settings point at, on https://127.0.0.1:18443 only:
 * the publish account and pay service (/api: user, sms, game login and settings, pay, third-party
 * login and pay signing), the data and report service (/data/role, /report/*) and the game's web
 * server (/game/: door page, first js, resources, version.vs, version.json). No real service is
 * reached. Accounts, codes and orders live in memory for the run and every answer is computed from
 * the requests. Every order stays unpaid: no paid state exists, nothing is
 * delivered. TLS key: a PKCS12 keystore made at build time (System properties standin.keystore/storepass).
 */
package com.raldenor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    public static final String ROOT = "https://127.0.0.1:18443";
    private static StandInServer instance;

    /** Every request: {method, path with query, body as text}. */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());
    /** Bytes of the last file part posted to /report/log. */
    public volatile byte[] lastUpload;
    /** Files under /game/ by path relative to the CDN root, and their versions in version.vs (default 1). */
    public final Map<String, byte[]> gameFiles = new ConcurrentHashMap<>();
    public final Map<String, Integer> gameVersions = new ConcurrentHashMap<>();
    /** Version answered by /game/version.json. */
    public volatile String latestVersion = "20240101";

    private static final String[] SETTING_KEYS = {"qq", "fcm", "log", "vip", "gift", "share", "follow", "desktop",
            "qq_group", "sdk_show", "wx_group", "bind_phone", "pay_status", "idcard_auth", "login_status",
            "user_agreement", "customer_service", "privacy_agreement"};
    private static final List<String> SETTINGS_ON = List.of("sdk_show", "bind_phone", "pay_status", "idcard_auth",
            "login_status", "user_agreement", "privacy_agreement");
    private static final Map<String, String> MIME = Map.of("html", "text/html; charset=utf-8",
            "js", "application/javascript; charset=utf-8", "json", "application/json; charset=utf-8",
            "vs", "application/json; charset=utf-8", "css", "text/css; charset=utf-8", "png", "image/png",
            "jpg", "image/jpeg", "mp3", "audio/mpeg", "mp4", "video/mp4", "txt", "text/plain; charset=utf-8");

    private final Gson gson = new Gson();
    private final SecureRandom rnd = new SecureRandom();
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    // guarded by this
    private final Map<String, User> users = new HashMap<>();        // user name -> account
    private final Map<String, User> tokens = new HashMap<>();       // access token -> account
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // phone -> last code sent (also printed)
    private final Map<String, JsonObject> orders = new HashMap<>(); // pay_order_id -> order

    private static class User {
        int uid;
        String username, password, phone = "", realName = "", idCard = "";
    }

    private static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                StandInServer s = new StandInServer();
                s.listen();
                instance = s;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return instance;
    }

    private StandInServer() {
        gameFiles.put("index.html", utf8("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>game</title></head>"
                + "<body><div id=\"state\">loading</div><script src=\"main.js\"></script></body></html>"));
        gameFiles.put("main.js", utf8(String.join("\n",
                "// reads the door page's query, loads the resources and enters login through the txApp bridge",
                "var TxGame = window.TxGame = window.TxGame || {};",
                "function show(t) { document.getElementById('state').textContent = t; }",
                "TxGame.sendEnterLoginBack = function (o) { TxGame.currencyCode = o && o.currencyCode; show('entered'); };",
                "TxGame.videoPlayCallback = function (r) { show('video ' + r); };",
                "var q = {};",
                "location.search.substring(1).split('&').forEach(function (p) {",
                "    var i = p.indexOf('='); if (i > 0) q[p.substring(0, i)] = decodeURIComponent(p.substring(i + 1)); });",
                "var logo = new Image(); logo.src = 'res/logo.png'; document.body.appendChild(logo);",
                "var x = new XMLHttpRequest(); x.open('GET', 'res/data.json');",
                "x.onload = function () { TxGame.data = JSON.parse(x.responseText); }; x.send();",
                "if (window.txApp) txApp.enterLogin(JSON.stringify({account: q.uid || q.username || '', agent: 1, cdn: '"
                        + ROOT + "/game/'}));",
                "else show('no txApp bridge');", "")));
        gameFiles.put("res/logo.png", png());
        gameFiles.put("res/data.json", utf8("{\"name\":\"stand-in\",\"servers\":[{\"id\":1,\"name\":\"S1\"}]}"));
        for (String k : gameFiles.keySet()) gameVersions.put(k, 1);
    }

    private void listen() throws Exception {
        char[] pass = System.getProperty("standin.storepass", "standin").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS"); // default provider: an explicit SunJSSE one fails under Robolectric
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        HttpsServer server = HttpsServer.create(new InetSocketAddress(lo, 18443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = new LinkedHashMap<>();
            String text = new String(body, UTF_8);
            if (ctype.startsWith("multipart/")) {
                text = multipart(ctype, body, form);
            } else if (ctype.startsWith("application/x-www-form-urlencoded")) {
                for (String p : text.split("&")) {
                    int i = p.indexOf('=');
                    if (i > 0) form.put(dec(p.substring(0, i)), dec(p.substring(i + 1)));
                }
            }
            received.add(new String[]{method, ex.getRequestURI().toString(), text});

            if (path.startsWith("/api/") || path.equals("/data/role") || path.startsWith("/report/")) {
                JsonElement data;
                try {
                    synchronized (this) {
                        data = path.startsWith("/api/") ? api(ex, method, path.substring(5).split("/"), text, form)
                                : report(method, path, text, form);
                    }
                } catch (Fail f) {
                    envelope(ex, f.code, f.getMessage(), new JsonObject());
                    return;
                }
                if (data == null) notFound(ex);
                else envelope(ex, 0, "ok", data);
            } else if (method.equals("GET") && path.startsWith("/game/")) {
                game(ex, path.substring(6));
            } else if (method.equals("GET") && path.startsWith("/pay/page/")) {
                payPage(ex, path.substring(10));
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, MIME.get("txt"), utf8("stand-in error: " + e));
        } finally {
            ex.close();
        }
    }

    /** Publish API; s = path segments after /api/. Returns the reply's data, or null for an unknown route. */
    private JsonElement api(HttpExchange ex, String m, String[] s, String text, Map<String, String> form) throws Fail {
        switch (m + " " + seg(s, 0) + "/" + seg(s, 1)) {
            case "POST user/login": {
                num(seg(s, 2), "game_id");
                User u = users.get(form.getOrDefault("username", ""));
                if (u == null || u.password.isEmpty() || !u.password.equals(form.get("password"))) {
                    throw new Fail(403, "账号或密码错误");
                }
                return account(u, newToken(u));
            }
            case "POST user/register": {
                JsonObject j = json(text);
                String name = str(j, "username"), pw = str(j, "password");
                if (name.isEmpty() || pw.isEmpty()) throw new Fail(400, "账号和密码不能为空");
                if (users.containsKey(name)) throw new Fail(409, "账号已存在");
                User u = newUser(name, pw);
                return account(u, newToken(u));
            }
            case "POST user/fast_register": {
                String name;
                do {
                    name = "tx" + (10000000 + rnd.nextInt(90000000));
                } while (users.containsKey(name));
                StringBuilder pw = new StringBuilder(); // letters and digits, as the register form asks
                for (int i = 0; i < 4; i++) pw.append((char) ('a' + rnd.nextInt(26)));
                User u = newUser(name, pw.append(1000 + rnd.nextInt(9000)).toString());
                JsonObject o = new JsonObject();
                o.addProperty("username", u.username);
                o.addProperty("password", u.password);
                return o;
            }
            case "POST sms/verification_code": {
                String phone = phone(str(json(text), "phone"));
                String code = String.valueOf(100000 + rnd.nextInt(900000));
                smsCodes.put(phone, code);
                System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
                return new JsonObject();
            }
            case "POST sms/login": {
                JsonObject j = json(text);
                String phone = phone(str(j, "username"));
                useCode(phone, str(j, "code"));
                User u = null;
                for (User x : users.values()) if (x.phone.equals(phone)) u = x;
                if (u == null) {
                    u = newUser(users.containsKey(phone) ? phone + "_" + nextUid.get() : phone, "");
                    u.phone = phone;
                }
                return account(u, newToken(u));
            }
            case "POST game/login": {
                User u = auth(ex);
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("game_id", num(str(json(text), "game_id"), "game_id"));
                o.addProperty("username", u.username);
                o.addProperty("token", randomHex());
                o.addProperty("timestamp", System.currentTimeMillis() / 1000);
                return o;
            }
            case "POST user/bind_phone": {
                User u = auth(ex);
                JsonObject j = json(text);
                String phone = phone(str(j, "phone"));
                for (User x : users.values()) {
                    if (x != u && x.phone.equals(phone)) throw new Fail(409, "该手机号已绑定其他账号");
                }
                useCode(phone, str(j, "sms_code"));
                u.phone = phone;
                return account(u, bearer(ex));
            }
            case "POST user/change_password": {
                User u = auth(ex);
                JsonObject j = json(text);
                if (!u.password.equals(str(j, "password"))) throw new Fail(403, "原密码错误");
                if (str(j, "password2").isEmpty()) throw new Fail(400, "新密码不能为空");
                u.password = str(j, "password2");
                return new JsonObject();
            }
            case "POST user/idcard_auth": {
                User u = auth(ex);
                JsonObject j = json(text);
                String name = str(j, "real_name"), id = str(j, "id_card");
                if (name.isEmpty() || !id.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail(400, "姓名或身份证号码有误");
                u.realName = name;
                u.idCard = id;
                return account(u, bearer(ex));
            }
            case "GET game/settings": {
                int qudao = num(seg(s, 2), "qudao_id");
                num(seg(s, 3), "game_id");
                JsonObject o = new JsonObject();
                for (String k : SETTING_KEYS) o.addProperty(k, SETTINGS_ON.contains(k) ? 1 : 0);
                o.addProperty("qudao_id", qudao);
                o.addProperty("qudao_name", "qudao" + qudao);
                o.addProperty("cs_info", "");
                return o;
            }
            case "POST pay/order": {
                User u = auth(ex);
                JsonObject o = json(text);
                if (str(o, "price").isEmpty() || str(o, "product_id").isEmpty()) throw new Fail(400, "订单缺少商品或价格");
                String id = "P" + System.currentTimeMillis() + nextOrder.getAndIncrement();
                o.addProperty("pay_order_id", id);
                o.addProperty("owner", u.username);
                o.addProperty("state", "unpaid");
                orders.put(id, o);
                JsonObject r = new JsonObject();
                r.addProperty("pay_order_id", id);
                return r;
            }
            case "POST pay/wxpay":
            case "POST pay/alipay": {
                if (!seg(s, 2).equals(s[1].equals("wxpay") ? "h5_order" : "alipay_pagepay")) return null;
                num(seg(s, 3), "game_id");
                User u = auth(ex);
                String id = str(json(text), "pay_order_id");
                JsonObject o = orders.get(id);
                if (o == null || !u.username.equals(str(o, "owner"))) throw new Fail(404, "订单不存在");
                o.addProperty("channel", s[1]);
                return new JsonPrimitive(ROOT + "/pay/page/" + id);
            }
            case "POST third/login": {
                num(seg(s, 2), "game_id");
                String channel = seg(s, 3);
                JsonObject j = json(text);
                String id = "";
                for (String k : new String[]{"uid", "user_id", "userId", "openid"}) if (id.isEmpty()) id = str(j, k);
                if (channel.isEmpty() || id.isEmpty()) throw new Fail(400, "缺少渠道或用户ID");
                User u = users.get(channel + "_" + id);
                if (u == null) u = newUser(channel + "_" + id, "");
                return account(u, newToken(u));
            }
            case "POST third/pay_sign":
            case "POST third/pay_back": {
                auth(ex);
                JsonObject o = json(text);
                o.remove("sign");
                if (s[1].equals("pay_back")) {
                    JsonObject order = orders.get(str(o, "pay_order_id"));
                    o.addProperty("state", order == null ? "unpaid" : str(order, "state"));
                }
                TreeMap<String, String> sorted = new TreeMap<>();
                for (String k : o.keySet()) sorted.put(k, str(o, k));
                StringBuilder b = new StringBuilder();
                sorted.forEach((k, v) -> b.append(b.length() > 0 ? "&" : "").append(k).append('=').append(v));
                o.addProperty("sign", md5(utf8(b.toString())));
                return o;
            }
            default:
                return null;
        }
    }

    /** Data and report service: records and acknowledges. */
    private JsonElement report(String m, String path, String text, Map<String, String> form) throws Fail {
        if (!m.equals("POST")) return null;
        switch (path) {
            case "/data/role":
                json(text);
                return new JsonObject();
            case "/report/error":
            case "/report/watch":
                if (form.getOrDefault("data", "").isEmpty()) throw new Fail(400, "缺少data");
                return new JsonObject();
            case "/report/log": {
                String file = form.get("file");
                if (file == null) throw new Fail(400, "缺少文件");
                lastUpload = file.getBytes(ISO_8859_1);
                JsonObject o = new JsonObject();
                o.addProperty("size", lastUpload.length);
                o.addProperty("md5", md5(lastUpload));
                return o;
            }
            default:
                return null;
        }
    }

    private void game(HttpExchange ex, String name) throws IOException {
        byte[] b = gameFiles.get(name);
        if (name.equals("version.vs")) {
            JsonObject vs = new JsonObject();
            for (String k : new TreeMap<>(gameFiles).keySet()) {
                if (k.equals("index.html") || k.startsWith("version.")) continue;
                JsonObject e = new JsonObject();
                e.addProperty("v", gameVersions.getOrDefault(k, 1));
                e.addProperty("md5", md5(gameFiles.get(k)));
                vs.add(k, e);
            }
            b = utf8(vs.toString());
        } else if (name.equals("version.json")) {
            JsonObject o = new JsonObject();
            o.addProperty("version", latestVersion);
            o.addProperty("url", ROOT + "/game/download.html");
            b = utf8(o.toString());
        } else if (name.equals("download.html")) {
            b = utf8("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>download</title></head><body>"
                    + "<h3>Latest version " + esc(latestVersion) + "</h3><p>The stand-in server offers no package.</p>"
                    + "</body></html>");
        }
        if (b == null) notFound(ex);
        else send(ex, 200, mime(name), b);
    }

    private void payPage(HttpExchange ex, String id) throws IOException {
        JsonObject o;
        synchronized (this) {
            o = orders.get(id);
        }
        if (o == null) {
            notFound(ex);
            return;
        }
        send(ex, 200, MIME.get("html"), utf8("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单 "
                + esc(id) + "</title></head><body><h3>订单 " + esc(id) + "</h3><p>商品: " + esc(str(o, "product_name"))
                + "</p><p>金额: " + esc(str(o, "price")) + "</p><p>状态: 未支付 (" + esc(str(o, "state")) + ")</p>"
                + "<p>This stand-in takes no payment; nothing is delivered.</p></body></html>"));
    }

    // ---- accounts

    private User newUser(String name, String password) {
        User u = new User();
        u.uid = nextUid.getAndIncrement();
        u.username = name;
        u.password = password;
        users.put(name, u);
        return u;
    }

    private String newToken(User u) {
        String t = randomHex();
        tokens.put(t, u);
        return t;
    }

    private JsonObject account(User u, String token) {
        JsonObject o = new JsonObject();
        String[] kv = {"uid", "" + u.uid, "username", u.username, "name", u.username, "phone", u.phone, "email", "",
                "access_token", token, "sex", "", "age", "", "brithday", "", "qudao_id", "", "real_name", u.realName};
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
    }

    private User auth(HttpExchange ex) throws Fail {
        User u = tokens.get(bearer(ex));
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private static String phone(String p) throws Fail {
        if (!p.matches("\\d{6,15}")) throw new Fail(400, "手机号码有误");
        return p;
    }

    private void useCode(String phone, String code) throws Fail {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Fail(403, "验证码错误");
        smsCodes.remove(phone);
    }

    // ---- helpers

    private JsonObject json(String text) throws Fail {
        try {
            JsonObject j = text.isEmpty() ? null : gson.fromJson(text, JsonObject.class);
            return j == null ? new JsonObject() : j;
        } catch (JsonSyntaxException e) {
            throw new Fail(400, "请求格式错误");
        }
    }

    private static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String seg(String[] s, int i) {
        return i < s.length ? s[i] : "";
    }

    private static int num(String v, String what) throws Fail {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, what + "错误");
        }
    }

    /** Splits a multipart body into form (values as bytes in ISO-8859-1 text; text fields as UTF-8) and returns a summary. */
    private static String multipart(String ctype, byte[] body, Map<String, String> form) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!bm.find()) return "";
        StringBuilder sum = new StringBuilder();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            Matcher n = Pattern.compile("; name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            sum.append(sum.length() > 0 ? "&" : "").append(n.group(1)).append('=');
            if (fn.find()) {
                sum.append(fn.group(1)).append(" (").append(v.length()).append(" bytes)");
            } else {
                v = new String(v.getBytes(ISO_8859_1), UTF_8);
                sum.append(v);
            }
            form.put(n.group(1), v);
        }
        return sum.toString();
    }

    private void envelope(HttpExchange ex, int code, String message, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        send(ex, 200, MIME.get("json"), utf8(o.toString()));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, MIME.get("txt"), utf8("not found: " + ex.getRequestURI().getPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private static String mime(String name) {
        return MIME.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
    }

    private String randomHex() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        return String.format("%032x", new BigInteger(1, b));
    }

    private static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] utf8(String s) {
        return s.getBytes(UTF_8);
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, (x + y) % 2 == 0 ? 0xC8102E : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
