// Stand-in for the Rounded.BugReport icon (t) and the cache of Rounded.ExpandLess (o).
package unnamed;

public final class vb0 {
    private static final ImageVector ICON = new ImageVector("Rounded.BugReport");
    public static ImageVector o;

    public static ImageVector t() {
        return ICON;
    }
}
