/*
 * In-memory state of the local backend replacement (BackendServer), loaded from the classpath
 * resource backend/data.json: users, merchants, contacts, statuses, failed reasons, costs,
 * attachments and payments. Keys of data.json are the snake_case forms of the field names below.
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Store {

    static final class Company { int id; String name, country; }

    static final class User {
        int id, group, company;
        String username, password, fullname, email, phone, ic, plate, country;
        List<Integer> merchants = new ArrayList<>();

        /** Utils.getUserGroup: 1 is Admin, 2 and 4 are Manager. */
        boolean isManager() { return group == 1 || group == 2 || group == 4; }
    }

    static final class Merchant { int id; String name; }

    static final class Contact { int id; String name, phone, address; }

    static final class Status {
        int id;
        String tlo, desc, leg, page;
        boolean sign, remarks, checkSubs;
        List<Integer> next = new ArrayList<>();
    }

    static final class Reason { int id; String type, country, status, name; }

    static final class Item { String name; int qty; }

    static final class Cost {
        int id, driver, merchant, status, pickup, dropoff;
        String tn, leg, pay, price, currency, weight, volWeight, outbound, outForDelivery, delivered;
        boolean addSub, editDim;
        /** Measured length, width, height (cm) and weight (kg); null until measured. */
        double[] dims;
        double[] max;
        List<Item> items;
        List<String> subs;
        /** Every status change with what came with it (remarks, location, signature, ...). */
        List<JsonObject> history = new ArrayList<>();

        int packageId() { return 5000 + id; }
    }

    static final class Attachment {
        int id;
        String name, type, base64;
        transient byte[] bytes;
    }

    static final class Payment {
        int id, driver, attachment;
        String number, status, total, currency, created;
        List<Integer> costs = new ArrayList<>();
    }

    String apiKey;
    List<Company> companies;
    List<User> users;
    List<Merchant> merchants;
    List<Contact> contacts;
    List<Status> statuses;
    List<Reason> reasons;
    List<Cost> costs = new ArrayList<>();
    List<Attachment> attachments;
    List<Payment> payments;

    static Store load() throws IOException {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        JsonObject root;
        try (InputStream in = Store.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IOException("backend/data.json is not on the class path");
            root = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        JsonObject defaults = root.remove("cost_defaults").getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        root.remove("costs").getAsJsonArray().forEach(e -> rows.add(e.getAsJsonObject()));
        for (JsonElement e : root.remove("generate").getAsJsonArray()) {
            JsonObject block = e.getAsJsonObject();
            int count = block.remove("count").getAsInt();
            int firstId = block.remove("first_id").getAsInt();
            String prefix = block.remove("prefix").getAsString();
            for (int i = 0; i < count; i++) {
                JsonObject row = block.deepCopy();
                row.addProperty("id", firstId + i);
                row.addProperty("tn", prefix + String.format("%04d", i + 1));
                rows.add(row);
            }
        }
        Store store = gson.fromJson(root, Store.class);
        for (JsonObject row : rows) {
            JsonObject merged = defaults.deepCopy();
            for (Map.Entry<String, JsonElement> kv : row.entrySet()) merged.add(kv.getKey(), kv.getValue());
            store.costs.add(gson.fromJson(merged, Cost.class));
        }
        for (Attachment a : store.attachments) {
            a.bytes = Base64.getMimeDecoder().decode(a.base64);
            a.base64 = null;
            a.type = contentType(a.bytes);
        }
        return store;
    }

    /** The type a file's first bytes show: PNG, PDF, or JPEG (what Utils.encodeBitmap sends). */
    static String contentType(byte[] b) {
        if (b.length > 4 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') return "application/pdf";
        return "image/jpeg";
    }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByName(String username) {
        for (User u : users) if (u.username.equalsIgnoreCase(username == null ? "" : username.trim())) return u;
        return null;
    }

    Company company(int id) {
        for (Company c : companies) if (c.id == id) return c;
        return null;
    }

    Merchant merchant(int id) {
        for (Merchant m : merchants) if (m.id == id) return m;
        return null;
    }

    Contact contact(int id) {
        for (Contact c : contacts) if (c.id == id) return c;
        return null;
    }

    Status status(int id) {
        for (Status s : statuses) if (s.id == id) return s;
        return null;
    }

    Reason reason(int id) {
        for (Reason r : reasons) if (r.id == id) return r;
        return null;
    }

    Cost cost(int id) {
        for (Cost c : costs) if (c.id == id) return c;
        return null;
    }

    Cost costByPackageId(int packageId) {
        for (Cost c : costs) if (c.packageId() == packageId) return c;
        return null;
    }

    /** The cost whose tracking number, or one of whose sub-package numbers, is the code given. */
    Cost costByCode(String code) {
        String tn = code == null ? "" : code.trim();
        for (Cost c : costs) {
            if (c.tn.equalsIgnoreCase(tn)) return c;
        }
        for (Cost c : costs) {
            for (String sub : c.subs) if (sub.equalsIgnoreCase(tn)) return c;
        }
        return null;
    }

    Attachment attachment(int id) {
        for (Attachment a : attachments) if (a.id == id) return a;
        return null;
    }

    Payment payment(int id) {
        for (Payment p : payments) if (p.id == id) return p;
        return null;
    }

    Attachment addAttachment(byte[] bytes, String namePrefix) {
        Attachment a = new Attachment();
        for (Attachment old : attachments) a.id = Math.max(a.id, old.id);
        a.id++;
        a.bytes = bytes;
        a.type = contentType(bytes);
        a.name = namePrefix + "-" + a.id + (a.type.equals("image/png") ? ".png" : a.type.equals("application/pdf") ? ".pdf" : ".jpg");
        attachments.add(a);
        return a;
    }

    /** The payment, not rejected, that covers the cost; null when the cost is not paid in. */
    Payment paymentOf(Cost c) {
        for (Payment p : payments) {
            if (!p.status.equalsIgnoreCase("rejected") && p.costs.contains(c.id)) return p;
        }
        return null;
    }

    /** A delivered cash or COD parcel whose money the driver has not paid in yet. */
    boolean isUnpaid(Cost c) {
        return c.leg.equals("last") && status(c.status).page.equals("completed")
                && (c.pay.equalsIgnoreCase("cash") || c.pay.equalsIgnoreCase("cod")) && paymentOf(c) == null;
    }
}
