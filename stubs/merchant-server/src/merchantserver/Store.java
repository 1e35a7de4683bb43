// Part of the merchant backend stand-in: what it holds, in memory, starting from data/merchantserver/seed.json.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named tables of JSON rows. A table starts with the seed's array of the same name (or empty); rows
 * the app posts are added to it and listed back from it.
 */
public class Store {

    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long nextId = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/merchantserver/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("merchant server seed missing", e);
        }
    }

    /** Back to the seed, dropping everything the app posted. */
    public synchronized void reset() {
        tables.clear();
        nextId = 1000;
    }

    /** A value of the seed that is not a table, e.g. "appVersion". */
    public synchronized JsonObject setting(String name) {
        return seed.getAsJsonObject(name);
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonElement seeded = seed.get(n);
            if (seeded != null && seeded.isJsonArray()) {
                for (JsonElement row : seeded.getAsJsonArray()) {
                    rows.add(dated(row.getAsJsonObject().deepCopy()));
                }
            }
            return rows;
        });
    }

    /**
     * A seeded row with daysAgo is dated relative to today, as trades are: each of its ...Time
     * fields that holds a time of day alone ("HH:mm:ss") gets the date of daysAgo days back.
     */
    private static JsonObject dated(JsonObject row) {
        for (String field : new ArrayList<>(row.keySet())) {
            if (row.has("daysAgo") && field.endsWith("Time") && text(row, field).matches("\\d\\d:\\d\\d:\\d\\d")) {
                row.addProperty(field, LocalDate.now().minusDays(row.get("daysAgo").getAsInt()) + " " + text(row, field));
            }
        }
        return row;
    }

    /** Adds the row, giving it an "id" when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId++);
        }
        table(table).add(row);
        return row;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first row whose two fields have the two values, or null. */
    public synchronized JsonObject find(String table, String field, String value, String field2, String value2) {
        for (JsonObject row : where(table, field, value)) {
            if (text(row, field2).equals(value2)) {
                return row;
            }
        }
        return null;
    }

    public synchronized boolean remove(String table, String field, String value) {
        return table(table).removeIf(row -> row.has(field) && row.get(field).getAsString().equals(value));
    }

    /** A row's field as text; "" when it is absent or null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The rows as a JSON array, for a reply. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
