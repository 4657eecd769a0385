// Stand-in for Compose's DrawScope: z converts dp to pixels; F draws a circle.
package unnamed;

public abstract class DrawScope {
    public abstract float z(float dp);
    public abstract void drawCircle(long color, float radius, long center, DrawStyle style);
    public static void F(DrawScope scope, long color, float radius, long center, DrawStyle style, int mask) {
        scope.drawCircle(color, radius, center, style);
    }
}
