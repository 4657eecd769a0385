// Stand-in for androidx.collection's MutableScatterSet: a mutable set made with a capacity.
package unnamed;

import java.util.HashSet;

public final class IndexedItem extends HashSet {
    public IndexedItem(int capacity) {
        super(capacity);
    }
}
