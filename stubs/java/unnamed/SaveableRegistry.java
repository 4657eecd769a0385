// Stand-in for Compose's SaveableStateRegistry: values restored from a saved state, each taken once.
package unnamed;

import java.util.HashMap;

public final class SaveableRegistry {
    private final HashMap<String, Object> restored;

    public SaveableRegistry(HashMap<String, Object> restored) {
        this.restored = restored;
    }

    public Object consumeRestored(String key) {
        return restored.remove(key);
    }
}
