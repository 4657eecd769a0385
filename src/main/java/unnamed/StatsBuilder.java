package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.serialization.json.JsonObject;

/** A JSON object builder (kotlinx-serialization's JsonObjectBuilder under a renamed name). */
public final class StatsBuilder {
    final Map map = new LinkedHashMap();

    public StatsBuilder(byte kind) {
    }

    public JsonObject build() {
        return new JsonObject(map);
    }
}
