// Merged iterator getters for Sequence.flatten; kind 7: an Iterable's iterator.
package unnamed;

public final class Flattener implements hq1 {
    private final byte kind;
    public Flattener(byte kind) {
        this.kind = kind;
    }
    @Override
    public Object g(Object value) {
        return ((Iterable) value).iterator();
    }
}
