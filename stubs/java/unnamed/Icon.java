// Stand-in for Material's Icon: records an icon node holding its description.
package unnamed;

public final class Icon {
    public static void a(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int mask) {
        composer.node("icon", modifier, null).text = description;
    }
}
