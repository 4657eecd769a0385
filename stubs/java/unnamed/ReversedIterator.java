// Stand-in for Kotlin's iterator of a reversed list view: walks its list iterator backwards.
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedIterator implements Iterator {
    public final Object delegate;

    public ReversedIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return ((ListIterator) delegate).hasPrevious();
    }

    @Override
    public Object next() {
        return ((ListIterator) delegate).previous();
    }
}
