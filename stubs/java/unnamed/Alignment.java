// Stand-in for Compose's BiasAlignment.Horizontal: a bias from -1 (start) to 1 (end).
package unnamed;

public final class Alignment {
    public final float value;

    public Alignment(float value) {
        this.value = value;
    }

    /** The offset of an item of the given size in the given space. */
    public int align(int size, int space, LayoutDirection layoutDirection) {
        float bias = layoutDirection == LayoutDirection.Ltr ? value : -value;
        return Math.round((space - size) / 2.0f * (1 + bias));
    }
}
