// Stand-in for Compose's IntRect: the bounds of a menu's anchor.
package unnamed;

public final class AnchorBounds {
    public final int x;
    public final int right;

    public AnchorBounds(int x, int right) {
        this.x = x;
        this.right = right;
    }

    public int width() {
        return right - x;
    }
}
