package unnamed;

/** Stand-in for Compose UI's Color constants (packed as Compose packs sRGB colors). */
public final class Colors {
    public static final long DEFAULT_FILL = 0xFF000000L << 32;
}
