/*
 * Backs a growable short array: capacity reports the buffer length, grow reallocates the buffer
 * and copies its contents, and build returns a copy trimmed to the inherited position.
 */
package unnamed;

import java.util.Arrays;

/** kotlinx.serialization's ShortArrayBuilder under its shipped name. */
public final class ShortArrayBuilder extends ArrayBuilder {
    public short[] buffer;

    @Override
    protected int capacity() {
        return buffer.length;
    }

    @Override
    protected void grow(int capacity) {
        buffer = Arrays.copyOf(buffer, capacity);
    }

    @Override
    public Object build() {
        return Arrays.copyOf(buffer, position);
    }
}
