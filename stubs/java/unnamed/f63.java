// Stand-in for Compose's Offset helpers: a builds an offset on one axis, f scales one.
package unnamed;

public final class f63 {
    public static long a(long value, float other, int axis) {
        float v = Float.intBitsToFloat((int) value);
        return axis == 1 ? pack(v, other) : pack(other, v);
    }
    public static long f(float factor, long offset) {
        return pack(Float.intBitsToFloat((int) (offset >> 32)) * factor, Float.intBitsToFloat((int) offset) * factor);
    }
    private static long pack(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /** An offset value: its packed coordinates. */
    public final long a;

    public f63(long a) {
        this.a = a;
    }
}
