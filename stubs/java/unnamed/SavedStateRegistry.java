// Stand-in for androidx SavedStateRegistry: the providers that save state, by key.
package unnamed;

import java.util.LinkedHashMap;

public final class SavedStateRegistry {
    final LinkedHashMap<String, Object> providers = new LinkedHashMap<>();

    /** registerSavedStateProvider. */
    public final void U(String key, Object provider) {
        if (providers.putIfAbsent(key, provider) != null) throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
    }
}
