// Server stand-in: replaces the app's own server (the Xxx.API/API/... paths, the chart pages, the uploaded files under
// /tempUploadFile/) and the hospital system (HIS, /api/Reg/...). JDK HttpServer + Gson; state in memory; catalogue from
// seed.json beside this file. Start in-process with HospitalServer.start(0) or alone with main (README.md).
package hospitalserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Serves the app's server calls and the hospital system's calls from memory and seed.json, not
 * from a database. Users, orders, coupons, uploads and records live in the maps below and are gone
 * when the process ends. No request is passed on to an SMS, payment, telephony or hospital
 * service.
 */
public class HospitalServer {
    /** The stand-in's own RSA key pair (1024 bit). The app gets the public half through the rsa.public.key setting. */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCE9QDRFu3zz91pOJ1GvzKrrmEJ5iCly+ALAv2q8JBQgdmHHAypo8bOkLGJICJZHEtRwxoQMV2GmfAn7vIdBGjhT0LUX3kWM5YjTERJgNxJeKQKSxF6C0JAlLEzA3UrwqFGtzu9du2d+zEH1/TWycXxThBA5LPpIFLX45S0pK7TDwIDAQAB";
    static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgZJScIRSJH6MULN7mGB5Vj3aAq/PpdoDSecALQW4FoW/dbcjQSD1OfcJBjjge1DgKmiCxtrR4OGSxJgJDcC9Pzm2r6VlWPTZmCuaEQnepJENAjO8Ks4uBkPTJhEEsFTvCCFfVdAuLm3R0279O23HVrJ6EjQjjDLWSQzs+nyCihvmEPmsdUNCsKOMIBIqDJQTNpfp4/LnJhSBQVa5FiyKyCNiJPZz/oVjpijBi1f0gx3sMn+IqDPjbn/9syiqE7G021gh4Pt4YdJ4J5GN4nH/JqZvsENg2hCJQMo2B+UJJaSDT3CXWsre4aeSHjpjAOtB+xL0vhVV/YKtfbg6b3+NgxzxXfTfV4hFPFpE+CArZPAMMQr6OBORLtMkHKxZon0pqWtkes4BHhwj0tf5y8hdhvtF6ov8kkxViJ4UJv1LgCCtWUSTdfQ5uVlFhgK46KD8UjQQGGygfpzXZH5HaVsPUTkujBmNaUmPrBX+noJp7LJvuybmrEOa6ZuRYU99c5qNo2vSaYCrmrKl1WN1VgnuKARJQB7VqNmciL05Ks/V6Ref+cnKSYN4uRuRD7ZYFYJGZgKKu+j/Qy4qsye19YYWCjYZlG5xHlfVDr2NXI+p4LxUhpx3XsbKoTSV6OYA1mvrptTmuDHjFQFoMTV9uv1B1e+haudJeLxay+RMF4vSZ1TOS7chRO/w1C8b7Uai5Hf1A3D1ZvZG7KqUdZDx8IzU+SesTO9/coSXwIXRP/M0A2wTm85AjNTK3qnVkRhri3nDXbtYBZ1r9SnP8oVWe/HjFIJYH7M7a855JZ5";
    /** The HIS signs requests with md5(salt&ticks&salt)[8,24); these are the salts the app's code uses. */
    static final String[] HIS_SALTS = {"YOUR_SIGN_SALT", "YOUR_SIGN_KEY"};
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface H { Object run(Req r) throws Exception; }

    /** An answer other than status 1, or status 1 with its own msg. */
    static class Env extends RuntimeException {
        final int status; final Object data;
        Env(int status, String msg, Object data) { super(msg, null, false, false); this.status = status; this.data = data; }
    }

    static Env fail(String msg) { return new Env(0, msg, null); }

    // ---------------------------------------------------------------- state (public so tests can read and set it)
    public final JsonObject seed;
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();   // guid -> UserBean fields
    public final Map<String, String> loginTokens = new ConcurrentHashMap<>();           // UserModel.token -> guid
    public final Map<String, String> accessTokens = new ConcurrentHashMap<>();          // access token -> guid
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();              // type:mobile -> code
    final Map<String, String> lastSms = new ConcurrentHashMap<>();
    public final Map<String, Acc> accounts = new ConcurrentHashMap<>();                 // guid -> the user's records
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();   // order_no -> order
    public final Map<String, String> axb = new ConcurrentHashMap<>();                   // order_no -> bound number
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();               // name -> bytes
    public final List<Map<String, Object>> evaluations = new ArrayList<>();
    public final List<Map<String, Object>> versions = new ArrayList<>();
    final AtomicInteger seq = new AtomicInteger(1000);
    final Random random = new Random();
    final Map<String, H> routes = new HashMap<>();
    HttpServer http;
    java.util.concurrent.ExecutorService pool;

    /** One user's own records. */
    public static class Acc {
        public final List<Map<String, Object>> patients = new ArrayList<>();
        public final Map<String, Map<String, Object>> coupons = new LinkedHashMap<>();     // benefit_no -> claimed coupon
        public final Map<Integer, Map<String, Object>> settings = new HashMap<>();         // MType -> setting
        public final Map<Integer, TreeMap<LocalDate, Map<String, Object>>> days = new HashMap<>();
        public final Map<Integer, List<Map<String, Object>>> periods = new HashMap<>();    // {GKey, b, e}
        public final List<Map<String, Object>> loves = new ArrayList<>();
        public final List<Map<String, Object>> babies = new ArrayList<>();
        public final Map<Integer, Map<Integer, String>> vaccineRecords = new HashMap<>();  // baby -> vaccine -> date
        boolean oldPhoneChecked;
        TreeMap<LocalDate, Map<String, Object>> days(int mt) { return days.computeIfAbsent(mt, k -> new TreeMap<>()); }
        List<Map<String, Object>> periods(int mt) { return periods.computeIfAbsent(mt, k -> new ArrayList<>()); }
    }

    public HospitalServer() throws Exception {
        seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        for (JsonElement v : seed.getAsJsonArray("versions")) versions.add(map(v));
        for (JsonElement e : seed.getAsJsonArray("evaluations")) evaluations.add(map(e));
        accountRoutes(); doctorRoutes(); orderRoutes(); contentRoutes(); menstrualRoutes(); babyRoutes();
    }

    public static HospitalServer start(int port) throws Exception {
        HospitalServer s = new HospitalServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.pool = java.util.concurrent.Executors.newFixedThreadPool(4, t -> { Thread th = new Thread(t, "stand-in server"); th.setDaemon(true); return th; });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        HospitalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] stand-in at " + s.url() + "  (-Dapi.host=" + s.url() + " -Dimg.url=" + s.url()
                + "tempUploadFile/ -Dhis.host=" + s.url() + " -Drsa.public.key=" + PUBLIC_KEY + ")");
    }

    /** The last SMS code sent to a mobile for a type (2 login, 6 reset, 4 change phone). */
    public String smsCode(String type, String mobile) { return smsCodes.get(type + ":" + mobile); }

    /** The last SMS code sent to a mobile, whatever its type. */
    public String smsCode(String mobile) { return lastSms.get(mobile); }

    /** Adds a version to the version list (e.g. a newer one, to test the update prompt). */
    public void addVersion(int code, String no, String downloadUrl, boolean auto, String description) {
        versions.add(m("classify", 2, "version_code", code, "version_no", no, "download_url", downloadUrl,
                "is_auto_download", auto, "description", description));
    }

    public Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> u : users.values()) if (String.valueOf(u.get("mobile")).equals(mobile)) return u;
        return null;
    }

    /** A user the stand-in holds before the app signs in with its mobile (a test then sets fields, e.g. is_validate). */
    public Map<String, Object> addUser(String mobile) {
        Map<String, Object> u = userByMobile(mobile);
        return u != null ? u : newUser(mobile);
    }

    static String readSeed() throws Exception {
        InputStream in = HospitalServer.class.getResourceAsStream("seed.json");
        if (in != null) try (InputStream i = in) { return new String(readAll(i), StandardCharsets.UTF_8); }
        String p = System.getProperty("server.seed");
        File f = p != null ? new File(p) : null;
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null || !f.exists(); d = d.getParentFile()) {
            if (d == null) throw new IllegalStateException("seed.json not found");
            f = new File(d, "stubs/server/hospitalserver/seed.json");
        }
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP
    /** One request: its parameters (query, form, JSON or RSA-decrypted JSON body), headers and caller. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        HttpExchange x;
        String as;   // the user a chart page asks for (by its key), instead of the Authorization header
        String get(String k) { return p.get(k); }
        String get(String k, String d) { String v = p.get(k); return v == null ? d : v; }
        boolean has(String k) { return p.get(k) != null && !p.get(k).isEmpty(); }
        int i(String k, int d) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty() || v.equals("null")) return d;
            try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return d; }
        }
        String need(String k, String msg) { if (!has(k)) throw fail(msg); return p.get(k); }
        /** The signed-in user (Authorization: Bearer <access token>), or the answer "not signed in". */
        Map<String, Object> user() {
            Map<String, Object> u = userOrNull();
            if (u == null) throw new Env(0, "登录已失效，请重新登录", null);
            return u;
        }
        Map<String, Object> userOrNull() {
            if (as != null) return users.get(as);
            String a = x.getRequestHeaders().getFirst("Authorization");
            if (a == null) return null;
            String guid = accessTokens.get(a.replaceFirst("(?i)^Bearer\\s*", "").trim());
            return guid == null ? null : users.get(guid);
        }
        Acc acc() { return accounts.computeIfAbsent((String) user().get("guid"), k -> new Acc()); }
        int mtype() { int s = (int) user().get("pregnancy_status"); return s == 0 ? 1 : s; }
        /** A stored file name as the absolute URL the app loads (names from UploadImg live under /tempUploadFile/). */
        /** A seed path (banner/x.png, apk/x.apk, video/...) as an absolute URL under /files/. */
        String seedUrl(Object v) { return "http://" + x.getRequestHeaders().getFirst("Host") + "/files/" + v; }
        String fileUrl(String v) {
            if (v == null || v.isEmpty() || v.contains("://")) return v;
            return "http://" + x.getRequestHeaders().getFirst("Host") + "/tempUploadFile/" + v;
        }
    }

    void on(String path, H h) { routes.put(path.toLowerCase(Locale.ROOT), h); }

    void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = new Req();
            r.x = x;
            parse(x.getRequestURI().getRawQuery(), r.p);
            boolean rsa = "RSA".equalsIgnoreCase(x.getRequestHeaders().getFirst("Crypto"));
            byte[] body = readAll(x.getRequestBody());
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim(), ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
                if (text.startsWith("{")) {
                    JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                    if (rsa && o.has("content"))
                        try { o = JsonParser.parseString(rsaDecrypt(o.get("content").getAsString())).getAsJsonObject(); }
                        catch (Exception e) { o = new JsonObject(); r.p.put("_error", "解密失败"); }   // not encrypted with PUBLIC_KEY
                    for (Map.Entry<String, JsonElement> e : o.entrySet())
                        r.p.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                } else if (!ct.contains("multipart")) parse(text, r.p);
            }
            if (path.startsWith("files/")) {   // seed content: images as a small PNG, APKs as placeholder bytes
                byte[] f = path.endsWith(".png") ? Base64.getDecoder().decode(seed.get("sign_png").getAsString())
                        : path.endsWith(".apk") ? "stand-in apk".getBytes(StandardCharsets.UTF_8) : new byte[0];
                send(x, f.length == 0 ? 404 : 200, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", f, false);
            } else if (path.startsWith("tempUploadFile/")) {
                byte[] f = uploads.get(path.substring(15));
                send(x, f == null ? 404 : 200, "image/png", f == null ? new byte[0] : f, false);
            } else if (path.matches("(?i)Menstrual\\.API/echarts/(love|animalheat|weight|menstrual)\\.html")) {
                send(x, 200, "text/html; charset=utf-8", chartPage(path.replaceAll("(?i).*/|\\.html", "")).getBytes(StandardCharsets.UTF_8), false);
            } else if (path.startsWith("api/Reg/")) {
                Object his;
                synchronized (this) { his = his(path.substring(8), r); }
                send(x, 200, "application/json; charset=utf-8", GSON.toJson(his).getBytes(StandardCharsets.UTF_8), false);
            } else {
                H h = routes.get(path.toLowerCase(Locale.ROOT));
                Map<String, Object> env;
                int code = 200;
                if (h == null) { env = m("status", 0, "msg", "接口不存在", "data", null); code = 404; }
                else if (r.has("_error")) env = m("status", 0, "msg", r.get("_error"), "data", null);
                else try { synchronized (this) { env = m("status", 1, "msg", "成功", "data", h.run(r)); } }
                catch (Env e) { env = m("status", e.status, "msg", e.getMessage(), "data", e.data); }
                String json = GSON.toJson(env);
                if (Boolean.getBoolean("server.log")) System.out.println("[server] " + x.getRequestMethod() + " " + path + " " + r.p + " -> " + json);
                send(x, code, rsa ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                        (rsa ? rsaEncrypt(json) : json).getBytes(StandardCharsets.UTF_8), rsa);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false); } catch (Exception ignored) { }
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b, boolean rsa) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        if (rsa) x.getResponseHeaders().set("Crypto", "RSA");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
        x.close();
    }

    static void parse(String q, Map<String, String> into) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    // ---------------------------------------------------------------- RSA (PKCS#1 v1.5, blocks of 128 cipher bytes, Base64)
    static PrivateKey privateKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
    }

    /** Decrypts what the app encrypted with the public key: Base64 of concatenated 128-byte blocks. */
    static String rsaDecrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, privateKey());
        byte[] in = Base64.getMimeDecoder().decode(base64);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += 128) o.write(c.doFinal(in, i, Math.min(128, in.length - i)));
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Encrypts an answer with the private key in 117-byte plain blocks; the app decrypts it with the public key. */
    static String rsaEncrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, privateKey());
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += 117) o.write(c.doFinal(in, i, Math.min(117, in.length - i)));
        return Base64.getEncoder().encodeToString(o.toByteArray());
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> map(JsonElement e) {
        return GSON.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }

    List<Map<String, Object>> seedList(String key) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) r.add(map(e));
        return r;
    }

    /** Gson reads seed numbers as doubles; the models want ints where they declare int. */
    static int num(Object o) { return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : (int) Double.parseDouble(o.toString()); }

    static String now() { return LocalDateTime.now().format(DT); }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    static String hash(String pw) throws Exception { return md5("pw:" + pw); }

    /** "yyyy-M-d", "yyyy-MM-dd", "yyyy-MM-ddT00:00:00" or "yyyy-MM-dd HH:mm:ss" as a date. */
    static LocalDate day(String s) {
        String[] p = s.trim().split("[T ]")[0].split("[-/]");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static String iso(LocalDate d) { return d + "T00:00:00"; }

    static Map<String, Object> page(List<?> all, Req r, String idx, String size, String listKey) {
        int i = Math.max(1, r.i(idx, 1)), n = Math.max(1, r.i(size, 10));
        List<?> part = all.subList(Math.min(all.size(), (i - 1) * n), Math.min(all.size(), i * n));
        return m(listKey, new ArrayList<>(part), "total_count", all.size());
    }

    // ---------------------------------------------------------------- account
    void accountRoutes() {
        // No SMS goes out. The six-digit code is printed to standard output and kept under
        // type:mobile in smsCodes and under the mobile alone in lastSms, where tests read it with
        // smsCode. The Env with status 1 carries the success message.
        H sms = r -> {
            String mobile = r.need("mobile", "请输入手机号"), type = r.get("type", "2");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (type.equals("6") && userByMobile(mobile) == null) throw fail("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(type + ":" + mobile, code);
            lastSms.put(mobile, code);
            System.out.println("[server] SMS to " + mobile + " (type " + type + "): code " + code);
            throw new Env(1, "验证码已发送", null);
        };
        on("Common.API/API/MobileSMS/ReLoginSend", sms);
        on("Common.API/API/MobileSMS/Send", sms);
        on("User.API/API/User/RegLogin", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            checkCode(r.get("type", "2"), mobile, r.get("code"));
            Map<String, Object> u = userByMobile(mobile);
            if (u == null) u = newUser(mobile);
            else u.put("is_first_login", false);
            return login(u);
        });
        on("User.API/API/User/Login", r -> {
            Map<String, Object> u = userByMobile(r.need("mobile", "请输入手机号"));
            if (u == null || "".equals(u.get("password")) || !hash(r.get("password", "")).equals(u.get("password")))
                throw fail("手机号或密码错误");
            u.put("is_first_login", false);
            return login(u);
        });
        on("Token.API/API/Token/GetUserAccessToken", r -> {
            String guid = loginTokens.get(r.need("token_code", "token_code不能为空"));
            if (guid == null) throw fail("token_code无效");
            String t = UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(t, guid);
            return m("token", t);
        });
        on("User.API/API/User/PasswordReset", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            Map<String, Object> u = userByMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            String pw = newPassword(r);
            checkCode("6", mobile, r.get("code"));
            u.put("password", pw);
            throw new Env(1, "重置密码成功", null);
        });
        on("User.API/API/User/PasswordChange", r -> {
            Map<String, Object> u = r.user();
            if (!"".equals(u.get("password")) && !hash(r.get("old_password", "")).equals(u.get("password"))) throw fail("原密码错误");
            u.put("password", newPassword(r));
            throw new Env(1, "修改密码成功", null);
        });
        on("User.API/API/User/Cancellation", r -> {
            String guid = (String) r.user().get("guid");
            users.remove(guid); accounts.remove(guid);
            loginTokens.values().removeIf(guid::equals); accessTokens.values().removeIf(guid::equals);
            throw new Env(1, "注销成功", null);
        });
        on("User.API/API/User/Logout", r -> {
            String guid = (String) r.user().get("guid");
            accessTokens.values().removeIf(guid::equals);
            throw new Env(1, "退出成功", null);
        });
        on("User.API/API/User/CheckOldPhone", r -> {
            Map<String, Object> u = r.user();
            String phone = r.need("phone", "请输入手机号");
            if (!phone.equals(String.valueOf(u.get("mobile")))) throw fail("原手机号不正确");
            checkCode(r.get("type", "4"), phone, r.get("code"));
            r.acc().oldPhoneChecked = true;
            return null;
        });
        on("User.API/API/User/UpdatePhoneNo", r -> {
            Map<String, Object> u = r.user();
            String phone = r.need("phone", "请输入手机号");
            if (!r.acc().oldPhoneChecked) throw fail("请先验证原手机号");
            if (userByMobile(phone) != null) throw fail("该手机号已注册");
            checkCode(r.get("type", "4"), phone, r.get("code"));
            u.put("mobile", Long.parseLong(phone));
            r.acc().oldPhoneChecked = false;
            throw new Env(1, "修改成功", null);
        });
        on("User.API/API/User/GetEntity", r -> {
            Map<String, Object> u = r.user();
            String token = null;
            for (Map.Entry<String, String> e : loginTokens.entrySet()) if (e.getValue().equals(u.get("guid"))) token = e.getKey();
            return m("token", token, "user", u);
        });
        on("User.API/API/User/UpdataEntity", r -> {
            Map<String, Object> u = r.user();
            if (r.has("img_url")) u.put("img_url", r.fileUrl(r.get("img_url")));
            if (r.has("nickname")) u.put("nickname", r.get("nickname"));
            if (r.has("pregnancy_status")) u.put("pregnancy_status", r.i("pregnancy_status", 0));
            throw new Env(1, "修改成功", null);
        });
        on("User.API/API/User/UpdateConsult", r -> { r.user().put("is_first_consult", false); return null; });
        on("User.API/API/User/idauth", r -> {
            Map<String, Object> u = r.user();
            String name = r.need("username", "请输入姓名"), id = r.need("idNo", "请输入身份证号");
            if (!id.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
            u.put("name", name); u.put("id_card", id); u.put("is_validate", true);
            u.put("birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            u.put("person_url", r.fileUrl(r.get("facePic")));
            u.put("front_card_url", r.fileUrl(r.get("idCardFrontPic")));
            u.put("back_card_url", r.fileUrl(r.get("IdCardBackPic")));
            throw new Env(1, "认证成功", null);
        });
        on("User.API/API/User/AddPatient", r -> {
            Map<String, Object> p = patient(r, m("guid", UUID.randomUUID().toString()));
            r.acc().patients.add(0, p);
            throw new Env(1, "添加成功", null);
        });
        on("User.API/API/User/UpdatePatient", r -> {
            Map<String, Object> p = findPatient(r.acc(), r.need("guid", "guid不能为空"));
            if (p == null) throw fail("就诊人不存在");
            if ("true".equals(r.get("is_del"))) { r.acc().patients.remove(p); throw new Env(1, "删除成功", null); }
            patient(r, p);
            throw new Env(1, "修改成功", null);
        });
        on("User.API/API/User/GetPatientListByPage", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : r.acc().patients)
                l.add(m("guid", p.get("guid"), "name", p.get("name"), "birthday", p.get("birthday"), "id_card", p.get("id_card")));
            return page(l, r, "pageindex", "pagesize", "page_list");
        });
        on("User.API/API/User/GetPatient", r -> findPatient(r.acc(), r.get("guid", "")));
        // Uploaded pictures are kept only in memory, decoded from the Base64 after the first comma
        // so a data URL prefix is dropped. They are served back under /tempUploadFile/ as
        // image/png, whatever their real format.
        on("File.API/API/File/UploadImg", r -> {
            String f = r.need("file", "请选择图片");
            String name = UUID.randomUUID().toString().replace("-", "") + ".png";
            uploads.put(name, Base64.getMimeDecoder().decode(f.substring(f.indexOf(',') + 1)));
            return name;
        });
    }

    void checkCode(String type, String mobile, String code) {
        String k = type + ":" + mobile;
        if (code == null || !code.equals(smsCodes.get(k))) throw fail("验证码错误");
        smsCodes.remove(k);
    }

    String newPassword(Req r) throws Exception {
        String a = r.need("new_password", "请输入新密码");
        if (!a.equals(r.get("check_password"))) throw fail("两次输入的密码不一致");
        if (a.length() < 6) throw fail("密码长度不能少于6位");
        return hash(a);
    }

    Map<String, Object> newUser(String mobile) {
        int id = seq.incrementAndGet();
        String guid = UUID.randomUUID().toString();
        Map<String, Object> u = m("id", id, "guid", guid, "name", "", "nickname", "", "mobile", Long.parseLong(mobile),
                "password", "", "img_url", "", "birthday", "", "id_card", "", "front_card_url", "", "back_card_url", "",
                "person_url", "", "pregnancy_status", 0, "is_validate", false, "is_first_login", true, "is_first_consult", true,
                "rtc_accid", "u" + id, "rtc_token", md5s("rtc" + guid));
        users.put(guid, u);
        accounts.put(guid, new Acc());
        return u;
    }

    static String md5s(String s) { try { return md5(s); } catch (Exception e) { throw new IllegalStateException(e); } }

    Map<String, Object> login(Map<String, Object> u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        loginTokens.put(t, (String) u.get("guid"));
        return m("token", t, "user", u);
    }

    Map<String, Object> patient(Req r, Map<String, Object> p) {
        String id = r.need("id_card", "请输入身份证号");
        if (!id.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
        p.put("name", r.need("name", "请输入姓名")); p.put("sex", r.i("sex", 0)); p.put("birthday", r.get("birthday", ""));
        p.put("id_card", id); p.put("card_deadline", r.get("card_deadline", ""));
        p.put("front_card_url", r.fileUrl(r.get("front_card_url", ""))); p.put("back_card_url", r.fileUrl(r.get("back_card_url", "")));
        p.put("is_irritability", r.i("is_irritability", 0)); p.put("irritability_des", r.get("irritability_des", ""));
        return p;
    }

    static Map<String, Object> findPatient(Acc a, String guid) {
        for (Map<String, Object> p : a.patients) if (guid.equals(p.get("guid"))) return p;
        return null;
    }

    // ---------------------------------------------------------------- doctors
    Map<String, Object> doctor(String guid) {
        for (Map<String, Object> d : seedList("doctors")) if (d.get("guid").equals(guid)) return d;
        throw fail("医生不存在");
    }

    static Map<String, Object> doctorBean(Map<String, Object> d) {
        Map<String, Object> b = new LinkedHashMap<>(d);
        b.remove("slots"); b.remove("department_id"); b.remove("disease_ids");
        List<Map<String, Object>> types = new ArrayList<>();
        for (Object t : (List<?>) d.get("typelist")) types.add(m("type", num(((Map<?, ?>) t).get("type")), "consult_fee", ((Map<?, ?>) t).get("consult_fee")));
        b.put("typelist", types);
        return b;
    }

    void doctorRoutes() {
        on("Common.API/API/Department/GetAll", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> d : seedList("departments")) l.add(m("id", num(d.get("id")), "name", d.get("name"), "layer", num(d.get("layer"))));
            boolean guide = seed.has("consult_guide_url");   // the "会诊平台" entry of the department popup
            return m("list", l, "is_consult_guide", guide ? "1" : "0", "url", guide ? r.seedUrl(seed.get("consult_guide_url").getAsString()) : "");
        });
        // Doctor list: department_id (0/absent = all; a layer-2 id matches the doctor's disease_ids) and consult_type (a txt_consult_type digit 1/2/3; 0/absent = all).
        on("Doctor.API/API/Doctor/GetPageList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String ct = r.get("consult_type", "0");
            int dep = r.i("department_id", 0);
            for (Map<String, Object> d : seedList("doctors"))
                if ((dep == 0 || num(d.get("department_id")) == dep || ((List<?>) d.getOrDefault("disease_ids", new ArrayList<>())).stream().anyMatch(x -> num(x) == dep))
                        && (ct.equals("0") || ct.isEmpty() || ((String) d.get("txt_consult_type")).contains(ct))) l.add(doctorBean(d));
            return page(l, r, "page_index", "page_size", "page_list");
        });
        on("Doctor.API/API/Doctor/GetHomePageList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> d : seedList("doctors"))
                l.add(m("guid", d.get("guid"), "name", d.get("name"), "positional_title", d.get("positional_title"), "img_url", d.get("img_url")));
            return page(l, r, "page_index", "page_size", "page_list");
        });
        on("Doctor.API/API/Doctor/GetEntity", r -> {
            Map<String, Object> b = doctorBean(doctor(r.get("guid", "")));
            return m("department_name", b.get("department_name"), "doctor_entity", b);
        });
        on("Doctor.API/API/DoctorConsultType/GetConsultTypeEntity", r -> doctorBean(doctor(r.get("guid", ""))).get("typelist"));
        on("Doctor.API/API/DoctorOrderSetting/GetListPage", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object o : (List<?>) doctor(r.get("guid", "")).get("slots")) {
                Map<?, ?> s = (Map<?, ?>) o;
                LocalDate d = LocalDate.now().plusDays(num(s.get("day")));
                long used = orders.values().stream().filter(x -> s.get("id").equals(x.get("doctor_order_setting_id"))
                        && !Arrays.asList(5, 9).contains(x.get("status"))).count();
                l.add(m("id", s.get("id"), "start_time", d + " " + s.get("start") + ":00", "end_time", d + " " + s.get("end") + ":00",
                        "txtorderdate", d.getMonthValue() + "月" + d.getDayOfMonth() + "日 " + s.get("start") + "-" + s.get("end"),
                        "ordered_number", (int) used, "total_number", num(s.get("total_number"))));
            }
            return l;
        });
        on("Doctor.API/API/Doctor/GetCommentKeyWord", r -> GSON.fromJson(seed.get("keywords"), List.class));
        on("Doctor.API/API/Doctor/GetDoctorCommontList", r -> {
            List<String> stars = Arrays.asList(r.get("star", "1,2,3,4,5").split(","));
            List<Map<String, Object>> l = new ArrayList<>();
            synchronized (evaluations) {
                for (Map<String, Object> e : evaluations)
                    if (e.get("doctor_guid").equals(r.get("doctor_guid")) && stars.contains(String.valueOf(num(e.get("star")))))
                        l.add(m("img_url", e.get("img_url"), "user_name", e.get("user_name"), "content", e.get("content"), "star", num(e.get("star")), "add_time", e.get("add_time")));
            }
            Collections.reverse(l);
            Map<String, Object> pg = page(l, r, "page_index", "page_size", "list");
            return pg;
        });
        on("Doctor.API/API/Doctor/DoctorCommont", r -> {
            Map<String, Object> u = r.user(), o = myOrder(r, r.get("order_no"));
            if (!Arrays.asList(4, 11).contains(o.get("status")) || "1".equals(o.get("is_comment"))) throw fail("该订单不能评价");
            String content = r.need("content", "请输入评价内容");
            synchronized (evaluations) {
                evaluations.add(m("doctor_guid", o.get("doctor_guid"), "img_url", u.get("img_url"), "user_name",
                        "".equals(u.get("nickname")) ? "用户" + String.valueOf(u.get("mobile")).substring(7) : u.get("nickname"),
                        "content", content, "star", r.i("star", 5), "add_time", now(), "order_no", o.get("order_no"),
                        "service_quality_score", r.i("service_quality_score", 0), "service_attitude_score", r.i("service_attitude_score", 0),
                        "system_usage_score", r.i("system_usage_score", 0)));
            }
            o.put("is_comment", "1");
            throw new Env(1, "评价成功", null);
        });
    }

    // ---------------------------------------------------------------- orders, coupons, payment, AXB
    Map<String, Object> myOrder(Req r, String no) {
        Map<String, Object> o = no == null ? null : orders.get(no);
        if (o == null || !o.get("user_guid").equals(r.user().get("guid"))) throw fail("订单不存在");
        return o;
    }

    static void move(Map<String, Object> o, List<Integer> from, int to) {
        if (!from.contains(o.get("status"))) throw fail("订单状态不允许此操作");
        o.put("status", to);
    }

    Map<String, Object> claim(Acc a, Map<String, Object> c) {
        String no = (String) c.get("benefit_no");
        LocalDate end = LocalDate.now().plusDays(num(c.get("valid_days")));
        Map<String, Object> b = m("id", seq.incrementAndGet(), "benefit_no", no, "package_no", no, "ftitle", c.get("ftitle"),
                "coupon_name", c.get("ftitle"), "coupon_desc", c.get("stitle"), "txt_start_time", LocalDate.now().toString(),
                "txt_end_time", end.toString(), "start_date", iso(LocalDate.now()), "end_date", iso(end), "status", 1,
                "is_del", false, "add_time", now());
        a.coupons.put(no, b);
        return b;
    }

    /** A seeded coupon as the user with this mobile claimed it (B1003 is past its end at once), for tests. */
    public Map<String, Object> claimCoupon(String mobile, String benefitNo) {
        return claim(accounts.get(userByMobile(mobile).get("guid")), coupon(benefitNo));
    }

    Map<String, Object> coupon(String no) {
        for (Map<String, Object> c : seedList("coupons")) if (c.get("benefit_no").equals(no)) return c;
        return null;
    }

    void orderRoutes() {
        on("Order.API/API/Order/AddOrderInfo", r -> {
            Map<String, Object> u = r.user(), d = doctor(r.get("doctor_guid", ""));
            int type = r.i("consult_type", 0);
            Double fee = null;
            for (Object t : (List<?>) d.get("typelist")) if (num(((Map<?, ?>) t).get("type")) == (type == 4 ? 2 : type)) fee = ((Number) ((Map<?, ?>) t).get("consult_fee")).doubleValue();
            if (fee == null) throw fail("该医生未开通此问诊方式");
            if (!r.has("patient_description")) throw fail("请填写病情描述");
            String slot = r.get("doctor_order_setting_id");
            if (type == 2) {
                Map<String, Object> s = null;
                for (Object o : (List<?>) d.get("slots")) if (((Map<?, ?>) o).get("id").equals(slot)) s = (Map<String, Object>) o;
                if (s == null) throw fail("请选择预约时间");
                long used = orders.values().stream().filter(x -> slot.equals(x.get("doctor_order_setting_id")) && !Arrays.asList(5, 9).contains(x.get("status"))).count();
                if (used >= num(s.get("total_number"))) throw fail("该时段已约满");
            }
            Map<String, Object> o = newOrder(u, d, type, fee, findPatient(r.acc(), r.get("patient_guid", "")), r.get("patient_description"),
                    r.get("file", ""), type == 2 ? slot : null, type == 2 ? r.get("start_time") : null, type == 2 ? r.get("end_time") : null);
            return o.get("order_no");
        });
        // status: "" = all, or one status, or several joined by commas ("4,11").
        on("Order.API/API/Order/GetOrderList", r -> {
            String g = (String) r.user().get("guid");
            List<String> want = Arrays.asList(r.get("status", "").split(","));
            List<Map<String, Object>> mine = orders.values().stream().filter(o -> o.get("user_guid").equals(g))
                    .sorted((a, b) -> ((String) b.get("order_no")).compareTo((String) a.get("order_no"))).collect(Collectors.toList());
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : mine)
                if (r.get("status", "").isEmpty() || want.contains(String.valueOf(o.get("status")))) l.add(orderOut(o));
            Map<String, Object> pg = page(l, r, "page_index", "page_size", "page_list");
            pg.put("second_count", (int) mine.stream().filter(o -> o.get("status").equals(1)).count());
            pg.put("third_count", (int) mine.stream().filter(o -> Arrays.asList(2, 10, 3).contains(o.get("status"))).count());
            pg.put("five_count", (int) mine.stream().filter(o -> o.get("status").equals(6)).count());
            return pg;
        });
        on("Order.API/API/Order/GetEntity", r -> m("orderinfo", orderOut(myOrder(r, r.get("order_no")))));
        on("Order.API/API/Order/UpdateOrderInfo", r -> {
            Map<String, Object> o = myOrder(r, r.get("order_no"));
            int to = r.i("status", 0);
            if (to == 9) move(o, Arrays.asList(1), 9);
            else if (to == 4) { move(o, Arrays.asList(10, 3), 4); o.put("end_date", now()); }
            else if (to == 11) move(o, Arrays.asList(2, 10, 3), 11);
            else throw fail("订单状态不允许此操作");
            throw new Env(1, "操作成功", null);
        });
        on("Order.API/API/Order/OrderCompalin", r -> {
            Map<String, Object> o = myOrder(r, r.get("order_no"));
            r.need("complain_reason", "请填写申诉原因"); r.need("complain_person", "请填写联系人"); r.need("complain_mobile", "请填写联系电话");
            move(o, Arrays.asList(2, 10, 3, 4, 11), 6);
            o.put("complain", m("reason", r.get("complain_reason"), "person", r.get("complain_person"), "mobile", r.get("complain_mobile")));
            throw new Env(1, "提交申诉成功", null);
        });
        on("Order.API/API/Order/UpdateOrderStartTime", r -> {
            Map<String, Object> o = myOrder(r, r.get("order_no"));
            if (o.get("consult_start_time") != null) throw fail("已经更新过开始时间");
            move(o, Arrays.asList(2), 10);
            o.put("consult_start_time", now());
            return null;
        });
        on("Order.API/API/Order/UpdateOrderForBenefit", r -> {
            Map<String, Object> o = myOrder(r, r.get("order_no"));
            if (!o.get("status").equals(1)) throw fail("订单状态不允许此操作");
            String no = r.get("benefit_no", "");
            double due = (double) o.get("real_money");
            if (!no.isEmpty()) {
                Map<String, Object> c = r.acc().coupons.get(no);
                if (c == null || !c.get("status").equals(1) || LocalDate.now().isAfter(day((String) c.get("end_date")))) throw fail("优惠券不可用");
                c.put("status", 2);
                o.put("benefit_no", no);
                o.put("txtpaytype", "优惠券");
            } else if (due > 0) throw fail("请选择优惠券");
            else o.put("txtpaytype", "免费");
            o.put("profit_money", due); o.put("real_money", 0.0); o.put("status", 2); o.put("pay_date", now());
            throw new Env(1, "支付成功", null);
        });
        // Alipay is never reached here. The order string carries a fixed app_id and is signed with
        // this server's own RSA key, so it is not a payable Alipay order, and nothing here moves
        // the order off status 1 after it.
        on("Order.API/Api/AliPay/Alipay", r -> {
            Map<String, Object> o = myOrder(r, r.get("orderno"));
            if (!o.get("status").equals(1)) throw fail("订单状态不允许支付");
            String biz = GSON.toJson(m("out_trade_no", o.get("order_no"), "total_amount", String.format("%.2f", (double) o.get("real_money")),
                    "subject", "在线问诊", "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + now() + "&version=1.0";
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(privateKey());
            s.update(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (String kv : content.split("&")) {
                int i = kv.indexOf('=');
                b.append(b.length() == 0 ? "" : "&amp;").append(kv, 0, i + 1).append(URLEncoder.encode(kv.substring(i + 1), "UTF-8"));
            }
            b.append("&amp;sign=").append(URLEncoder.encode(Base64.getEncoder().encodeToString(s.sign()), "UTF-8"));
            return m("ordermsg", b.toString());
        });
        // Instead of asking Alipay, the query reads the order's paid flag, which only addOrder
        // sets, so orders made through AddOrderInfo always get 订单未支付.
        on("Order.API/Api/AliPay/AlipayQuery", r -> {
            Map<String, Object> o = myOrder(r, r.get("order_no"));
            if (!Boolean.TRUE.equals(o.get("paid"))) throw fail("订单未支付");
            return null;
        });
        // No money is returned through Alipay. A paid order (status 2) moves to 5, and a coupon it
        // used goes back to status 1, unused.
        on("Order.API/Api/AliPay/AlipayRefund", r -> {
            Map<String, Object> o = myOrder(r, r.get("order_no"));
            move(o, Arrays.asList(2), 5);
            Map<String, Object> c = r.acc().coupons.get((String) o.get("benefit_no"));
            if (c != null) c.put("status", 1);
            throw new Env(1, "退款成功", null);
        });
        // No privacy number is rented from a telephony service and no call is routed. The number
        // is 170 plus eight digits taken from the order number's hashCode, kept in axb so the same
        // order gets the same number until Unbind.
        on("Common.API/API/Alidypls/UserBindAxB", r -> {
            Map<String, Object> o = myOrder(r, r.get("orderno"));
            if (!o.get("consult_type").equals(3) || !Arrays.asList(2, 10, 3).contains(o.get("status"))) throw fail("该订单不能拨打电话");
            if (!String.valueOf(r.user().get("mobile")).equals(r.get("fphone"))) throw fail("主叫号码不正确");
            if (!o.get("doctor_guid").equals(r.get("guid"))) throw fail("医生不正确");
            return axb.computeIfAbsent((String) o.get("order_no"), k -> "170" + String.format("%08d", Math.abs(k.hashCode()) % 100000000));
        });
        on("Common.API/API/Alidypls/Unbind", r -> {
            myOrder(r, r.get("orderno"));
            if (axb.remove(r.get("orderno")) == null) throw fail("未绑定隐私号");
            return null;
        });
        on("Benefit.API/API/Benefit/GetPublicBenefitlist", r -> {
            Map<String, Object> u = r.userOrNull();
            Acc a = u == null ? null : accounts.get(u.get("guid"));
            List<Map<String, Object>> time = new ArrayList<>(), amount = new ArrayList<>();
            for (Map<String, Object> c : seedList("coupons")) {
                if (num(c.get("valid_days")) < 0 || (a != null && a.coupons.containsKey(c.get("benefit_no")))) continue;
                LocalDate end = LocalDate.now().plusDays(num(c.get("valid_days")));
                Map<String, Object> b = m("benefit_no", c.get("benefit_no"), "ftitle", c.get("ftitle"), "stitle", c.get("stitle"),
                        "txt_start_time", LocalDate.now().toString(), "txt_end_time", end.toString());
                (c.get("kind").equals("time") ? time : amount).add(b);
            }
            if (time.isEmpty() && amount.isEmpty()) throw fail("当前暂无优惠券");
            return m("timelist", time, "amountlist", amount);
        });
        on("Benefit.API/API/Benefit/AddUserBenfit", r -> {
            String no = r.need("benefit_no", "benefit_no不能为空");
            Map<String, Object> c = coupon(no);
            if (c == null) throw fail("优惠券不存在");
            if (r.acc().coupons.containsKey(no)) throw fail("您已领取过该优惠券");
            claim(r.acc(), c);
            throw new Env(1, "领取成功", null);
        });
        // status: 1 unused (default), 2 used, 3 expired. Each row carries both the payment (benefit_no, ftitle, ...)
        // and the my-coupons (coupon_name, coupon_desc, end_date) field names.
        on("Benefit.API/API/Benefit/GetUserBenefitlist", r -> {
            int want = r.i("status", 1);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : r.acc().coupons.values()) {
                boolean expired = LocalDate.now().isAfter(day((String) c.get("end_date")));
                int st = c.get("status").equals(2) ? 2 : expired ? 3 : 1;
                if (st == want) { Map<String, Object> b = new LinkedHashMap<>(c); b.put("status", st); l.add(b); }
            }
            return m("list", l);
        });
    }

    Map<String, Object> newOrder(Map<String, Object> u, Map<String, Object> d, int type, double fee, Map<String, Object> p, String desc,
                                 String file, String slot, String start, String end) {
        String no = "HO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + seq.incrementAndGet();
        Map<String, Object> o = m("order_no", no, "user_guid", u.get("guid"), "status", 1, "consult_type", type,
                "total_money", fee, "profit_money", 0.0, "real_money", fee, "create_date", now(), "start_time", start,
                "end_time", end, "doctor_confirm_date", null, "timeinterval", 1800,
                "department_name", d.get("department_name"), "doctor_guid", d.get("guid"),
                "patient_guid", p == null ? u.get("guid") : p.get("guid"),
                "patient_name", p != null ? p.get("name") : !"".equals(u.get("name")) ? u.get("name") : !"".equals(u.get("nickname")) ? u.get("nickname") : String.valueOf(u.get("mobile")),
                "patient_description", desc, "file", file, "txtpaytype", "", "is_comment", "0",
                "doctor_order_setting_id", slot, "benefit_no", "", "paid", false,
                "doctorinfo", m("guid", d.get("guid"), "name", d.get("name"), "img_url", d.get("img_url"), "positional_title",
                        d.get("positional_title"), "personal_honor", d.get("personal_honor"), "rtc_accid", d.get("rtc_accid")));
        orders.put(no, o);
        return o;
    }

    /** An order of the user with this mobile at a status, as the order flow and the doctor leave it (for tests). */
    public String addOrder(String mobile, String doctorGuid, int type, int status) {
        Map<String, Object> d = doctor(doctorGuid);
        double fee = 0;
        for (Object t : (List<?>) d.get("typelist")) if (num(((Map<?, ?>) t).get("type")) == type) fee = ((Number) ((Map<?, ?>) t).get("consult_fee")).doubleValue();
        Map<String, Object> o = newOrder(userByMobile(mobile), d, type, fee, null, "咳嗽三天", "", null, null, null);
        o.put("status", status);
        if (status != 1 && status != 9) { o.put("paid", true); o.put("txtpaytype", "支付宝"); o.put("pay_date", now()); }
        if (status == 3 || status == 4 || status == 11) o.put("doctor_confirm_date", now());
        return (String) o.get("order_no");
    }

    Map<String, Object> orderOut(Map<String, Object> o) {
        Map<String, Object> b = new LinkedHashMap<>(o);
        b.put("systemdate", now());
        return b;
    }

    // ---------------------------------------------------------------- content: articles, banners, versions, wiki, video
    void contentRoutes() {
        on("Common.API/API/Article/GetArticlelist", r -> seedList("articles"));
        on("Common.API/API/Article/GetModelByCallName", r -> {
            for (Map<String, Object> a : seedList("articles")) if (a.get("name").equals(r.get("name"))) return a;
            throw fail("文章不存在");
        });
        on("Common.API/API/Homepage/GetBannerInfo", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : seedList("banners"))
                if (num(b.get("type")) == r.i("type", 1))
                    l.add(m("img_url", r.seedUrl(b.get("img_url")), "link_url", r.seedUrl(b.get("link_url")),
                            "imgUrl", r.seedUrl(b.get("img_url")), "linkUrl", r.seedUrl(b.get("link_url"))));
            return l;
        });
        on("Common.API/API/Version/GetSystemVersion", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> v : versions)
                if (num(v.get("classify")) == r.i("classify", 2)) {
                    Map<String, Object> b = new LinkedHashMap<>(v);
                    b.put("version_code", num(v.get("version_code"))); b.put("classify", num(v.get("classify")));
                    b.put("download_url", r.seedUrl(v.get("download_url")));
                    l.add(b);
                }
            l.sort(Comparator.comparingInt(v -> num(v.get("version_code"))));
            return l;
        });
        on("Wiki.API/API/Wiki/GetClassify", r -> named(seedList("wiki_classes")));
        on("Wiki.API/API/Wiki/GetPageList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> w : seedList("wiki"))
                if (r.has("classify_id") ? num(w.get("classify_id")) == r.i("classify_id", 0) : !"true".equals(r.get("is_red")) || Boolean.TRUE.equals(w.get("is_red")))
                    l.add(m("id", num(w.get("id")), "title", w.get("title"), "description", w.get("description"), "img_url", w.get("img_url")));
            return page(l, r, "page_index", "page_size", "page_list");
        });
        on("Wiki.API/API/Wiki/GetEntity", r -> {
            for (Map<String, Object> w : seedList("wiki")) if (num(w.get("id")) == r.i("id", -1)) { w.put("id", num(w.get("id"))); return w; }
            throw fail("文章不存在");
        });
        on("Video.API/API/Video/GetClassify", r -> named(seedList("video_classes")));
        on("Video.API/API/Video/GetPageList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> v : seedList("videos"))
                if ((!r.has("type") || num(v.get("type")) == r.i("type", 0)) && (!r.has("classify") || num(v.get("classify")) == r.i("classify", 0))
                        && (!r.has("status") || num(v.get("status")) == r.i("status", 0)) && (!"true".equals(r.get("is_red")) || Boolean.TRUE.equals(v.get("is_red"))))
                    l.add(video(v, r));
            return page(l, r, "page_index", "page_size", "page_list");
        });
        on("Video.API/API/Video/GetEntity", r -> {
            for (Map<String, Object> v : seedList("videos")) if (num(v.get("id")) == r.i("id", -1)) return video(v, r);
            throw fail("视频不存在");
        });
    }

    static List<Map<String, Object>> named(List<Map<String, Object>> l) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : l) r.add(m("id", num(c.get("id")), "name", c.get("name")));
        return r;
    }

    static Map<String, Object> video(Map<String, Object> v, Req r) {
        Map<String, Object> b = new LinkedHashMap<>(v);
        for (String k : new String[]{"id", "type", "classify", "status", "score"}) b.put(k, num(v.get(k)));
        b.put("video_url", r.seedUrl(v.get("video_url")));
        return b;
    }

    // ---------------------------------------------------------------- period, pregnancy, love logs, statistics
    static final String[] DAY_FIELDS = {"AnimalHeat", "Weight", "DiaryFace", "DiaryContent", "Symptom", "Custom", "Whites", "GestationSymptom"};

    Map<String, Object> setting(Acc a, int mt) { return a.settings.get(mt); }

    int cycle(Acc a, int mt) {
        List<Map<String, Object>> ps = a.periods(mt);
        if (ps.size() >= 2) {
            long sum = 0;
            for (int i = 1; i < ps.size(); i++) sum += ChronoUnit.DAYS.between((LocalDate) ps.get(i - 1).get("b"), (LocalDate) ps.get(i).get("b"));
            return (int) Math.round(sum / (double) (ps.size() - 1));
        }
        Map<String, Object> s = setting(a, mt);
        return s != null && num(s.get("PeriodDay")) > 0 ? num(s.get("PeriodDay")) : 28;
    }

    int length(Acc a, int mt) {
        List<Map<String, Object>> ps = a.periods(mt);
        if (!ps.isEmpty()) return (int) Math.round(ps.stream().mapToLong(HospitalServer::len).average().orElse(5));
        Map<String, Object> s = setting(a, mt);
        return s != null && num(s.get("MenstrualDay")) > 0 ? num(s.get("MenstrualDay")) : 5;
    }

    static long len(Map<String, Object> p) { return ChronoUnit.DAYS.between((LocalDate) p.get("b"), (LocalDate) p.get("e")) + 1; }

    /** The next period start: the last recorded (or set) start plus the average cycle, stepped past today. */
    LocalDate predictNext(Acc a, int mt) {
        List<Map<String, Object>> ps = a.periods(mt);
        Map<String, Object> s = setting(a, mt);
        LocalDate last = !ps.isEmpty() ? (LocalDate) ps.get(ps.size() - 1).get("b") : s != null && s.get("LastDate") != null ? day((String) s.get("LastDate")) : null;
        if (last == null) return null;
        int c = cycle(a, mt);
        LocalDate n = last.plusDays(c);
        while (n.isBefore(LocalDate.now())) n = n.plusDays(c);
        return n;
    }

    Map<String, Object> settingOut(Acc a, int mt, String guid) {
        Map<String, Object> s = new LinkedHashMap<>(setting(a, mt));
        if (mt != 2 && num(s.get("IsPredicted")) == 1) {
            LocalDate n = predictNext(a, mt);
            s.put("PredictDate", n == null ? "" : iso(n));
        }
        return s;
    }

    Map<String, Object> dayOut(Acc a, int mt, Map<String, Object> d) {
        Map<String, Object> b = new LinkedHashMap<>(d);
        LocalDate date = day((String) d.get("MDate"));
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Map<String, Object> l : a.loves) if (l.get("MDate").equals(d.get("MDate")) && l.get("MType").equals(mt)) logs.add(loveOut(l));
        b.put("LoveLogs", logs);
        b.put("GKey", "");
        for (Map<String, Object> p : a.periods(mt))
            if (!date.isBefore((LocalDate) p.get("b")) && !date.isAfter((LocalDate) p.get("e"))) {
                b.put("GKey", p.get("GKey"));
                b.put("IsBegin", date.equals(p.get("b")) ? 1 : 0);
                b.put("IsEnd", date.equals(p.get("e")) ? 1 : 0);
            }
        return b;
    }

    static Map<String, Object> loveOut(Map<String, Object> l) {
        return m("id", l.get("id"), "BeginTime", l.get("BeginTime"), "Measure", l.get("Measure"), "MDate", l.get("MDate"), "Period", l.get("Period"));
    }

    /** The calendar data (MenstrualInfoData) of one MType from..to, one entry per month. */
    Map<String, Object> info(Acc a, int mt, String from, String to) {
        LocalDate f = from == null || from.isEmpty() ? LocalDate.now().withDayOfYear(1) : day(from);
        LocalDate t = to == null || to.isEmpty() ? f.withMonth(12).withDayOfMonth(31) : day(to);
        List<Map<String, Object>> list = new ArrayList<>();
        for (LocalDate mo = f.withDayOfMonth(1); !mo.isAfter(t); mo = mo.plusMonths(1)) {
            LocalDate end = mo.plusMonths(1).minusDays(1);
            List<Map<String, Object>> top = new ArrayList<>(), items = new ArrayList<>();
            for (Map<String, Object> p : a.periods(mt)) {
                LocalDate b = (LocalDate) p.get("b");
                if (!b.isBefore(mo) && !b.isAfter(end))
                    top.add(m("GKey", p.get("GKey"), "BeginDate", b.toString(), "MDay", (int) len(p), "EndDate", p.get("e").toString()));
            }
            for (Map<String, Object> d : a.days(mt).subMap(mo.isBefore(f) ? f : mo, true, end.isAfter(t) ? t : end, true).values())
                items.add(dayOut(a, mt, d));
            list.add(m("YM", mo.toString().substring(0, 7), "TopItems", top, "DayItems", items));
        }
        return m("list", list);
    }

    Map<String, Object> dayRecord(Req r, Acc a, int mt, LocalDate date) {
        return a.days(mt).computeIfAbsent(date, k -> {
            Map<String, Object> d = m("id", seq.incrementAndGet(), "add_time", now(), "is_del", false, "MType", mt, "UserGuid", r.user().get("guid"),
                    "MDate", iso(date), "IsBegin", 0, "IsEnd", 0, "GKey", "", "FlowLevel", 0, "PainLevel", 0, "Period", 2);
            for (String f : DAY_FIELDS) d.put(f, null);
            return d;
        });
    }

    Map<String, Object> findPeriod(Acc a, int mt, String gkey) {
        for (Map<String, Object> p : a.periods(mt)) if (p.get("GKey").equals(gkey)) return p;
        return null;
    }

    Object saveRecord(Req r) {
        Acc a = r.acc();
        int mt = r.i("MType", r.mtype());
        LocalDate date = day(r.need("MDate", "MDate不能为空"));
        if (date.isAfter(LocalDate.now())) throw fail("不能记录未来的日期");
        Map<String, Object> d = dayRecord(r, a, mt, date);
        if (r.has("Period")) d.put("Period", r.i("Period", 2));
        for (String f : new String[]{"FlowLevel", "PainLevel"}) if (r.has(f)) d.put(f, Math.max(0, Math.min(5, r.i(f, 0))));
        for (String f : DAY_FIELDS)
            if (r.p.containsKey(f)) { String v = r.get(f); d.put(f, v == null || v.isEmpty() || v.equals("null") ? null : v); }
        List<Map<String, Object>> ps = a.periods(mt);
        Map<String, Object> p = findPeriod(a, mt, r.get("GKey", ""));
        if (r.i("IsBegin", 0) == 1) {
            if (r.has("EndDate") && p == null) {
                ps.add(m("GKey", UUID.randomUUID().toString().replace("-", ""), "b", date, "e", day(r.get("EndDate"))));
            } else {
                if (p == null) for (Map<String, Object> x : ps) {
                    long gap = ChronoUnit.DAYS.between(date, (LocalDate) x.get("b"));
                    if (gap > 0 && gap <= 15 && (p == null || ((LocalDate) x.get("b")).isBefore((LocalDate) p.get("b")))) p = x;
                }
                if (p == null) ps.add(m("GKey", UUID.randomUUID().toString().replace("-", ""), "b", date, "e", date.plusDays(length(a, mt) - 1)));
                else { p.put("b", date); if (r.has("EndDate")) p.put("e", day(r.get("EndDate"))); }
            }
        }
        if (r.i("IsEnd", 0) == 1) {
            LocalDate e = r.has("EndDate") ? day(r.get("EndDate")) : date;
            if (p == null) for (Map<String, Object> x : ps) if (!((LocalDate) x.get("b")).isAfter(e) && ChronoUnit.DAYS.between((LocalDate) x.get("b"), e) <= 15) p = x;
            if (p == null) throw fail("请先记录经期开始");
            p.put("e", e);
        }
        ps.sort(Comparator.comparing(x -> (LocalDate) x.get("b")));
        return info(a, mt, r.get("BeginDateValue"), r.get("EndDateValue"));
    }

    List<Map<String, Object>> recent(Acc a, int mt, String field, int days) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> d : a.days(mt).descendingMap().values())
            if (d.get(field) != null && (days == 0 || !day((String) d.get("MDate")).isBefore(LocalDate.now().minusDays(days - 1)))) l.add(d);
        return l;
    }

    List<Map<String, Object>> loves(Acc a, int mt, int days) {
        return a.loves.stream().filter(l -> l.get("MType").equals(mt) && (days == 0 || !day((String) l.get("MDate")).isBefore(LocalDate.now().minusDays(days - 1))))
                .sorted((x, y) -> ((String) y.get("MDate") + y.get("BeginTime")).compareTo((String) x.get("MDate") + x.get("BeginTime"))).collect(Collectors.toList());
    }

    List<Map<String, Object>> periodRows(Acc a, int mt) {
        List<Map<String, Object>> ps = a.periods(mt), l = new ArrayList<>();
        for (int i = ps.size() - 1; i >= 0; i--) {
            LocalDate b = (LocalDate) ps.get(i).get("b");
            int c = i + 1 < ps.size() ? (int) ChronoUnit.DAYS.between(b, (LocalDate) ps.get(i + 1).get("b")) : cycle(a, mt);
            l.add(m("start_date", iso(b), "end_date", iso((LocalDate) ps.get(i).get("e")), "day", (int) len(ps.get(i)), "period_day", c, "MType", mt));
        }
        return l;
    }

    /** Counts per code ("1".."4" habits, "g_i" symptoms) over the day records of the last `days` days (0 = all). */
    Map<String, Integer> counts(Acc a, int mt, String field, int days) {
        Map<String, Integer> c = new LinkedHashMap<>();
        for (Map<String, Object> d : recent(a, mt, field, days)) for (String k : ((String) d.get(field)).split(",")) if (!k.isEmpty()) c.merge(k, 1, Integer::sum);
        return c;
    }

    String symptomName(String key) {
        for (JsonElement g : seed.getAsJsonArray("symptoms"))
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items"))
                if (i.getAsJsonObject().get("key").getAsString().equals(key)) return i.getAsJsonObject().get("name").getAsString();
        return key;
    }

    List<String> habits() { return GSON.fromJson(seed.get("habits"), new TypeToken<List<String>>() { }.getType()); }

    List<Map<String, Object>> habitStats(Acc a, int mt, int days) {
        Map<String, Integer> c = counts(a, mt, "Custom", days);
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < habits().size(); i++) l.add(m("name", habits().get(i), "code", "" + (i + 1), "times", c.getOrDefault("" + (i + 1), 0)));
        return l;
    }

    List<Map<String, Object>> symptomStats(Acc a, int mt, int days) {
        List<Map<String, Object>> l = new ArrayList<>();
        counts(a, mt, "Symptom", days).forEach((k, v) -> l.add(m("name", symptomName(k), "code", k, "times", v)));
        l.sort((x, y) -> (int) y.get("times") - (int) x.get("times"));
        return l;
    }

    static String md(LocalDate d) { return d.getMonthValue() + "月" + d.getDayOfMonth() + "日"; }

    void menstrualRoutes() {
        String M = "Menstrual.API/API/Menstrual/", L = "Menstrual.API/API/LoveLog/";
        H getSetting = r -> {
            Acc a = r.acc();
            int mt = r.i("mtype", r.i("MType", r.mtype()));
            if (setting(a, mt) == null)
                throw new Env(0, "暂无设置，使用默认值", m("MType", mt, "MenstrualDay", 5, "PeriodDay", 28, "LastDate", "", "PredictDate", "", "IsPredicted", 1, "IsDefault", 1, "Hint", ""));
            return settingOut(a, mt, (String) r.user().get("guid"));
        };
        on(M + "GetSetting", getSetting);
        on(M + "SaveSetting", r -> {
            Acc a = r.acc();
            int mt = r.i("MType", r.mtype());
            LocalDate last = day(r.need("LastDate", "请选择末次月经时间"));
            Map<String, Object> s = m("id", seq.incrementAndGet(), "add_time", now(), "is_del", false, "MType", mt, "UserGuid", r.user().get("guid"),
                    "MenstrualDay", r.i("MenstrualDay", 0), "PeriodDay", r.i("PeriodDay", 0), "LastDate", iso(last), "PredictDate", "",
                    "IsPredicted", r.i("IsPredicted", 0), "IsDefault", 0, "Hint", "");
            if (mt == 2) s.put("PredictDate", iso(r.has("PredictDate") ? day(r.get("PredictDate")) : last.plusDays(280)));
            else {
                if (s.get("MenstrualDay").equals(0) || (int) s.get("MenstrualDay") > 15) throw fail("经期天数应为1-15天");
                if ((int) s.get("PeriodDay") < 15 || (int) s.get("PeriodDay") > 90) throw fail("周期天数应为15-90天");
            }
            a.settings.put(mt, s);
            return settingOut(a, mt, (String) r.user().get("guid"));
        });
        on(M + "GetList", r -> info(r.acc(), r.i("MType", r.mtype()), r.get("BeginDate"), r.get("EndDate")));
        on(M + "RemovePeriod", r -> {
            Acc a = r.acc();
            int mt = r.i("MType", r.mtype());
            Map<String, Object> p = findPeriod(a, mt, r.get("GKey", ""));
            if (p == null) throw fail("经期记录不存在");
            a.periods(mt).remove(p);
            return info(a, mt, r.get("BeginDateValue"), r.get("EndDateValue"));
        });
        on(M + "AddRecord", this::saveRecord);
        on(M + "UpdateRecord", this::saveRecord);
        on(M + "GetChartList", r -> {
            Acc a = r.acc();
            int mt = r.mtype();
            Map<String, Object> latest = m("id", 0, "MType", mt, "FlowLevel", 0, "PainLevel", 0, "Period", 0);
            for (Map<String, Object> d : a.days(mt).descendingMap().values())
                if (num(d.get("FlowLevel")) > 0 || num(d.get("PainLevel")) > 0) { latest = dayOut(a, mt, d); break; }
            return m("latestEntity", latest, "list", periodRows(a, mt));
        });
        on(M + "GetPeriodListByPage", r -> {
            Map<String, Object> pg = page(periodRows(r.acc(), r.mtype()), r, "page_index", "page_size", "list");
            pg.put("latestEntity", null);
            return pg;
        });
        on(M + "GetWeightList", r -> m("list", weights(r, 0)));
        on(M + "GetWeightListByPage", r -> page(weights(r, 0), r, "page_index", "page_size", "list"));
        on(M + "GetAnimalHeatList", r -> {
            List<Map<String, Object>> l = heats(r, 30);
            DoubleSummaryStatistics s = l.stream().mapToDouble(x -> (double) x.get("AnimalHeat")).summaryStatistics();
            double today = l.stream().filter(x -> x.get("MDate").equals(iso(LocalDate.now()))).mapToDouble(x -> (double) x.get("AnimalHeat")).findFirst().orElse(0);
            return m("h_animalheat", l.isEmpty() ? 0.0 : s.getMax(), "l_animalheat", l.isEmpty() ? 0.0 : s.getMin(), "today_animalheat", today, "list", l);
        });
        on(M + "GetAnimalHeatListByPage", r -> page(heats(r, 0), r, "page_index", "page_size", "list"));
        on(M + "GetAllStatistic", r -> {
            Acc a = r.acc();
            int mt = r.mtype();
            LocalDate next = predictNext(a, mt);
            Map<String, Object> mdata = a.periods(mt).isEmpty() && setting(a, mt) == null
                    ? m("pMsg", "暂无经期记录", "mMsg", "记录经期后可预测下次经期", "next_pMsg", "", "next_mMsg", "")
                    : m("pMsg", "平均经期" + length(a, mt) + "天，平均周期" + cycle(a, mt) + "天",
                        "mMsg", next == null ? "" : "预计下次经期" + md(next), "next_pMsg", next == null ? "" : md(next), "next_mMsg", next == null ? "" : length(a, mt) + "天");
            List<Map<String, Object>> lv = loves(a, mt, 30);
            List<Map<String, Object>> hs = heats(r, 30), ws = weights(r, 0);
            List<Map<String, Object>> habits = habitStats(a, mt, 30);
            habits.sort(Comparator.comparingInt(x -> (int) x.get("times")));
            return m("mdata", mdata,
                    "lovedata", m("lovetimes", (int) lv.stream().map(x -> x.get("MDate")).distinct().count(),
                            "nomeasurelove", (int) lv.stream().filter(x -> x.get("Measure").equals(0)).map(x -> x.get("MDate")).distinct().count(),
                            "measurelove", (int) lv.stream().filter(x -> !x.get("Measure").equals(0)).map(x -> x.get("MDate")).distinct().count(),
                            "easypregnant", (int) lv.stream().filter(x -> x.get("Period").equals(3)).map(x -> x.get("MDate")).distinct().count()),
                    "animadata", m("h_animaldata", (int) hs.stream().filter(x -> (double) x.get("AnimalHeat") > 37.3).count(),
                            "l_animadata", (int) hs.stream().filter(x -> (double) x.get("AnimalHeat") < 36).count()),
                    "weightdata", m("weight", ws.isEmpty() ? 0.0 : ws.get(0).get("Weight")),
                    "customdata", m("custom_times", recent(a, mt, "Custom", 30).size(), "customelist", habits),
                    "symptomdata", m("symptom_times", recent(a, mt, "Symptom", 30).size(), "symptom", symptomStats(a, mt, 30)));
        });
        on(M + "GetCustomStatistic", r -> m("list", habitStats(r.acc(), r.mtype(), 30)));
        on(M + "GetSymptomStatistic", r -> m("list", symptomStats(r.acc(), r.mtype(), 30)));
        on(M + "GetSymptomCount", r -> m("list", symptomStats(r.acc(), r.mtype(), 0)));
        on(M + "GetSymptomTypes", r -> GSON.fromJson(seed.get("symptoms"), List.class));
        on(M + "GetCustomListByPage", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> d : recent(r.acc(), r.mtype(), "Custom", 0)) {
                List<String> names = new ArrayList<>();
                for (String k : ((String) d.get("Custom")).split(",")) if (k.matches("\\d+") && Integer.parseInt(k) <= habits().size()) names.add(habits().get(Integer.parseInt(k) - 1));
                l.add(m("UserGuid", d.get("UserGuid"), "MDate", d.get("MDate"), "Period", d.get("Period"), "Custom", d.get("Custom"), "txtCustom", String.join(",", names), "MType", d.get("MType")));
            }
            return page(l, r, "page_index", "page_size", "list");
        });
        on(M + "GetSymptomListByPage", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> d : recent(r.acc(), r.mtype(), "Symptom", 0)) {
                Map<String, Object> b = new LinkedHashMap<>(d);
                b.put("txtSymptom", Arrays.stream(((String) d.get("Symptom")).split(",")).map(this::symptomName).collect(Collectors.joining(",")));
                l.add(b);
            }
            return page(l, r, "page_index", "page_size", "list");
        });
        on(L + "GetList", r -> {
            Acc a = r.acc();
            String date = iso(day(r.need("MDate", "MDate不能为空")));
            return loves(a, r.i("MType", r.mtype()), 0).stream().filter(l -> l.get("MDate").equals(date)).map(HospitalServer::loveOut).collect(Collectors.toList());
        });
        H saveLove = r -> {
            Acc a = r.acc();
            int mt = r.i("MType", r.mtype()), id = r.i("id", 0);
            LocalDate date = day(r.need("MDate", "MDate不能为空"));
            if (date.isAfter(LocalDate.now())) throw fail("不能记录未来的日期");
            if (!r.get("BeginTime", "").matches("\\d{1,2}:\\d{2}")) throw fail("请选择时间");
            Map<String, Object> l = null;
            for (Map<String, Object> x : a.loves) if (x.get("id").equals(id)) l = x;
            if (l == null) { if (id != 0) throw fail("记录不存在"); l = m("id", seq.incrementAndGet(), "MType", mt, "UserGuid", r.user().get("guid")); a.loves.add(l); }
            l.put("MDate", iso(date)); l.put("BeginTime", r.get("BeginTime")); l.put("Measure", r.i("Measure", 0)); l.put("Period", r.i("Period", 2));
            dayRecord(r, a, mt, date);
            return null;
        };
        on(L + "Add", saveLove);
        on(L + "Update", saveLove);
        on(L + "Delete", r -> {
            if (!r.acc().loves.removeIf(x -> x.get("id").equals(r.i("id", -1)))) throw fail("记录不存在");
            return null;
        });
        on(L + "GetStatistics", r -> {
            Acc a = r.acc();
            List<Map<String, Object>> lv = loves(a, r.mtype(), 30);
            Map<Object, Long> perDay = lv.stream().collect(Collectors.groupingBy(x -> x.get("MDate"), TreeMap::new, Collectors.counting()));
            List<Map<String, Object>> stat = new ArrayList<>();
            perDay.forEach((k, v) -> stat.add(m("LoveCount", v.intValue(), "MDate", k)));
            return m("allday", perDay.size(), "alltimes", lv.size(),
                    "nomeasureday", (int) lv.stream().filter(x -> x.get("Measure").equals(0)).map(x -> x.get("MDate")).distinct().count(),
                    "nomeasuretimes", (int) lv.stream().filter(x -> x.get("Measure").equals(0)).count(),
                    "easypregnantday", (int) lv.stream().filter(x -> x.get("Period").equals(3)).map(x -> x.get("MDate")).distinct().count(),
                    "easypregnanttimes", (int) lv.stream().filter(x -> x.get("Period").equals(3)).count(),
                    "statisticslist", stat, "list", lv.stream().map(this::loveRow).collect(Collectors.toList()));
        });
        on(L + "GetListByPage", r -> page(loves(r.acc(), r.mtype(), 0).stream().map(this::loveRow).collect(Collectors.toList()), r, "page_index", "page_size", "list"));
        on("Menstrual.API/API/Chart/GetData", r -> chartData(r));
    }

    Map<String, Object> loveRow(Map<String, Object> l) {
        return m("UserGuid", l.get("UserGuid"), "MDate", l.get("MDate"), "Period", l.get("Period"), "Measure", l.get("Measure"), "LoveCount", 1);
    }

    List<Map<String, Object>> weights(Req r, int days) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> d : recent(r.acc(), r.mtype(), "Weight", days))
            l.add(m("MType", d.get("MType"), "UserGuid", d.get("UserGuid"), "MDate", d.get("MDate"), "Period", d.get("Period"), "Weight", Double.parseDouble((String) d.get("Weight"))));
        return l;
    }

    List<Map<String, Object>> heats(Req r, int days) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> d : recent(r.acc(), r.mtype(), "AnimalHeat", days))
            l.add(m("MType", d.get("MType"), "UserGuid", d.get("UserGuid"), "MDate", d.get("MDate"), "AnimalHeat", Double.parseDouble((String) d.get("AnimalHeat")), "Period", d.get("Period")));
        return l;
    }

    // ---------------------------------------------------------------- chart pages (the app appends #<userKey>; the page asks Chart/GetData)
    /** Chart data for the pages: key = the user's guid, access token, login token or mobile; type = love/animalheat/weight/menstrual. */
    Object chartData(Req r) {
        String key = r.get("key", ""), guid = users.containsKey(key) ? key : accessTokens.getOrDefault(key, loginTokens.get(key));
        Map<String, Object> u = guid != null ? users.get(guid) : userByMobile(key);
        if (u == null) throw fail("用户不存在");
        Req q = new Req();
        q.x = r.x;
        q.as = (String) u.get("guid");
        {
            List<Map<String, Object>> out = new ArrayList<>();
            Acc a = accounts.get(u.get("guid"));
            int mt = q.mtype();
            switch (r.get("type", "")) {
                case "love":
                    for (int i = 29; i >= 0; i--) {
                        String d = iso(LocalDate.now().minusDays(i));
                        out.add(m("x", d.substring(5, 10), "y", loves(a, mt, 30).stream().filter(l -> l.get("MDate").equals(d)).count()));
                    }
                    break;
                case "animalheat": for (Map<String, Object> d : heats(q, 30)) out.add(0, m("x", ((String) d.get("MDate")).substring(5, 10), "y", d.get("AnimalHeat"))); break;
                case "weight": for (Map<String, Object> d : weights(q, 0)) out.add(0, m("x", ((String) d.get("MDate")).substring(5, 10), "y", d.get("Weight"))); break;
                default: for (Map<String, Object> p : periodRows(a, mt)) out.add(0, m("x", ((String) p.get("start_date")).substring(0, 10), "y", p.get("day")));
            }
            return out;
        }
    }

    static String chartPage(String type) {
        return "<!DOCTYPE html><!-- Server stand-in: chart page " + type + " (plain HTML; data from Chart/GetData for the key after #) -->\n"
                + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + type + "</title>"
                + "<style>body{font:12px sans-serif;margin:8px}.r{display:flex;align-items:center;margin:2px 0}.x{width:80px}.b{background:#28C3AA;height:10px;margin-right:4px}</style></head>"
                + "<body><div id=\"c\">加载中…</div><script>\nvar key=location.hash.substring(1);\n"
                + "fetch('../API/Chart/GetData?type=" + type + "&key='+encodeURIComponent(key)).then(function(r){return r.json()}).then(function(j){\n"
                + " var c=document.getElementById('c');if(j.status!=1){c.textContent=j.msg;return}\n"
                + " var max=Math.max.apply(null,j.data.map(function(p){return p.y}).concat([1]));c.innerHTML='';\n"
                + " if(!j.data.length){c.textContent='暂无数据';return}\n"
                + " j.data.forEach(function(p){var r=document.createElement('div');r.className='r';r.innerHTML='<span class=\"x\">'+p.x+'</span><span class=\"b\" style=\"width:'+(200*p.y/max)+'px\"></span>'+p.y;c.appendChild(r)});\n"
                + "});\n</script></body></html>";
    }

    // ---------------------------------------------------------------- babies, vaccines, prescriptions
    Map<String, Object> baby(Req r, int id) {
        for (Map<String, Object> b : r.acc().babies) if (b.get("id").equals(id)) return b;
        throw fail("宝宝不存在");
    }

    static String age(LocalDate birth) {
        long mo = ChronoUnit.MONTHS.between(birth, LocalDate.now());
        if (mo < 1) return ChronoUnit.DAYS.between(birth, LocalDate.now()) + "天";
        return (mo >= 12 ? mo / 12 + "岁" : "") + (mo % 12 > 0 ? mo % 12 + "个月" : "");
    }

    List<Map<String, Object>> vaccineGroups(Acc a, int type, Integer babyId) {
        Map<String, List<Map<String, Object>>> g = new LinkedHashMap<>();
        Map<Integer, String> rec = babyId == null ? Collections.emptyMap() : a.vaccineRecords.getOrDefault(babyId, Collections.emptyMap());
        LocalDate birth = babyId == null ? null : a.babies.stream().filter(b -> b.get("id").equals(babyId)).map(b -> day((String) b.get("Birthday"))).findFirst().orElse(null);
        for (Map<String, Object> v : seedList("vaccines")) {
            if (num(v.get("VaccineType")) != type) continue;
            int id = num(v.get("id"));
            g.computeIfAbsent((String) v.get("TimeName"), k -> new ArrayList<>()).add(m("id", id, "RecordData", rec.get(id), "TimeName", v.get("TimeName"),
                    "VaccineName", v.get("VaccineName"), "Label", v.get("Label"), "isRecord", rec.containsKey(id) ? 1 : 0,
                    "isHide", birth != null && !birth.plusMonths(num(v.get("InoculationTime"))).isAfter(LocalDate.now()) ? 1 : 0,
                    "VaccineType", type, "Agent", num(v.get("Agent")), "AgentCount", num(v.get("AgentCount")), "Effect", v.get("Effect"),
                    "InoculationTime", num(v.get("InoculationTime"))));
        }
        List<Map<String, Object>> l = new ArrayList<>();
        g.forEach((k, v) -> l.add(m("GroupName", k, "VaccineGroupData", v)));
        return l;
    }

    Map<String, Object> vaccineOut(Map<String, Object> v) {
        Map<String, Object> b = new LinkedHashMap<>(v);
        for (String k : new String[]{"id", "VaccineType", "Agent", "AgentCount", "InoculationTime"}) b.put(k, num(v.get(k)));
        b.put("is_del", false); b.put("add_time", "");
        return b;
    }

    void babyRoutes() {
        String B = "Baby.API/API/Baby/", V = "Vaccine.API/API/Vaccine/", P = "Prescription.API/API/Prescription/";
        on(B + "GetList", r -> r.acc().babies);
        on(B + "GetEntity", r -> baby(r, r.i("id", -1)));
        on(B + "Save", r -> {
            int id = r.i("id", 0);
            Map<String, Object> b = id == 0 ? m("id", seq.incrementAndGet(), "User_guid", r.user().get("guid"), "is_del", false, "add_time", now()) : baby(r, id);
            LocalDate birth = day(r.need("Birthday", "请选择宝宝生日"));
            if (birth.isAfter(LocalDate.now())) throw fail("生日不能晚于今天");
            b.put("BabyName", r.need("BabyName", "请填写宝宝昵称")); b.put("HeadUrl", r.fileUrl(r.get("HeadUrl", "")));
            b.put("Gender", r.i("Gender", 0)); b.put("Birthday", iso(birth));
            if (id == 0) r.acc().babies.add(b);
            throw new Env(1, "保存成功", null);
        });
        on(B + "Delete", r -> {
            Map<String, Object> b = baby(r, r.i("id", -1));
            r.acc().babies.remove(b); r.acc().vaccineRecords.remove(b.get("id"));
            throw new Env(1, "删除成功", null);
        });
        on(V + "GetBabyHome", r -> {
            Acc a = r.acc();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : a.babies) {
                LocalDate birth = day((String) b.get("Birthday"));
                Map<Integer, String> rec = a.vaccineRecords.getOrDefault(b.get("id"), Collections.emptyMap());
                List<Map<String, Object>> due = new ArrayList<>();
                int next = -1;
                for (Map<String, Object> v : seedList("vaccines"))
                    if (!rec.containsKey(num(v.get("id"))) && (next == -1 || num(v.get("InoculationTime")) <= next)) {
                        if (num(v.get("InoculationTime")) < next) due.clear();
                        next = num(v.get("InoculationTime"));
                        due.add(vaccineOut(v));
                    }
                LocalDate when = next < 0 ? null : birth.plusMonths(next);
                l.add(m("id", b.get("id"), "BabyName", b.get("BabyName"), "HeadUrl", b.get("HeadUrl"), "Gender", b.get("Gender"), "Age", age(birth),
                        "InoculationTime", when == null ? "已全部接种" : when.toString(), "DistanceTime", when == null ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), when)),
                        "IsVaccine", due.isEmpty() ? 0 : 1, "Vaccine", due));
            }
            return l;
        });
        on(V + "GetBabyVaccineList", r -> {
            int id = r.i("babyid", -1);
            baby(r, id);
            return vaccineGroups(r.acc(), r.i("vaccineType", 0), id);
        });
        on(V + "GetAllVaccines", r -> vaccineGroups(null, r.i("typeId", 0), null));
        on(V + "GetEntity", r -> {
            for (Map<String, Object> v : seedList("vaccines")) if (num(v.get("id")) == r.i("id", -1)) return vaccineOut(v);
            throw fail("疫苗不存在");
        });
        on(V + "AddRecord", r -> {
            int b = r.i("babyid", -1), v = r.i("vaccineid", -1);
            LocalDate dt = day(r.need("dt", "请选择接种日期"));
            if (dt.isBefore(day((String) baby(r, b).get("Birthday"))) || dt.isAfter(LocalDate.now())) throw fail("接种日期不正确");
            if (seedList("vaccines").stream().noneMatch(x -> num(x.get("id")) == v)) throw fail("疫苗不存在");
            r.acc().vaccineRecords.computeIfAbsent(b, k -> new HashMap<>()).put(v, dt.toString());
            return null;
        });
        on(V + "RemoveRecord", r -> {
            int b = r.i("babyid", -1);
            baby(r, b);
            if (r.acc().vaccineRecords.getOrDefault(b, new HashMap<>()).remove(r.i("vaccineid", -1)) == null) throw fail("没有接种记录");
            return null;
        });
        on(P + "GetPageList", r -> {
            r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : prescriptions()) l.add(m("prescription", p.get("prescription"), "doctor", p.get("doctor")));
            return page(l, r, "page_index", "page_size", "page_list");
        });
        on(P + "GetEntity", r -> {
            r.user();
            for (Map<String, Object> p : prescriptions()) if (num(((Map<?, ?>) p.get("prescription")).get("id")) == r.i("id", -1)) return p;
            return m("prescription", null, "pharmacist", null, "doctor", null, "medication_list", new ArrayList<>());
        });
    }

    /** Seeded prescriptions with int ids and the signatures as URL-encoded Base64 (as the app decodes them). */
    List<Map<String, Object>> prescriptions() throws Exception {
        String sign = URLEncoder.encode(seed.get("sign_png").getAsString(), "UTF-8");
        List<Map<String, Object>> l = seedList("prescriptions");
        for (Map<String, Object> p : l) {
            Map<String, Object> pr = (Map<String, Object>) p.get("prescription");
            for (String k : new String[]{"id", "age", "sex", "status"}) pr.put(k, num(pr.get(k)));
            ((Map<String, Object>) p.get("pharmacist")).put("sign_base64", sign);
            ((Map<String, Object>) p.get("doctor")).put("sign_base64", sign);
        }
        return l;
    }

    // ---------------------------------------------------------------- hospital system (HIS): raw JSON {code, message, ...}, XML in data
    Object his(String op, Req r) throws Exception {
        String t = String.valueOf(r.x.getRequestHeaders().getFirst("timeticks")), sign = r.x.getRequestHeaders().getFirst("sign");
        boolean ok = false;
        for (String s : HIS_SALTS) ok |= md5(s + "&" + t + "&" + s).substring(8, 24).equals(sign);
        if (!ok || r.x.getRequestHeaders().getFirst("mguid") == null) return m("code", 1, "message", "签名错误", "data", null);
        switch (op) {
            case "MyPatientCard": {
                String uid = r.get("AppUserId", "");
                boolean known = users.values().stream().anyMatch(u -> String.valueOf(u.get("id")).equals(uid));
                List<Map<String, Object>> l = new ArrayList<>();
                if (known) for (Map<String, Object> c : seedList("his_cards")) { c.put("AppUserId", uid); l.add(c); }
                return m("code", 0, "message", "成功", "total", l.size(), "data", l);
            }
            case "QueryAdmOPReg": {
                LocalDate from = day(r.get("StartDate", "1900-01-01")), to = day(r.get("EndDate", LocalDate.now().toString()));
                StringBuilder orders = new StringBuilder();
                int n = 0;
                for (Map<String, Object> g : seedList("his_registrations")) {
                    LocalDate admit = LocalDate.now().minusDays(num(g.get("days_ago")));
                    if (!g.get("PatientID").equals(r.get("PatientID")) || admit.isBefore(from) || admit.isAfter(to)) continue;
                    n++;
                    g.remove("days_ago");
                    g.put("AdmitDate", admit.toString());
                    g.put("RegDate", admit.minusDays(1) + " 09:30:00");
                    orders.append(xml("Order", g));
                }
                String x = "<Response><ResultCode>0</ResultCode><ResultContent>成功</ResultContent><RecordCount>" + n + "</RecordCount>"
                        + (n > 0 ? "<Orders>" + orders + "</Orders>" : "") + "</Response>";
                return m("code", 0, "message", "成功", "data", x);
            }
            case "QueryReportList": {
                List<Map<String, Object>> l = new ArrayList<>();
                LocalDate from = day(r.get("StartDate", "1900-01-01")), to = day(r.get("EndDate", LocalDate.now().toString()));
                for (Map<String, Object> d : seedList("his_reports"))
                    if (d.get("PatientID").equals(r.get("PatientID")) && !LocalDate.now().minusDays(num(d.get("days_ago"))).isBefore(from)
                            && !LocalDate.now().minusDays(num(d.get("days_ago"))).isAfter(to))
                        l.add(m("DocumentID", d.get("DocumentID"), "DocumentTitle", d.get("DocumentTitle"), "PatientID", d.get("PatientID"),
                                "UpdateDate", LocalDate.now().minusDays(num(d.get("days_ago"))).toString(), "UpdateTime", d.get("UpdateTime")));
                return m("code", 0, "message", "成功", "total", l.size(), "data", l);
            }
            case "QueryReportDetail": {
                for (Map<String, Object> d : seedList("his_reports")) {
                    if (!d.get("DocumentID").equals(r.get("DocumentID"))) continue;
                    StringBuilder cda = new StringBuilder("<ClinicalDocument><StructuredBody><section>");
                    for (Object o : (List<?>) d.get("items")) {
                        List<?> it = (List<?>) o;
                        cda.append("<section><E02 code=\"name\">").append(esc(it.get(0))).append("</E02><E03 code=\"result\">").append(esc(it.get(1)))
                                .append("</E03><E04 desc=\"").append(esc(it.get(2))).append("\"/><E06 code=\"range\">").append(esc(it.get(3))).append("</E06></section>");
                    }
                    cda.append("</section><section><section><E02 code=\"name\">检验医生</E02><E03 code=\"result\">王医生</E03><E04 desc=\"\"/><E06 code=\"range\"></E06></section>")
                            .append("<section><E02 code=\"name\">审核医生</E02><E03 code=\"result\">李医生</E03><E04 desc=\"\"/><E06 code=\"range\"></E06></section></section></StructuredBody></ClinicalDocument>");
                    String x = "<Response><Header><SourceSystem>HIS</SourceSystem></Header><Body><ResultCode>0</ResultCode><ResultContent>成功</ResultContent>"
                            + "<DocumentSearchRp><Documents><Document><DocumentID>" + d.get("DocumentID") + "</DocumentID><DocumentContent>" + esc(cda)
                            + "</DocumentContent><UpdateDate>" + LocalDate.now().minusDays(num(d.get("days_ago"))) + "</UpdateDate><UpdateTime>" + d.get("UpdateTime")
                            + "</UpdateTime></Document></Documents></DocumentSearchRp></Body></Response>";
                    return m("code", 0, "message", "成功", "data", x);
                }
                return m("code", 1, "message", "报告不存在", "data", null);
            }
            default: return m("code", 1, "message", "接口不存在", "data", null);
        }
    }

    static String xml(String tag, Map<String, Object> fields) {
        StringBuilder b = new StringBuilder("<" + tag + ">");
        fields.forEach((k, v) -> b.append('<').append(k).append('>').append(esc(v)).append("</").append(k).append('>'));
        return b.append("</").append(tag).append('>').toString();
    }

    static String esc(Object v) {
        return String.valueOf(v == null ? "" : v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
