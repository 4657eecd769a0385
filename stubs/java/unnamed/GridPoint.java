// Stand-in for ZXing's ResultPoint: a point in the grid.
package unnamed;

public class GridPoint {
    public final float x;
    public final float y;

    public GridPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
