/*
 * Static forwarders that wrap a string or a number as a kotlinx-serialization JSON primitive, for
 * building JSON trees from Java.
 */
package unnamed;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** kotlinx-serialization's JsonPrimitive factories under a renamed name. */
public final class Primitives {
    private Primitives() {
    }

    public static JsonPrimitive string(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    public static JsonPrimitive number(Number value) {
        return JsonElementKt.JsonPrimitive(value);
    }
}
