package unnamed;

import java.util.Collection;

/** kotlin.collections.CollectionsKt.collectionSizeOrDefault under a renamed name. */
public final class CollectionUtils {
    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
