package unnamed;

import kotlinx.serialization.json.JsonElementKt;

/** Sets one boolean stats flag of an Xray policy to true. */
public final class StatsFlags {
    private StatsFlags() {
    }

    public static void enable(StatsBuilder builder, String key) {
        builder.map.put(key, JsonElementKt.JsonPrimitive(Boolean.TRUE));
    }
}
