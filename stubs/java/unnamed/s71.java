// Stand-in for Compose's DrawScope: z converts dp to pixels; F draws a circle.
package unnamed;

public abstract class s71 {
    public abstract float z(float dp);
    public abstract void drawCircle(long color, float radius, long center, rh1 style);
    public static void F(s71 scope, long color, float radius, long center, rh1 style, int mask) {
        scope.drawCircle(color, radius, center, style);
    }
}
