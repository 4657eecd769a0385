/*
 * Iterator over the lines of a BufferedReader held in an IntProgressionHolder, reading one line
 * ahead: hasNext reads and buffers a line only when none is pending, and next hands that line out
 * and clears the buffer.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineIterator implements Iterator, LineSource {
    public String nextLine;

    /**
     * Set once readLine returns null, so later hasNext calls never touch the reader again.
     */
    public boolean exhausted;

    public final IntProgressionHolder reader;

    public LineIterator(IntProgressionHolder reader) {
        this.reader = reader;
    }

    @Override
    public final boolean hasNext() {
        try {
            String line = nextLine;
            // Repeated hasNext calls reuse the buffered line instead of reading another, so no
            // line is skipped.
            if (line == null && !exhausted) {
                line = ((BufferedReader) reader.source).readLine();
                nextLine = line;
                if (line == null) {
                    exhausted = true;
                }
            }
            if (line != null) {
                return true;
            }
            return false;
        } catch (Throwable failure) {
            // An IOException from readLine leaves through sneakyRethrow unchanged.
            throw sneakyRethrow(failure);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            String line = nextLine;
            nextLine = null;
            line.getClass();
            return line;
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
