package unnamed;

/** Stand-in for the Icons.Rounded.Map cache. */
public final class MapIcons {
    public static ImageVector map;
}
