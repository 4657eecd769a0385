package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's set builders under a renamed name. */
public final class Sets {
    public static Set setOf(Object item) {
        return SetsKt.setOf(item);
    }
}
