// Stand-in for protobuf-lite's CodedInputStream over an array: reads within pushed limits.
package unnamed;

public final class ArrayReader {
    public final byte[] buffer;
    public int position;
    public final int limit;
    public int currentLimit = Integer.MAX_VALUE;

    public ArrayReader(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    /** Limits reading to the next byteLimit bytes; returns the limit it replaces. */
    public int pushLimit(int byteLimit) throws MalformedDataException {
        if (byteLimit < 0) {
            throw new MalformedDataException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = position + byteLimit;
        if (newLimit > limit) {
            throw new MalformedDataException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        int old = currentLimit;
        currentLimit = newLimit;
        return old;
    }
}
