/*
 * Wraps one kotlinx Json instance. encode and encodeToString both call json.encodeToString and
 * give the same text, and decode parses text back through the given deserializer.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

/** A kotlinx JSON format: encode and decode with a serializer. */
public final class JsonCodec {
    public final Json json;

    public JsonCodec(Json json) {
        this.json = json;
    }

    public String encode(SerializationStrategy serializer, Object value) {
        return json.encodeToString(serializer, value);
    }

    public Object decode(DeserializationStrategy deserializer, String text) {
        // Malformed text, or a shape the deserializer does not accept, throws a
        // SerializationException.
        return json.decodeFromString(deserializer, text);
    }

    public String encodeToString(SerializationStrategy serializer, Object value) {
        return json.encodeToString(serializer, value);
    }
}
