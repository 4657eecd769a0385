package unnamed;

import java.util.Set;

/** kotlin.collections.SetsKt.plus under a renamed name. */
public final class SetUtils {
    public static Set plus(Set set, Iterable items) {
        return kotlin.collections.SetsKt.plus(set, items);
    }
}
