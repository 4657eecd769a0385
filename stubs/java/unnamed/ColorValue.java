// Stand-in for Compose's Color: a packed colour value.
package unnamed;

public final class ColorValue {
    /** Color.Unspecified. */
    public static final long UNSPECIFIED = 16L;

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    /** The alpha of an sRGB colour, whose ARGB bits are the high 32 bits. */
    public static float floatValue(long color) {
        return ((color >>> 56) & 0xFF) / 255.0f;
    }
}
