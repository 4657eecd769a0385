package unnamed;

import java.util.Map;

/** kotlin.collections.MapsKt.getValue under a renamed name. */
public final class MapUtils {
    public static Object getValue(Object key, Map map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }
}
