/*
 * A two-way cursor where index is the gap between elements: next reads at index and then advances,
 * and previous steps back and then reads. Every mutating method throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Read-only list iterator over a list, starting at an index. */
public final class ListCursor implements ListIterator {
    private final List list;
    private int index;

    public ListCursor(List list, int index) {
        this.list = list;
        // The start index is not checked. Example: over [a, b] starting at 2, hasNext is false and
        // previous returns b, leaving index at 1.
        this.index = index;
    }

    public boolean hasNext() { return index < list.size(); }
    public boolean hasPrevious() { return index > 0; }
    public int nextIndex() { return index; }
    public int previousIndex() { return index - 1; }

    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(index++);
    }

    public Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        return list.get(--index);
    }

    public void remove() { throw new UnsupportedOperationException(); }
    public void set(Object o) { throw new UnsupportedOperationException(); }
    public void add(Object o) { throw new UnsupportedOperationException(); }
}
