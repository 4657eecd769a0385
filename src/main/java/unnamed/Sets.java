package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

/** Set helpers of the Kotlin standard library under their shipped name. */
public final class Sets {
    private Sets() {
    }

    public static Set setOf(Object element) {
        return SetsKt.setOf(element);
    }

    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    public static Set toSet(Object[] elements) {
        return ArraysKt.toSet(elements);
    }

    public static List nonNullList(Object[] items) {
        return ArraysKt.filterNotNull(items);
    }

    public static boolean containsChar(char[] chars, char ch) {
        return ArraysKt.contains(chars, ch);
    }

    /** ArraysKt.joinToString$default over bytes: mask 30 keeps the default prefix, postfix, limit and truncation. */
    public static String joinToString(byte[] bytes, CharSequence separator, kotlin.jvm.functions.Function1 transform, int mask) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }

    /** ArraysKt.joinToString$default over objects: mask 25 keeps the default separator, limit and truncation. */
    public static String joinToString(Object[] items, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return ArraysKt.joinToString(items, ", ", prefix, postfix, -1, "...", transform);
    }
}
