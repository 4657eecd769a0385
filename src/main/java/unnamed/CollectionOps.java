package unnamed;

import java.util.Collection;

/** kotlin.collections helpers under their shipped name. */
public final class CollectionOps {
    private CollectionOps() {}

    /** The size of [items] if it is a collection, else [fallback]. */
    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }

    /** Adds every element of [items] to [destination]. */
    public static boolean addAllTo(Collection destination, Iterable items) {
        return kotlin.collections.CollectionsKt.addAll(destination, items);
    }
}
