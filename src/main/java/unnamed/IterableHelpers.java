/*
 * Static wrappers that forward to kotlin.collections CollectionsKt and return whatever the library
 * function returns.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** kotlin.collections Iterable helpers under a renamed name. */
public final class IterableHelpers {
    private IterableHelpers() {
    }

    public static Object firstOrNull(List list) {
        // Gives null for an empty list, and also when the first element is itself null.
        return CollectionsKt.firstOrNull(list);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static List plus(Collection first, Iterable second) {
        // Returns a new list with the elements of first, then those of second.
        return CollectionsKt.plus(first, second);
    }
}
