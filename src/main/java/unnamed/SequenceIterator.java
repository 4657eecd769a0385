/*
 * Walks the sequence's source lazily, applying its transformer to each element only when next is
 * asked for.
 */
package unnamed;

import java.util.Iterator;

/** The iterator of a mapping MappedSequence (Kotlin's TransformingSequence iterator). */
public final class SequenceIterator implements Iterator {
    public final Iterator iterator;
    public final MappedSequence sequence;

    public SequenceIterator(MappedSequence sequence) {
        this.sequence = sequence;
        // The source iterator is taken once, at construction, so each instance is its own single
        // pass.
        this.iterator = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return sequence.transformer.invoke(iterator.next());
    }
}
