// Stand-in for Compose's Offset: x and y floats packed in one long; a builds an offset on one axis, f scales one.
package unnamed;

public final class Offset {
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

    public Offset(long a) {
        this.a = a;
    }
}
