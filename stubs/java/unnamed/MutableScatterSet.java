// Stand-in for androidx.collection's MutableScatterSet: a adds, l removes, b() clears; the fields a and b are the
// metadata and elements callers scan, while this stand-in keeps its elements in set.
package unnamed;

import java.util.HashSet;

public class MutableScatterSet {
    private final HashSet set = new HashSet();
    public final long[] a = new long[1];
    public final Object[] b = new Object[0];

    public void a(Object value) {
        set.add(value);
    }

    public void l(Object value) {
        set.remove(value);
    }

    public void b() {
        set.clear();
    }
}
