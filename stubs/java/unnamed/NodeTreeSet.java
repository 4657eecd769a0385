// Stand-in for Compose's DepthSortedSet: nodes ordered by the given comparator.
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class NodeTreeSet extends TreeSet {
    public NodeTreeSet(Comparator order) {
        super(order);
    }
}
