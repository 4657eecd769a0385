package unnamed;

import java.util.NoSuchElementException;

/** Kotlin's collection errors under a renamed name. */
public final class CollectionErrors {
    public static void reportMissing(String message) {
        throw new NoSuchElementException(message);
    }
}
