package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Kotlin's EmptyMap under a renamed name. */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();
}
