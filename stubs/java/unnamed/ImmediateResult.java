// Stand-in for an already-completed future.
package unnamed;

public final class ImmediateResult implements LoadResult {
    private final Object value;

    public ImmediateResult(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
