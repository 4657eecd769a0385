// Kotlin's MutableCollection.addAll(Iterable) under its obfuscated name.
package unnamed;

import java.util.Collection;

public final class rf0 {
    public static boolean C0(Collection target, Iterable elements) {
        boolean changed = false;
        for (Object element : elements) changed |= target.add(element);
        return changed;
    }
}
