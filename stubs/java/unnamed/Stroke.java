// Stand-in for Compose's Stroke: its width, miter, cap and join.
package unnamed;

public final class Stroke extends DrawStyle {
    public final float width;
    public Stroke(float width, float miter, int cap, int join, int mask) {
        this.width = width;
    }
}
