// Stand-in for LocalViewModelStoreOwner.current (obfuscated name): one store for each composition.
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;
public final class so2 {
    private static final Map<Composer, o65> OWNERS = new WeakHashMap<>();

    public static synchronized o65 a(xr1 composer) {
        Composer c = (Composer) composer;
        return OWNERS.computeIfAbsent(c, k -> new o65(c.context));
    }
}
