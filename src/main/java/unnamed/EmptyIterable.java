package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements TrimmableSequence, IterableItems {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    /**
     * Dropping from or taking from an empty sequence gives back this shared instance; the count is
     * ignored.
     */
    @Override
    public final TrimmableSequence drop(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final TrimmableSequence take() {
        return INSTANCE;
    }
}
