package unnamed;

/** Helpers that R8 merged into one class. */
public final class Delay {
    /** Compose's IntSize.toSize: a packed int size as a packed float size. */
    public static long toLong(long intSize) {
        return (long) Float.floatToRawIntBits((int) (intSize >> 32)) << 32 | Float.floatToRawIntBits((int) intSize) & 0xFFFFFFFFL;
    }
}
