// Stand-in for Compose's Stroke: its width, miter, cap and join.
package unnamed;

public final class wh4 extends rh1 {
    public final float width;
    public wh4(float width, float miter, int cap, int join, int mask) {
        this.width = width;
    }
}
