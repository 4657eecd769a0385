// Merged iterator getters for Sequence.flatten; kind 7: an Iterable's iterator.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Flattener implements Function1 {
    private final byte kind;
    public Flattener(byte kind) {
        this.kind = kind;
    }
    @Override
    public Object invoke(Object value) {
        return ((Iterable) value).iterator();
    }
}
