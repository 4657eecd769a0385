// Stand-in for Compose's IntSize checks.
package unnamed;

public final class Spans {
    private Spans() {
    }

    /** True when the packed width or height is zero. */
    public static boolean isZeroSize(long packedSize) {
        return (packedSize >> 32) == 0 || (packedSize & 0xffffffffL) == 0;
    }
}
