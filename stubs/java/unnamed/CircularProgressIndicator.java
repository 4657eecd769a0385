// Stand-in for Material's CircularProgressIndicator: records a progress node.
package unnamed;

public final class CircularProgressIndicator {
    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap, Composer composer, int changed, int mask) {
        composer.node("progress", modifier, null);
    }
}
