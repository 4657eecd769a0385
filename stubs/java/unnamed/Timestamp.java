// Stand-in for Compose's Offset: x and y floats packed in one long.
package unnamed;

public final class Timestamp {
    public final long value;

    public Timestamp(long value) {
        this.value = value;
    }

    public static String format(long packed) {
        return "Offset(" + Float.intBitsToFloat((int) (packed >>> 32)) + ", " + Float.intBitsToFloat((int) packed) + ")";
    }
}
