// Stand-in for the Rounded.Sync icon.
package unnamed;

public final class SyncIcon {
    private static final e62 SYNC = new e62("Rounded.Sync");

    public static e62 s() {
        return SYNC;
    }
}
