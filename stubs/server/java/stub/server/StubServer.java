/*
 * Stand-in for the app's backend server. The real backend (it commands the charging piles and
 * the bank wallet) can't be had, so this plain HTTP server on loopback answers the same calls:
 * POST /mobile/normal.mobi with the form fields data (JSON), code, emp_guid and sign, replying
 * {"code":0,"message":...} or {"code":1,"message":"<error>"}. Its state lives in memory, seeded
 * from stub-data.json at each start; every answer is computed from that state and the request.
 * Uploaded files and the seeded pictures/pages are served under GET /files/<name>.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final String MSG_DEVICE_CHANGE = "您的账号已在其他设备登录,请重新登录";
    /** Codes signed with the empty key and sent without emp_guid. */
    static final Set<String> PRE_LOGIN = new HashSet<>(Arrays.asList("login", "register", "reset_password", "send_auth_code"));
    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern AMOUNT = Pattern.compile("\\d{1,6}(\\.\\d{1,2})?");

    /** One handler per request code. */
    interface Code {
        Object run(Call c);
    }

    /** A refused request: code 1 (or 2 for a token that no longer holds) with its message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: the signed-in user (null before login), the data JSON and the raw upload. */
    static class Call {
        JSONObject user;
        JSONObject data = new JSONObject();
        String host;
        String code;
        byte[] body;

        String str(String key) {
            String v = data.getString(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            String v = str(key);
            try {
                return v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail("参数" + key + "有误");
            }
        }
    }

    /** The live state: users, stations, orders, alarms ... as read from stub-data.json. */
    public final JSONObject db;
    final Map<String, Code> codes = new HashMap<>();
    /** query_data keys: each gives the rows its condition and pager then select. */
    final Map<String, Code> queries = new HashMap<>();
    final Map<String, JSONObject> stations = new LinkedHashMap<>();
    final Map<String, JSONObject> guns = new LinkedHashMap<>();
    final Map<String, JSONObject> pileOfGun = new HashMap<>();
    final Map<String, JSONObject> stationOfGun = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Per phone: the SMS code last "sent" {code, purpose, expires}. */
    final Map<String, JSONObject> sms = new HashMap<>();
    final Random random = new Random();
    final ChargeCodes charge;
    private long clockShift;
    private int serial = 9000;
    private HttpServer http;

    StubServer() throws IOException {
        db = JSON.parseObject(readSeed());
        for (Object o : db.getJSONArray("stations")) {
            JSONObject st = (JSONObject) o;
            stations.put(st.getString("id"), st);
            for (Object p : st.getJSONArray("piles")) {
                for (Object g : ((JSONObject) p).getJSONArray("guns")) {
                    JSONObject gun = (JSONObject) g;
                    guns.put(gun.getString("id"), gun);
                    pileOfGun.put(gun.getString("id"), (JSONObject) p);
                    stationOfGun.put(gun.getString("id"), st);
                }
            }
        }
        for (String list : new String[]{"orders", "card_orders"}) {
            for (Object o : db.getJSONArray(list)) {
                JSONObject order = (JSONObject) o;
                order.put("begin", parseTime(order.getString("begin")));
                order.put("end", parseTime(order.getString("end")));
            }
        }
        for (Object o : db.getJSONArray("alarms")) {
            JSONObject alarm = (JSONObject) o;
            alarm.put("time", parseTime(alarm.getString("time")));
            for (Object l : alarm.getJSONArray("log")) {
                ((JSONObject) l).put("time", parseTime(((JSONObject) l).getString("time")));
            }
        }
        for (Map.Entry<String, Object> f : db.getJSONObject("files").entrySet()) {
            String v = (String) f.getValue();
            files.put(f.getKey(), v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7)) : v.getBytes(StandardCharsets.UTF_8));
        }
        codes.put("login", this::login);
        codes.put("upload_file", this::upload);
        codes.put("query_data", this::query);
        charge = new ChargeCodes(this);
        new StationCodes(this);
        new AccountCodes(this);
        new OperatorCodes(this);
    }

    private static String readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub-data.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/server/resources/stub-data.json").toPath());
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Starts a fresh stand-in on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code the stand-in last "sent" to this phone (register, reset or wallet), or null. */
    public synchronized String lastSmsCode(String phone) {
        JSONObject s = sms.get(phone);
        return s == null ? null : s.getString("code");
    }

    /** Moves the stand-in's clock forward, e.g. to let a running charge reach its end. */
    public synchronized void shiftClock(long millis) {
        clockShift += millis;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8449);
        System.out.println(s.url());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(7));
                }
                send(ex, f == null ? 404 : 200, contentType(path), f == null ? new byte[0] : f);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod()) || !path.equals("/mobile/normal.mobi")) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            Call c = new Call();
            c.host = ex.getRequestHeaders().getFirst("Host");
            if ("upload_file".equals(params.get("code"))) {
                c.body = body;
            } else {
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            String reply;
            synchronized (this) {
                reply = answer(params, c);
            }
            send(ex, 200, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(Map<String, String> params, Call c) {
        JSONObject reply = new JSONObject(true);
        try {
            c.code = params.getOrDefault("code", "");
            Code handler = codes.get(c.code);
            if (handler == null) {
                throw fail("未知的请求:" + c.code);
            }
            checkSign(params, c);
            String data = params.get("data");
            if (data != null && !data.trim().isEmpty()) {
                try {
                    c.data = JSON.parseObject(data);
                } catch (RuntimeException e) {
                    throw fail("参数格式有误");
                }
            }
            charge.settleAll();
            Object message = handler.run(c);
            reply.put("code", 0);
            reply.put("message", message);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("message", f.getMessage());
        }
        return JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** The SignUtil contract: sorted non-empty k=v joined by &, then &key=KEY, MD5, upper-case hex. */
    private void checkSign(Map<String, String> params, Call c) {
        if (PRE_LOGIN.contains(c.code)) {
            if (!sign(params, "").equals(params.get("sign"))) {
                throw fail("签名校验失败");
            }
            return;
        }
        String uid = params.get("emp_guid");
        if (uid == null || uid.isEmpty()) {
            throw fail("请先登录");
        }
        c.user = user(uid);
        String token = c.user == null ? null : c.user.getString("token");
        if (token == null || !sign(params, token).equals(params.get("sign"))) {
            throw new Fail(2, MSG_DEVICE_CHANGE);
        }
    }

    static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign") && e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        return hex("MD5", sb.toString()).toUpperCase();
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null) {
            return m;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                try {
                    m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (Exception e) {
                    m.put(pair.substring(0, i), pair.substring(i + 1)); // not %-encoded: taken as it is
                }
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".html")) return "text/html;charset=UTF-8";
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- login and upload ----

    /** data {phone, pwd (SHA-1 hex of password+phone), type 1 driver / 2 operator} -> {id, token, phone, type}. */
    private Object login(Call c) {
        JSONObject u = userByPhone(c.str("phone"));
        if (u == null || !u.getString("pwd").equalsIgnoreCase(c.str("pwd"))) {
            throw fail("账号或密码错误");
        }
        if (u.getIntValue("type") != c.num("type", 1)) {
            throw fail(u.getIntValue("type") == 2 ? "该账号为运营账号，请选择运营平台登录" : "该账号不是运营账号");
        }
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        return obj("id", u.getString("id"), "token", u.getString("token"), "phone", u.getString("phone"), "type", u.getIntValue("type"));
    }

    /** The raw body (the code and the rest in the query string) is kept as the user's avatar. */
    private Object upload(Call c) {
        byte[] b = c.body;
        if (b == null || b.length == 0) {
            throw fail("上传文件为空");
        }
        String ext = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? ".png" : ".jpg";
        String name = "u" + c.user.getString("id") + "_" + nextSerial() + ext;
        files.put(name, b);
        c.user.put("usericon", "files/" + name);
        return null;
    }

    /** data {key, condition [{code, op "=", value}], pager {page, size}}: a list of rows. */
    @SuppressWarnings("unchecked")
    private Object query(Call c) {
        Code rows = queries.get(c.str("key"));
        check(rows != null, "未知的查询:" + c.str("key"));
        List<JSONObject> result = new ArrayList<>();
        JSONArray conditions = c.data.getJSONArray("condition");
        for (JSONObject row : (List<JSONObject>) rows.run(c)) {
            boolean keep = true;
            for (int i = 0; conditions != null && i < conditions.size(); i++) {
                JSONObject cond = conditions.getJSONObject(i);
                check(row.containsKey(cond.getString("code")), "查询条件有误:" + cond.getString("code"));
                keep &= cond.getString("value").equals(row.getString(cond.getString("code")));
            }
            if (keep) result.add(row);
        }
        JSONObject pager = c.data.getJSONObject("pager");
        return pager == null ? result : page(result, pager.getIntValue("page"), pager.getIntValue("size"));
    }

    // ---- helpers for the code classes ----

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw fail(message);
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    JSONArray list(String name) {
        return db.getJSONArray(name);
    }

    JSONObject user(String id) {
        for (Object o : list("users")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    JSONObject userByPhone(String phone) {
        for (Object o : list("users")) {
            if (((JSONObject) o).getString("phone").equals(phone)) return (JSONObject) o;
        }
        return null;
    }

    long now() {
        return System.currentTimeMillis() + clockShift;
    }

    int nextSerial() {
        return ++serial;
    }

    /** A new 6-digit code for the phone, kept for 5 minutes. */
    String sendSms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, obj("code", code, "purpose", purpose, "expires", now() + 300000L));
        return code;
    }

    /** Checks (and uses up) the code last sent to the phone for this purpose. */
    void checkSms(String phone, String purpose, String code) {
        JSONObject s = sms.get(phone);
        check(s != null && purpose.equals(s.getString("purpose")), "请先获取验证码");
        check(s.getLongValue("expires") >= now(), "验证码已过期，请重新获取");
        check(s.getString("code").equals(code), "验证码错误");
        sms.remove(phone);
    }

    /** Seeded files are named "files/x"; the app gets them as absolute URLs on this host. */
    static String abs(Call c, String url) {
        return url != null && url.startsWith("files/") ? "http://" + c.host + "/" + url : url;
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** "-3d 10:15" is 3 days ago at 10:15; otherwise "yyyy-MM-dd HH:mm[:ss]". */
    static Long parseTime(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        Matcher m = Pattern.compile("-(\\d+)d (\\d+):(\\d+)").matcher(s);
        if (m.matches()) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(m.group(1)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
            cal.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis();
        }
        try {
            return new SimpleDateFormat(s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException("bad time in stub-data.json: " + s);
        }
    }

    static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rows of page pageNum (from 1) of pageSize; everything for pageSize <= 0. */
    static <T> List<T> page(List<T> rows, int pageNum, int pageSize) {
        if (pageSize <= 0) {
            return rows;
        }
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** True when the keyword is empty or found in one of the texts. */
    static boolean matches(String keyWord, Object... texts) {
        if (keyWord == null || keyWord.trim().isEmpty()) {
            return true;
        }
        for (Object t : texts) {
            if (t != null && t.toString().contains(keyWord.trim())) return true;
        }
        return false;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0088 * 2 * Math.asin(Math.sqrt(a));
    }
}
