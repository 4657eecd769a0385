/*
 * Puts JSON elements into a map that backs a JSON object: strings and numbers become JSON
 * primitives, and a child map is wrapped as a nested JsonObject under the key.
 */
package unnamed;

import java.util.Map;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/** kotlinx-serialization's JsonObjectBuilder.put overloads under a renamed name: value, map, key. */
public final class Members {
    private Members() {
    }

    public static void putString(String value, Map map, String key) {
        map.put(key, JsonElementKt.JsonPrimitive(value));
    }

    public static void putNumber(Number value, Map map, String key) {
        map.put(key, JsonElementKt.JsonPrimitive(value));
    }

    public static void putObject(Map child, Map parent, String key) {
        parent.put(key, new JsonObject(child));
    }
}
