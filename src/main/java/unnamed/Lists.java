/*
 * Static wrappers over the CollectionsKt list builders.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's list builders under a renamed name. */
public final class Lists {
    public static List listOfNotNull(Object[] items) {
        // Drops null entries: [a, null, b] gives [a, b].
        return CollectionsKt.listOfNotNull(items);
    }

    public static boolean addAll(java.util.Collection target, Iterable elements) {
        // True only when target changed.
        return CollectionsKt.addAll(target, elements);
    }
}
