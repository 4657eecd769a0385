// Stand-in for Compose's IntSize checks and TextRange's packed start and end.
package unnamed;

public final class Spans {
    private Spans() {
    }

    /** True when the packed width or height is zero. */
    public static boolean isZeroSize(long packedSize) {
        return (packedSize >> 32) == 0 || (packedSize & 0xffffffffL) == 0;
    }

    /** A packed text range's start, in its high half. */
    public static int start(long range) {
        return (int) (range >> 32);
    }

    /** A packed text range's end, in its low half. */
    public static int end(long range) {
        return (int) range;
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
