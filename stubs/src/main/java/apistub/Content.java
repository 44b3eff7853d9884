// Stand-in for the app's API server: the content read once at start from stubs/api-data.json
// (nodes and their items, explore sections, topics, words, hot alerts, calendar days,
// notifications, products, the latest app version).
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Content {
    static final class Section {
        String title;
        String params;
    }

    static final class Node {
        String ID, name, display, logo, template, offline, homepage, domain;
        int fans;
        List<Item> items = new ArrayList<>();
        /** The node as written in the data file; the explore params are matched against it. */
        transient JsonObject raw = new JsonObject();
        /** Set for RSS nodes users submit: pending, not followable, no items. */
        transient String ownerUid;
        transient long submitTime;
    }

    static final class Item {
        String ID, title, url, extra, thumbnail, description;
        /** ID of the item (from another site) this one is the same story as. */
        String fold_of;
        double days_ago;
        int views;
        transient long time;
        transient Node node;
    }

    static final class Topic {
        String ID, title, description, extra;
        double days_ago;
        List<String> docs = new ArrayList<>();
        transient long time;
    }

    static final class Word {
        String ID, title, url;
    }

    static final class HotAlert {
        String ID, name, type;
    }

    /** A system calendar event that recurs every year on date "MM-DD". */
    static final class DayEvent {
        String ID, name, date;
    }

    static final class Notice {
        String title, description;
        double days_ago;
        transient long time;
    }

    static final class Product {
        String product_id, title, price, org_price;
        int days;
    }

    final List<Section> sections;
    final List<Node> nodes;
    final Map<String, Node> nodeById = new LinkedHashMap<>();
    final Map<String, Item> itemById = new LinkedHashMap<>();
    final List<Topic> topics;
    final List<String> hotsearch;
    final List<Word> baikes;
    final List<HotAlert> hotAlerts;
    final List<DayEvent> calendar;
    final List<Notice> notifications;
    final List<Product> products;
    final JsonObject pay;
    final JsonObject latest;

    private Content(JsonObject root, long now) {
        Gson gson = new Gson();
        sections = list(gson, root, "sections", new TypeToken<List<Section>>() {}.getType());
        nodes = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("nodes")) {
            Node n = gson.fromJson(e, Node.class);
            n.raw = e.getAsJsonObject();
            for (Item it : n.items) {
                it.node = n;
                it.time = now - Math.round(it.days_ago * 86400);
                itemById.put(it.ID, it);
            }
            nodes.add(n);
            nodeById.put(n.ID, n);
        }
        topics = list(gson, root, "topics", new TypeToken<List<Topic>>() {}.getType());
        for (Topic t : topics) {
            t.time = now - Math.round(t.days_ago * 86400);
        }
        hotsearch = list(gson, root, "hotsearch", new TypeToken<List<String>>() {}.getType());
        baikes = list(gson, root, "baikes", new TypeToken<List<Word>>() {}.getType());
        hotAlerts = list(gson, root, "hot_alerts", new TypeToken<List<HotAlert>>() {}.getType());
        calendar = list(gson, root, "calendar", new TypeToken<List<DayEvent>>() {}.getType());
        notifications = list(gson, root, "notifications", new TypeToken<List<Notice>>() {}.getType());
        for (Notice n : notifications) {
            n.time = now - Math.round(n.days_ago * 86400);
        }
        products = list(gson, root, "products", new TypeToken<List<Product>>() {}.getType());
        pay = root.has("pay") ? root.getAsJsonObject("pay") : new JsonObject();
        latest = root.has("latest") ? root.getAsJsonObject("latest") : new JsonObject();
    }

    private static <T> List<T> list(Gson gson, JsonObject root, String key, Type type) {
        if (!root.has(key)) {
            return Collections.emptyList();
        }
        List<T> l = gson.fromJson(root.get(key), type);
        return l == null ? Collections.<T>emptyList() : l;
    }

    /** Reads the data file; the parser is lenient so the file may start with // comment lines. */
    static Content load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(r).getAsJsonObject();
            return new Content(root, System.currentTimeMillis() / 1000);
        }
    }

    Product product(String id) {
        for (Product p : products) {
            if (p.product_id.equals(id)) {
                return p;
            }
        }
        return null;
    }
}
