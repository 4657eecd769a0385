// Stand-in for Kotlin's asReversed view of a list.
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ReversedView implements Iterable {
    private final List list;

    public ReversedView(List list) {
        this.list = list;
    }

    @Override
    public Iterator iterator() {
        return new ReversedIterator(list.listIterator(list.size()));
    }
}
