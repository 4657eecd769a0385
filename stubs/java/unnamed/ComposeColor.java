package unnamed;

/** Stand-in for Compose UI's Color: sRGB colors keep their ARGB bits in the high 32 bits. */
public final class ComposeColor {
    public static final long containerDefault = 0xFFFFFFFF00000000L;
    public static final long contentDefault = 0xFF00000000000000L;
    public final long value;

    public ComposeColor(long value) {
        this.value = value;
    }

    /** Color.copy(alpha = alpha). */
    public static long withAlpha(float alpha, long color) {
        return (color & 0x00FFFFFFFFFFFFFFL) | ((long) Math.round(alpha * 255) << 56);
    }
}
