// A stand-in of the app's REST server: its in-memory records, seeded from one data file.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The seed's top-level keys are record kinds ("users", "stories", ...): each an array of records with a numeric
 * "id", except "settings", a single object of server-wide values. Records are plain Jackson trees, changed in place.
 */
public final class Store {

    final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode root;

    private Store(ObjectNode root) {
        this.root = root;
    }

    static Store load(Path seed) throws IOException {
        return new Store((ObjectNode) new ObjectMapper().readTree(seed.toFile()));
    }

    /** The records of one kind; an empty kind is created on first use. */
    public ArrayNode all(String kind) {
        JsonNode records = root.get(kind);
        return records instanceof ArrayNode ? (ArrayNode) records : root.putArray(kind);
    }

    /** Server-wide values, e.g. "RELEASE_THE_MOBILE_KRAKEN"; a test may change them. */
    public ObjectNode settings() {
        return root.with("settings");
    }

    /** The records of a kind whose field, read as text, equals the value's text. */
    public List<ObjectNode> findAll(String kind, String field, Object value) {
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode record : all(kind)) {
            if (record.hasNonNull(field) && record.get(field).asText().equals(String.valueOf(value))) {
                found.add((ObjectNode) record);
            }
        }
        return found;
    }

    /** The first such record, or null. */
    public ObjectNode find(String kind, String field, Object value) {
        List<ObjectNode> found = findAll(kind, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record, giving it the next free "id" when it has none. */
    public ObjectNode insert(String kind, ObjectNode record) {
        if (!record.has("id")) {
            long max = 0;
            for (JsonNode other : all(kind)) max = Math.max(max, other.path("id").asLong());
            record.put("id", max + 1);
        }
        all(kind).add(record);
        return record;
    }

    /** Whether a list of ids (a record's "followers", "likes", "members"...) holds the id. */
    public static boolean contains(JsonNode ids, long id) {
        for (JsonNode each : ids) {
            if (each.asLong() == id) return true;
        }
        return false;
    }

    /** A user record's "First Last". */
    public static String fullName(JsonNode user) {
        return (user.path("first_name").asText() + " " + user.path("last_name").asText()).trim();
    }

    /** The server's clock, as the app's dates are written: "yyyy-MM-dd HH:mm:ss" in UTC. */
    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A new, empty JSON object, for records and answers. */
    public ObjectNode object() {
        return mapper.createObjectNode();
    }
}
