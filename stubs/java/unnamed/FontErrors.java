// Stand-in for Compose's refusal of a font weight adjustment combined with variation settings.
package unnamed;

public final class FontErrors {
    private FontErrors() {
    }

    public static void unsupported() {
        throw new IllegalStateException("'wght' with a font weight adjustment is not supported");
    }
}
