package unnamed;

/** Stand-in for Compose UI's DefaultShadowColor (black). */
public final class ShadowDefaults {
    public static final long color = ComposeColor.contentDefault;
}
