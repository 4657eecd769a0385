// Stand-in for Compose's Color: the packed colour value.
package unnamed;

public final class PackedColor {
    /** Unspecified. */
    public static final long f = 0L;
    /** Color.Black, packed. */
    public static final long b = 0xFF000000L;

    public final long a;
    public PackedColor(long a) {
        this.a = a;
    }
}
