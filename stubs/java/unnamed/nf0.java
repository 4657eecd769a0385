// Kotlin's collectionSizeOrDefault under its obfuscated name.
package unnamed;

import kotlin.collections.CollectionsKt;
public final class nf0 {
    public static int A0(Iterable items, int size) {
        return CollectionsKt.collectionSizeOrDefault(items, size);
    }
}
