// Stand-in for LocalViewModelStoreOwner.current: one store for each composition.
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;
public final class LocalViewModelStoreOwner {
    private static final Map<Composer, ViewModelStoreOwner> OWNERS = new WeakHashMap<>();

    public static synchronized ViewModelStoreOwner a(Composer composer) {
        // Always gives an owner, whereas the library's local gives null when no owner is provided.
        return OWNERS.computeIfAbsent(composer, k -> new ViewModelStoreOwner(composer.context));
    }
}
