/*
 * Exposes SetProvider.get() typed as a set of int arrays.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> emptySet() {
        return SetProvider.get();
    }
}
