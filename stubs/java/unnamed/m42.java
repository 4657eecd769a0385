// Stand-in for Material's Icon (obfuscated name): records an icon node holding its description.
package unnamed;

public final class m42 {
    public static void a(e62 icon, String description, ew2 modifier, long tint, xr1 composer, int changed, int mask) {
        ((Composer) composer).node("icon", (Modifier) modifier, null).text = description;
    }
}
