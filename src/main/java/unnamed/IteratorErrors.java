/*
 * A throw helper for iterators that have run out of elements.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Iterator failure helpers. */
public final class IteratorErrors {
    private IteratorErrors() {}

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
