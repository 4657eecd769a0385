// Stand-in for ZXing's MathUtils.
package unnamed;

public final class Geometry {
    private Geometry() {
    }

    public static float distance(int aX, int aY, int bX, int bY) {
        double dx = aX - bX;
        double dy = aY - bY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
