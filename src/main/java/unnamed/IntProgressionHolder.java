package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/**
 * A sequence over a source; the kind says which (0: the elements of an Iterable; 1: the lines of a BufferedReader). LineIterator
 * reads its source as a BufferedReader.
 */
public final class IntProgressionHolder implements Sequence {
    public final Object source;

    public final byte kind;

    public IntProgressionHolder(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((Iterable) source).iterator();
            case 1:
                return kotlin.io.TextStreamsKt.lineSequence((java.io.BufferedReader) source).iterator();
            default:
                throw new UnsupportedOperationException("sequence kind " + kind);
        }
    }
}
