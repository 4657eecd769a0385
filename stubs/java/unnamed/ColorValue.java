// Stand-in for Compose's Color: a packed colour value.
package unnamed;

public final class ColorValue {
    /** Color.Unspecified. */
    public static final long UNSPECIFIED = 16L;

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
