/*
 * Static wrappers that forward to kotlin.collections CollectionsKt.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Collection helpers of the Kotlin standard library under their shipped name. */
public final class ListUtil {
    private ListUtil() {
    }

    /** All but the first element. */
    public static List tail(List list) {
        // An empty list or a one-element list gives an empty list.
        return CollectionsKt.drop(list, 1);
    }

    public static boolean contains(Iterable iterable, Object element) {
        // A Collection uses its own contains; any other iterable is scanned element by element.
        return iterable instanceof Collection ? ((Collection) iterable).contains(element) : CollectionsKt.contains(iterable, element);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** The elements' strings between [separator]s (kotlin's joinToString with its defaults). */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Object transform, int defaults) {
        // Only items and separator are used; prefix, postfix, transform and defaults are ignored
        // and there is no element limit (-1). Example: [1, 2] with ", " gives "1, 2".
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }

    public static Object first(List list) {
        // Throws NoSuchElementException on an empty list.
        return CollectionsKt.first(list);
    }

    public static List reversed(Iterable iterable) {
        return CollectionsKt.reversed(iterable);
    }

    public static List sorted(Iterable iterable) {
        return CollectionsKt.sorted(iterable);
    }

    public static List plus(Collection collection, Object element) {
        // Returns a new list with element appended at the end.
        return CollectionsKt.plus(collection, element);
    }

    public static java.util.Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
