package unnamed;

/** Stand-in for the Icons.Rounded.ArrowDownward cache. */
public final class ArrowIcons {
    public static ImageVector arrowDownward;
}
