package unnamed;

/** kotlinx.serialization's PrimitiveArrayBuilder under its shipped name: a growing primitive array. */
public abstract class ArrayBuilder {
    public int position;

    protected abstract int capacity();

    protected abstract void grow(int capacity);

    /** The elements added so far, as an array of their count. */
    public abstract Object build();

    /** Makes room for one more element. */
    public static void ensureCapacity(ArrayBuilder builder) {
        if (builder.position >= builder.capacity()) {
            builder.grow(Math.max(builder.capacity() * 2, 10));
        }
    }
}
