package unnamed;

/** Stand-in for Material's Icon: records an icon node. */
public final class IconViews {
    public static void icon(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int mask) {
        composer.node("icon", modifier, null);
    }
}
