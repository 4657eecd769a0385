// Stand-in for DataStore's MutablePreferences: preference values by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapEditor {
    private final Map values = new LinkedHashMap();

    /** A copy, so entries can be removed while it is walked. */
    public Map entries() {
        return new LinkedHashMap(values);
    }

    public void put(Key key, Object value) {
        values.put(key, value);
    }

    public void remove(Key key) {
        values.remove(key);
    }
}
