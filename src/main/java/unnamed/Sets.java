package unnamed;

import java.util.List;
import java.util.Set;

/** kotlin.collections members under a renamed name. */
public final class Sets {
    public static List nonNullList(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }

    public static Set setOf(Object[] items) {
        return kotlin.collections.SetsKt.setOf(items);
    }

    public static boolean containsChar(char[] chars, char ch) {
        return kotlin.collections.ArraysKt.contains(chars, ch);
    }
}
