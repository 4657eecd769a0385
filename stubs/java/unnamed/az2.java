// Stand-in for androidx.collection's MutableScatterMap: g gets, n sets.
package unnamed;

import java.util.HashMap;

public final class az2 {
    private final HashMap map = new HashMap();
    public Object g(Object key) {
        return map.get(key);
    }
    public void n(Object key, Object value) {
        map.put(key, value);
    }
}
