// Kotlin's FilteringSequence under a renamed name: the elements for which the predicate gives sendWhen.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilterStep implements Sequence {
    private final Sequence source;
    private final boolean sendWhen;
    private final Function1 predicate;
    public FilterStep(Sequence source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }
    @Override
    public Iterator iterator() {
        return new kotlin.sequences.FilteringSequence(source, sendWhen, predicate).iterator();
    }
}
