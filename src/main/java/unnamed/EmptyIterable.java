/*
 * A singleton empty sequence: iteration yields nothing, and drop and take return the same instance
 * for any count, since trimming an empty sequence leaves it empty.
 */
package unnamed;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptyIterable implements DropTakeSequence, Sequence {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final EmptyIterable drop(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final EmptyIterable take(int i) {
        return INSTANCE;
    }
}
