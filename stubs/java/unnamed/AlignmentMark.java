// Stand-in for ZXing's AlignmentPattern: a found alignment pattern and its module size.
package unnamed;

public final class AlignmentMark extends GridPoint {
    public final float moduleSize;

    public AlignmentMark(float x, float y, float moduleSize) {
        super(x, y);
        this.moduleSize = moduleSize;
    }

    /** True when a candidate at (i, j) with [size] lies within a module of this one and has about its size. */
    boolean aboutEquals(float size, float i, float j) {
        if (Math.abs(i - y) <= size && Math.abs(j - x) <= size) {
            float difference = Math.abs(size - moduleSize);
            return difference <= 1.0f || difference <= moduleSize;
        }
        return false;
    }
}
