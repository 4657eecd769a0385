package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's sequence steps over a source sequence, merged; the kind picks the step (5: map each element). */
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
            case 5:
                return new SequenceIterator(this);
            default:
                throw new UnsupportedOperationException("sequence kind " + kind);
        }
    }
}
