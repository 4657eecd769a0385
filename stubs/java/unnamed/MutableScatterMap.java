// Stand-in for androidx.collection's MutableScatterMap: g gets, n sets.
package unnamed;

import java.util.HashMap;

public final class MutableScatterMap {
    private final HashMap map = new HashMap();
    /** The hash table's metadata, keys and values, which callers scan; this stand-in keeps its entries in map. */
    public final long[] a = new long[1];
    public final Object[] b = new Object[0];
    public final Object[] c = new Object[0];
    public boolean i() {
        return map.isEmpty();
    }
    public boolean j() {
        return !map.isEmpty();
    }
    public Object l(Object key) {
        return map.remove(key);
    }
    public void a() {
        map.clear();
    }
    public Object g(Object key) {
        return map.get(key);
    }
    public void n(Object key, Object value) {
        map.put(key, value);
    }
}
