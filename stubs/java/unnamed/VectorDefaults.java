package unnamed;

/** Stand-in for Compose UI's vector defaults. */
public final class VectorDefaults {
    public static final int defaultFillType = 0;
}
