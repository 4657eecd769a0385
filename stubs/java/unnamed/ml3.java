// Stand-in for Material's CircularProgressIndicator (obfuscated name): records a progress node.
package unnamed;

public final class ml3 {
    public static void a(ew2 modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap, xr1 composer, int changed, int mask) {
        ((Composer) composer).node("progress", (Modifier) modifier, null);
    }
}
