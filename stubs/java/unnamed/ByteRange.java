// Stand-in for protobuf's ByteString: immutable bytes.
package unnamed;

public final class ByteRange {
    public static final ByteRange EMPTY = new ByteRange(new byte[0]);

    public final byte[] bytes;

    public ByteRange(byte[] bytes) {
        this.bytes = bytes;
    }
}
