// Stand-in for Material's CircularProgressIndicator: records a progress node.
package unnamed;

public final class CircularProgressIndicator {
    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap, xr1 composer, int changed, int mask) {
        ((Composer) composer).node("progress", modifier, null);
    }
}
