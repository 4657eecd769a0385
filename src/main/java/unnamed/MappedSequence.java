package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's sequence steps over a source sequence, merged; the kind picks the step (1: distinct by a key; 4: flatten, the function giving each element's iterator; 5: map each element). */
public final class MappedSequence implements Sequence {
    public final Sequence source;
    public final Function1 transformer;
    public final byte kind;

    public MappedSequence(Sequence source, Function1 transformer, byte kind) {
        this.source = source;
        this.transformer = transformer;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 1:
                return new kotlin.sequences.DistinctSequence(source, transformer).iterator();
            case 4:
                return new kotlin.sequences.FlatteningSequence(source, value -> value, transformer).iterator();
            case 5:
                return new SequenceIterator(this);
            default:
                throw new UnsupportedOperationException("sequence kind " + kind);
        }
    }
}
