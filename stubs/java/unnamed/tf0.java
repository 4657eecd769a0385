// Stand-in for Compose UI's Color.Black (obfuscated name).
package unnamed;

public final class tf0 {
    public static final long b = 0xFF000000L;
}
