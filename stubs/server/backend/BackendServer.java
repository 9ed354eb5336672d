/*
 * Local replacement for the app's partner API backend, which can't be had here. It answers every
 * endpoint of api/NetworkService (POST, JSON bodies {"apiKey", "data"}) with the envelopes the
 * app's mvp/model classes read ({status, msg, response_code, return}), and serves stored
 * attachments back at GET /attachments/<id>. State lives in memory (Store), loaded fresh from
 * backend/data.json at each start. Tests start it in-process with BackendServer.start(0); main()
 * runs it alone (port from args[0], default 8080).
 *
 * A wrong apiKey is answered with HTTP 401 and the envelope as body (NetworkError reads the msg
 * from the error body); every other refusal is HTTP 200 with status false, msg and response_code.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import backend.Store.Attachment;
import backend.Store.Contact;
import backend.Store.Cost;
import backend.Store.Payment;
import backend.Store.Reason;
import backend.Store.Status;
import backend.Store.User;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    /**
     * Keyed by the request path with its slashes trimmed (see handle). Each function takes the
     * request's data object and returns the full envelope to send. The map is filled in the
     * constructor before the server starts and is only read afterwards.
     */
    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new HashMap<>();

    /** A refusal: answered as status false with this message and response_code. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * Goes into the envelope's response_code; handle still answers a refusal with HTTP 200.
         */
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * The store is loaded before the socket is bound, so no handler can run against an empty
     * store. Binding to the loopback address keeps the server off other interfaces. A backlog of 0
     * lets the system pick its default.
     */
    private BackendServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context for "/" takes every path; handle does all the routing.
        http.createContext("/", this::handle);
        endpoints.put("partner/login", this::login);
        endpoints.put("partner/status", this::statuses);
        endpoints.put("partner/assignment", this::assignments);
        endpoints.put("partner/driver/withPackage", this::drivers);
        endpoints.put("partner/reason", this::reasons);
        // Both mile lists share costList. The string passed is compared with Cost.leg, so it must
        // be "first" or "last" exactly.
        endpoints.put("partner/cost/firstMile", d -> costList(d, "first"));
        endpoints.put("partner/cost/lastMile", d -> costList(d, "last"));
        endpoints.put("partner/cost/details", this::costDetails);
        endpoints.put("partner/cost/updateStatus", this::updateStatus);
        endpoints.put("partner/cost/bulkUpdatePickupFailed", this::bulkPickupFailed);
        endpoints.put("partner/package/check", this::check);
        endpoints.put("partner/package/search", this::search);
        endpoints.put("partner/package/validateDimWeight", this::validateDimWeight);
        endpoints.put("partner/package/updateDimweight", this::updateDimWeight);
        endpoints.put("partner/package/addSubPackages", this::addSubPackages);
        endpoints.put("partner/package/validateSubPackages", this::validateSubPackages);
        endpoints.put("partner/attachment/upload", this::uploadAttachment);
        endpoints.put("partner/package/unpaid", this::unpaid);
        endpoints.put("partner/payment/create", this::createPayment);
        endpoints.put("partner/payment", this::payments);
        endpoints.put("partner/payment/get", this::payment);
    }

    /** Starts on 127.0.0.1 at the port given (0 picks a free one) with the state of data.json. */
    public static BackendServer start(int port) throws IOException {
        // The server only starts listening once the constructor has filled the store and the
        // endpoint map.
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        // The port is read from the bound socket, so after start(0) this reports the port the
        // system actually chose. paymentJson builds attachment links from it.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // A first argument that is not an integer makes parseInt throw out of main before any
        // server starts.
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The query and fragment are cut off first, then leading and trailing slashes:
            // "/partner/login/?x=1" becomes "partner/login".
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^/+|/+$", "");
            // Attachments are matched before the endpoint lookup, so they take any method and need
            // no apiKey.
            if (path.startsWith("attachments/")) {
                serveAttachment(ex, path.substring("attachments/".length()));
                return;
            }
            Function<JsonObject, JsonObject> endpoint = endpoints.get(path);
            if (endpoint == null) {
                // The path is checked before the method, so an unknown path gets 404 even when it
                // is not a POST.
                send(ex, 404, envelope(false, "No such endpoint: /" + path, 404, null));
            } else if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, envelope(false, "Use POST", 405, null));
            } else {
                JsonObject body;
                try {
                    // Malformed text, an empty body, an array or a bare value all make the parse
                    // or getAsJsonObject throw, and every such case gets 400.
                    body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    send(ex, 400, envelope(false, "The request is not a JSON object.", 400, null));
                    return;
                }
                // A missing apiKey gives null, which never equals the stored key. A numeric apiKey
                // is compared as its text, because str turns numbers into text.
                if (!store.apiKey.equals(str(body, "apiKey"))) {
                    send(ex, 401, envelope(false, "Invalid API key.", 401, null));
                    return;
                }
                // When data is missing or not an object, an empty object stands in. The endpoints
                // then refuse through their own lookups, for example "Unknown user null.", instead
                // of failing on null.
                JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
                JsonObject reply;
                // The store is locked for the whole endpoint call, so one request's checks and
                // changes (for example check followed by apply) never interleave with another
                // request's. Reading the body and sending the reply happen outside the lock.
                synchronized (store) {
                    try {
                        reply = endpoint.apply(data);
                    } catch (Refusal r) {
                        reply = envelope(false, r.getMessage(), r.code, null);
                    }
                }
                send(ex, 200, reply);
            }
        } catch (RuntimeException e) {
            // The exception's text goes into the 500 message as well as to stderr.
            e.printStackTrace();
            send(ex, 500, envelope(false, "Server error: " + e, 500, null));
        } finally {
            // Closing in finally ends the exchange on every path, including the early returns and
            // the attachment branch.
            ex.close();
        }
    }

    private void serveAttachment(HttpExchange ex, String id) throws IOException {
        // Only all-digit ids are looked up, so "abc" gets 404 instead of a parse error. A digit
        // run too long for an int still makes parseInt throw, and handle answers that with 500.
        Attachment a = id.matches("\\d+") ? store.attachment(Integer.parseInt(id)) : null;
        if (a == null) {
            // A length of -1 sends the headers with no body.
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", a.type);
        // The exact byte count is known, so the response carries a fixed Content-Length.
        ex.sendResponseHeaders(200, a.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(a.bytes);
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject reply) throws IOException {
        // The length is taken from the UTF-8 bytes, not the characters, so the Content-Length
        // stays right for non-ASCII messages.
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The envelope has a "return" key only when a payload is given, so refusals never carry one.
     */
    private static JsonObject envelope(boolean status, String msg, int code, JsonObject ret) {
        JsonObject o = obj("status", status, "msg", msg, "response_code", code);
        if (ret != null) o.add("return", ret);
        return o;
    }

    private static JsonObject ok(String msg, JsonObject ret) {
        // Every success carries response_code 200.
        return envelope(true, msg, 200, ret);
    }

    // ---- JSON helpers ----

    /** A JSON object from key/value pairs; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Keys sit at even positions and each value follows its key; an odd-length argument list
        // throws at kv[i + 1]. For example, obj("a", 1, "b", null) gives {"a":1}.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // JsonElements are nested as they are, numbers and booleans stay typed, and anything
            // else becomes its toString text.
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    /** A key's value as text (numbers too), or null when absent. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        // A number comes back as its text (12 gives "12"), and an object or array comes back as
        // its JSON text rather than null.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        try {
            // The text is parsed as a double and then truncated, so "12.9" gives 12 and "-3.5"
            // gives -3. An absent or blank value gives the fallback, and a value too large for an
            // int is clamped to Integer.MAX_VALUE by the cast.
            return blank(s) ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            // Only text that is not a number is refused; the refusal names the key.
            throw new Refusal(400, key + " must be a number.");
        }
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        // An absent key or a non-array value gives an empty list; callers such as addSubPackages
        // and bulkPickupFailed refuse an empty list themselves.
        if (o.get(key) != null && o.get(key).isJsonArray()) {
            // A JSON null element becomes "" and a number becomes its text. An element that
            // getAsString can't read, such as an object, throws, and handle answers with 500.
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.isJsonNull() ? "" : e.getAsString());
        }
        return list;
    }

    private static JsonArray array(List<?> items) {
        JsonArray a = new JsonArray();
        // Elements that are already JSON are kept; every other item is added as its toString text.
        for (Object item : items) a.add(item instanceof JsonElement ? (JsonElement) item : new JsonPrimitive(item.toString()));
        return a;
    }

    /** Whole numbers without decimals, others rounded to two: 12 -> "12", 1.666 -> "1.67". */
    private static String num(double v) {
        // HALF_UP at two places, then trailing zeros are stripped. toPlainString keeps the result
        // out of exponent form: 1200.0 strips to 1.2E+3 but prints "1200", and 12.50 prints
        // "12.5".
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe. The
        // time is in the JVM's default zone, to the second. createPayment relies on the first ten
        // characters being yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- lookups shared by the endpoints ----

    private User user(JsonObject d, String key) {
        // An absent id falls back to -1. The refusal echoes the raw text, which reads "null" when
        // the key is missing.
        User u = store.user(intOf(d, key, -1));
        if (u == null) throw new Refusal(404, "Unknown user " + str(d, key) + ".");
        return u;
    }

    private Cost costById(JsonObject d) {
        Cost c = store.cost(intOf(d, "costId", -1));
        if (c == null) throw new Refusal(404, "Cost " + str(d, "costId") + " not found.");
        return c;
    }

    private Cost costByCode(JsonObject d) {
        String tn = str(d, "trackingNumber");
        if (blank(tn)) throw new Refusal(400, "Enter a tracking number.");
        Cost c = store.costByCode(tn);
        // The lookup gets the text as sent; only the message shows it trimmed.
        if (c == null) throw new Refusal(404, "Package " + tn.trim() + " not found.");
        return c;
    }

    /** The driver of the cost, or a manager of the driver's company, may look at a cost. */
    private void requireVisible(Cost c, User u) {
        User driver = store.user(c.driver);
        // Each manager is also matched by company through the cost's driver. A cost whose driver
        // is not in the store is visible only to a user whose id equals c.driver.
        if (c.driver != u.id && !(u.isManager() && driver != null && driver.company == u.company)) {
            throw new Refusal(403, "Package " + c.tn + " is not assigned to you.");
        }
    }

    /** Only the cost's own driver may change it. */
    private void requireOwner(Cost c, User u) {
        // Managers may view another driver's cost through requireVisible but can't change it here.
        if (c.driver != u.id) throw new Refusal(403, "Package " + c.tn + " is not assigned to you.");
    }

    private Status statusOf(Cost c) {
        return store.status(c.status);
    }

    /** Failed reasons of the cost's kind (pickup for first mile, delivery for last) in its driver's country. */
    private List<Reason> remarksOf(Cost c) {
        // Any leg other than "first" is treated as delivery.
        String type = c.leg.equals("first") ? "pickup" : "delivery";
        User driver = store.user(c.driver);
        List<Reason> list = new ArrayList<>();
        for (Reason r : store.reasons) {
            // The type must match exactly while the country ignores case, unlike the reasons
            // endpoint, which ignores case for both. A cost with no known driver gets no reasons.
            if (r.type.equals(type) && driver != null && r.country.equalsIgnoreCase(driver.country)) list.add(r);
        }
        return list;
    }

    private String paymentStatus(Cost c) {
        // Online payments always count as paid. Otherwise the payment covering the cost decides:
        // "approved" gives paid, any other status gives pending, and no payment gives unpaid.
        if (c.pay.equalsIgnoreCase("online")) return "paid";
        Payment p = store.paymentOf(c);
        return p == null ? "unpaid" : p.status.equalsIgnoreCase("approved") ? "paid" : "pending";
    }

    // ---- JSON views of the data ----

    private JsonObject contactJson(int id) {
        Contact c = store.contact(id);
        // When the contact is unknown the result is null, so obj leaves the pickup or dropoff key
        // out entirely.
        return c == null ? null : obj("name", c.name, "phone", c.phone, "full_address", c.address);
    }

    private JsonArray itemsJson(Cost c) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < c.items.size(); i++) {
            Store.Item it = c.items.get(i);
            // Item ids are derived from the cost: the second item of cost 7 is 7*100+2 = 702. They
            // stay distinct across costs only while each cost has fewer than 100 items. The
            // quantity is sent as text.
            a.add(obj("id", c.id * 100 + i + 1, "item_name", it.name, "item_quantity", String.valueOf(it.qty)));
        }
        return a;
    }

    private JsonArray statusesJson(Cost c, String onlyPage) {
        JsonArray a = new JsonArray();
        // Only the statuses reachable from the current one are offered, in the order of its next
        // list. A non-null onlyPage keeps just those of that page.
        for (int id : statusOf(c).next) {
            Status s = store.status(id);
            if (onlyPage != null && !s.page.equals(onlyPage)) continue;
            // The three flags are sent as the strings "true" or "false", not as JSON booleans.
            a.add(obj("id", s.id, "tlo_status", s.tlo, "tlo_status_description", s.desc,
                    "need_signature", String.valueOf(s.sign), "need_remarks", String.valueOf(s.remarks),
                    "need_validate_sub_packpage", String.valueOf(s.checkSubs)));
        }
        return a;
    }

    private JsonArray remarksJson(Cost c) {
        JsonArray a = new JsonArray();
        for (Reason r : remarksOf(c)) a.add(obj("id", r.id, "name", r.name, "type", r.type, "status", r.status));
        return a;
    }

    private JsonArray subsJson(Cost c) {
        JsonArray a = new JsonArray();
        for (String sub : c.subs) a.add(obj("tracking_number", sub));
        return a;
    }

    /** One row of the first/last mile lists (driverdeliverylist.response.Cost). */
    private JsonObject listCostJson(Cost c) {
        // This row carries fewer keys than costJson; for example, it has no available statuses,
        // sub-packages or history.
        return obj("id", c.id, "package_tracking_number", c.tn, "tlo_status_description", statusOf(c).desc,
                "cost_status", statusOf(c).page, "pickup", contactJson(c.pickup), "dropoff", contactJson(c.dropoff),
                "package_retail_price", c.price, "package_retail_price_currency", c.currency,
                "payment_method", c.pay, "items", itemsJson(c));
    }

    /** The full cost (costdetail.Cost; scan.Cost reads the same keys). */
    private JsonObject costJson(Cost c, String onlyPage) {
        Status s = statusOf(c);
        // update_dimweight is true only for a pending cost that allows editing; updateDimWeight
        // enforces the same rule. The maxima are cast to float, so they are written with a decimal
        // point (30 becomes 30.0).
        JsonObject o = obj("id", c.id, "package_id", c.packageId(), "package_tracking_number", c.tn,
                "tlo_status", s.tlo, "tlo_status_description", s.desc, "cost_status", s.page,
                "payment_method", c.pay, "payment_status", paymentStatus(c),
                "package_retail_price", c.price, "package_retail_price_currency", c.currency,
                "package_weight", c.weight, "package_volume_weight", c.volWeight,
                "dimension_unit", "cm", "volume_unit", "cm3", "weight_unit", "kg",
                "add_sub_packages", c.addSub, "update_dimweight", c.editDim && s.page.equals("pending"),
                "max_length", (float) c.max[0], "max_width", (float) c.max[1], "max_height", (float) c.max[2],
                "max_weight", (float) c.max[3], "pickup", contactJson(c.pickup), "dropoff", contactJson(c.dropoff),
                "items", itemsJson(c), "available_statuses", statusesJson(c, onlyPage),
                "available_remarks", remarksJson(c), "subpackages", subsJson(c), "history", array(c.history));
        // Without measurements every actual_* key and chargeable_weight is left out;
        // validateDimWeight then reads null for them and drops them as well.
        if (c.dims != null) {
            // The volumetric weight is the volume divided by 5000, and the chargeable weight is
            // the larger of it and the real weight. For 50 x 40 x 30 cm at 8 kg: volume 60000, dim
            // weight 12, chargeable "12".
            double l = c.dims[0], w = c.dims[1], h = c.dims[2], kg = c.dims[3], dim = l * w * h / 5000;
            o.addProperty("actual_length", num(l));
            o.addProperty("actual_width", num(w));
            o.addProperty("actual_height", num(h));
            o.addProperty("actual_weight", num(kg));
            o.addProperty("actual_volume", num(l * w * h));
            o.addProperty("actual_dim_weight", num(dim));
            o.addProperty("chargeable_weight", num(Math.max(kg, dim)));
        }
        return o;
    }

    private JsonObject paymentJson(Payment p) {
        Attachment a = store.attachment(p.attachment);
        User driver = store.user(p.driver);
        JsonArray packages = new JsonArray();
        for (int costId : p.costs) {
            Cost c = store.cost(costId);
            // Each package row uses the package id for both id and package_id, and takes its
            // payment status from the payment.
            packages.add(obj("id", c.packageId(), "payment_id", p.id, "package_id", c.packageId(),
                    "package_tracking_number", c.tn, "package_retail_price", c.price,
                    "package_retail_price_currency", c.currency, "payment_status", p.status,
                    "data_status", "active", "record_datetime", p.created));
        }
        // attachment_url points back at this server's own /attachments/<id> route. vendor_id is
        // left out when the driver is unknown.
        return obj("id", p.id, "payment_number", p.number, "payment_status", p.status, "total_amount", p.total,
                "currency", p.currency, "attachment_name", a.name, "attachment_type", a.type,
                "attachment_url", url() + "/attachments/" + a.id, "created_datetime", p.created,
                "record_datetime", p.created, "data_status", "active",
                "vendor_id", driver == null ? null : driver.company, "packages", packages);
    }

    // ---- session and lists ----

    private JsonObject login(JsonObject d) {
        User u = store.userByName(str(d, "userName"));
        // Unknown users and wrong passwords get the same message. A missing password gives null
        // and never matches.
        if (u == null || !u.password.equals(str(d, "password"))) {
            throw new Refusal(401, "Invalid username or password.");
        }
        Store.Company company = store.company(u.company);
        // The ids, the group and the company id are sent as strings.
        JsonObject user = obj("id", String.valueOf(u.id), "username", u.username, "user_fullname", u.fullname,
                "user_group", String.valueOf(u.group),
                "user_email", u.email, "user_phone", u.phone, "user_ic", u.ic, "company_id", String.valueOf(u.company),
                "account_status", "active");
        // When the company is unknown the company key is left out.
        return ok("Welcome, " + u.fullname + ".", obj("user", user, "country", obj("code", u.country),
                "company", company == null ? null : obj("id", company.id, "company_name", company.name, "country", company.country)));
    }

    private JsonObject statuses(JsonObject d) {
        // Called only to refuse unknown users; the list itself is the same for every driver.
        user(d, "driverId");
        JsonArray list = new JsonArray();
        for (Status s : store.statuses) {
            list.add(obj("id", s.id, "data_status", "active", "tlo_status", s.tlo, "tlo_status_description", s.desc));
        }
        return ok("", obj("statuses", list));
    }

    private JsonObject assignments(JsonObject d) {
        User u = user(d, "driverId");
        JsonArray list = new JsonArray();
        for (int merchantId : u.merchants) {
            Store.Merchant m = store.merchant(merchantId);
            // Assignment ids are derived: driver 5 with merchant 12 gives 5012.
            list.add(obj("id", u.id * 1000 + m.id, "driver_id", u.id, "merchant_id", m.id,
                    "merchant", obj("id", m.id, "name", m.name), "country", u.country, "data_status", "active",
                    "vendor_id", u.company));
        }
        return ok("", obj("assignments", list));
    }

    /** A manager's drivers: the drivers of the manager's company that have packages. */
    private JsonObject drivers(JsonObject d) {
        User u = user(d, "driverId");
        // Only managers may list other drivers; everyone else gets 403.
        if (!u.isManager()) throw new Refusal(403, "Only managers can view other drivers.");
        JsonArray list = new JsonArray();
        for (User driver : store.users) {
            boolean hasPackages = store.costs.stream().anyMatch(c -> c.driver == driver.id);
            // Group 3 is the one counted as drivers here. Each user is checked against every cost,
            // so the work grows with users times costs.
            if (driver.group == 3 && driver.company == u.company && hasPackages) {
                list.add(obj("id", driver.id, "plate_number", driver.plate, "user_fullname", driver.fullname));
            }
        }
        return ok("", obj("drivers", list));
    }

    private JsonObject reasons(JsonObject d) {
        String type = str(d, "type"), country = str(d, "country");
        if (blank(type) || blank(country)) throw new Refusal(400, "type and country are required.");
        JsonArray list = new JsonArray();
        for (Reason r : store.reasons) {
            if (r.type.equalsIgnoreCase(type) && r.country.equalsIgnoreCase(country)) {
                list.add(obj("id", r.id, "name", r.name, "status", r.status));
            }
        }
        // An empty match is refused with 404 instead of answering with an empty list.
        if (list.size() == 0) throw new Refusal(404, "No " + type + " failed reasons for country " + country + ".");
        return ok("", obj("reasons", list));
    }

    /** First or last mile costs of a driver for one page type, filtered, then paged by offset and limit. */
    private JsonObject costList(JsonObject d, String leg) {
        User u = user(d, "driverId");
        String page = str(d, "status"), tn = str(d, "trackingNumber");
        int merchantId = intOf(d, "merchantId", -1), statusId = intOf(d, "statusId", -1);
        List<Cost> found = new ArrayList<>();
        for (Cost c : store.costs) {
            // Each filter left blank or negative lets every cost through. The page matches
            // ignoring case, and the tracking number matches as a substring ignoring case: "ab1"
            // finds "XAB12".
            if (c.driver == u.id && c.leg.equals(leg)
                    && (blank(page) || statusOf(c).page.equalsIgnoreCase(page.trim()))
                    && (merchantId < 0 || c.merchant == merchantId)
                    && (statusId < 0 || c.status == statusId)
                    && (blank(tn) || c.tn.toLowerCase(Locale.ROOT).contains(tn.trim().toLowerCase(Locale.ROOT)))) {
                found.add(c);
            }
        }
        // A negative offset becomes 0. A missing or non-positive limit returns everything from the
        // offset onward.
        int offset = Math.max(0, intOf(d, "offset", 0)), limit = intOf(d, "limit", 0);
        // With 12 matches, offset 10 and limit 5, the end is min(12, 15) = 12, so rows 10 and 11
        // are sent. An offset past the end sends no rows.
        int end = limit > 0 ? Math.min(found.size(), offset + limit) : found.size();
        JsonArray costs = new JsonArray();
        for (int i = offset; i < end; i++) costs.add(listCostJson(found.get(i)));
        // total_cost counts every match before paging, so the app can tell how many pages there
        // are.
        return ok("", obj("costs", costs, "total_cost", found.size()));
    }

    // ---- package detail and scanning ----

    private JsonObject costDetails(JsonObject d) {
        Cost c = costById(d);
        requireVisible(c, user(d, "driverId"));
        // Passing null offers every status reachable from the current one.
        return ok("", obj("cost", costJson(c, null)));
    }

    private JsonObject search(JsonObject d) {
        Cost c = costByCode(d);
        requireVisible(c, user(d, "driverId"));
        return ok("Package " + c.tn + " found.", obj("cost_id", String.valueOf(c.id)));
    }

    /**
     * The result page's lookup. A successful pickup scan ("success") picks the parcel up at once and
     * asks for no details; a failed pickup scan offers only the failed statuses; a dropoff scan ("")
     * shows the parcel with all its statuses.
     */
    private JsonObject check(JsonObject d) {
        Cost c = costByCode(d);
        User u = user(d, "driverId");
        requireVisible(c, u);
        // The pickup status is trimmed and lower-cased; a missing or blank value becomes "",
        // meaning a dropoff scan.
        String pickup = blank(str(d, "status")) ? "" : str(d, "status").trim().toLowerCase(Locale.ROOT);
        if (!pickup.isEmpty() && !pickup.equals("success") && !pickup.equals("failed")) {
            throw new Refusal(400, "Unknown pickup status " + pickup + ".");
        }
        // Either pickup scan needs a first-mile cost on the pending page; dropoff scans skip this
        // check.
        if (!pickup.isEmpty() && !(c.leg.equals("first") && statusOf(c).page.equals("pending"))) {
            throw new Refusal(400, "Package " + c.tn + " is not waiting for pickup (" + statusOf(c).desc + ").");
        }
        String msg = statusOf(c).desc;
        boolean viewDetails = true;
        if (pickup.equals("success")) {
            // Viewing needs only visibility, but a success scan changes the cost, so it also needs
            // ownership.
            requireOwner(c, u);
            // The first next status whose page is "completed", in next-list order, is applied. If
            // there is none, the cost keeps its status and the message reports that status.
            for (int id : statusOf(c).next) {
                if (store.status(id).page.equals("completed")) {
                    // This goes through apply directly, without checkUpdate, so no reason or
                    // signature is asked for. The history entry records the scan as "pickup
                    // success".
                    apply(c, store.status(id), obj("driverId", u.id, "scan", "pickup success"));
                    break;
                }
            }
            msg = "Package " + c.tn + " " + statusOf(c).desc.toLowerCase(Locale.ROOT) + ".";
            viewDetails = false;
        }
        // A failed pickup scan offers only statuses on the failed page; otherwise every reachable
        // status is offered.
        JsonObject cost = costJson(c, pickup.equals("failed") ? "failed" : null);
        // view_details is sent as text. Several parts of the cost are repeated at the top level of
        // the reply.
        return ok(msg, obj("app_config", obj("view_details", String.valueOf(viewDetails)), "cost", cost,
                "available_statuses", cost.get("available_statuses"), "available_remarks", cost.get("available_remarks"),
                "items", cost.get("items"), "subpackages", cost.get("subpackages"), "total_sub_package", c.subs.size()));
    }

    /**
     * Whether the camera scan must confirm the parcel's dimensions first: for a pending parcel whose
     * dimensions the driver may measure. The app then shows the measurements when all are there, or
     * asks for them.
     */
    private JsonObject validateDimWeight(JsonObject d) {
        Cost c = costByCode(d);
        requireVisible(c, user(d, "driverId"));
        JsonObject cost = costJson(c, null);
        JsonObject dimweight = obj("given_weight", c.weight, "given_dimweight", c.volWeight,
                "actual_length", str(cost, "actual_length"), "actual_width", str(cost, "actual_width"),
                "actual_height", str(cost, "actual_height"), "actual_weight", str(cost, "actual_weight"),
                "actual_dimweight", str(cost, "actual_dim_weight"), "chargeable_weight", str(cost, "chargeable_weight"),
                "dimension_unit", "cm", "weight_unit", "kg");
        // show_dialog reuses update_dimweight, so it is true exactly when updateDimWeight would
        // accept new measurements.
        return ok("", obj("cost_id", String.valueOf(c.id), "tracking_number", c.tn,
                "show_dialog", cost.get("update_dimweight").getAsBoolean(), "dimweight", dimweight));
    }

    private JsonObject updateDimWeight(JsonObject d) {
        Cost c = costById(d);
        requireVisible(c, user(d, "driverId"));
        // Same rule as the update_dimweight flag: the cost allows editing and is still pending.
        if (!(c.editDim && statusOf(c).page.equals("pending"))) {
            throw new Refusal(400, "The dimensions of package " + c.tn + " can't be changed.");
        }
        String[] keys = {"length", "width", "height", "weight"};
        double[] dims = new double[4];
        for (int i = 0; i < 4; i++) {
            String v = str(d, keys[i]);
            try {
                // A missing value reaches parseDouble as null and throws, which the catch below
                // turns into "Enter the ...".
                dims[i] = Double.parseDouble(v);
            } catch (RuntimeException e) {
                throw new Refusal(400, "Enter the " + keys[i] + ".");
            }
            // Each value must be above 0 and at most its maximum; NaN fails both comparisons.
            // Index 3 is the weight in kg. Refusing at the first bad field stores nothing, since
            // c.dims is set only after all four pass.
            if (!(dims[i] > 0 && dims[i] <= c.max[i])) {
                throw new Refusal(400, "The " + keys[i] + " must be more than 0 and at most " + num(c.max[i]) + (i < 3 ? " cm." : " kg."));
            }
        }
        // The measurements are replaced as a whole.
        c.dims = dims;
        // The chargeable weight is read back through costJson, so the message shows the same
        // rounding the app sees.
        return ok("Dimensions of " + c.tn + " updated. Chargeable weight: "
                + str(costJson(c, null), "chargeable_weight") + " kg.", null);
    }

    private JsonObject addSubPackages(JsonObject d) {
        // Looked up by package id, not cost id, and only the cost's own driver may add to it.
        Cost c = store.costByPackageId(intOf(d, "packageId", -1));
        if (c == null) throw new Refusal(404, "Package " + str(d, "packageId") + " not found.");
        requireOwner(c, user(d, "driverId"));
        // Adding must be allowed on the cost, and never once the cost is completed.
        if (!c.addSub || statusOf(c).page.equals("completed")) {
            throw new Refusal(400, "Sub-packages can't be added to package " + c.tn + ".");
        }
        List<String> added = strings(d, "subPackageTrackingNumbers");
        // An empty list or any blank code refuses the whole request.
        if (added.isEmpty() || added.stream().anyMatch(BackendServer::blank)) throw new Refusal(400, "Enter a sub-package code.");
        for (String sub : added) {
            Cost owner = store.costByCode(sub);
            // Any code that store.costByCode resolves to a cost, or that appears twice in this
            // request (ignoring case and surrounding spaces), refuses the whole batch. For a
            // repeat the message names this cost. Nothing is added until every code passes.
            if (owner != null || added.stream().filter(x -> x.trim().equalsIgnoreCase(sub.trim())).count() > 1) {
                throw new Refusal(409, sub.trim() + " already belongs to package " + (owner == null ? c : owner).tn + ".");
            }
        }
        // Codes are stored trimmed, in the case they were sent.
        for (String sub : added) c.subs.add(sub.trim());
        return ok(added.size() + " sub-package(s) added to " + c.tn + ".", null);
    }

    /** Which scanned codes are this parcel's sub-packages; blanks and strangers are invalid. */
    private JsonObject validateSubPackages(JsonObject d) {
        Cost c = costByCode(d);
        requireVisible(c, user(d, "driverId"));
        List<String> valid = new ArrayList<>(), invalid = new ArrayList<>();
        for (String code : strings(d, "subPackageTrackingNumbers")) {
            // A code is valid when it matches one of the cost's sub-packages ignoring case and has
            // not already been counted valid. With subs [A1, A2] and scans [a1, A1, X], valid is
            // [a1] and invalid is [A1, X].
            boolean belongs = c.subs.stream().anyMatch(code.trim()::equalsIgnoreCase);
            boolean repeated = valid.stream().anyMatch(code.trim()::equalsIgnoreCase);
            (belongs && !repeated ? valid : invalid).add(code.trim());
        }
        String msg = invalid.isEmpty() ? "All sub-packages of " + c.tn + " verified."
                : invalid.size() + " code(s) are not sub-packages of " + c.tn + ".";
        return ok(msg, obj("valid_sub_packages", array(valid), "invalid_sub_packages", array(invalid),
                "total_sub_package", c.subs.size()));
    }

    // ---- status updates ----

    /** Refuses a change the cost can't make; the reasons, remarks and signature it needs must come with it. */
    private Status checkUpdate(Cost c, int statusId, JsonObject d) {
        Status s = store.status(statusId);
        // Any status id that is unknown, including a missing one (-1 by fallback), is refused
        // first.
        if (s == null) throw new Refusal(400, "Unknown status " + statusId + ".");
        // Only a move to a status listed in the current status's next list is allowed.
        if (!statusOf(c).next.contains(s.id)) {
            throw new Refusal(400, "Package " + c.tn + " can't go from " + statusOf(c).desc + " to " + s.desc + ".");
        }
        if (s.remarks) {
            Reason r = store.reason(intOf(d, "remarksId", -1));
            // The reason must be one that remarksOf offers for this cost, so its kind and its
            // driver's country both have to match.
            if (r == null || !remarksOf(c).contains(r)) throw new Refusal(400, "Choose a reason for " + s.desc + ".");
            // A reason whose status is "other" also needs free text.
            if (r.status.equalsIgnoreCase("other") && blank(str(d, "otherReason"))) {
                throw new Refusal(400, "Type the reason for " + s.desc + ".");
            }
        }
        if (s.sign) {
            // A missing or non-object signature counts as empty, so a status that needs a
            // signature is refused.
            JsonObject sig = d.has("signature") && d.get("signature").isJsonObject() ? d.getAsJsonObject("signature") : new JsonObject();
            if (blank(str(sig, "name")) || blank(str(sig, "nric")) || blank(str(sig, "signature"))) {
                throw new Refusal(400, s.desc + " needs the recipient's name, NRIC and signature.");
            }
        }
        return s;
    }

    /** Moves the cost to the status and keeps what came with the change in its history. */
    private void apply(Cost c, Status s, JsonObject d) {
        JsonObject kept = obj("status_id", s.id, "datetime", now());
        // Only these keys are kept. Each is deep-copied so the history entry does not share JSON
        // with the request; bulkPickupFailed in particular passes modified copies.
        for (String key : new String[]{"driverId", "scan", "remarksId", "otherReason", "latitude", "longitude",
                "subPackageTrackingNumbers", "collectedAmount", "attachmentIds", "appVersion"}) {
            if (d.has(key) && !d.get(key).isJsonNull()) kept.add(key, d.get(key).deepCopy());
        }
        if (d.has("signature") && d.get("signature").isJsonObject()) {
            JsonObject sig = d.getAsJsonObject("signature");
            // The signature image is stored as an attachment and only its id goes into the
            // history. When the image can't be decoded, attachment_id is left out while the name
            // and NRIC are still kept.
            byte[] image = decode(str(sig, "signature"));
            kept.add("signature", obj("name", str(sig, "name"), "nric", str(sig, "nric"),
                    "attachment_id", image == null ? null : store.addAttachment(image, "signature").id));
        }
        // The history entry is added before the status changes. apply itself checks nothing; its
        // callers do that first.
        c.history.add(kept);
        c.status = s.id;
        // Entering the last-mile pending page stamps out-for-delivery, and entering last-mile
        // completed stamps delivered. These are the times unpaid reports.
        if (s.leg.equals("last") && s.page.equals("pending")) c.outForDelivery = now();
        if (s.leg.equals("last") && s.page.equals("completed")) c.delivered = now();
    }

    private JsonObject updateStatus(JsonObject d) {
        Cost c = costById(d);
        // Ownership, then the transition checks, then the change, so a refused request leaves the
        // cost untouched.
        requireOwner(c, user(d, "driverId"));
        Status s = checkUpdate(c, intOf(d, "statusId", -1), d);
        apply(c, s, d);
        return ok("Package " + c.tn + " updated to " + s.desc + ".", null);
    }

    /** Marks every cost given pickup-failed, or none when any of them can't be. */
    private JsonObject bulkPickupFailed(JsonObject d) {
        User u = user(d, "driverId");
        List<String> ids = strings(d, "costIds"), codes = strings(d, "subPackageTrackingNumbers");
        if (ids.isEmpty()) throw new Refusal(400, "Select at least one package.");
        List<Cost> costs = new ArrayList<>();
        Status s = null;
        // Every cost is checked before any is changed, so a refusal on the third id leaves the
        // first two as they were. Each id goes through obj so that costById parses it like any
        // other costId.
        for (String id : ids) {
            Cost c = costById(obj("costId", id));
            requireOwner(c, u);
            // The same statusId is checked against every cost; the last check's status is the one
            // applied to all.
            s = checkUpdate(c, intOf(d, "statusId", -1), d);
            costs.add(c);
        }
        for (int i = 0; i < costs.size(); i++) {
            JsonObject one = d.deepCopy();
            // Sub-package codes are paired by position: cost i gets only codes[i], or an empty
            // list when there are fewer codes than costs.
            one.add("subPackageTrackingNumbers", array(i < codes.size() ? List.of(codes.get(i)) : List.of()));
            apply(costs.get(i), s, one);
        }
        return ok(costs.size() + " package(s) updated to " + s.desc + ".", null);
    }

    // ---- attachments and payments ----

    /** Base64 as Utils.encodeBitmap writes it (line breaks allowed); null when empty or not base64. */
    private static byte[] decode(String base64) {
        if (blank(base64)) return null;
        try {
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet;
            // bad padding still throws and gives null.
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            // Text that decodes to no bytes counts as no image.
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JsonObject uploadAttachment(JsonObject d) {
        User u = user(d, "driverId");
        byte[] image = decode(str(d, "attachment"));
        if (image == null) throw new Refusal(400, "No image to upload.");
        // Uploaded images are stored under the name "pod-" followed by the driver's id.
        Attachment a = store.addAttachment(image, "pod-" + u.id);
        return ok("Image uploaded.", obj("attachment_id", a.id));
    }

    private JsonObject unpaid(JsonObject d) {
        User u = user(d, "driverId");
        JsonArray list = new JsonArray();
        for (Cost c : store.costs) {
            // Only the asking driver's own packages that the store counts as unpaid are listed.
            if (c.driver != u.id || !store.isUnpaid(c)) continue;
            // The ids are sent as strings. Timestamps that are not set are null, so obj leaves
            // those keys out.
            list.add(obj("id", String.valueOf(c.packageId()), "cost_id", String.valueOf(c.id),
                    "package_tracking_number", c.tn, "package_retail_price", c.price,
                    "package_retail_price_currency", c.currency, "package_status", statusOf(c).desc,
                    "payment_method", c.pay, "payment_status", "unpaid", "outbound_datetime", c.outbound,
                    "out_for_delivery_datetime", c.outForDelivery, "delivered_datetime", c.delivered,
                    "driver", obj("id", String.valueOf(u.id), "user_email", u.email, "user_fullname", u.fullname,
                            "user_ic", u.ic, "user_phone", u.phone)));
        }
        return ok("", obj("packages", list));
    }

    private JsonObject createPayment(JsonObject d) {
        User u = user(d, "driverId");
        List<String> packageIds = strings(d, "packageIds");
        if (packageIds.isEmpty()) throw new Refusal(400, "Select at least one package.");
        List<Integer> costIds = new ArrayList<>();
        for (String id : packageIds) {
            // Each id must be all digits once trimmed. It must name one of the driver's own unpaid
            // packages, and naming the same cost twice is refused.
            Cost c = id.trim().matches("\\d+") ? store.costByPackageId(Integer.parseInt(id.trim())) : null;
            if (c == null || c.driver != u.id || !store.isUnpaid(c) || costIds.contains(c.id)) {
                throw new Refusal(400, "Package " + id + " is not one of your unpaid packages.");
            }
            costIds.add(c.id);
        }
        double total;
        try {
            // A missing amount reaches trim as null and throws, which falls through to 0 and the
            // refusal below. NaN also fails the check.
            total = Double.parseDouble(str(d, "totalAmount").trim());
        } catch (RuntimeException e) {
            total = 0;
        }
        if (!(total > 0)) throw new Refusal(400, "Enter the bank-in amount.");
        byte[] image = decode(str(d, "image"));
        // Every check comes before anything is stored, so a refused request adds no attachment.
        if (image == null) throw new Refusal(400, "Attach the bank-in receipt.");
        Payment p = new Payment();
        // The new id is one more than the largest existing id.
        for (Payment old : store.payments) p.id = Math.max(p.id, old.id);
        p.id++;
        p.driver = u.id;
        p.attachment = store.addAttachment(image, "receipt").id;
        p.created = now();
        // The number joins the creation date with its dashes removed and the id padded to four
        // digits, so id 7 ends in "-0007"; ids past 9999 make it longer.
        p.number = "PAY-" + p.created.substring(0, 10).replace("-", "") + String.format("-%04d", p.id);
        p.status = "pending";
        // Unlike num, trailing zeros are kept: 50 becomes "50.00" and 12.345 becomes "12.35".
        p.total = BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).toPlainString();
        // The payment takes the first package's currency; the other packages' currencies are not
        // compared.
        p.currency = store.cost(costIds.get(0)).currency;
        p.costs = costIds;
        store.payments.add(p);
        return ok("Receipt uploaded. Payment " + p.number + " is pending approval.", null);
    }

    private JsonObject payments(JsonObject d) {
        User u = user(d, "driverId");
        List<Payment> mine = new ArrayList<>();
        // Inserting at the front lists the most recently stored payments first.
        for (Payment p : store.payments) if (p.driver == u.id) mine.add(0, p);
        // Paged the same way as costList, but the reply carries no total.
        int offset = Math.max(0, intOf(d, "offset", 0)), limit = intOf(d, "limit", 0);
        int end = limit > 0 ? Math.min(mine.size(), offset + limit) : mine.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < end; i++) list.add(paymentJson(mine.get(i)));
        return ok("", obj("payments", list));
    }

    private JsonObject payment(JsonObject d) {
        User u = user(d, "driverId");
        Payment p = store.payment(intOf(d, "paymentId", -1));
        // Another driver's payment is reported as not found, the same as a missing one.
        if (p == null || p.driver != u.id) throw new Refusal(404, "Payment " + str(d, "paymentId") + " not found.");
        return ok("", obj("payment", paymentJson(p)));
    }
}
