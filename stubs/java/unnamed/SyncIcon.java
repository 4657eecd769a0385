// Stand-in for the Rounded.Sync icon.
package unnamed;

public final class SyncIcon {
    private static final ImageVector SYNC = new ImageVector("Rounded.Sync");

    public static ImageVector s() {
        return SYNC;
    }
}
