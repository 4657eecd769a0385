// Stand-in for the cache of the Rounded.ExpandMore icon.
package unnamed;

public final class ExpandMoreIconCache {
    public static ImageVector r;
}
