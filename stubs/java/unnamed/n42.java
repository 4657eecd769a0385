// Stand-in for the Rounded.Sync icon (obfuscated name).
package unnamed;

public final class n42 {
    private static final e62 SYNC = new e62("Rounded.Sync");

    public static e62 s() {
        return SYNC;
    }
}
