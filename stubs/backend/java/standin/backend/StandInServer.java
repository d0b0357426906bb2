// Stand-in for the app's backend and Google's Geocoding API: a local HTTP server answering the app's calls from the data shipped beside it.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * One server per JVM. Sign-in codes, payments and the payment method are kept in System properties, so a copy of
 * this class loaded by another class loader (Robolectric's sandbox) sees the same ones; the rest lives
 * in the copy that started the server.
 */
public class StandInServer {
    private static final String P = "standin.backend.";
    private static final Gson G = new Gson();
    private static final Random RANDOM = new Random();
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final Map<Integer, Map<String, String>> bookings = new HashMap<>();
    private static final Map<Integer, JsonObject> orders = new HashMap<>();
    private static JsonArray users, staff, places;
    private static JsonObject catalogue, coupons;
    private static int nextOrder = 1, nextStaff, status;

    public static synchronized String start() {
        String url = System.getProperty(P + "url");
        if (url == null) {
            users = load("users.json").getAsJsonArray();
            staff = load("staff.json").getAsJsonArray();
            places = load("gazetteer.json").getAsJsonArray();
            catalogue = load("catalogue.json").getAsJsonObject();
            coupons = load("coupons.json").getAsJsonObject();
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", StandInServer::handle);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(P + "url", url);
        }
        System.setProperty("carwash.api.url", url + "api/v1/");
        System.setProperty("carwash.maps.url", url + "maps/api/");
        return url;
    }

    public static String codeFor(String phoneNumber) {
        return System.getProperty(P + "code." + digits(phoneNumber));
    }

    public static void markPaid(int orderId) {
        System.setProperty(P + "paid." + orderId, "true");
    }

    public static void setPaymentMethod(int method) {
        System.setProperty(P + "method", String.valueOf(method));
    }

    private static synchronized void handle(HttpExchange x) throws IOException {
        Object r;
        status = 200;
        try {
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            q.putAll(form(new String(bytes(x.getRequestBody()), StandardCharsets.UTF_8)));
            String auth = x.getRequestHeaders().getFirst("Authorization");
            r = route(x.getRequestMethod() + " " + x.getRequestURI().getPath().replaceAll("/+", "/").substring(1), q,
                    auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null);
        } catch (RuntimeException e) {
            // A malformed latlng such as "a,b" makes parseDouble throw and ends here as HTTP 400
            // with a JSON message, while Google's Geocoding API answers with a status field such
            // as INVALID_REQUEST; a latlng that does not split into exactly two parts, such as
            // "1,2,3", gives ZERO_RESULTS instead.
            status = 400;
            r = msg(false, "درخواست نامعتبر است");
        }
        if (r == null) {
            status = 404;
            r = msg(false, "یافت نشد");
        }
        byte[] b = r instanceof byte[] ? (byte[]) r : r.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", r instanceof byte[] ? "image/png"
                : r instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private static Object route(String k, Map<String, String> q, JsonObject user) {
        if (k.equals("GET maps/api/geocode/json"))
            return geocode(q);
        if (!k.matches("\\w+ api/v1/(custom|campaign)/.*"))
            return null;
        k = k.replaceFirst(" api/v1/", " ");
        if (k.matches("GET custom/image/?")) {
            String name = q.get("query");
            InputStream in = name != null && name.matches("[\\w-]+\\.png") ? StandInServer.class.getResourceAsStream(name) : null;
            return in == null ? null : bytes(in);
        }
        if (k.equals("GET custom/payment/page"))
            return page(q.get("order_id"));
        if (k.equals("POST custom/auth/register"))
            return register(q.get("phone_number"));
        if (k.equals("POST custom/auth/enable"))
            return enable(digits(q.get("phone_number")), q.get("code"));
        if (user == null) {
            status = 401;
            return msg(false, "ابتدا وارد حساب کاربری شوید");
        }
        int uid = user.get("id").getAsInt();
        if (k.equals("GET custom/setting"))
            return obj("status", true, "data", catalogue);
        if (k.equals("POST custom/order/booking")) {
            if (find(catalogue.getAsJsonArray("services"), q.get("service_id")) == null || blank(q.get("address")))
                return msg(false, "خدمت یا آدرس انتخاب شده معتبر نیست");
            bookings.put(uid, q);
            return msg(true, "سفارش شما رزرو شد");
        }
        if (k.equals("POST custom/order/confirm"))
            return confirm(uid, bookings.remove(uid), coupon(q.get("coupon_token")));
        if (k.startsWith("GET campaign/coupon/")) {
            JsonObject c = coupon(k.substring(20));
            return c == null ? msg(false, "کد تخفیف معتبر نیست") : obj("status", true, "message", "کد تخفیف اعمال شد", "data", c);
        }
        JsonObject o = order(uid, k.startsWith("DELETE custom/order/") ? k.substring(20) : q.get("order_id"));
        int id = o == null ? 0 : o.get("id").getAsInt();
        if (k.matches("DELETE custom/order/.*")) {
            if (o == null || o.get("status_id").getAsInt() != 1 || paid(id))
                return msg(false, "این سفارش قابل لغو نیست");
            orders.remove(id);
            return msg(true, "سفارش شما لغو شد");
        }
        if (k.equals("POST custom/payment")) {
            if (o == null)
                return msg(false, "سفارش یافت نشد");
            int method = Integer.getInteger(P + "method", 0);
            return obj("method", method, "orderId", id, "token", method == 0
                    ? System.getProperty(P + "url") + "api/v1/custom/payment/page?order_id=" + id : token());
        }
        if (k.equals("POST custom/payment/validate"))
            return o != null && paid(id) ? msg(true, "پرداخت با موفقیت انجام شد") : msg(false, "پرداخت انجام نشد");
        return null;
    }

    private static JsonObject register(String phone) {
        String d = digits(phone);
        if (!d.matches("\\d{1,15}"))
            return msg(false, "شماره تلفن معتبر نیست");
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        System.setProperty(P + "code." + d, code);
        System.out.println("[stand-in SMS] code for " + phone + ": " + code);
        if (user(d) == null) {
            int id = 0;
            for (JsonElement u : users)
                id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
            String now = now();
            users.add(obj("id", id + 1, "name", "کاربر", "family", "", "description", "", "prefix_country_number", "98",
                    "sim_operator", "", "phone_number", Long.parseLong(d), "email", "", "birthday", "", "locked", 0,
                    "enabled", 1, "created_at", now, "updated_at", now, "image", "user.png", "expiration_order", 1));
        }
        return msg(true, "کد تایید ارسال شد");
    }

    private static JsonObject enable(String phone, String code) {
        if (code == null || !code.trim().equals(codeFor(phone)))
            return msg(false, "کد وارد شده صحیح نیست");
        System.clearProperty(P + "code." + phone);
        String t = token();
        tokens.put(t, user(phone));
        return obj("status", true, "message", "ورود با موفقیت انجام شد", "token", t, "user", user(phone));
    }

    private static JsonObject confirm(int uid, Map<String, String> b, JsonObject coupon) {
        if (b == null)
            return msg(false, "سفارشی برای تایید وجود ندارد");
        JsonObject s = find(catalogue.getAsJsonArray("services"), b.get("service_id"));
        JsonObject w = staff.get(nextStaff++ % staff.size()).getAsJsonObject();
        String now = now();
        JsonObject o = obj("id", nextOrder++, "user_id", uid, "service_id", s.get("id"), "status_id", 1,
                "description", b.getOrDefault("order_description", ""), "start_time", b.getOrDefault("start_time", ""), "end_time", b.getOrDefault("end_time", ""),
                "created_at", now, "updated_at", now, "address", obj("address", b.get("address")),
                "service", obj("price", s.get("price").getAsString(), "car_type_id", s.get("car_type_id")),
                "staff_time_sheet", obj("id", w.get("id"), "user", obj("phone_number", w.get("phone_number"),
                        "name", w.get("name"), "family", w.get("family"), "image", obj("virtual_image_address", w.get("image")))),
                "coupon", coupon);
        orders.put(o.get("id").getAsInt(), o);
        return obj("status", true, "message", "سفارش شما ثبت شد", "data", o);
    }

    private static String page(String orderId) {
        if (orderId == null || !orders.containsKey(Integer.valueOf(orderId.trim())))
            return null;
        boolean ok = paid(Integer.parseInt(orderId.trim()));
        return "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>پرداخت</title></head><body><p>"
                + (ok ? "پرداخت سفارش " + orderId.trim() + " انجام شد." : "پرداخت سفارش " + orderId.trim() + " انجام نشد.")
                + "</p><a href=\"carwash://payment?orderId=" + orderId.trim() + "&isPurchaseSuccess=" + ok
                + "\">بازگشت به برنامه</a></body></html>";
    }

    /**
     * Unlike Google's Geocoding API, this ignores the key and language parameters, so a request
     * without a key still gets results rather than REQUEST_DENIED, and every answer comes only
     * from the gazetteer file. When both parameters are sent, address wins over latlng.
     */
    private static JsonObject geocode(Map<String, String> q) {
        JsonArray results = new JsonArray();
        String a = q.get("address");
        // A forward lookup is a case-insensitive substring test on each place name, and every
        // match comes back unranked in gazetteer order; a blank address gives ZERO_RESULTS.
        if (a != null) {
            for (JsonElement e : places)
                if (!blank(a) && e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT)
                        .contains(a.trim().toLowerCase(Locale.ROOT)))
                    results.add(result(e.getAsJsonObject()));
        } else if (q.get("latlng") != null && q.get("latlng").split(",").length == 2) {
            String[] latlng = q.get("latlng").split(",");
            double lat = Double.parseDouble(latlng[0].trim());
            double lng = Double.parseDouble(latlng[1].trim());
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                double dLat = p.get("lat").getAsDouble() - lat;
                double dLng = (p.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
                double distance = dLat * dLat + dLng * dLng;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = p;
                }
            }
            // Only the single nearest place is returned, however far away it lies, by a flat
            // distance with longitude scaled by cos(latitude), so at latitude 60 one degree of
            // longitude counts as half a degree. Google returns several results of differing
            // granularity, and here ZERO_RESULTS comes back only when the gazetteer is empty.
            if (best != null)
                results.add(result(best));
        }
        return obj("status", results.size() > 0 ? "OK" : "ZERO_RESULTS", "results", results);
    }

    /**
     * Each result carries just formatted_address and geometry.location; Google's results also hold
     * address_components, place_id and types, which a reader of this reply will not find.
     */
    private static JsonObject result(JsonObject p) {
        return obj("formatted_address", p.get("name"),
                "geometry", obj("location", obj("lat", p.get("lat"), "lng", p.get("lng"))));
    }

    private static JsonObject order(int uid, String id) {
        JsonObject o = id != null && id.trim().matches("\\d{1,9}") ? orders.get(Integer.valueOf(id.trim())) : null;
        return o != null && o.get("user_id").getAsInt() == uid ? o : null;
    }

    private static JsonObject coupon(String code) {
        for (Map.Entry<String, JsonElement> c : coupons.entrySet())
            if (code != null && c.getKey().equalsIgnoreCase(code.trim()))
                return c.getValue().getAsJsonObject();
        return null;
    }

    private static JsonObject user(String phone) {
        for (JsonElement u : users)
            if (u.getAsJsonObject().get("phone_number").getAsString().equals(phone))
                return u.getAsJsonObject();
        return null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items)
            if (e.getAsJsonObject().get("id").getAsString().equals(id == null ? null : id.trim()))
                return e.getAsJsonObject();
        return null;
    }

    private static boolean paid(int orderId) {
        return Boolean.getBoolean(P + "paid." + orderId);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "").replaceFirst("^0+", "");
        return d.length() == 12 && d.startsWith("98") ? d.substring(2) : d;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static JsonObject msg(boolean ok, String message) {
        return obj("status", ok, "message", message);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v));
        }
        return o;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        try {
            for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
                String[] p = kv.split("=", 2);
                m.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m;
    }

    private static JsonElement load(String name) {
        return G.fromJson(new InputStreamReader(StandInServer.class.getResourceAsStream(name), StandardCharsets.UTF_8), JsonElement.class);
    }

    private static byte[] bytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) != -1; )
                out.write(buf, 0, n);
            in.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
