/*
 * Stand-in for the app's backend (every *.example API host is one backend, told apart by path).
 * A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, routed by path only;
 * it answers the app's endpoints from an in-memory store and the
 * reference data in backend/reference-data.json. The app reaches it through -Dbackend.url.
 *
 * The protocols (api.Interface.Protocols) are served at GET /api/v1/System/getprotocols.
 * Tests (not the app) use the public methods: smsCode, addUser, setDevicePosition, pushMessage, pushAlarm,
 * pushServiceNotice, putDrivingRecord, addViolation, setLatestVersion, setToday and table (what is stored).
 *
 * Paths chosen here for screens whose calls name no path of their own; those screens call these:
 *   POST   /api/v1/User/register            {phoneNumber, vCode, [password]}      -> login answer
 *   POST   /api/v1/User/login               {phoneNumber, password}               -> login answer
 *   POST   /api/v1/User/smslogin            {phoneNumber, vCode}                  -> login answer (registers a new phone)
 *          login answer = {ret, message, data:{id, userCenterId, token, refreshToken, isSetPassword, phone,
 *          account, nickname, photoFile, linkmanTel, linkmanName, proName, cityName, address, birthday,
 *          idNumber, isAuthenticate, departName, belongDepartId, dePartId, storeId, merchantId, roleId, role}}
 *   send SMS code: POST /api/common/sendsms; reset password: POST /api/membership/changepwd
 *   PUT    /api/v1/User/authentication      {realName, idNumber}                  -> {ret} real-name authentication
 *   POST   /api/v2/UserVehicle/create       {plateNumber, vinNumber, engineNumber, carBrandId/Name, carSeriesId/Name,
 *                                            carModelId/Name, firstTravelDate, currentMile, custRelationType,
 *                                            carGroupId, driverUserCenterId, linkmanName, linkmanTel,
 *                                            devices:[{deviceNumber, simNumber, deviceTypeId, deviceTypeName, materialType}]}
 *                                                                                 -> {ret, data:<vehicle>} (role 1: fleet, 3/4: own)
 *   PUT    /api/v2/UserVehicle/update       {id, ...same fields}                  -> {ret, data:<vehicle>}
 *   DELETE /api/v2/UserVehicle/delete/{id}                                         -> {ret}
 *   PUT    /api/v2/UserVehicle/authenticate {id, vinNumber, engineNumber}         -> {ret, data:<vehicle>}
 *   GET    /api/v1/UserVehicle/querylicense [userId]                              -> {ret, data:[{id, userId, driverLicenseNumber,
 *                                                                                     archivesNumber, firstReceiveDate, district, isDefault}]}
 *   GET    /api/v1/violation/query          {carUserId | plateNumber}             -> {ret, resultCode:"200", peccancyRecords:
 *                                                                                     [{date, location, violation, fen, money, handled}]}
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})(?:\\D(\\d{1,2}))?");
    private static final Pattern INDEX = Pattern.compile("(\\w+)\\[(\\d+)]");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Ends a request with a status other than 200; the body is a JSON array holding the message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final List<Object[]> routes = new ArrayList<>();
    final JsonObject ref;
    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Random random = new Random();
    private volatile HttpServer server;
    private LocalDate fixedToday;
    private int seq;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("reference-data.json")) {
            ref = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountApi.routes(this);
        ReferenceApi.routes(this);
        MessageApi.routes(this);
        CarNetApi.routes(this);
        VehicleApi.routes(this);
        ServiceApi.routes(this);
        FreightApi.routes(this);
        ToolApi.routes(this);
        routes.sort(Comparator.comparing(route -> List.of((String[]) route[1]).contains("*"))); // exact paths first
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    /** Not synchronized: stopping waits for the dispatcher, which may be waiting for this lock. */
    public void stop() {
        HttpServer running = server;
        server = null;
        if (running != null) running.stop(0);
    }

    /** The value for the system property backend.url, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- what tests (not the app) use -------------------------------------------------------

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** Adds an account; role 1 fleet manager, 2 fleet driver (both need departId of reference "organizations"), 3/4 private. */
    public synchronized JsonObject addUser(String phone, String password, int role, String departId) {
        return AccountApi.newUser(this, phone, password, role, departId);
    }

    /** Sets where a device is; status (sbcStatus) 0 offline, 2 still, 3 driving. */
    public synchronized void setDevicePosition(String imei, double lat, double lng, int status, double speed, String address) {
        table("positions").removeIf(p -> imei.equals(s(p, "imei")));
        table("positions").add(o("imei", imei, "baiduLat", String.valueOf(lat), "baiduLng", String.valueOf(lng),
                "lat", String.valueOf(lat), "lng", String.valueOf(lng), "gG_Lat", "", "gG_Lng", "", "sbcStatus", status,
                "spd", String.valueOf(speed), "address", address, "gpsTimeStamp", nowIso(), "lastTimeStamp", nowIso(),
                "battary", "", "locateMode", 0, "ori", "0", "alt", "0", "acc", status == 3 ? 1 : 0));
    }

    public void setDevicePosition(String imei, double lat, double lng) {
        setDevicePosition(imei, lat, lng, 2, 0, "");
    }

    /** A car-life message for a user: newsType 1 inspection, 2 maintenance, 3 insurance, 4 licence points cleared. */
    public synchronized JsonObject pushMessage(String userId, String newsType, String carUserId, String content) {
        JsonObject v = vehicle(carUserId);
        return add("messages", "m", o("userId", userId, "carUserId", carUserId, "plateNumber", v == null ? "" : s(v, "plateNumber"),
                "createdAt", nowIso(), "newsType", newsType, "newsContent", content, "driverLicenseNumber", ""));
    }

    /** A device alarm (fence=false, alarmType) or a fence alarm (fence=true, fenceName) for a user. */
    public synchronized JsonObject pushAlarm(String userId, boolean fence, String deviceNumber, String type) {
        JsonObject a = o("userId", userId, "fence", fence, "deviceNumber", deviceNumber, "alarmTime", nowIso(),
                fence ? "fenceName" : "alarmType", type, "fenceAlarmType", fence ? "1" : "", "isRead", false, "address", "");
        for (JsonObject v : table("vehicles")) {
            for (JsonElement d : v.getAsJsonArray("devices")) {
                if (deviceNumber.equals(s(d.getAsJsonObject(), "deviceNumber"))) {
                    a.addProperty("plateNumber", s(v, "plateNumber"));
                    a.addProperty("carCustId", s(v, "carCustId"));
                    a.addProperty("vinNumber", s(v, "vinNumber"));
                }
            }
        }
        return add("alarms", "a", a);
    }

    /** A service notification sent to a phone number. */
    public synchronized JsonObject pushServiceNotice(String phone, String title, String content) {
        return add("notices", "n", o("MessageChannel", "15", "ReceiverChannelName", phone, "messageTile", title,
                "messageContent", content, "departName", "", "firstLinkName", "", "createdAt", nowIso()));
    }

    /** A day of driving data for a vehicle (checkDate yyyy-MM-dd); fields as DrivingDataBean / the day report. */
    public synchronized void putDrivingRecord(String carUserId, String checkDate, Map<String, ?> fields) {
        JsonObject rec = GSON.toJsonTree(fields).getAsJsonObject();
        rec.addProperty("carUserId", carUserId);
        rec.addProperty("checkDate", checkDate);
        rec.addProperty("strCheckDate", checkDate);
        table("drivingRecords").add(rec);
    }

    /** A traffic violation of a plate number. */
    public synchronized JsonObject addViolation(String plateNumber, String date, String location, String violation,
                                                int fen, int money, boolean handled) {
        return add("violations", "w", o("plateNumber", plateNumber, "date", date, "location", location,
                "violation", violation, "fen", String.valueOf(fen), "money", String.valueOf(money), "handled", handled ? "1" : "0"));
    }

    /** The version the version check reports (the app itself is 1.0.1). */
    public synchronized void setLatestVersion(String versionName, boolean forced) {
        JsonObject v = ref.getAsJsonObject("version");
        v.addProperty("versionName", versionName);
        v.addProperty("upgradeType", forced ? "1" : "0");
    }

    /** Fixes "today" (yyyy-MM-dd) for the date calculations; null goes back to the clock. */
    public synchronized void setToday(String date) {
        fixedToday = date == null ? null : LocalDate.parse(date);
    }

    /** What the stand-in stores, by name: users, vehicles, groups, maintain, goods, carSources, licences, feedback,
     *  messages, alarms, notices, switches, positions, drivingRecords, violations, reports. */
    public synchronized List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // ---- routing ----------------------------------------------------------------------------

    /** pattern: a path where "*" stands for one segment, handed to the handler in Req.args. */
    void on(String method, String pattern, Handler h) {
        routes.add(new Object[]{method, pattern.split("/"), h});
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            Req r = new Req(ex);
            Object res;
            synchronized (this) {
                res = dispatch(r);
            }
            if (res instanceof JsonObject && !((JsonObject) res).has("ret")) {
                JsonObject o = new JsonObject();
                o.addProperty("ret", 0);
                o.addProperty("message", "");
                ((JsonObject) res).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                res = o;
            }
            out = GSON.toJson(res);
        } catch (Fail f) {
            status = f.status;
            out = GSON.toJson(List.of(f.getMessage()));
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(List.of(String.valueOf(e)));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String[] parts = r.path.split("/");
        for (Object[] route : routes) {
            String[] p = (String[]) route[1];
            if (!route[0].equals(r.method) || p.length != parts.length) continue;
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < p.length && match; i++) {
                if (p[i].equals("*")) args.add(parts[i]);
                else match = p[i].equals(parts[i]);
            }
            if (match) {
                r.args.addAll(args);
                return ((Handler) route[2]).handle(r);
            }
        }
        throw new Fail(404, "很抱歉，您访问的内容不存在。");
    }

    /** One request: path segments, query and form fields (q) and the JSON body. */
    final class Req {
        final String method, path;
        final List<String> args = new ArrayList<>();
        final Map<String, List<String>> q = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        private final String auth;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            auth = ex.getRequestHeaders().getFirst("Authorization");
            form(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            else if (!text.isEmpty()) form(text);
        }

        private void form(String raw) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /** A field from the JSON body, else from the query or form; "" when absent. */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            List<String> v = q.get(k);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        double d(String k) {
            return num(s(k));
        }

        /** Every value of a repeated field (query/form) or of a JSON array. */
        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            else if (e != null && !e.isJsonNull()) out.add(e.getAsString());
            else if (q.containsKey(k)) out.addAll(q.get(k));
            return out;
        }

        /** The signed-in user from "Authorization: Bearer <token>", else 401. */
        JsonObject user() {
            String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "");
            JsonObject u = find("users", "id", tokens.get(token));
            if (u == null) throw new Fail(401, "token过期");
            return u;
        }

        /** Query keys such as filter.rules[0].datas[1] or sort[0].field as a tree, with the JSON body over it. */
        JsonObject tree() {
            JsonObject root = new JsonObject();
            q.forEach((key, values) -> {
                JsonObject cur = root;
                String[] parts = key.split("\\.");
                for (int i = 0; i < parts.length; i++) {
                    boolean last = i == parts.length - 1;
                    JsonElement value = new JsonPrimitive(values.get(0));
                    Matcher m = INDEX.matcher(parts[i]);
                    if (m.matches()) {
                        if (!cur.has(m.group(1)) || !cur.get(m.group(1)).isJsonArray()) cur.add(m.group(1), new JsonArray());
                        JsonArray arr = cur.getAsJsonArray(m.group(1));
                        int idx = Integer.parseInt(m.group(2));
                        while (arr.size() <= idx) arr.add(new JsonObject());
                        if (last) arr.set(idx, value);
                        else cur = arr.get(idx).getAsJsonObject();
                    } else if (last) {
                        cur.add(parts[i], value);
                    } else {
                        if (!cur.has(parts[i]) || !cur.get(parts[i]).isJsonObject()) cur.add(parts[i], new JsonObject());
                        cur = cur.getAsJsonObject(parts[i]);
                    }
                }
            });
            body.entrySet().forEach(e -> root.add(e.getKey(), e.getValue()));
            return root;
        }
    }

    // ---- store and lists --------------------------------------------------------------------

    /** Stores an object under a new id "prefix<n>". */
    JsonObject add(String table, String prefix, JsonObject obj) {
        if (!obj.has("id") || s(obj, "id").isEmpty()) obj.addProperty("id", prefix + (++seq));
        table(table).add(obj);
        return obj;
    }

    String newId(String prefix) {
        return prefix + (++seq);
    }

    JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) if (value.equals(s(o, field))) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    /** A vehicle by its id, carUserId or carCustId (callers send any of them). */
    JsonObject vehicle(String key) {
        if (key == null || key.isEmpty()) return null;
        for (JsonObject v : table("vehicles")) {
            if (key.equals(s(v, "id")) || key.equals(s(v, "carUserId")) || key.equals(s(v, "carCustId"))) return v;
        }
        return null;
    }

    /** The app's filter (filter.op / rules / groups), sort[i] and pageIndex/pageSize applied to a list:
     *  {"ret":0,"message":"","count":N,"pageIndex":p,"data":[page]}. */
    JsonObject list(Req r, List<JsonObject> items) {
        JsonObject tree = r.tree();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject item : items) {
            if (!tree.has("filter") || !tree.get("filter").isJsonObject() || matches(item, tree.getAsJsonObject("filter"))) {
                hits.add(item);
            }
        }
        if (tree.has("sort") && tree.get("sort").isJsonArray()) {
            Comparator<JsonObject> c = null;
            for (JsonElement e : tree.getAsJsonArray("sort")) {
                String field = s(e.getAsJsonObject(), "field");
                Comparator<JsonObject> next = Comparator.comparing(o -> s(o, field));
                if ("desc".equals(s(e.getAsJsonObject(), "sort"))) next = next.reversed();
                c = c == null ? next : c.thenComparing(next);
            }
            if (c != null) hits.sort(c);
        }
        return page(r, hits);
    }

    JsonObject page(Req r, List<JsonObject> hits) {
        int index = Math.max(1, (int) r.d("pageIndex"));
        int size = r.has("pageSize") ? Math.max(1, (int) r.d("pageSize")) : Math.max(1, hits.size());
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(hits.size(), index * size); i++) data.add(hits.get(i));
        return o("ret", 0, "message", "", "count", hits.size(), "pageIndex", index, "data", data);
    }

    private static boolean matches(JsonObject item, JsonObject filter) {
        boolean or = "or".equals(s(filter, "op"));
        List<Boolean> results = new ArrayList<>();
        if (filter.has("rules")) {
            for (JsonElement e : filter.getAsJsonArray("rules")) results.add(rule(item, e.getAsJsonObject()));
        }
        if (filter.has("groups")) {
            for (JsonElement e : filter.getAsJsonArray("groups")) results.add(matches(item, e.getAsJsonObject()));
        }
        return results.isEmpty() || (or ? results.contains(true) : !results.contains(false));
    }

    private static boolean rule(JsonObject item, JsonObject rule) {
        String v = s(item, s(rule, "field"));
        String data = s(rule, "data");
        List<String> datas = new ArrayList<>();
        if (rule.has("datas")) rule.getAsJsonArray("datas").forEach(x -> datas.add(x.getAsString()));
        switch (s(rule, "op")) {
            case "eq": return !rule.has("data") || v.equals(data);
            case "ne": return !v.equals(data);
            case "cn": return v.contains(data);
            case "ins": return datas.isEmpty() || datas.contains(v);
            case "nu": return v.isEmpty();
            case "bt":
                String t = v.replace('T', ' ');
                return datas.size() < 2 || (t.compareTo(datas.get(0)) >= 0 && t.compareTo(datas.get(1)) <= 0);
            default: return true;
        }
    }

    // ---- JSON, numbers and dates ------------------------------------------------------------

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], t(kv[i + 1]));
        return o;
    }

    static JsonElement t(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonObject ok(Object data) {
        return o("ret", 0, "message", "", "data", data);
    }

    static JsonObject err(String message) {
        return o("ret", 1, "message", message);
    }

    /** A field as text; "" when absent or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A whole number as a long, else the double rounded to 2 places. */
    static Number n(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) (Math.round(v * 100) / 100.0);
    }

    /** Copies every field of the body but the listed ones. */
    static void merge(JsonObject target, JsonObject body, String... keep) {
        List<String> skip = List.of(keep);
        body.entrySet().forEach(e -> {
            if (!skip.contains(e.getKey())) target.add(e.getKey(), e.getValue());
        });
    }

    LocalDate today() {
        return fixedToday != null ? fixedToday : LocalDate.now();
    }

    String nowIso() {
        return LocalDateTime.of(today(), LocalTime.now().withNano(0)).toString();
    }

    /** "yyyy-MM-dd", "yyyy.MM.dd", "yyyy年MM月dd日", "yyyy-MM" (day 1) and longer stamps; null when none. */
    static LocalDate date(String s) {
        Matcher m = DATE.matcher(s == null ? "" : s);
        if (!m.find()) return null;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    m.group(3) == null ? 1 : Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The format the app reads for due dates: "yyyy-MM-dd 00:00:00". */
    static String stamp(LocalDate d) {
        return d == null ? null : d.format(DAY) + " 00:00:00";
    }

    long daysUntil(LocalDate d) {
        return ChronoUnit.DAYS.between(today(), d);
    }

    /** ISO time as the app reads it ("yyyy-MM-ddTHH:mm:ss") from "yyyy-MM-dd HH:mm:ss" or similar. */
    static String iso(String s) {
        return s == null ? "" : s.trim().replace(' ', 'T');
    }
}
